package com.alreto.ado.views.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.UtilActMainBR;
import com.alreto.ado.Utils.enums.EItemMenu;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.profile.ActMyProfile;
import com.alreto.ado.views.activities.registerlogin.ActLogin;
import com.alreto.ado.views.activities.registerlogin.FragmentSectionsCallback;
import com.alreto.ado.views.fragments.menu.fragsearch.FragRuns;
import com.alreto.ado.views.fragments.menu.fragsearch.FragSearch;
import com.alreto.ado.views.fragments.myTickets.FragMyTickets;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Home: the bottom navigation between the search, tickets and profile sections; the search
 * section (FragSearch) leads to the runs list (FragRuns), and the profile item opens ActMyProfile
 * over the shown section (over the search when the profile is asked for). It opens on the runs list when a caller sends SHOW_RUNS_SCREEN (with a
 * search, or to see the last one again), else on the section a caller asks for, or on the one
 * stored, or on the search.
 */
public class ActMain extends Hilt_ActMain implements FragmentSectionsCallback, FragMyTickets.IOnLoggedListener {

    public static final String KEY_ITEM_SELECTED = "KEY_ITEM_SELECTED";
    public static final String SHOW_RUNS_SCREEN = "SHOW_RUNS_SCREEN";

    private BottomNavigationView bottomNavigationView;
    private ActMainOnPermissionResultListener actMainOnPermissionResultListener;
    /** The tickets section's events (FragMyTickets): 20 and 23 change the title, 19 keeps the tickets section shown. */
    private final UtilActMainBR mainReceiver = new UtilActMainBR() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int eventType = intent.getIntExtra("EVENT_TYPE", -1);
            if (eventType == 20 || eventType == 23) {
                setTitle(intent.getIntExtra("TITLE_MAIN", R.string.act_login_nb_mis_boletos));
            } else if (eventType == 19 && bottomNavigationView.getSelectedItemId() != R.id.m_mis_boletos) {
                bottomNavigationView.setSelectedItemId(R.id.m_mis_boletos);
            }
        }
    };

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
            if (item.getItemId() == R.id.m_buscar) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_main_container, new FragSearch()).commit();
            } else if (item.getItemId() == R.id.m_mis_boletos) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_main_container, new FragMyTickets(this)).commit();
            } else if (item.getItemId() == R.id.m_mi_perfil) {
                // The profile is its own screen (back returns here): the shown section stays selected
                startActivity(new Intent(this, ActMyProfile.class));
                return false;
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
        if (item != null && !getIntent().getBooleanExtra(SHOW_RUNS_SCREEN, false)) {
            if (item == EItemMenu.PROFILE) {
                bottomNavigationView.setSelectedItemId(R.id.m_buscar);
            }
            bottomNavigationView.setSelectedItemId(item.getMenuItemId());
        } else {
            bottomNavigationView.setSelectedItemId(R.id.m_buscar);
            if (getIntent().getBooleanExtra(SHOW_RUNS_SCREEN, false)) {
                getSupportFragmentManager().executePendingTransactions();
                showRuns(getIntent().getExtras());
            }
        }
    }

    /** The runs list of a search (FragRuns's extras), or of the last search; back returns to the search. */
    public void showRuns(Bundle search) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_container, FragRuns.newInstance(search)).addToBackStack(null).commit();
    }

    @Override
    protected void setOnClickListener() {
    }

    @Override
    public void onLogged() {
        startActivity(new Intent(this, ActLogin.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(this, mainReceiver, new IntentFilter(UtilActMainBR.FILTER_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mainReceiver);
        super.onPause();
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
