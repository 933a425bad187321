/*
 * Callbacks from the post options sheet; delete also receives the open dialog for the listener to
 * dismiss.
 */
package com.melneren.wallofinformation.common;

import android.app.Dialog;

import com.melneren.wallofinformation.models.Post;

public interface PostOptionsBottomSheetDialogListener {

    void editButtonPressed(Post post);
    void detailsButtonPressed(Post post);
    void deleteButtonPressed(Post post, Dialog dialog);

}
