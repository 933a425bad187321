/*
 * Wires an ApprovalStatusBottomSheetDialog to its inflated view. The constructor finds the message
 * field and both buttons in the source view, then routes each button's clicks to the dialog's
 * closeView or sendApproval. unbind undoes this by clearing the field and both listeners so the
 * dialog and views can be released, and it may run only once.
 */
package com.melneren.wallofinformation.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class ApprovalStatusBottomSheetDialog_ViewBinding implements Unbinder {
  private ApprovalStatusBottomSheetDialog target;

  private View closeButtonView;

  private View sendButtonView;

  @UiThread
  public ApprovalStatusBottomSheetDialog_ViewBinding(final ApprovalStatusBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or isn't an EditText; the quoted text names the member in that
    // error.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.approval_status_dialog_edit_text, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.approval_status_dialog_close, "method 'closeView'");
    closeButtonView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap doesn't cancel the sheet and notify the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approval_status_dialog_send, "method 'sendApproval'");
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendApproval(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalStatusBottomSheetDialog target = this.target;
    // A second unbind fails here instead of dereferencing views the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
