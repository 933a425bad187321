/*
 * Holds one row of the likes or views list, showing a user's picture, name and division. A tap
 * anywhere on the row is reported to the LikesAndViewsListener passed in.
 */
package com.melneren.wallofinformation.controllers.likes_and_views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.models.User;

public class LikesAndViewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.post_likes_image_view) SelectableRoundedImageView mImageView;
    @BindView(R.id.post_like_name_text_view) TextView mUserNameTextView;
    @BindView(R.id.post_like_position_text_view) TextView mUserPositionTextView;

    private Context mContext;
    /**
     * The user from the latest bind call; onClick reports it, so it stays null until the row is
     * first bound.
     */
    private User mUser;

    private LikesAndViewsListener mLikesAndViewsListener;

    public LikesAndViewsHolder(Context context, View itemView, LikesAndViewsListener likesAndViewsListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
        mLikesAndViewsListener = likesAndViewsListener;

        // The whole row is the click target, not just the image or the text.
        itemView.setOnClickListener(this);
    }

    public void bind(User user) {
        mUser = user;

        // Glide loads the user's image centre-cropped into the rounded view. If the load fails it
        // shows the loading_image drawable instead.
        Glide.with(mContext)
                .load(user.getImageUrl())
                .error(mContext.getDrawable(R.drawable.loading_image))
                .centerCrop()
                .into(mImageView);

        mUserNameTextView.setText(user.getName());
        mUserPositionTextView.setText(user.getDivision());
    }

    @Override
    public void onClick(View view) {
        mLikesAndViewsListener.didSelectUser(mUser);
    }
}
