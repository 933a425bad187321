/*
 * Shows a user's profile: picture, name, division, position and contact rows, and turns taps on
 * the email, mobile and work rows into email or dialer intents. setupViewWithUser must run before
 * any tap, since the click handlers read the user it stores. It compares that user with the cached
 * current user: one's own profile shows its contact rows without icons or clicks, while another
 * user's profile hides the mobile and address rows.
 */
package com.melneren.wallofinformation.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.models.User;

public class UserProfileWidget extends LinearLayout {

    @BindView(R.id.profile_user_picture_image_view)
    SelectableRoundedImageView mImageView;

    @BindView(R.id.profile_user_name_text_view)
    TextView mUserNameTextView;

    @BindView(R.id.profile_user_department_text_view)
    TextView mDepartmentTextView;

    @BindView(R.id.profile_user_position_text_view)
    TextView mPositionTextView;

    @BindView(R.id.profile_user_email_address_info_widget)
    ProfileInfoWidget mEmailAddressProfileInfo;

    @BindView(R.id.profile_user_mobile_info_widget)
    ProfileInfoWidget mMobileProfileInfo;

    @BindView(R.id.profile_user_work_info_widget)
    ProfileInfoWidget mWorkProfileInfo;

    @BindView(R.id.profile_user_address_info_widget)
    ProfileInfoWidget mAddressProfileInfo;

    /**
     * Kept from init to start activities and to load the error drawable.
     */
    private Context mContext;
    private User mUser;

    public UserProfileWidget(Context context) {
        super(context);
        init(context, null);
    }

    public UserProfileWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserProfileWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public UserProfileWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs){
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_user_profile, this, true);
        // Binding after the inflate fills the annotated fields and attaches the click handlers
        // declared with OnClick.
        ButterKnife.bind(this, view);
    }

    public void setupViewWithUser(User user){
        mUser = user;

        // A current user must be cached, because its id is compared with the shown user's id
        // further down.
        User currentUser = CachedDataStore.getInstance(getContext()).getmCurrentUser();

        // Glide loads the picture asynchronously, crops it to fill the view, and shows the loading
        // drawable if the load fails.
        Glide
                .with(getContext())
                .load(user.getImageUrl())
                .error(mContext.getDrawable(R.drawable.loading_image))
                .centerCrop()
                .into(mImageView);

        mUserNameTextView.setText(user.getName());
        mDepartmentTextView.setText(user.getDivision());

        mPositionTextView.setText(user.getPositionAbbr());

        // Each contact row follows the same rule: a null value hides the row, any other value, an
        // empty string included, is shown.
        if(user.getEmail() != null){
            mEmailAddressProfileInfo.setContentText(user.getEmail());
        } else {
            mEmailAddressProfileInfo.setVisibility(View.GONE);
        }

        if(user.getTelephone() != null){
            mMobileProfileInfo.setContentText(user.getTelephone());
        } else{
            mMobileProfileInfo.setVisibility(View.GONE);
        }

        if(user.getPhoneExt() != null){
            mWorkProfileInfo.setContentText(user.getPhoneExt());
        } else{
            mWorkProfileInfo.setVisibility(View.GONE);
        }

        if(user.getAddress() != null){
            mAddressProfileInfo.setContentText(user.getAddress());
        } else {
            mAddressProfileInfo.setVisibility(View.GONE);
        }

        // Prevent user from clicking
        mMobileProfileInfo.setClickable(false);
        mWorkProfileInfo.setClickable(false);

        // For one's own profile, equal ids strip icons and clicks from the three contact rows. For
        // another user, the mobile and address rows are hidden even when data exists, and since
        // the work row was made unclickable above, only the email row still reacts to taps.
        if(currentUser.getUserId().equals(user.getUserId())){
            mEmailAddressProfileInfo.hideIcon();
            mEmailAddressProfileInfo.setClickable(false);
            mMobileProfileInfo.hideIcon();
            mMobileProfileInfo.setClickable(false);
            mWorkProfileInfo.hideIcon();
            mWorkProfileInfo.setClickable(false);
        }
        else{
            mMobileProfileInfo.setVisibility(View.GONE);
            mAddressProfileInfo.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.profile_user_email_address_info_widget)
    public void emailClicked(View view){
        // The message/rfc822 type narrows the chooser to apps that handle email, and EXTRA_EMAIL
        // expects an array of recipients.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                mUser.getEmail()
        });
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            // If no app can take the intent, the exception is caught and a toast is shown instead
            // of crashing.
            mContext.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mContext, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.profile_user_mobile_info_widget)
    public void mobileClicked(View view){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mUser.getTelephone()));
        mContext.startActivity(i);
    }

    @OnClick(R.id.profile_user_work_info_widget)
    public void workPhoneClicked(View view){
        // The comma makes the dialer pause after the base number before it sends the extension
        // digits.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:3333333333," + mUser.getPhoneExt()));
        mContext.startActivity(i);
    }
}
