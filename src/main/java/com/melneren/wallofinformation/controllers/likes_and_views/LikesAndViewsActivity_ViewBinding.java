/*
 * Wires LikesAndViewsActivity's bound fields to the views with the matching ids and clears them
 * again on unbind. findRequiredViewAsType fails when an id is missing or the view has another
 * type, and it names the field in its message. unbind may run only once: the target reference is
 * nulled before the fields, so a second call throws IllegalStateException.
 */
package com.melneren.wallofinformation.controllers.likes_and_views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.LikesAndViewsTabWidget;

public class LikesAndViewsActivity_ViewBinding implements Unbinder {
  private LikesAndViewsActivity target;

  @UiThread
  public LikesAndViewsActivity_ViewBinding(LikesAndViewsActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikesAndViewsActivity_ViewBinding(LikesAndViewsActivity target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.likes_and_views_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.likes_and_views_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLikesTabWidget = Utils.findRequiredViewAsType(source, R.id.likes_view_tab_text_view, "field 'mLikesTabWidget'", LikesAndViewsTabWidget.class);
    target.mViewsTabWidget = Utils.findRequiredViewAsType(source, R.id.views_view_tab_text_view, "field 'mViewsTabWidget'", LikesAndViewsTabWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesAndViewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;
    target.mLikesTabWidget = null;
    target.mViewsTabWidget = null;
  }
}
