/*
 * Shows one post. Its views are the submitter's photo, name and division, the group, the date and
 * the text. It also has an optional post image, a more-options button and, in two settings
 * screens, a comment setting label. init only inflates and binds the layout, and setupViewWithPost
 * stores the post and listener and fills the views. The post image, group and more-options views
 * set both their shown and cleared states, so a reused widget carries none of an earlier post's
 * values there. Clicks arrive through the ButterKnife binding: more options goes to the listener,
 * while the photo, name and image navigate using the stored post.
 */
package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.controllers.posts.PostContentListener;
import com.melneren.wallofinformation.controllers.settings.NeedsYourApprovalDetailActivity;
import com.melneren.wallofinformation.controllers.settings.YourPendingPostsDetailActivity;
import com.melneren.wallofinformation.helpers.NavigationHelper;
import com.melneren.wallofinformation.models.Post;

public class PostContentWidget extends LinearLayout {

    @BindView(R.id.main_post_submitter_image_view) SelectableRoundedImageView mSubmittorImageView;
    @BindView(R.id.post_author_name_text_view) TextView mAuthorNameTextView;
    @BindView(R.id.main_post_author_division_text_view) TextView mAuthorDivisionTextView;
    @BindView(R.id.main_post_group_text_view) TextView mGroupTextView;
    @BindView(R.id.main_post_date_posted_text_view) TextView mDatePostedTextView;
    @BindView(R.id.main_post_comment_setting_text_view) TextView mCommentSettingTextView;
    @BindView(R.id.post_more_options) ImageView mMoreOptionsImageView;
    @BindView(R.id.main_post_image_view) ImageView mImageView;
    @BindView(R.id.expand_text_view) ExpandableTextView mExpandableTextView;

    /**
     * Both set by setupViewWithPost and read by the click handlers; null until it runs.
     */
    private Post mPost;
    private PostContentListener mPostContentListener;
    /**
     * Used for Glide loads, string lookups, the activity type check and navigation.
     */
    private Context mContext;

    /**
     * Constructor
     * @param context
     */
    public PostContentWidget(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     */
    public PostContentWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public PostContentWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    public PostContentWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Initialization helper function
     * @param context
     * @param attrs
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        // Stored before inflating so that later setup and click handling can reach it.
        mContext = context;

        //Set up view
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.widget_post_content, this, true);
        ButterKnife.bind(this, view);

    }

    /**
     * Helper method to setup view with Post
     * @param post
     * @param postContentListener
     * @param showMoreOptions
     */
    public void setupViewWithPost(Post post, PostContentListener postContentListener, Boolean showMoreOptions) {
        // Stored so the click handlers can act on this post after setup returns.
        mPost = post;
        mPostContentListener = postContentListener;

        // Loads the submitter photo as a centre-cropped bitmap, showing the loading drawable both
        // while waiting and on failure.
        Glide.with(mContext)
                .load(post.getSubmitter().getImageUrl())
                .asBitmap()
                .placeholder(mContext.getDrawable(R.drawable.loading_image))
                .error(mContext.getDrawable(R.drawable.loading_image))
                .centerCrop()
                .into(mSubmittorImageView);

        //Set up main post image view if available
        String postImageUrl = post.getPostImage();
        // A null or empty URL hides the image with GONE so it takes no space; otherwise it is
        // loaded and shown.
        if (postImageUrl != null && !postImageUrl.isEmpty()) {
            Glide.with(mContext)
                    .load(post.getPostImage())
                    .centerCrop()
                    .into(mImageView);
            mImageView.setVisibility(VISIBLE);
        }else {
            mImageView.setVisibility(GONE);
        }


        //Set up the rest of the textviews
        mAuthorNameTextView.setText(post.getSubmitter().getName());
        mAuthorDivisionTextView.setText(post.getSubmitter().getDivision());
        // With no group the group text is cleared, so a reused widget keeps no earlier group name.
        if (post.getGroup() != null) {
            mGroupTextView.setText(post.getGroup().getGroupName());
        } else {
            mGroupTextView.setText(null);
        }
        mDatePostedTextView.setText(post.getFormattedDate());

        mExpandableTextView.setText(post.getPostText());

        // showMoreOptions is unboxed here, so it must be non-null.
        if (!showMoreOptions) {
            mMoreOptionsImageView.setVisibility(GONE);
        }else {
            mMoreOptionsImageView.setVisibility(VISIBLE);
        }

        //Set up comment setting textview for main post
        if (mContext instanceof  YourPendingPostsDetailActivity || mContext instanceof NeedsYourApprovalDetailActivity) {
            mCommentSettingTextView.setVisibility(VISIBLE);
            // Boolean.TRUE.equals treats a null allowComment the same as false, showing comments
            // off.
            if (Boolean.TRUE.equals(post.getAllowComment())) {
                mCommentSettingTextView.setText(mContext.getString(R.string.main_post_comments_on));
            }else {
                mCommentSettingTextView.setText(mContext.getString(R.string.main_post_comments_off));
            }
        }

    }

    @OnClick(R.id.post_more_options)
    public void viewMoreOptions(View view) {
        // With no listener given, this click does nothing.
        if (mPostContentListener != null) {
            mPostContentListener.moreOptionsClicked(mPost);
        }
    }

    @OnClick(R.id.main_post_submitter_image_view)
    public void submitterImageViewClicked(View view) {
        navigateToUserProfile();
    }

    @OnClick(R.id.post_author_name_text_view)
    public void submitterNameClicked(View view) {
        navigateToUserProfile();
    }

    private void navigateToUserProfile() {
        // Reads mPost, so setupViewWithPost must have run before the photo or name is clicked.
        NavigationHelper.navigateToUsersProfile(mContext, mPost.getSubmitter());
    }

    @OnClick(R.id.main_post_image_view)
    public void mainImageViewClicked(View view) {
        // Passes the stored image URL; the view is only visible when that URL was non-empty.
        NavigationHelper.navigateToPostImageDetail(mContext, mPost.getPostImage());
    }

}
