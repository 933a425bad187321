/*
 * Connects MainActivity's view fields to the views in its layout and routes clicks on the user
 * icon to goToUserProfile. The constructor looks each view up by id under the given root, failing
 * when one is absent, and assigns it to the matching field; the one-argument form uses the
 * window's decor view as root. unbind reverses this by nulling the fields and removing the click
 * listener, and a second call throws because the target is already cleared.
 */
package com.melneren.wallofinformation.controllers.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.BadgeTabLayoutWidget;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View mUserIconView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mTablayout'", BadgeTabLayoutWidget.class);
    // Looked up once and used both as the field's value and as the click source.
    view = Utils.findRequiredView(source, R.id.main_navigation_user_icon, "field 'mUserIcon' and method 'goToUserProfile'");
    target.mUserIcon = Utils.castView(view, R.id.main_navigation_user_icon, "field 'mUserIcon'", SelectableRoundedImageView.class);
    mUserIconView = view;
    // A debouncing listener filters out rapid repeated taps before it calls goToUserProfile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToUserProfile(p0);
      }
    });
    target.mSearchRelativeLayout = Utils.findRequiredViewAsType(source, R.id.main_navigation_search_relative_layout, "field 'mSearchRelativeLayout'", RelativeLayout.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.main_navigation_search_edit_text, "field 'mSearchEditText'", EditText.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.main_navigation_title, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.mViewPager = null;
    target.mTablayout = null;
    target.mUserIcon = null;
    target.mSearchRelativeLayout = null;
    target.mSearchEditText = null;
    target.mTitleTextView = null;

    mUserIconView.setOnClickListener(null);
    mUserIconView = null;
  }
}
