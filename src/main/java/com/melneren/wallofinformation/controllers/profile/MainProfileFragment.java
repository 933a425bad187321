/*
 * Shows the signed-in user's profile in a fragment. It inflates the layout and binds the two
 * widgets through ButterKnife. It then fills the profile widget from the cached current user and
 * puts the work-hours widget in its starting state.
 */
package com.melneren.wallofinformation.controllers.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.widgets.ProfileEmployeeWorkHoursWidget;
import com.melneren.wallofinformation.widgets.UserProfileWidget;

public class MainProfileFragment extends Fragment {

    @BindView(R.id.user_fragment_profile_widget) UserProfileWidget mUserProfileWidget;
    @BindView(R.id.employee_work_hours_widget) ProfileEmployeeWorkHoursWidget mProfileEmployeeWorkHoursWidget;

    public MainProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_profile, container, false);
        // Must run before the widgets below are used, because it assigns the annotated fields;
        // without it they stay null.
        ButterKnife.bind(this, rootView);

        User user = CachedDataStore.getInstance(getContext()).getmCurrentUser();
        mUserProfileWidget.setupViewWithUser(user);
        mProfileEmployeeWorkHoursWidget.setInitialViewState();

        return rootView;
    }
}
