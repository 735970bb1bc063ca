package com.alreto.ado.Factory;

import android.os.Bundle;

import com.alreto.ado.views.fragments.menu.fragsearch.FragRuns;
import com.alreto.libraryutils.model.purchase_process.RunBean;

/** The runs chosen on the runs list, kept in the Bundles of App.getSigletonRuns(). */
public class RunsFactory {

    /** The run a "runGo" or "runReturn" Bundle holds (the same object each call), or null without one. */
    public static RunBean loadRunSingleton(Bundle run) {
        return run == null ? null : (RunBean) run.getSerializable(FragRuns.RUN);
    }
}
