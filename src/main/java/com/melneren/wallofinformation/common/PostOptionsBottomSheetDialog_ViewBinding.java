/*
 * Connects a PostOptionsBottomSheetDialog to its view. The delete row is stored in the dialog's
 * field so it can be hidden, and the delete and details rows get click handlers that call
 * postDelete and postDetails. unbind clears the field and both handlers and may run only once.
 */
package com.melneren.wallofinformation.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.BottomSheetRowWidget;

public class PostOptionsBottomSheetDialog_ViewBinding implements Unbinder {
  private PostOptionsBottomSheetDialog target;

  private View deleteRowView;

  private View detailsRowView;

  @UiThread
  public PostOptionsBottomSheetDialog_ViewBinding(final PostOptionsBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.post_bottom_sheet_post_delete, "field 'mDeleteBottomSheetRowWidget' and method 'postDelete'");
    // Throws if the delete row isn't a BottomSheetRowWidget; the quoted text names the field in
    // that message.
    target.mDeleteBottomSheetRowWidget = Utils.castView(view, R.id.post_bottom_sheet_post_delete, "field 'mDeleteBottomSheetRowWidget'", BottomSheetRowWidget.class);
    deleteRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_bottom_sheet_post_details, "method 'postDetails'");
    detailsRowView = view;
    // The handler is debounced, so a quick second tap doesn't call postDetails again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postDetails(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostOptionsBottomSheetDialog target = this.target;
    // Guards against a second unbind after the first call released the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteBottomSheetRowWidget = null;

    deleteRowView.setOnClickListener(null);
    deleteRowView = null;
    detailsRowView.setOnClickListener(null);
    detailsRowView = null;
  }
}
