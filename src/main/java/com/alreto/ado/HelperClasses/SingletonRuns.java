package com.alreto.ado.HelperClasses;

import java.util.HashMap;
import java.util.Map;

/**
 * The chosen runs of the purchase in progress, as Bundles under "runGo" and "runReturn".
 * Reached through App.getSigletonRuns().
 */
public class SingletonRuns {
    private final Map<String, Object> runsMap = new HashMap<>();

    public Map<String, Object> getRunsMap() {
        return runsMap;
    }

    public void setRemoveMapRuns() {
        runsMap.clear();
    }
}
