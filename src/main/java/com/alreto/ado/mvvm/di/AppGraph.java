package com.alreto.ado.mvvm.di;

import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ActMain_GeneratedInjector;

/**
 * Written in place of the component that Hilt's processor would generate: it implements the
 * checked-in *_GeneratedInjector interfaces from the checked-in *_Factory classes. The App creates
 * one; the Hilt_* bases inject through it before their onCreate.
 */
public class AppGraph implements ActMain_GeneratedInjector {

    @Override
    public void injectActMain(ActMain actMain) {
        // ActMain has no injected members.
    }
}
