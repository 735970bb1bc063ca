package com.alreto.ado.core.utils.enums;

/**
 * Which end of a trip a search chooses.
 */
public enum OriginsDestinationEnum {
    ORIGIN,
    DESTINATION
}
