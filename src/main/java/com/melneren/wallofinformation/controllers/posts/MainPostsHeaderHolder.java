/*
 * Row holder that shows the current user's picture and opens CreatePostActivity when tapped.
 */
package com.melneren.wallofinformation.controllers.posts;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.models.User;

public class MainPostsHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.main_post_user_image_view)
    SelectableRoundedImageView mImageView;

    private Context mContext;

    public MainPostsHeaderHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mContext = context;

        // Loaded once, at construction, from the cached current user, which must be present. Glide
        // crops the image to fill the view and shows the loading drawable if loading fails.
        User currentUser = CachedDataStore.getInstance(mContext).getmCurrentUser();
        Glide.with(mContext)
                .load(currentUser.getImageUrl())
                .error(mContext.getDrawable(R.drawable.loading_image))
                .centerCrop()
                .into(mImageView);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent createPostIntent = new Intent(mContext, CreatePostActivity.class);
        ((AppCompatActivity) mContext).startActivityForResult(createPostIntent, 103);
        ((AppCompatActivity) mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
}
