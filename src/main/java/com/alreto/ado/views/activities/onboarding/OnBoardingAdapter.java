/*
 * Feeds a ViewPager2 from a fixed list of already-built fragments, one page per list entry, and
 * paints each page pale grey before the base class binds it.
 */
package com.alreto.ado.views.activities.onboarding;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.alreto.ado.R;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingAdapter extends FragmentStateAdapter {

    private final Context context;
    private final ArrayList<Fragment> fragmentList;

    OnBoardingAdapter(Context context, ArrayList<Fragment> fragmentList, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.context = context;
        this.fragmentList = fragmentList;

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // This returns the stored instance instead of building a new one, so each position always
        // maps to the same fragment from the list.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Marking the holder non-recyclable stops it from being reused for another page position.
        holder.setIsRecyclable(false);
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.paleGrey, null));

        // The super call comes after the background is set, so the base adapter attaches the
        // fragment to an already styled holder.
        super.onBindViewHolder(holder, position, payloads);
    }

}
