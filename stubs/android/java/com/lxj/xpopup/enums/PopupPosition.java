/*
 * STAND-IN for XPopup (com.lxj:xpopup, not served here): where a popup opens beside its anchor.
 * Only the value the app uses.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}
