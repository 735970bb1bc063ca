package com.alreto.ado.views.activities;

import androidx.annotation.NonNull;

import com.alreto.ado.R;
import com.alreto.ado.Utils.enums.EItemMenu;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.registerlogin.FragmentSectionsCallback;
import com.alreto.ado.views.fragments.menu.FragLoginOptionAfiliado;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Home: the bottom navigation between the tickets and profile sections; the profile section
 * shows the affiliates' access. It opens on the section a caller asks for, or on the one stored.
 */
public class ActMain extends Hilt_ActMain implements FragmentSectionsCallback {

    public static final String KEY_ITEM_SELECTED = "KEY_ITEM_SELECTED";

    private BottomNavigationView bottomNavigationView;
    private ActMainOnPermissionResultListener actMainOnPermissionResultListener;

    /** Told the outcome of a permission that this screen asked for on a section's behalf. */
    public interface ActMainOnPermissionResultListener {
        void onPermissionResult(boolean granted);
    }

    public void setActMainOnPermissionResultListener(ActMainOnPermissionResultListener listener) {
        this.actMainOnPermissionResultListener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_main;
    }

    @Override
    protected void initializeView() {
        bottomNavigationView = findViewById(R.id.bottom_navigation);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.m_mi_perfil) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_main_container, new FragLoginOptionAfiliado()).commit();
            }
            return true;
        });
        // The section a caller asks for (KEY_ITEM_SELECTED), else the one stored for the next start
        EItemMenu item = EItemMenu.fromKey(getIntent().getIntExtra(KEY_ITEM_SELECTED, 0));
        int stored = App.mPreferences.getItemMenu();
        if (item == null && stored >= 0 && stored < EItemMenu.values().length) {
            item = EItemMenu.values()[stored];
        }
        App.mPreferences.setItemMenu(-1);
        if (item != null) {
            bottomNavigationView.setSelectedItemId(item.getMenuItemId());
        }
    }

    @Override
    protected void setOnClickListener() {
    }

    @Override
    public void changeSection(int menuItemId) {
        bottomNavigationView.setSelectedItemId(menuItemId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (actMainOnPermissionResultListener != null) {
            actMainOnPermissionResultListener.onPermissionResult(grantResults.length > 0
                    && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED);
        }
    }
}
