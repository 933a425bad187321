package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

/**
 * Connects CommentsInputWidget to its layout. It assigns each view field by id and attaches
 * debouncing click listeners that call the widget's addMedia, sendComment, takePhotoButton and
 * galleryButton methods. unbind reverses both steps. Each clickable view is kept in a field of its
 * own so its listener can be removed later.
 */
public class CommentsInputWidget_ViewBinding implements Unbinder {

    private CommentsInputWidget target;

    /**
     * These references exist only so unbind can detach the click listeners.
     */
    private View addMediaView;
    private View sendCommentView;
    private View takePhotoButtonView;
    private View galleryButtonView;

    @UiThread
    public CommentsInputWidget_ViewBinding(CommentsInputWidget target) {
        this(target, target);
    }

    @UiThread
    public CommentsInputWidget_ViewBinding(final CommentsInputWidget target, View source) {
        this.target = target;

        target.mMediaOptionsLinearLayout = Utils.findRequiredViewAsType(source, R.id.comments_media_input_options_linear_layout, "field 'mMediaOptionsLinearLayout'", LinearLayout.class);
        // The add-media view is both a field and a click source, so it is found as a plain View
        // first and then cast. The description names both uses for the error message.
        View addMediaimageView = Utils.findRequiredView(source, R.id.comments_widget_add_media_image_view, "field 'mAddMediaImageView' and method 'addMedia'");
        target.mAddMediaImageView = Utils.castView(addMediaimageView, R.id.comments_widget_add_media_image_view, "field 'mAddMediaImageView'", ImageView.class);
        addMediaView = addMediaimageView;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes before the previous
        // one has been handled, which also limits how fast addMedia's toggle can flip.
        addMediaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addMedia(view);
            }
        });
        target.mTextInputLinearLayout = Utils.findRequiredViewAsType(source, R.id.comments_text_input_linear_layout, "field 'mTextInputLinearLayout'", LinearLayout.class);
        target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.comments_widget_content_edit_text, "field 'mContentEditText'", EditText.class);
        View sendCommentTextView = Utils.findRequiredView(source, R.id.comments_widget_send_text_view, "field 'mSendTextView' and method 'sendComment'");
        target.mSendTextView = Utils.castView(sendCommentTextView, R.id.comments_widget_send_text_view, "field 'mSendTextView'", TextView.class);
        sendCommentView = sendCommentTextView;
        sendCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendComment(view);
            }
        });
        target.mImagePreviewLinearLayout = Utils.findRequiredViewAsType(source, R.id.comments_image_preview_linear_layout, "field 'mImagePreviewLinearLayout'", LinearLayout.class);
        target.mImagePreviewImageView = Utils.findRequiredViewAsType(source, R.id.image_preview_image_view, "field 'mImagePreviewImageView'", ImageView.class);
        // The photo and gallery buttons have no widget field; only their View is kept, for unbind.
        takePhotoButtonView = Utils.findRequiredView(source, R.id.comments_widget_take_photo_button, "method 'takePhotoButton'");
        takePhotoButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.takePhotoButton(view);
            }
        });
        galleryButtonView = Utils.findRequiredView(source, R.id.comments_widget_gallery_button, "method 'galleryButton'");
        galleryButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.galleryButton(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsInputWidget target = this.target;
        // A second unbind throws instead of failing on the already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMediaOptionsLinearLayout = null;
        target.mAddMediaImageView = null;
        target.mTextInputLinearLayout = null;
        target.mContentEditText = null;
        target.mSendTextView = null;
        target.mImagePreviewLinearLayout = null;
        target.mImagePreviewImageView = null;

        // The listeners hold the target parameter, not this.target, so clearing the field alone
        // would leave clicks still calling into the widget; removing the listeners stops that.
        addMediaView.setOnClickListener(null);
        addMediaView = null;
        sendCommentView.setOnClickListener(null);
        sendCommentView = null;
        takePhotoButtonView.setOnClickListener(null);
        takePhotoButtonView = null;
        galleryButtonView.setOnClickListener(null);
        galleryButtonView = null;
    }
}
