package com.alreto.ado.Utils.comparator.search;

import com.alreto.ado.ModelBeans.FilterBean;

import java.util.Comparator;

/**
 * Featured places in the order of their priority (1 first).
 */
public class PriorityComparator implements Comparator<FilterBean> {
    @Override
    public int compare(FilterBean first, FilterBean second) {
        return Integer.compare(first.getPriority(), second.getPriority());
    }
}
