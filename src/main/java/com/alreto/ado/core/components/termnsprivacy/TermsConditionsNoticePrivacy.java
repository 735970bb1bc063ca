/*
 * Compound view that shows a checkbox next to a sentence in which two ranges, the terms and the
 * privacy notice, are tappable links. Construction inflates the layout and styles both ranges in
 * slate grey, and changeTermsPrivacyColor(true) rebuilds the same text in blue. Taps on either
 * range and checkbox changes go to listeners that callers register through two setters; each is
 * ignored while it is unset.
 */
package com.alreto.ado.core.components.termnsprivacy;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alreto.ado.core.R;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.core.utils.enums.ETermsPrivacy;

public class TermsConditionsNoticePrivacy extends LinearLayout {
    private LinearLayout lin_container;
    private TextView tv_term_conditions;
    private CheckBox cb_terms;
    private View root;

    private ITermsPrivacy mITermsPrivacy;
    private ITermsPrivacyChecked mITermsPrivacyChecked;

    public interface ITermsPrivacy{
        void onClick(ETermsPrivacy eTermsPrivacy);
    }
    public interface ITermsPrivacyChecked{
        void checked(boolean checked);
    }
    /**
     * Both constructors run initView after the field initializers, so the span and checkbox
     * listener fields already exist when it wires them.
     */
    public TermsConditionsNoticePrivacy(Context context) {
        super(context);
        initView();
    }
    public TermsConditionsNoticePrivacy(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        // Inflated with this as parent so layout params are generated, but not attached until
        // addView at the end of initView.
        root = LayoutInflater.from(getContext()).inflate(R.layout.layout_terms_privacy, this, false);
        lin_container = root.findViewById(R.id.lin_container);
        tv_term_conditions = root.findViewById(R.id.tv_term_conditions);
        cb_terms = root.findViewById(R.id.cb_terms);


        String str = getContext().getString(R.string.terms_conditions_notive_privacy);
        Spannable spanableText = new SpannableString(str);
        // Each range runs from the index UtilsString.searchIndex returns for its opening marker to
        // the one it returns for its delimiter, ',' for terms and '.' for privacy; setSpan throws
        // if an end precedes its start or falls outside the string.
        int inicioTerms = UtilsString.searchIndex(str,getContext().getString(R.string.terms_conditions_init));
        int finTerms = UtilsString.searchIndex(str,",");
        int inicioPrivacy = UtilsString.searchIndex(str,getContext().getString(R.string.privacy_init));
        int finPrivacy = UtilsString.searchIndex(str,".");
        // The clickable span and the color span cover the same range, so the tappable text is
        // exactly the colored text.
        spanableText.setSpan(mClickTermsConditions , inicioTerms,finTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableText.setSpan(new ForegroundColorSpan(root.getContext().getColor(R.color.slateGrey)), inicioTerms, finTerms, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanableText.setSpan(mClickNoticePrivacy , inicioPrivacy ,finPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableText.setSpan(new ForegroundColorSpan(root.getContext().getColor(R.color.slateGrey)), inicioPrivacy, finPrivacy, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Forces the container to full width and wrapped height whatever the XML says; the cast
        // needs its parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)lin_container.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lin_container.setLayoutParams(layoutParams);

        tv_term_conditions.setText(spanableText);
        // Without LinkMovementMethod the ClickableSpans would render but not receive taps.
        tv_term_conditions.setMovementMethod(LinkMovementMethod.getInstance());
        cb_terms.setOnCheckedChangeListener(mOnCheckedChangeListener);
        addView(root);
    }
    /**
     * Only true has an effect: it rebuilds the text with termsConditionsBlue ranges, while false
     * leaves whatever color was last applied, so this method never returns the text to slate grey.
     */
    public void changeTermsPrivacyColor(boolean validStatus){
        if (validStatus){
            tv_term_conditions.setText("");
            String str = getContext().getString(R.string.terms_conditions_notive_privacy);
            Spannable spanableText = new SpannableString(str);
            int inicioTerms = UtilsString.searchIndex(str,getContext().getString(R.string.terms_conditions_init));
            int finTerms = UtilsString.searchIndex(str,",");
            int inicioPrivacy = UtilsString.searchIndex(str,getContext().getString(R.string.privacy_init));
            int finPrivacy = UtilsString.searchIndex(str,".");
            spanableText.setSpan(mClickTermsConditions , inicioTerms,finTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanableText.setSpan(new ForegroundColorSpan(root.getContext().getColor(R.color.termsConditionsBlue)), inicioTerms, finTerms, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanableText.setSpan(mClickNoticePrivacy , inicioPrivacy ,finPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanableText.setSpan(new ForegroundColorSpan(root.getContext().getColor(R.color.termsConditionsBlue)), inicioPrivacy, finPrivacy, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)lin_container.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lin_container.setLayoutParams(layoutParams);

            tv_term_conditions.setText(spanableText);
            tv_term_conditions.setMovementMethod(LinkMovementMethod.getInstance());
            // Re-registers the same listener instance, so the checkbox behavior is unchanged.
            cb_terms.setOnCheckedChangeListener(mOnCheckedChangeListener);
        }
    }
    public void setTermsAndConditionsChecked(boolean checked) {
        // CompoundButton notifies its change listener when the state actually changes, so a
        // programmatic check also reaches mITermsPrivacyChecked; setting the current value again
        // does not.
        cb_terms.setChecked(checked);
    }

    /**
     * Initialized as an instance field, so it is built after the LinearLayout constructor returns
     * and getContext() is already valid.
     */
    final ClickableSpan mClickTermsConditions =  new HelperClickableSpan(getContext()){
        @Override
        public void onClick(View thisTextWidget) {
            if (mITermsPrivacy  != null) mITermsPrivacy.onClick(ETermsPrivacy.TERMS_CONDITIONS);
        }
    };
    final ClickableSpan mClickNoticePrivacy =  new HelperClickableSpan(getContext()){
        @Override
        public void onClick(View thisTextWidget) {
            if (mITermsPrivacy  != null) mITermsPrivacy.onClick(ETermsPrivacy.NOTICE_PRIVACY);
        }
    };

    final CheckBox.OnCheckedChangeListener mOnCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mITermsPrivacyChecked != null) mITermsPrivacyChecked.checked(isChecked);
        }
    };


    public void setITermsPrivacy(ITermsPrivacy mITermsPrivacy) {
        this.mITermsPrivacy = mITermsPrivacy;
    }
    public void setITermsPrivacyChecked(ITermsPrivacyChecked mITermsPrivacyChecked) {
        this.mITermsPrivacyChecked = mITermsPrivacyChecked;
    }
}
