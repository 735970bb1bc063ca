/*
 * Inflates the delete-account terms screen and ties the delete button's enabled state to the
 * acceptance checkbox. Tapping the button shows the delete decision dialog through the parent
 * fragment manager, with no tag.
 */
package com.alreto.ado.views.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alreto.ado.R;
import com.alreto.ado.views.dialogs.FragDialogDecisionDeleteAcount;

/**
 * What deleting the account means; once the user accepts it, the delete button asks for the
 * decision.
 */
public class FragTermsAndConditionsDeleteMyCount extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_terms_and_conditions_delete_my_count, container, false);
        View delete = view.findViewById(R.id.mb_delete_account);
        ((CheckBox) view.findViewById(R.id.cb_accept_delete)).setOnCheckedChangeListener((box, checked) -> delete.setEnabled(checked));
        delete.setOnClickListener(v -> new FragDialogDecisionDeleteAcount().show(getParentFragmentManager(), null));
        return view;
    }
}
