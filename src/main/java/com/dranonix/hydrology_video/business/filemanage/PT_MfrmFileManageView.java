/*
 * Variant of the file-manage view that can hide the advanced-search entry. It hides the inherited
 * show-all image and collapses the search button to zero width while keeping a 5 dp right margin.
 */
package com.dranonix.hydrology_video.business.filemanage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dranonix.hydrology_video.util.DensityUtil;

public class PT_MfrmFileManageView extends MfrmFileManageView {

    public PT_MfrmFileManageView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public void hideAdvancedSearch() {
        showAllFileImg.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) seniotSearchBtn.getLayoutParams();
        // A width of 0 hides the button while it still takes part in the RelativeLayout; the
        // margin is converted from dp to pixels for the current screen density.
        layoutParams.width = 0;
        layoutParams.setMargins(0, 0, DensityUtil.dip2px(context, 5.0F), 0);
        seniotSearchBtn.setLayoutParams(layoutParams);
    }
}
