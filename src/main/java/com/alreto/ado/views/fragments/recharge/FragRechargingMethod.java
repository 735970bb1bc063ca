/*
 * Shows the terms-and-privacy component of the recharging-method screen and reacts to it. Choosing
 * the terms or the privacy notice opens a content fragment titled from ELiferayContent, and
 * toggling the check only writes a log line.
 */
package com.alreto.ado.views.fragments.recharge;

import android.view.View;

import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseFragment;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;
import com.alreto.ado.core.utils.Logger;
import com.alreto.libraryutils.nume.ELiferayContent;

public class FragRechargingMethod extends BaseFragment {

    private TermsConditionsNoticePrivacy layout_terms_privacy;

    public FragRechargingMethod() {
        // Required empty public constructor
    }

    public static FragRechargingMethod newInstance() {
        return new FragRechargingMethod();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_recharging_method;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initializeView(View contentView) {
        layout_terms_privacy = contentView.findViewById(R.id.layout_terms_privacy);
        // Both listeners are field initializers, so they are already assigned, and not null, by
        // the time initializeView hands them over.
        layout_terms_privacy.setITermsPrivacy(mITermsPrivacy);
        layout_terms_privacy.setITermsPrivacyChecked(mITermsPrivacyChecked);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setOnClickListener() {

    }

    /**
     * Only TERMS_CONDITIONS and NOTICE_PRIVACY are handled; any other selection does nothing.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = selecIndex -> {
        switch (selecIndex) {
            case TERMS_CONDITIONS:
                showFragmentNoTitle(ELiferayContent.TERMS_AND_CONDITIONS.getTitle());
                break;

            case NOTICE_PRIVACY:
                showFragmentNoTitle(ELiferayContent.NOTICE_OF_PRIVACY.getTitle());
                break;
        }
    };

    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = checked -> {
        Logger.info(": checked " + checked);
    };
}
