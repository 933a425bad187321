/*
 * Lets the user pick one of two languages from a list, saves the choice to shared preferences and
 * switches the locale at once. onCreate builds the language list and reads the stored code twice:
 * once as the current selection and once as mInitialCode. It then fills the RecyclerView. Each tap
 * arrives through mChangedAudienceListner, which saves the code, rebuilds the adapter so the new
 * row shows as selected, and applies the locale. On leaving, onBackPressed compares the current
 * code with mInitialCode so the caller can tell whether the language changed.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.models.WIOLanguage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class SelectLanguageActivity extends AppCompatActivity {

    /**
     * Request code a caller can pass when starting this screen for a result.
     * CHANGED_LANGUAGE_RESULT is the result code, set on exit only when the chosen code differs
     * from the one stored at start.
     */
    public final static int CHANGED_LANGUAGE_REQUEST = 501;
    public final static int CHANGED_LANGUAGE_RESULT = 502;
    @BindView(R.id.select_language_recycler_view)
    RecyclerView mRecyclerView;
    private Context mContext;
    private ArrayList<SingleSelectionInterface> mLanguages;
    private SingleSelectionInterface mSelectedLanguage;
    private SelectAudienceRecyclerAdapter mSelectAudienceRecyclerAdapter;
    private WOISharedPreferences mSharedPreferences;
    /**
     * Language code as stored when the screen opened. onBackPressed compares against it to decide
     * whether to report a change.
     */
    private String mInitialCode;

    /**
     * Called by the adapter when a row is chosen. The cast to WIOLanguage holds because onCreate
     * fills mLanguages only with WIOLanguage instances. The preference is written before the
     * locale is applied, so the choice is stored even if the screen is left right away.
     */
    private ChangedAudienceListener mChangedAudienceListner = new ChangedAudienceListener() {
        @Override
        public void didChangeAudience(SingleSelectionInterface language) {
            mSelectedLanguage = language;
            WIOLanguage languageModel = (WIOLanguage) mSelectedLanguage;
            mSharedPreferences.setSelectedLanguage(languageModel.getCode());
            // A whole new adapter is built rather than notified, because the adapter takes the
            // selected item through its constructor.
            updateRecyclerView();
            changeLanguage(languageModel);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;
        SingleSelectionInterface english = WIOLanguage.getEnglishInstance(mContext);
        SingleSelectionInterface bashasa = WIOLanguage.getBashasaInstance(mContext);
        // Fixed list of exactly two entries, English first. Copying into an ArrayList gives a
        // resizable list instead of the fixed-size Arrays.asList view.
        mLanguages = new ArrayList<SingleSelectionInterface>(Arrays.asList(english, bashasa));
        mSharedPreferences = new WOISharedPreferences(mContext);
        // Built from the same stored code as mInitialCode. With no tap, the two codes are equal on
        // back press and no result is set.
        mSelectedLanguage = WIOLanguage.getInstanceFromCode(mContext, mSharedPreferences.getSelectedLanguage());
        mInitialCode = mSharedPreferences.getSelectedLanguage();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        updateRecyclerView();

    }

    /**
     * Any menu item, including the Up arrow enabled in onCreate, is handled as a back press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    // Overriding this method to change the default going-back animation
    @Override
    public void onBackPressed() {
        WIOLanguage languageModel = (WIOLanguage) mSelectedLanguage;

        // Example: the stored code is A at start and the user picks B, so the result is set.
        // Picking B and then A again leaves the codes equal, so nothing is set. setResult must
        // come before super.onBackPressed, which finishes the activity and delivers the result.
        if (!mInitialCode.equals(languageModel.getCode())) {
            setResult(CHANGED_LANGUAGE_RESULT, new Intent());
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_to_right);
    }

    // ------------------------------- Update RecyclerView --------------------------------
    private void updateRecyclerView() {
        mSelectAudienceRecyclerAdapter = new SelectAudienceRecyclerAdapter(mLanguages, mChangedAudienceListner, mSelectedLanguage, mContext);
        mRecyclerView.setAdapter(mSelectAudienceRecyclerAdapter);
    }

    /**
     * Builds a Locale from the bare code with no country, makes it the JVM default, and pushes a
     * fresh Configuration holding only that locale into the base context's resources.
     */
    private void changeLanguage(WIOLanguage languageModel) {
        String languageToUse = languageModel.getCode();
        Locale locale = new Locale(languageToUse);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
