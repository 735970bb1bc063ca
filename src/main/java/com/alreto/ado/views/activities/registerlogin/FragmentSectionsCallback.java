package com.alreto.ado.views.activities.registerlogin;

/**
 * Implemented by the host of the bottom navigation: shows the section of the given menu item.
 */
public interface FragmentSectionsCallback {
    void changeSection(int menuItemId);
}
