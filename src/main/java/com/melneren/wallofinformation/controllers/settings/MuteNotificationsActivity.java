/*
 * Shows a two-option on/off list for notifications in which exactly one option is marked. The
 * options are built once in onCreate, with "on" selected first. When a row is picked, the listener
 * stores the new choice and rebuilds the adapter, so the list redraws with that selection. The
 * choice lives only in mSelectedObject; nothing in this class saves it or sends it anywhere.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.SingleSelectionInterface;
import com.melneren.wallofinformation.controllers.select_audience.ChangedAudienceListener;
import com.melneren.wallofinformation.controllers.select_audience.SelectAudienceRecyclerAdapter;
import com.melneren.wallofinformation.models.SingleSelectionModel;

import java.util.ArrayList;
import java.util.Arrays;

public class MuteNotificationsActivity extends AppCompatActivity {

  @BindView(R.id.mute_notifications_recycler_view)
  RecyclerView mRecyclerView;

  private ArrayList<SingleSelectionInterface> mSingleSelections;
  private SelectAudienceRecyclerAdapter mSelectAudienceRecyclerAdapter;
  private Context mContext;

  /**
   * The option currently marked; it is passed to each new adapter so the adapter knows which row
   * to show as chosen.
   */
  private SingleSelectionInterface mSelectedObject;

  /**
   * The adapter calls this when a row is picked. The adapter is then replaced rather than
   * notified, so the change shows even though the old adapter was built with the old selection.
   */
  private ChangedAudienceListener mChangedAudienceListner = new ChangedAudienceListener() {
    @Override
    public void didChangeAudience(SingleSelectionInterface option) {
      mSelectedObject = option;
      updateRecyclerView();
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mute_notifications);
    // bind must follow setContentView, since the views are looked up in the layout that call sets.
    ButterKnife.bind(this);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mContext = this;
    SingleSelectionInterface notificationsOn = new SingleSelectionModel(mContext.getResources().getString(R.string.notifications_on));
    SingleSelectionInterface notificationsOff = new SingleSelectionModel(mContext.getResources().getString(R.string.notifications_off));
    mSingleSelections = new ArrayList<>(Arrays.asList(notificationsOn, notificationsOff));
    // Defaults to "on" every time the screen opens, since nothing restores an earlier choice.
    mSelectedObject = notificationsOn;
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    updateRecyclerView();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item, including the home arrow, acts as back.
    onBackPressed();
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Runs after finishing, so the exit uses the slide-to-right animation instead of the default
    // one.
    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
  }

  /**
   * Builds a fresh adapter from the shared option list and the current selection each time; the
   * layout manager must already be set, as onCreate does.
   */
  private void updateRecyclerView() {
    mSelectAudienceRecyclerAdapter = new SelectAudienceRecyclerAdapter(mSingleSelections, mChangedAudienceListner, mSelectedObject, mContext);
    mRecyclerView.setAdapter(mSelectAudienceRecyclerAdapter);
  }
}
