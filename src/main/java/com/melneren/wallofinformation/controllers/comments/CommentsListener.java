/*
 * Callbacks by which a comment row hands taps, likes, replies and long presses to the screen that
 * owns the list.
 */
package com.melneren.wallofinformation.controllers.comments;

import com.melneren.wallofinformation.models.PostComment;

public interface CommentsListener {
    void submitterClicked(PostComment postComment);
    void commentSelected(PostComment postComment);
    void likeComment(PostComment postComment, Boolean liked);
    void replyToComment(PostComment postComment);
    void viewLikes(PostComment postComment);
    void commentLongPressed(PostComment postComment);
}
