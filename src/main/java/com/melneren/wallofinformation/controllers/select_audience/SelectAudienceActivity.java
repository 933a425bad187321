/*
 * Lets the user pick one audience group and returns it to the caller on back. The current choice
 * arrives as JSON under GROUP_KEY, and GroupsService fetches the full list. Each tap on a row
 * replaces the selection and rebuilds the adapter so the radio marks follow it. Leaving by the up
 * arrow or by back always sets a result that carries the selection, serialized back to JSON.
 */
package com.melneren.wallofinformation.controllers.select_audience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.SingleSelectionInterface;
import com.melneren.wallofinformation.controllers.posts.CreatePostActivity;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.Group;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.GroupsService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectAudienceActivity extends AppCompatActivity {

    @BindView(R.id.select_audience_recycler_view) RecyclerView mRecyclerView;

    private ArrayList<SingleSelectionInterface> mGroups;
    private SelectAudienceRecyclerAdapter mSelectAudienceRecyclerAdapter;
    private Context mContext;
    /**
     * Starts as the group passed in and is replaced on each tap; onBackPressed returns this value.
     */
    private SingleSelectionInterface mSelectedGroup;
    /**
     * The same key is used for the incoming selection and for the outgoing result.
     */
    public static String GROUP_KEY = "GROUP_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_audience);
        ButterKnife.bind(this);
        mContext = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        String dataJSON = extras.getString(GROUP_KEY);
        mSelectedGroup = new Gson().fromJson(dataJSON, Group.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created only once the group list arrives, so the list shows nothing until
        // then.
        getAudience();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // The result is set before super.onBackPressed so it is in place when the activity
        // finishes; with no tap, the original selection is returned.
        bundle.putString(GROUP_KEY, new Gson().toJson(mSelectedGroup));
        resultIntent.putExtras(bundle);
        // Callers must match on this result code.
        setResult(CreatePostActivity.SELECT_AUDIENCE_RESULT, resultIntent);

        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }


    private void getAudience() {
        // With no network, nothing is fetched and no adapter is set.
        if (NetworkHelper.isNetworkAvailable(this)) {

            GroupsService.getAudienceGroups(mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    if (!response.getStatus()) {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Gson gson = new Gson();
                        JsonArray jsonArray = response.getData().getAsJsonArray();
                        // The TypeToken keeps the List<Group> element type that erasure would
                        // otherwise lose, so Gson builds Group objects.
                        Type type = new TypeToken<List<Group>>(){}.getType();
                        mGroups = gson.fromJson(jsonArray, type);
                        updateRecyclerView();
                    }
                }
            });
        }
    }

    private void updateRecyclerView() {
        // A new adapter is built each time because each holder keeps the selection it was created
        // with; the fresh adapter hands the current mSelectedGroup to the holders it creates.
        mSelectAudienceRecyclerAdapter = new SelectAudienceRecyclerAdapter(mGroups, mChangedAudienceListner, mSelectedGroup, mContext);
        mRecyclerView.setAdapter(mSelectAudienceRecyclerAdapter);
    }

    private ChangedAudienceListener mChangedAudienceListner = new ChangedAudienceListener() {
        @Override
        public void didChangeAudience(SingleSelectionInterface group) {
            // The cast relies on every row coming from the Group list loaded in getAudience.
            mSelectedGroup = (Group) group;
            updateRecyclerView();
        }
    };
}
