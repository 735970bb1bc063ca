package com.alreto.ado.views.activities;

import androidx.annotation.NonNull;

import com.alreto.ado.R;
import com.alreto.ado.views.activities.registerlogin.FragmentSectionsCallback;
import com.alreto.ado.views.fragments.menu.FragLoginOptionAfiliado;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Home: the bottom navigation between the tickets and profile sections; the profile section
 * shows the affiliates' access.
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
