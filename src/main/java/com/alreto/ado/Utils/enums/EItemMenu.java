package com.alreto.ado.Utils.enums;

import com.alreto.ado.R;

/**
 * ActMain's sections: the key a caller sends under ActMain.KEY_ITEM_SELECTED and the item of the
 * bottom navigation. A section stored through setItemMenu is stored by its ordinal.
 */
public enum EItemMenu {
    TICKETS(300, R.id.m_mis_boletos),
    PROFILE(400, R.id.m_mi_perfil);

    private final int key;
    private final int menuItemId;

    EItemMenu(int key, int menuItemId) {
        this.key = key;
        this.menuItemId = menuItemId;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    /** The section sent under this key, or null. */
    public static EItemMenu fromKey(int key) {
        for (EItemMenu item : values()) {
            if (item.key == key) {
                return item;
            }
        }
        return null;
    }
}
