/*
 * Holds one search-parameters bean in a static field, so every instance of this class reads and
 * replaces the same shared object.
 */
package com.alreto.ado.HelperClasses;

import com.alreto.ado.ModelBeans.SearchParammetersBean;

public class SingletonSearchParameters {

    /**
     * Created eagerly, so the getter returns a usable bean until a caller passes null to the
     * setter.
     */
    private static SearchParammetersBean searchParammetersBean = new SearchParammetersBean();

    public SingletonSearchParameters() {
    }

    public SearchParammetersBean getSearchParammetersBean() {
        return searchParammetersBean;
    }

    public void setSearchParammetersBean(SearchParammetersBean searchParammetersBean) {
        SingletonSearchParameters.searchParammetersBean = searchParammetersBean;
    }
}
