package com.alreto.ado.ModelBeans;

import com.alreto.ado.core.utils.enums.SearchTypeEnum;

import java.io.Serializable;

/**
 * A place of the search: a state, a town or a terminal, with its id, name and priority (above 0
 * it is featured, lower first); preview is the place that holds it (a town's state, a terminal's
 * town).
 */
public class FilterBean implements Serializable, Cloneable {
    private int id;
    private String name;
    private SearchTypeEnum type;
    private int priority;
    private FilterBean preview;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public SearchTypeEnum getType() { return type; }
    public void setType(SearchTypeEnum type) { this.type = type; }

    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }

    public FilterBean getPreview() { return preview; }
    public void setPreview(FilterBean preview) { this.preview = preview; }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
