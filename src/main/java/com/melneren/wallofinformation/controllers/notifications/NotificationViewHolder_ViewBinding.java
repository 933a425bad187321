package com.melneren.wallofinformation.controllers.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

/**
 * Looks up the unread marker and the two texts of a notification row; each lookup throws if the id
 * is missing or the view has a different type.
 */
public class NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationViewHolder target;

  @UiThread
  public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
    this.target = target;

    target.mUnreadIndicatorView = Utils.findRequiredView(source, R.id.cell_notification_unread_indicator, "field 'mUnreadIndicatorView'");
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.cell_notification_text_view, "field 'mTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.cell_notification_date_text_view, "field 'mDateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnreadIndicatorView = null;
    target.mTextView = null;
    target.mDateTextView = null;
  }
}
