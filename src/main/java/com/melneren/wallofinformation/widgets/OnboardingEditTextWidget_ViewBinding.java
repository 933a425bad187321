/*
 * Connects OnboardingEditTextWidget's edit text and error label fields to children found by ID in
 * a source view, and nulls them again on unbind. The one-argument constructor uses the widget
 * itself as the source. findRequiredViewAsType fails if an ID is missing or has the wrong view
 * type, naming the field in its message.
 */
package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class OnboardingEditTextWidget_ViewBinding implements Unbinder {
  private OnboardingEditTextWidget target;

  @UiThread
  public OnboardingEditTextWidget_ViewBinding(OnboardingEditTextWidget target) {
    this(target, target);
  }

  @UiThread
  public OnboardingEditTextWidget_ViewBinding(OnboardingEditTextWidget target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.onboarding_edittext, "field 'mEditText'", EditText.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.onboarding_textview, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingEditTextWidget target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTextView = null;
  }
}
