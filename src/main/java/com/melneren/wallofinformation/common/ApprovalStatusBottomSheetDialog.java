package com.melneren.wallofinformation.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melneren.wallofinformation.R;

/**
 * Bottom sheet that collects a free-text approval message and reports close or send to its
 * listener.
 */
public class ApprovalStatusBottomSheetDialog extends BottomSheetDialogFragment {

    @BindView(R.id.approval_status_dialog_edit_text) EditText mEditText;

    private Dialog mDialog;

    private ApprovalStatusBottomSheetDialogListener mListener;

    public ApprovalStatusBottomSheetDialog() {

    }

    /**
     * The listener is handed over here and not in the arguments: it holds its host, which can't be
     * saved with the arguments when the host's state is saved.
     */
    public void setListener(ApprovalStatusBottomSheetDialogListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.bottom_sheet_dialog_approval_status, container, false);

        ButterKnife.bind(this, v);

        // Not cancelable, so the sheet closes only through its close or send buttons and the
        // listener always hears which one was pressed.
        this.setCancelable(false);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mDialog = super.onCreateDialog(savedInstanceState);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // Edge to edge (translucent) Status bar.
        return mDialog;
    }

    @OnClick(R.id.approval_status_dialog_close)
    public void closeView (View view) {
        // The dialog is cancelled before the listener runs, so the listener sees it already
        // closing.
        mDialog.cancel();
        mListener.close();
    }

    @OnClick(R.id.approval_status_dialog_send)
    public void sendApproval (View view) {
        mDialog.cancel();
        // An empty field sends an empty string, never null.
        mListener.send(mEditText.getText().toString());
    }
}
