package com.melneren.wallofinformation.common;

import android.app.Dialog;

import com.melneren.wallofinformation.models.Post;

import java.io.Serializable;

/**
 * Serializable so an instance can be stored in fragment arguments.
 */
public interface PostOptionsBottomSheetDialogListener extends Serializable {

    void editButtonPressed(Post post);
    void detailsButtonPressed(Post post);
    /**
     * The receiver is responsible for dismissing the dialog.
     */
    void deleteButtonPressed(Post post, Dialog dialog);

}
