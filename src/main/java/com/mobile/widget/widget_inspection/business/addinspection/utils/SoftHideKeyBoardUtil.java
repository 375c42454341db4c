package com.mobile.widget.widget_inspection.business.addinspection.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a form usable while the soft keyboard is up on screens with a transparent status bar,
 * where adjustResize does not shrink the content: the content view's height follows the part of
 * the window the keyboard leaves visible.
 */
public class SoftHideKeyBoardUtil {

    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;
    private int fullHeight;

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        new SoftHideKeyBoardUtil(activity);
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight <= 0 || usableHeight == usableHeightPrevious) {
            return;
        }
        int rootHeight = childOfContent.getRootView().getHeight();
        if (fullHeight == 0) {
            fullHeight = childOfContent.getHeight();
        }
        int keyboard = rootHeight - usableHeight;
        // a keyboard takes more than a quarter of the screen; less is a bar, not a keyboard
        if (keyboard > rootHeight / 4) {
            layoutParams.height = rootHeight - keyboard;
        } else {
            layoutParams.height = fullHeight > 0 ? fullHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        }
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
