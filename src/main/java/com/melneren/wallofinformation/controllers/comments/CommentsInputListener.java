/*
 * Actions from the comment input widget: sending text or a photo, and picking one.
 */
package com.melneren.wallofinformation.controllers.comments;

public interface CommentsInputListener {
    void sendPictureToServer();
    void sendToServer();
    void takePhotoSelected();
    void selectFromGallery();
}
