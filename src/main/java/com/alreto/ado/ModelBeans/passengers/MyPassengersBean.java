package com.alreto.ado.ModelBeans.passengers;

/**
 * The saved passenger under the name the trip screens use; it is the purchase process's bean.
 */
public class MyPassengersBean extends com.alreto.libraryutils.model.purchase_process.MyPassengersBean {
}
