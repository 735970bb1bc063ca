package com.alreto.ado.core.beans;

import java.io.Serializable;

/**
 * The header of an English-keyed answer; nothing reads its fields.
 */
public class HeaderBean implements Serializable {
}
