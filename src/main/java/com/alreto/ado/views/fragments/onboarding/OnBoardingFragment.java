package com.alreto.ado.views.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alreto.ado.R;

/**
 * One page of the onboarding tour. The page name ("onboarding-page-1" ...) picks the string
 * resource with the same name (dashes as underscores) that the page shows.
 */
public class OnBoardingFragment extends Fragment {
    private static final String PAGE = "PAGE";

    public OnBoardingFragment() {
    }

    public OnBoardingFragment(String page) {
        Bundle args = new Bundle();
        args.putString(PAGE, page);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_onboarding, container, false);
        String page = requireArguments().getString(PAGE).replace('-', '_');
        int text = getResources().getIdentifier(page, "string", requireContext().getPackageName());
        ((TextView) view.findViewById(R.id.tv_onboarding_text)).setText(text);
        return view;
    }
}
