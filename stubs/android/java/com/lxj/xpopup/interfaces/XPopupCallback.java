/*
 * STAND-IN for XPopup (com.lxj:xpopup, not served here): told when a popup opens and closes.
 */
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
