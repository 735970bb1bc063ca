/*
 * Holds the pages of a ViewPager2 as two parallel lists, fragments and their tab titles, both
 * filled by addFragment. The pager reads createFragment and getItemCount, and a tab mediator can
 * read getTitle for the same position.
 */
package com.alreto.ado.core.bases.helpers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager2, one fragment each, in the order they are added.
 */
public class HelperSectionsPagerAdapter extends FragmentStateAdapter {
    /**
     * Index i of fragments and of titles always describes the same page, because addFragment
     * appends to both lists together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public HelperSectionsPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /** Adds a page, with the title its tab shows. */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public String getTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the very instance that was added rather than building a new one; a position past
        // the last added page throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
