/*
 * Hilt entry point installed in the activity component, through which ActMain receives its
 * injected members via injectActMain.
 */
package com.alreto.ado.views.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActMain.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActMain_GeneratedInjector {
  void injectActMain(ActMain actMain);
}
