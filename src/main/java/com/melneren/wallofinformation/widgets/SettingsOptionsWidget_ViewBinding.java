/*
 * Wires the two text views of a SettingsOptionsWidget into its fields by id, and clears them on
 * unbind. The one-argument constructor searches the widget itself as the root. unbind works once
 * per binding; a second call finds the target already null and throws.
 */
package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class SettingsOptionsWidget_ViewBinding implements Unbinder {
  private SettingsOptionsWidget target;

  @UiThread
  public SettingsOptionsWidget_ViewBinding(SettingsOptionsWidget target) {
    this(target, target);
  }

  @UiThread
  public SettingsOptionsWidget_ViewBinding(SettingsOptionsWidget target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so layout mismatches
    // surface when bind is called.
    target.mCellOptionsTextView = Utils.findRequiredViewAsType(source, R.id.settings_cell_option_text_view, "field 'mCellOptionsTextView'", TextView.class);
    target.mCellOptionsCountTextView = Utils.findRequiredViewAsType(source, R.id.settings_cell_option_count_text_view, "field 'mCellOptionsCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsOptionsWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCellOptionsTextView = null;
    target.mCellOptionsCountTextView = null;
  }
}
