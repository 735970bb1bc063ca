package com.alreto.ado.core.utils.enums;

/**
 * What a search item is (a state, a town or a terminal), or what a search lists; EMPTY marks an
 * item that is no place.
 */
public enum SearchTypeEnum {
    STATE,
    POPULATION,
    TERMINAL,
    POPULATIONS_AND_TERMINALS,
    EMPTY
}
