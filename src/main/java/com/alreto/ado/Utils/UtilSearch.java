/*
 * Filters the cached origin or destination places in SingletonHelper by type, by parent place and
 * by priority flag. Each public query is one or two calls to a shared filter. The results keep the
 * order of the cached list, and each call returns a new list.
 */
package com.alreto.ado.Utils;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.core.utils.enums.OriginsDestinationEnum;
import com.alreto.ado.core.utils.enums.SearchTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries over the places the search can offer as origins or as destinations (kept in
 * SingletonHelper): states, the towns of a state, the terminals of a town, featured (priority) or
 * not.
 */
public class UtilSearch {

    /**
     * Any end other than ORIGIN, including null, reads the destination list.
     */
    private static List<FilterBean> places(OriginsDestinationEnum end) {
        return end == OriginsDestinationEnum.ORIGIN ? SingletonHelper.getOriginList() : SingletonHelper.getDestinationList();
    }

    /** The places of a type, inside the given place when parentId is not null, featured or not. */
    private static ArrayList<FilterBean> select(OriginsDestinationEnum end, SearchTypeEnum type, Integer parentId, Boolean priority) {
        ArrayList<FilterBean> selected = new ArrayList<>();
        for (FilterBean place : places(end)) {
            // A place is kept when its type matches and, if parentId is given, it has a preview
            // whose id equals parentId. If priority is given, it must also match whether
            // getPriority() is above zero; the > binds before ==. For example, with priority true
            // a place of priority 2 is kept and one of priority 0 is dropped, and with false the
            // opposite happens.
            if (place.getType() == type
                    && (parentId == null || place.getPreview() != null && place.getPreview().getId() == parentId)
                    && (priority == null || priority == place.getPriority() > 0)) {
                selected.add(place);
            }
        }
        return selected;
    }

    /**
     * A null parentId and a null priority mean every state is returned, whatever its parent or
     * priority.
     */
    public static ArrayList<FilterBean> getAllStates(OriginsDestinationEnum end) {
        return select(end, SearchTypeEnum.STATE, null, null);
    }

    public static ArrayList<FilterBean> getAllPriorityPopulations(OriginsDestinationEnum end) {
        return select(end, SearchTypeEnum.POPULATION, null, true);
    }

    public static ArrayList<FilterBean> getAllPriorityTerminals(OriginsDestinationEnum end) {
        return select(end, SearchTypeEnum.TERMINAL, null, true);
    }

    public static ArrayList<FilterBean> getAllPopulationsAndTerminals(OriginsDestinationEnum end) {
        // Populations come first, followed by terminals, each group in the order of the cached
        // list.
        ArrayList<FilterBean> all = select(end, SearchTypeEnum.POPULATION, null, null);
        all.addAll(select(end, SearchTypeEnum.TERMINAL, null, null));
        return all;
    }

    /**
     * The state id is boxed into the Integer that parentId compares against.
     */
    public static ArrayList<FilterBean> getAllPopulationsPriorityFromState(int stateId, OriginsDestinationEnum end) {
        return select(end, SearchTypeEnum.POPULATION, stateId, true);
    }

    public static ArrayList<FilterBean> getAllPopulationsNoPriorityFromState(int stateId, OriginsDestinationEnum end) {
        return select(end, SearchTypeEnum.POPULATION, stateId, false);
    }

    public static ArrayList<FilterBean> getAllTerminalsPriorityFromPopulation(int populationId, OriginsDestinationEnum end) {
        return select(end, SearchTypeEnum.TERMINAL, populationId, true);
    }

    public static ArrayList<FilterBean> getAllTerminalsNoPriorityFromPopulation(int populationId, OriginsDestinationEnum end) {
        return select(end, SearchTypeEnum.TERMINAL, populationId, false);
    }
}
