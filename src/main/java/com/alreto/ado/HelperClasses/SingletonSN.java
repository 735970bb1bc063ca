/*
 * Holds one ESocialNetworks value for the whole process. getInstance creates the single instance
 * on its first call and returns that same instance afterward. The value stays null until
 * setESocialNetworks is called.
 */
package com.alreto.ado.HelperClasses;

import com.alreto.ado.Utils.enums.ESocialNetworks;

public class SingletonSN {
    private static SingletonSN singletonSN;
    private ESocialNetworks mESocialNetworks;

    private SingletonSN() {
    }

    public static SingletonSN getInstance() {
        if (singletonSN == null)
            singletonSN = new SingletonSN();

        return singletonSN;
    }

    public ESocialNetworks getESocialNetworks() {
        return mESocialNetworks;
    }

    public void setESocialNetworks(ESocialNetworks mESocialNetworks) {
        this.mESocialNetworks = mESocialNetworks;
    }
}
