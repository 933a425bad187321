/*
 * Connects a CommentOptionsBottomSheetDialog to its view. The delete row is stored in the dialog's
 * field and also given a click handler, while the reply row only gets a handler. unbind clears the
 * field and both handlers and can run only once.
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

public class CommentOptionsBottomSheetDialog_ViewBinding implements Unbinder {
  private CommentOptionsBottomSheetDialog target;

  private View deleteRowView;

  private View replyRowView;

  @UiThread
  public CommentOptionsBottomSheetDialog_ViewBinding(final CommentOptionsBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_bottom_sheet_delete, "field 'mDeleteBottomSheetRowWidget' and method 'commentDelete'");
    // castView checks that the row found above is a BottomSheetRowWidget, so the dialog can hide
    // it; a mismatched type throws with the quoted member name.
    target.mDeleteBottomSheetRowWidget = Utils.castView(view, R.id.comment_bottom_sheet_delete, "field 'mDeleteBottomSheetRowWidget'", BottomSheetRowWidget.class);
    deleteRowView = view;
    // The handler is debounced, so rapid repeat taps reach commentDelete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_bottom_sheet_reply, "method 'commentReply'");
    replyRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentReply(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentOptionsBottomSheetDialog target = this.target;
    // Throws on a second call, since the first call already nulled the target and views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteBottomSheetRowWidget = null;

    deleteRowView.setOnClickListener(null);
    deleteRowView = null;
    replyRowView.setOnClickListener(null);
    replyRowView = null;
  }
}
