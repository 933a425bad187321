/*
 * Full-screen screen that shows one image from the URL passed in the launching intent, shown in a
 * zoomable PhotoView. onCreate sets the layout, binds views, reads the URL and loads it with
 * Glide; the close button acts like the system back button.
 */
package com.melneren.wallofinformation.controllers.image_detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.melneren.wallofinformation.R;

public class ImageDetailActivity extends AppCompatActivity {
    /**
     * The intent extra name under which the launching code must put the image URL.
     */
    public static final String IMAGE_URL_KEY = "IMAGE_URL_KEY";

    @BindView(R.id.image_detail_image_view)
    PhotoView mImageView;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        // Called after setContentView so the views it looks up already exist.
        ButterKnife.bind(this);

        this.mContext = this;

        Bundle extras = getIntent().getExtras();
        // If the key is missing this gives null, and Glide's fallback drawable is shown for a null
        // model.
        String imageUrl = extras.getString(IMAGE_URL_KEY);

        Glide.with(mContext)
                .load(imageUrl)
                .fallback(mContext.getDrawable(R.drawable.loading_image))
                .error(mContext.getDrawable(R.drawable.loading_image))
                .placeholder(mContext.getDrawable(R.drawable.loading_image))
                .fitCenter()
                .into(mImageView);
    }

    @OnClick(R.id.image_detail_close_image_button)
    public void closeView(View view) {
        // Uses the back behaviour so the close button and the system back button finish the screen
        // the same way.
        onBackPressed();
    }
}
