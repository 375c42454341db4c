/*
 * STAND-IN for XPopup (com.lxj:xpopup, not served here): the settings an XPopup.Builder collects
 * and hands to the popup it builds.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public int maxHeight;
    public boolean autoDismiss = true;
    public boolean autoOpenSoftInput;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
}
