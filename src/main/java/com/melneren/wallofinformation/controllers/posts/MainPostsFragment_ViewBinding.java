/*
 * Binds MainPostsFragment's recycler widget, empty-state widget and back-to-top button from the
 * fragment's root view, and sends taps on that button to backToTop. unbind clears all of it again.
 */
package com.melneren.wallofinformation.controllers.posts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.EmptyStateWidget;
import com.melneren.wallofinformation.widgets.RecyclerViewWidget;

public class MainPostsFragment_ViewBinding implements Unbinder {
  private MainPostsFragment target;

  private View backToTopButtonView;

  @UiThread
  public MainPostsFragment_ViewBinding(final MainPostsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewWidget = Utils.findRequiredViewAsType(source, R.id.main_posts_recycler_view_widget, "field 'mRecyclerViewWidget'", RecyclerViewWidget.class);
    target.mEmptyState = Utils.findRequiredViewAsType(source, R.id.main_posts_empty_state, "field 'mEmptyState'", EmptyStateWidget.class);
    // The button is found once and serves both as the field and as the click source kept for
    // unbinding. Each lookup throws if its id is missing or the view has another class.
    view = Utils.findRequiredView(source, R.id.main_posts_back_to_top_button, "field 'mBackToTopButton' and method 'backToTop'");
    target.mBackToTopButton = Utils.castView(view, R.id.main_posts_back_to_top_button, "field 'mBackToTopButton'", Button.class);
    backToTopButtonView = view;
    // The debouncing listener ignores a further tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToTop(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPostsFragment target = this.target;
    // A second unbind throws, because target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewWidget = null;
    target.mEmptyState = null;
    target.mBackToTopButton = null;

    // Detaching the listener drops the button's reference to the fragment.
    backToTopButtonView.setOnClickListener(null);
    backToTopButtonView = null;
  }
}
