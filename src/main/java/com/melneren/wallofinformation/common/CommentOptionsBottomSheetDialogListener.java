/*
 * Callbacks from the comment options sheet; delete also receives the open dialog to dismiss.
 */
package com.melneren.wallofinformation.common;

import android.app.Dialog;

import com.melneren.wallofinformation.models.PostComment;

public interface CommentOptionsBottomSheetDialogListener {

    void replyClicked(PostComment postComment);
    void deleteClicked(PostComment postComment, Dialog dialog);
}
