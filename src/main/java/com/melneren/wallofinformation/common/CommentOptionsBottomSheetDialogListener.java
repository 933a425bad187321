package com.melneren.wallofinformation.common;

import android.app.Dialog;

import com.melneren.wallofinformation.models.PostComment;

import java.io.Serializable;

/**
 * Serializable so it can travel in the dialog's arguments bundle.
 */
public interface CommentOptionsBottomSheetDialogListener extends Serializable {

    void replyClicked(PostComment postComment);
    /**
     * The receiver owns closing the dialog after deleting.
     */
    void deleteClicked(PostComment postComment, Dialog dialog);
}
