/*
 * Wires CreatePostActivity's widgets and click handlers to the views of its layout, and later
 * undoes that wiring. The constructor looks up each view by id, stores it in the activity's
 * fields, and routes clicks on four buttons to the activity's handler methods. unbind then clears
 * those fields and listeners. Between the two calls the instance holds the target and the four
 * clicked views, and unbind may run only once.
 */
package com.melneren.wallofinformation.controllers.posts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;

public class CreatePostActivity_ViewBinding implements Unbinder {
  private CreatePostActivity target;

  /**
   * The four clicked views are kept here, apart from the activity's fields, so that unbind can
   * detach their listeners. The gallery and take-photo buttons have no field in the activity at
   * all.
   */
  private View takePhotoButtonView;

  private View galleryButtonView;

  private View removeImageButtonView;

  private View selectAudienceButtonView;

  @UiThread
  public CreatePostActivity_ViewBinding(CreatePostActivity target) {
    // Uses the window's decor view as the search root, so every id below must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePostActivity_ViewBinding(final CreatePostActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, with the quoted
    // name in the message, so a layout mismatch fails here at bind time.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.create_post_user_image_view, "field 'mImageView'", SelectableRoundedImageView.class);
    target.mUserTextView = Utils.findRequiredViewAsType(source, R.id.create_post_user_name_text_view, "field 'mUserTextView'", TextView.class);
    target.mCommentsStateTextView = Utils.findRequiredViewAsType(source, R.id.create_post_comments_state_text_view, "field 'mCommentsStateTextView'", TextView.class);
    target.mTextContentEditText = Utils.findRequiredViewAsType(source, R.id.create_post_text_context, "field 'mTextContentEditText'", EditText.class);
    target.mCommentsSwitch = Utils.findRequiredViewAsType(source, R.id.create_post_comments_switch, "field 'mCommentsSwitch'", Switch.class);
    // The audience button is both a field and a click source: it is found once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.create_post_select_audience_button, "field 'mSelectAudienceButton' and method 'selectAudience'");
    target.mSelectAudienceButton = Utils.castView(view, R.id.create_post_select_audience_button, "field 'mSelectAudienceButton'", Button.class);
    selectAudienceButtonView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the first one
    // is handled, so one quick double tap runs selectAudience once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAudience(p0);
      }
    });
    target.mImageContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.create_post_image_relative_layout, "field 'mImageContainerRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.create_post_remove_image_button, "field 'mRemoveImageButton' and method 'removeImage'");
    target.mRemoveImageButton = Utils.castView(view, R.id.create_post_remove_image_button, "field 'mRemoveImageButton'", ImageButton.class);
    removeImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeImage(p0);
      }
    });
    target.mImageContentImageView = Utils.findRequiredViewAsType(source, R.id.create_post_image_view, "field 'mImageContentImageView'", ImageView.class);
    // Only a handler is bound here, but the lookup still throws if the button is absent.
    view = Utils.findRequiredView(source, R.id.create_post_gallery_button, "method 'selectPhoto'");
    galleryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_post_take_photo_button, "method 'takePhoto'");
    takePhotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePostActivity target = this.target;
    // Because target is nulled before anything else, a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mUserTextView = null;
    target.mCommentsStateTextView = null;
    target.mTextContentEditText = null;
    target.mCommentsSwitch = null;
    target.mSelectAudienceButton = null;
    target.mImageContainerRelativeLayout = null;
    target.mRemoveImageButton = null;
    target.mImageContentImageView = null;

    // Each listener refers to the activity through target, so removing it leaves the views without
    // that reference.
    selectAudienceButtonView.setOnClickListener(null);
    selectAudienceButtonView = null;
    removeImageButtonView.setOnClickListener(null);
    removeImageButtonView = null;
    galleryButtonView.setOnClickListener(null);
    galleryButtonView = null;
    takePhotoButtonView.setOnClickListener(null);
    takePhotoButtonView = null;
  }
}
