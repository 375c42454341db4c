/*
 * A global-layout listener on the content view's first child records that child's height on its
 * first pass. On each later layout it compares the bottom of the visible window with the root
 * view's height. When more than a quarter is covered, it shrinks the child to the visible height;
 * otherwise it restores the recorded height. The instance is kept alive only by the listener it
 * registers.
 */
package com.dranonix.bclmap.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps an activity with a transparent status bar usable while the soft keyboard is up: the
 * content is shrunk to the part of the window the keyboard leaves visible, and restored after.
 */
public class SoftHideKeyBoardUtil {
    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;
    private int contentHeight;
    private boolean isFirst = true;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Captured before any resize, so this is the full height that later restores go back
            // to.
            if (isFirst) {
                contentHeight = childOfContent.getHeight();
                isFirst = false;
            }
            possiblyResizeChildOfContent();
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000 px, visible bottom 1200 gives a difference of 800, more than 500,
            // so the height becomes 1200; a bottom of 1900 gives 100 and restores the height.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = contentHeight;
            }
            childOfContent.requestLayout();
            // Remembered so that layouts with an unchanged visible bottom, including the one
            // requestLayout triggers, change nothing.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
