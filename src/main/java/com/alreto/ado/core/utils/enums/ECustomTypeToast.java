package com.alreto.ado.core.utils.enums;

/**
 * The kinds of message ToastFactory shows.
 */
public enum ECustomTypeToast {
    ERROR, INFO, SUCCESS
}
