package com.dranonix.baselibrary.basemvp;

import android.content.Context;

/**
 * The view side of an MVP screen: the presenter reaches the screen's context through it, and
 * asks isActive() before updating a screen that may be closing.
 */
public interface IBaseView {
    Context getViewContext();

    /** True while the screen can still be updated; the MVP bases answer for activities and fragments. */
    default boolean isActive() {
        return true;
    }
}
