/*
 * Shows the like and comment counts of one post together with like, comment and favourite buttons,
 * and keeps them in step with taps. Every constructor inflates the layout and binds the views;
 * setupViewWithPost must then be called before any tap handler runs, because each handler reads
 * mPost. A like or favourite tap flips the post's flag at once, redraws, and sends the change to
 * the server; if the server refuses, the callback flips the flag back and shows the server's
 * message. The Post is held by reference, so these changes land in the same object the caller
 * passed in.
 */
package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.helpers.NavigationHelper;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.PostInfoService;

public class PostInteractionsWidget extends LinearLayout {

    /**
     * Row holding both counts; whether it shows is decided in updateLikesAndCommentsView.
     */
    @BindView(R.id.main_post_likes_comments_linear_layout) LinearLayout mLikesCommentsLinearLayout;
    @BindView(R.id.main_posts_likes_text_view) TextView mPostLikesTextView;
    @BindView(R.id.main_post_comments_text_view) TextView mPostCommentsTextView;
    @BindView(R.id.like_post_options_widget) PostOptionsWidget mLikePostOptionsWidget;
    @BindView(R.id.comment_post_options_widget) PostOptionsWidget mCommentPostOptionsWidget;
    @BindView(R.id.favourite_post_options_widget) PostOptionsWidget mFavouritePostOptionsWidget;

    /**
     * Post being shown; null until setupViewWithPost runs, then changed in place by the tap
     * handlers and the server callbacks.
     */
    private Post mPost;

    /**
     * Context kept for string lookups, navigation, network checks and toasts.
     */
    private Context mContext;

    public PostInteractionsWidget(Context context) {
        super(context);
        init(context, null);
    }

    public PostInteractionsWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PostInteractionsWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PostInteractionsWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout, and
     * the binding then looks them up and attaches the click handlers.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_post_interactions, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * A null allow-comment flag and a false one both take the else branch, which shows the
     * comments-off text and removes the comment button from layout with GONE.
     */
    public void setupViewWithPost(Post post) {
        mPost = post;
        if (post.getAllowComment() != null && post.getAllowComment()) {
            double commentCount = post.getCommentCount();
            mPostCommentsTextView.setText(mContext.getString(R.string.main_post_comments, commentCount));
            mCommentPostOptionsWidget.setVisibility(VISIBLE);
        } else {
            mPostCommentsTextView.setText(mContext.getString(R.string.main_post_comments_off));
            mCommentPostOptionsWidget.setVisibility(GONE);
        }
        // The counts row and the like and favourite icons are redrawn from the post, so calling
        // this again with another post replaces everything shown.
        updateLikesCountView();
        updateLikedByMeView();
        updateFavouritedByMeView();
    }

    private void updateLikesCountView() {
        double likeCount = mPost.getLikeCount();
        mPostLikesTextView.setText(mContext.getString(R.string.main_post_likes, likeCount));
        updateLikesAndCommentsView();
    }

    /**
     * Moves the stored count one step toward the current flag, so it must run exactly once after
     * each flip. Example: 3 likes and a flag now true gives 4; 3 likes and a flag now false gives
     * 2.
     */
    private void updateLikesCount() {
        double likesCount = mPost.getLikeCount();

        if (mPost.getLikedByMe()) {
            likesCount++;
        } else {
            likesCount--;
        }
        mPost.setLikeCount(likesCount);
        updateLikesCountView();
    }

    private void updateLikesAndCommentsView() {
        // Example: 0 likes and 0 comments with comments allowed hides the row; 1 like shows it.
        double likeCount = mPost.getLikeCount();
        double commentCount = mPost.getCommentCount();
        // The row also shows with zero counts when comments are off, so the "comments off" text
        // stays visible. A null getAllowComment counts as off, as in setupViewWithPost.
        if (likeCount > 0 || commentCount > 0 || !Boolean.TRUE.equals(mPost.getAllowComment())) {
            mLikesCommentsLinearLayout.setVisibility(VISIBLE);
        } else {
            mLikesCommentsLinearLayout.setVisibility(GONE);
        }
    }

    private void updateLikedByMeView() {
        mLikePostOptionsWidget.setOptionActive(mPost.getLikedByMe());
    }

    private void updateFavouritedByMeView() {
        mFavouritePostOptionsWidget.setOptionActive(mPost.getFavouritedByMe());
    }

    //region Main Listeners
    @OnClick(R.id.main_post_likes_linear_layout)
    public void viewLikes(View view) {
        NavigationHelper.navigateToPostLikesAndViews(mContext, mPost);
    }

    @OnClick(R.id.main_post_comments_text_view)
    public void viewComments(View view) {
        navigateToCommentsActivity(false);
    }
    //endregion

    //region Option listeners
    @OnClick(R.id.like_post_options_widget)
    public void likePost(View view) {
        // The flag is flipped before the request so the icon and count change at once; setPostLike
        // receives the new value so it can undo it on refusal.
        Boolean likedByMe = !mPost.getLikedByMe();
        mPost.setLikedByMe(likedByMe);
        updateLikedByMeView();
        setPostLike(likedByMe);
        // Runs after the flag change because updateLikesCount reads the new flag. Example: 5
        // likes, not liked, becomes liked with 6.
        updateLikesCount();
    }

    @OnClick(R.id.comment_post_options_widget)
    public void commentOnPost(View view) {
        navigateToCommentsActivity(true);
    }

    @OnClick(R.id.favourite_post_options_widget)
    public void favouritePost(View view) {
        // The old value is kept so that the same negated value goes to both the post and the
        // request; a favourite has no count to update.
        Boolean favouritedByMe = mPost.getFavouritedByMe();
        mPost.setFavouritedByMe(!favouritedByMe);
        updateFavouritedByMeView();
        setPostFavourite(!favouritedByMe);
    }
    //endregion

    //region - Navigation
    private void navigateToCommentsActivity(Boolean shouldOpenKeyboard) {
        // A null or false flag opens nothing, so tapping the comments text does nothing while
        // comments are off.
        if (mPost.getAllowComment() != null && mPost.getAllowComment()) {
            NavigationHelper.navigateToComments(mContext, mPost, null, shouldOpenKeyboard);
        }
    }
    //endregion

    //region Network calls
    private void setPostLike(final Boolean shouldSetLike) {
        // With no network nothing is sent and no callback runs, so the flipped flag and count stay
        // as set locally.
        if (NetworkHelper.isNetworkAvailable(mContext)) {
            // Only a response whose status is false changes anything here; a true status leaves
            // the local state as it is.
            PostInfoService.setPost(mPost.getPostId(), "like", shouldSetLike, mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    if (!response.getStatus()) {
                        // On server refusal the flag goes back to what the server kept, so the
                        // count moves back and the icon shows that state.
                        mPost.setLikedByMe(!shouldSetLike);
                        updateLikedByMeView();
                        // Example: 3 likes, tapped to 4 with the flag true; on refusal the flag
                        // turns false and this call brings the count back to 3.
                        updateLikesCount();
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void setPostFavourite(final Boolean shouldFavourite) {
        // Same pattern as setPostLike with the "favorite" action, minus any count.
        if (NetworkHelper.isNetworkAvailable(mContext)) {
            PostInfoService.setPost(mPost.getPostId(), "favorite", shouldFavourite, mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    if (!response.getStatus()) {
                        // On refusal the flag goes back and the icon shows it.
                        mPost.setFavouritedByMe(!shouldFavourite);
                        updateFavouritedByMeView();
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    //endregion
}
