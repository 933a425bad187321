/*
 * Displays one post received as JSON under the "post" extra, filling a content widget and an
 * interactions widget from it. The title becomes "Post Details" unless TYPE_KEY is true.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.widgets.PostContentWidget;
import com.melneren.wallofinformation.widgets.PostInteractionsWidget;

public class SettingsFavouritesDetailActivity extends AppCompatActivity {

    public static final String TYPE_KEY = "TYPE_KEY";

    @BindView(R.id.favourite_post_content_widget)
    PostContentWidget mPostContentWidget;

    @BindView(R.id.favourite_interactions_widget)
    PostInteractionsWidget mPostInteractionsWidget;

    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_favourites_detail);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;

        // Callers must supply extras holding a "post" JSON string, as SettingsFavouritesActivity
        // does.
        Post post = new Gson().fromJson(getIntent().getExtras().getString("post"), Post.class);
        // Defaults to false, so a caller that omits TYPE_KEY gets the "Post Details" title.
        boolean isFavouriteType = getIntent().getExtras().getBoolean(TYPE_KEY, false);
        if (!isFavouriteType) {
            setTitle("Post Details");
        }
        mPostContentWidget.setupViewWithPost(post, null, false);
        mPostInteractionsWidget.setupViewWithPost(post);

    }

    /**
     * Any menu item, including Up, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_to_right);
    }
}
