package com.alreto.ado.core.utils.enums;

/**
 * The pages of the tickets section, in the pager's order: the list or search, then a ticket's detail.
 */
public enum ETickets {
    LIST_SEARCH,
    DETAIL
}
