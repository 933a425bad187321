/*
 * Links ImageDetailActivity's PhotoView field and its close button handler to the views, and
 * removes both links in unbind. The one-argument constructor uses the window's decor view as the
 * root, so lookups search the whole layout set by setContentView. That is the path
 * ButterKnife.bind(this) in onCreate takes.
 */
package com.melneren.wallofinformation.controllers.image_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.melneren.wallofinformation.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept for unbind; null once the bindings have been cleared.
   */
  private ImageDetailActivity target;

  private View closeImageButtonView;

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    // The decor view holds the whole activity layout, so both ids are found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_detail_image_view, "field 'mImageView'", PhotoView.class);
    // The close button has a handler but no field, so only this view reference is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.image_detail_close_image_button, "method 'closeView'");
    closeImageButtonView = view;
    // The listener captures the final target and debounces rapid taps before calling closeView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailActivity target = this.target;
    // A second unbind call fails here rather than on the null view reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    // Removing the listener drops the view's reference to the activity through the captured
    // target.
    closeImageButtonView.setOnClickListener(null);
    closeImageButtonView = null;
  }
}
