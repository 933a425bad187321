/*
 * Connects a HelpAndSupportActivity to its layout. The constructor looks up the image view and the
 * two info widgets by id and stores them in the activity's fields. Clicks on the two widgets are
 * routed to emailClicked and mobileClicked. The clicked views are also kept here, so that unbind
 * can detach their listeners; unbind clears everything and may run only once.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.ProfileInfoWidget;

public class HelpAndSupportActivity_ViewBinding implements Unbinder {
  private HelpAndSupportActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the email widget.
   */
  private View emailAddressInfoWidgetView;

  private View mobileInfoWidgetView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public HelpAndSupportActivity_ViewBinding(HelpAndSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpAndSupportActivity_ViewBinding(final HelpAndSupportActivity target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.help_and_support_image_view, "field 'mImageView'", ImageView.class);
    // This widget is both a bound field and a click source, so the raw view is fetched first, then
    // cast to the field type and remembered.
    view = Utils.findRequiredView(source, R.id.help_and_support_email_address_info_widget, "field 'mEmailAddressInfoWidget' and method 'emailClicked'");
    target.mEmailAddressInfoWidget = Utils.castView(view, R.id.help_and_support_email_address_info_widget, "field 'mEmailAddressInfoWidget'", ProfileInfoWidget.class);
    emailAddressInfoWidgetView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_and_support_mobile_info_widget, "field 'mMobileInfoWidget' and method 'mobileClicked'");
    target.mMobileInfoWidget = Utils.castView(view, R.id.help_and_support_mobile_info_widget, "field 'mMobileInfoWidget'", ProfileInfoWidget.class);
    mobileInfoWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAndSupportActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mEmailAddressInfoWidget = null;
    target.mMobileInfoWidget = null;

    emailAddressInfoWidgetView.setOnClickListener(null);
    emailAddressInfoWidgetView = null;
    mobileInfoWidgetView.setOnClickListener(null);
    mobileInfoWidgetView = null;
  }
}
