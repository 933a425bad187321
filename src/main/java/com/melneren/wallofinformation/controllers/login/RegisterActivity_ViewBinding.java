package com.melneren.wallofinformation.controllers.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.OnboardingEditTextWidget;

/**
 * Binds the three registration input widgets and forwards clicks on the save button to
 * registerAccount; unbind may run only once.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View saveButtonView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mUsernameOnboardingWidget = Utils.findRequiredViewAsType(source, R.id.register_username_on_boarding_widget, "field 'mUsernameOnboardingWidget'", OnboardingEditTextWidget.class);
    target.mDateOfBirthOnboardingWidget = Utils.findRequiredViewAsType(source, R.id.register_date_of_birth_on_boarding_widget, "field 'mDateOfBirthOnboardingWidget'", OnboardingEditTextWidget.class);
    target.mMobileNumberOnboardingWidget = Utils.findRequiredViewAsType(source, R.id.register_mobile_number_on_boarding_widget, "field 'mMobileNumberOnboardingWidget'", OnboardingEditTextWidget.class);
    view = Utils.findRequiredView(source, R.id.register_save_button, "method 'registerAccount'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAccount(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameOnboardingWidget = null;
    target.mDateOfBirthOnboardingWidget = null;
    target.mMobileNumberOnboardingWidget = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
