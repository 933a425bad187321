package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneren.wallofinformation.R;

/**
 * Labelled edit text with a hidden-by-default error label below it, configured from XML
 * attributes.
 */
public class OnboardingEditTextWidget extends LinearLayout {

    private Context mContext;

    @BindView(R.id.onboarding_edittext)
    public EditText mEditText;

    @BindView(R.id.onboarding_textview)
    TextView mTextView;



    /**
     * Constructor
     * @param context
     */
    public OnboardingEditTextWidget(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     */
    public OnboardingEditTextWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public OnboardingEditTextWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    public OnboardingEditTextWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Initialization helper function
     * @param context
     * @param attrs
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        mContext = context;

        //Set up view
        LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.widget_onboarding_edit_text, this, true);
        ButterKnife.bind(this, view);

        //Setup view codes here
        mEditText.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_grey)));
        // INVISIBLE rather than GONE keeps the label's space, so showing an error does not shift
        // the layout.
        hideErrorLabel();

        //Set attributes (hint, input type; 1000 leaves the input type unchanged)
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OnboardingEditTextAttrs, 0, 0);
        try {
            // Null when no hint is given; setHint then shows no hint.
            String hintText = typedArray.getString(R.styleable.OnboardingEditTextAttrs_onboardingHint);
            mEditText.setHint(hintText);

            // A missing input-type attribute reads as 0, which still yields plain text class.
            int inputType = typedArray.getInteger(R.styleable.OnboardingEditTextAttrs_onboardingInputType, 0);
            // The value 1000 is a sentinel meaning keep the layout's own input type.
            if (inputType != 1000) {
                // The attribute value is OR-ed onto TYPE_CLASS_TEXT, so it should hold only text
                // variation or flag bits.
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
            }
        }finally {
            typedArray.recycle();
        }

    }

    //Public methods

    /**
     * Helper function to set text to edit text
     * @param text
     */
    public void setTextForEditText(String text) {
        mEditText.setText(text);
    }

    /**
     * Helper function to get text from edit text
     * @return String
     */
    public String getTextFromEditText() {
        // Never null here; an empty field returns "".
        return mEditText.getText().toString();
    }

    /**
     * Helper function to hide error label
     */
    public void hideErrorLabel() {
        mTextView.setVisibility(INVISIBLE);
    }

    /**
     * Helper function to set and show error text view with given text
     * @param errorMessage
     */
    public void showErrorLabelWithString(String errorMessage) {
        mTextView.setText(errorMessage);
        mTextView.setVisibility(VISIBLE);
    }
}
