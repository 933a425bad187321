/*
 * A comment entry bar with a text field and send button, a toggle button that swaps the text row
 * for photo and gallery options, and an image preview. Two flags hold its state.
 * mIsShowingMediaOptions follows the toggle, and mIsInputImage decides whether Send asks for a
 * picture upload or a text upload. Every button action is forwarded to a CommentsInputListener, so
 * setListener must be called before any button is tapped. The owner sets a chosen image with
 * setImagePreviewImageView and resets it with clearImagePreview.
 */
package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.controllers.comments.CommentsInputListener;
import com.melneren.wallofinformation.helpers.KeyboardHelper;

public class CommentsInputWidget extends LinearLayout{

    /**
     * Kept from init for the drawable lookups and the keyboard helper calls made after
     * construction.
     */
    private Context mContext;

    @BindView(R.id.comments_widget_add_media_image_view)
    ImageView mAddMediaImageView;

    @BindView(R.id.comments_media_input_options_linear_layout)
    LinearLayout mMediaOptionsLinearLayout;

    @BindView(R.id.comments_text_input_linear_layout)
    LinearLayout mTextInputLinearLayout;

    @BindView(R.id.comments_widget_content_edit_text)
    EditText mContentEditText;

    @BindView(R.id.comments_widget_send_text_view)
    TextView mSendTextView;

    @BindView(R.id.comments_image_preview_linear_layout)
    LinearLayout mImagePreviewLinearLayout;

    @BindView(R.id.image_preview_image_view)
    ImageView mImagePreviewImageView;

    /**
     * Flipped at the end of every addMedia call. It stays true from the moment the options are
     * requested, even during the delay before they appear.
     */
    private Boolean mIsShowingMediaOptions = false;

    /**
     * Set only by setImagePreviewImageView. It is cleared by clearImagePreview and by a toggle tap
     * that closes the options, and sendComment reads it.
     */
    private Boolean mIsInputImage = false;

    private CommentsInputListener mCommentsInputListener;

    public CommentsInputWidget(Context context) {
        super(context);
        init(context, null);
    }

    public CommentsInputWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommentsInputWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CommentsInputWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_comments_input, this, true);
        ButterKnife.bind(this, view);

        mContext = context;
    }

    public void setImagePreviewImageView(Uri imageUri) {
        // mIsShowingMediaOptions is left as it was. If the image came from the options, it is
        // still true, so the next toggle tap takes the closing branch and hides the preview and
        // the image flag; the close icon then discards the image.
        mIsInputImage = true;
        mImagePreviewLinearLayout.setVisibility(VISIBLE);
        mTextInputLinearLayout.setVisibility(VISIBLE);
        mMediaOptionsLinearLayout.setVisibility(GONE);
        mAddMediaImageView.setImageDrawable(mContext.getDrawable(R.drawable.close_media_icon));

        mImagePreviewImageView.setImageURI(imageUri);
    }

    /**
     * Resets the preview, the button icon and mIsShowingMediaOptions, so the next tap opens the
     * media options.
     */
    public void clearImagePreview() {
        mIsInputImage = false;
        mIsShowingMediaOptions = false;
        mImagePreviewImageView.setImageURI(null);
        mImagePreviewLinearLayout.setVisibility(GONE);
        mAddMediaImageView.setImageDrawable(mContext.getDrawable(R.drawable.add_media_icon));
    }

    public void setListener(CommentsInputListener listener) {
        mCommentsInputListener = listener;
    }

    public void openKeyboard() {
        mContentEditText.requestFocus();
        // Focus is requested first so the keyboard opens for this field.
        KeyboardHelper.openKeyobard(mContext, mContentEditText);
    }

    public void clearInput() {
        // Only the text is cleared; any image preview and mIsInputImage stay as they are.
        mContentEditText.setText("");
    }

    public String getTextInput() {
        return mContentEditText.getText().toString();
    }

    @OnClick(R.id.comments_widget_add_media_image_view)
    public void addMedia(View view) {

        // Closing branch: back to the text row with the add icon, dropping any previewed image
        // from what Send will upload.
        if (mIsShowingMediaOptions) {
            mIsInputImage = false;
            mMediaOptionsLinearLayout.setVisibility(View.GONE);
            mTextInputLinearLayout.setVisibility(View.VISIBLE);
            mAddMediaImageView.setImageDrawable(mContext.getDrawable(R.drawable.add_media_icon));
            mImagePreviewLinearLayout.setVisibility(View.GONE);
        } else {
            // The keyboard window token is taken from the text field, which is still visible at
            // this point.
            KeyboardHelper.closeKeyboard(mContext, mContentEditText.getWindowToken());
            // Show the media options only after the keyboard has had time to close
            Handler handler = new Handler();
            // The Handler is created on the thread handling the click, so the Runnable runs there
            // after 100 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A second tap within the delay has closed the options again.
                    if (mIsShowingMediaOptions) {
                        mMediaOptionsLinearLayout.setVisibility(View.VISIBLE);
                        mTextInputLinearLayout.setVisibility(View.GONE);
                        mAddMediaImageView.setImageDrawable(mContext.getDrawable(R.drawable.close_media_icon));
                    }
                }
            }, 100);
        }

        // The opening branch depends on this flip happening before the delayed Runnable runs: a
        // single tap leaves the flag true, so the options appear, and a second tap within 100 ms
        // sets it false, so they do not.
        mIsShowingMediaOptions = !mIsShowingMediaOptions;
    }

    @OnClick(R.id.comments_widget_send_text_view)
    public void sendComment(View view) {
        // The text is not read or cleared here; the listener must fetch it with getTextInput and
        // reset it with clearInput.
        if (mIsInputImage) {
            mCommentsInputListener.sendPictureToServer();
        } else {
            mCommentsInputListener.sendToServer();
        }
    }

    @OnClick(R.id.comments_widget_take_photo_button)
    public void takePhotoButton(View view) {
        mCommentsInputListener.takePhotoSelected();
    }

    @OnClick(R.id.comments_widget_gallery_button)
    public void galleryButton(View view) {
        mCommentsInputListener.selectFromGallery();
    }
}
