package com.melneren.wallofinformation.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.BottomSheetRowWidget;

/**
 * Wires the comment sheet's delete row, which is both a field and a click target, and the reply
 * row.
 */
public class CommentOptionsBottomSheetDialog_ViewBinding implements Unbinder {
  private CommentOptionsBottomSheetDialog target;

  private View view2131624151;

  private View view2131624150;

  @UiThread
  public CommentOptionsBottomSheetDialog_ViewBinding(final CommentOptionsBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_bottom_sheet_delete, "field 'mDeleteBottomSheetRowWidget' and method 'postDelete'");
    // The delete row is found once and cast, so the field and the click handler share the same
    // view.
    target.mDeleteBottomSheetRowWidget = Utils.castView(view, R.id.comment_bottom_sheet_delete, "field 'mDeleteBottomSheetRowWidget'", BottomSheetRowWidget.class);
    view2131624151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_bottom_sheet_reply, "method 'postDetails'");
    view2131624150 = view;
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
    CommentOptionsBottomSheetDialog target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteBottomSheetRowWidget = null;

    // Detaches click listeners so the views stop referencing the dialog.
    view2131624151.setOnClickListener(null);
    view2131624151 = null;
    view2131624150.setOnClickListener(null);
    view2131624150 = null;
  }
}
