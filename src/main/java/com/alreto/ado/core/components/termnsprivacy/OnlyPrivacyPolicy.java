/*
 * Inflates a checkbox-and-text layout and turns one stretch of its text into a tappable link. Taps
 * on that link and changes to the checkbox are passed on to two listeners, set through the setters
 * after construction. Both listeners are read only when an event happens, so they can be set at
 * any time, and events that arrive before a listener is set are dropped.
 */
package com.alreto.ado.core.components.termnsprivacy;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alreto.ado.core.R;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.core.utils.enums.ETermsPrivacy;

/**
 * A checkbox whose text links the privacy notice alone. Taps on the link are forwarded as
 * ETermsPrivacy.NOTICE_PRIVACY, check changes as booleans.
 */
public class OnlyPrivacyPolicy extends LinearLayout {
    private ITermsPrivacy mITermsPrivacy;
    private ITermsPrivacyChecked mITermsPrivacyChecked;

    public interface ITermsPrivacy {
        void onTermsAndPrivacyClick(ETermsPrivacy name);
    }

    public interface ITermsPrivacyChecked {
        void checked(boolean isChecked);
    }

    public OnlyPrivacyPolicy(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_terms_privacy, this, false);
        TextView tv_term_conditions = root.findViewById(R.id.tv_term_conditions);
        CheckBox cb_terms = root.findViewById(R.id.cb_terms);
        String str = context.getString(R.string.only_privacy_policy);
        Spannable text = new SpannableString(str);
        // The link runs from the index UtilsString.searchIndex gives for the privacy_init string
        // to the index it gives for "."; the end is exclusive, so the character at the end index
        // stays outside the link, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out
        // of it.
        text.setSpan(new HelperClickableSpan(context) {
            @Override
            public void onClick(View widget) {
                // The null check lets the link be tapped before setITermsPrivacy has been called.
                if (mITermsPrivacy != null) mITermsPrivacy.onTermsAndPrivacyClick(ETermsPrivacy.NOTICE_PRIVACY);
            }
        }, UtilsString.searchIndex(str, context.getString(R.string.privacy_init)), UtilsString.searchIndex(str, "."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_term_conditions.setText(text);
        // Without LinkMovementMethod the ClickableSpan never receives taps, so the text would show
        // but onClick would never run.
        tv_term_conditions.setMovementMethod(LinkMovementMethod.getInstance());
        cb_terms.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each change of the checkbox, by the user or by code, is forwarded if a listener is
            // set.
            if (mITermsPrivacyChecked != null) mITermsPrivacyChecked.checked(isChecked);
        });
        addView(root);
    }

    public void setITermsPrivacy(ITermsPrivacy mITermsPrivacy) {
        this.mITermsPrivacy = mITermsPrivacy;
    }

    public void setITermsPrivacyChecked(ITermsPrivacyChecked mITermsPrivacyChecked) {
        this.mITermsPrivacyChecked = mITermsPrivacyChecked;
    }
}
