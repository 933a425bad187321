/*
 * Fills UserProfileWidget's eight view fields from the inflated layout and routes clicks on the
 * email, mobile and work rows to its handler methods. Each clickable row is looked up once, cast
 * to ProfileInfoWidget, kept in a field of this binding and given a DebouncingOnClickListener.
 * unbind clears the widget's fields, detaches those listeners, and throws if called a second time.
 */
package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;

public class UserProfileWidget_ViewBinding implements Unbinder {
  private UserProfileWidget target;

  /**
   * Held only so unbind can remove the click listeners after the widget's own fields are nulled.
   */
  private View emailAddressView;
  private View mobileView;
  private View workPhoneView;

  @UiThread
  public UserProfileWidget_ViewBinding(UserProfileWidget target) {
    this(target, target);
  }

  @UiThread
  public UserProfileWidget_ViewBinding(final UserProfileWidget target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.profile_user_picture_image_view, "field 'mImageView'", SelectableRoundedImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.profile_user_name_text_view, "field 'mUserNameTextView'", TextView.class);
    target.mDepartmentTextView = Utils.findRequiredViewAsType(source, R.id.profile_user_department_text_view, "field 'mDepartmentTextView'", TextView.class);
    target.mPositionTextView = Utils.findRequiredViewAsType(source, R.id.profile_user_position_text_view, "field 'mPositionTextView'", TextView.class);

    View view;
    // Finding and casting are split so the same View serves as both the field and the click
    // source; the message names both uses for a clearer error.
    view = Utils.findRequiredView(source, R.id.profile_user_email_address_info_widget, "field 'mEmailAddressProfileInfo' and method 'emailClicked'");
    target.mEmailAddressProfileInfo = Utils.castView(view, R.id.profile_user_email_address_info_widget, "field 'mEmailAddressProfileInfo'", ProfileInfoWidget.class);
    emailAddressView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap fires one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target is captured as final so the listener can call back into the widget.
        target.emailClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.profile_user_mobile_info_widget, "field 'mMobileProfileInfo' and method 'mobileClicked'");
    target.mMobileProfileInfo = Utils.castView(view, R.id.profile_user_mobile_info_widget, "field 'mMobileProfileInfo'", ProfileInfoWidget.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.profile_user_work_info_widget, "field 'mWorkProfileInfo' and method 'workPhoneClicked'");
    target.mWorkProfileInfo = Utils.castView(view, R.id.profile_user_work_info_widget, "field 'mWorkProfileInfo'", ProfileInfoWidget.class);
    workPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workPhoneClicked(p0);
      }
    });
     // The address row has no click handler, so it is found and typed in one step and needs no
     // stored view.
     target.mAddressProfileInfo = Utils.findRequiredViewAsType(source, R.id.profile_user_address_info_widget, "field 'mAddressProfileInfo'", ProfileInfoWidget.class);
 }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mUserNameTextView = null;
    target.mDepartmentTextView = null;
    target.mPositionTextView = null;
    target.mEmailAddressProfileInfo = null;
    target.mMobileProfileInfo = null;
    target.mWorkProfileInfo = null;
    target.mAddressProfileInfo = null;

    // The stored views still reach the rows after the widget's fields are cleared, which is what
    // lets the listeners be detached here.
    emailAddressView.setOnClickListener(null);
    emailAddressView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    workPhoneView.setOnClickListener(null);
    workPhoneView = null;
  }
}
