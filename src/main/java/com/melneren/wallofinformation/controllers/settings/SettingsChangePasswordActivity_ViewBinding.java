/*
 * Wires SettingsChangePasswordActivity to its layout. It fills the activity's three password
 * widget fields and routes clicks on the change-password button to changePassword. The button is
 * kept in a field so unbind can later remove its listener. unbind may run once; a second call
 * throws because target has already been cleared.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.OnboardingEditTextWidget;

public class SettingsChangePasswordActivity_ViewBinding implements Unbinder {
  private SettingsChangePasswordActivity target;

  private View changePasswordButtonView;

  @UiThread
  public SettingsChangePasswordActivity_ViewBinding(SettingsChangePasswordActivity target) {
    // Uses the activity's whole decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsChangePasswordActivity_ViewBinding(final SettingsChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mCurrentPasswordEditTextWidget = Utils.findRequiredViewAsType(source, R.id.change_password_current_password_edit_text_widget, "field 'mCurrentPasswordEditTextWidget'", OnboardingEditTextWidget.class);
    target.mNewPasswordEditTextWidget = Utils.findRequiredViewAsType(source, R.id.change_password_new_password_edit_text_widget, "field 'mNewPasswordEditTextWidget'", OnboardingEditTextWidget.class);
    target.mRetypeNewPasswordEditTextWidget = Utils.findRequiredViewAsType(source, R.id.change_password_retype_new_password_edit_text_widget, "field 'mRetypeNewPasswordEditTextWidget'", OnboardingEditTextWidget.class);
    // The button is not stored on the activity; only its click is bound. The quoted text names the
    // method in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.change_password_button, "method 'changePassword'");
    changePasswordButtonView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous click has been
    // released, so a fast double tap does not call changePassword twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPasswordEditTextWidget = null;
    target.mNewPasswordEditTextWidget = null;
    target.mRetypeNewPasswordEditTextWidget = null;

    // Removing the listener drops the button's reference to the anonymous listener, which holds
    // the activity.
    changePasswordButtonView.setOnClickListener(null);
    changePasswordButtonView = null;
  }
}
