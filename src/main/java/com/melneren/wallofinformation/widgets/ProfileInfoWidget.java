/*
 * Lays out a profile row with a main text, a secondary text and an optional trailing icon button,
 * configured from ProfileInfoAttrs attributes when built. When an attribute is absent, the main
 * and secondary texts fall back to an email-address label and its placeholder string. The icon is
 * shown only when an icon resource is given. After construction, setContentText swaps in real
 * secondary text and hideIcon removes the icon.
 */
package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneren.wallofinformation.R;

public class ProfileInfoWidget extends LinearLayout {

    @BindView(R.id.profile_widget_main_text_view)
    TextView mMainTextView;

    @BindView(R.id.profile_widget_secondary_text_view)
    TextView mSecondaryTextView;

    @BindView(R.id.profile_widget_icon_image_button)
    ImageButton mIconImageButton;

    public ProfileInfoWidget(Context context) {
        super(context);
        init(context, null);
    }

    public ProfileInfoWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProfileInfoWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ProfileInfoWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_profile_info, this, true);
        // Binding happens before the attributes are read because the steps below write straight
        // into the bound views.
        ButterKnife.bind(this, view);

        TypedArray styles =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProfileInfoAttrs, 0, 0);

        try {
            // getResourceId returns the default when the attribute is absent or is not a resource
            // reference, so a literal string written in XML shows the default label instead.
            int mainTextReference = styles.getResourceId(R.styleable.ProfileInfoAttrs_profileInfoMainText, R.string.profile_user_email_address);
            mMainTextView.setText(getResources().getString(mainTextReference));

            int secondaryTextReference = styles.getResourceId(R.styleable.ProfileInfoAttrs_profileInfoSecondaryText, R.string.profile_placeholder_user_email_address);
            mSecondaryTextView.setText(getResources().getString(secondaryTextReference));

            // 100 marks a missing icon attribute
            int iconImageReference = styles.getResourceId(R.styleable.ProfileInfoAttrs_profileInfoTrailingIcon, 100);
            if (iconImageReference != 100) {
                // The icon is made VISIBLE explicitly, so it shows whatever the inflated layout's
                // own default visibility is.
                mIconImageButton.setVisibility(VISIBLE);
                mIconImageButton.setImageDrawable(getResources().getDrawable(iconImageReference));
            } else {
                hideIcon();
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup above throws for a bad
            // resource id.
            styles.recycle();
        }
    }

    /**
     * Sets the secondary text programmatically, e.g. once the data is available.
     *
     * @param contentText text to show
     */
    public void setContentText(String contentText) {
        // Only the secondary line changes; the main label keeps the text chosen from the
        // attributes.
        mSecondaryTextView.setText(contentText);
    }

    public void hideIcon() {
        // GONE also frees the icon's space in the row, not just its pixels.
        mIconImageButton.setVisibility(GONE);
    }

}
