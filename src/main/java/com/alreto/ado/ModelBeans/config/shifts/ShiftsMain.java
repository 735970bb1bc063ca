/*
 * Declares an empty class with no fields or methods.
 */
package com.alreto.ado.ModelBeans.config.shifts;

public class ShiftsMain {

}
