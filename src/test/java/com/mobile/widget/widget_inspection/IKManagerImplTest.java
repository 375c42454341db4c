/*
 * Reaches the inspection provider by its ARouter path, as the home screen and push handling do.
 * The test checks that the open-task badge count equals the number of server orders whose current
 * task is DISPATCH for the admin group. It then checks that a push opens the detail activity and
 * posts a sticky CloseAliPopupMessage.
 */
package com.mobile.widget.widget_inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.message.CloseAliPopupMessage;
import com.mobile.hydrology_common.provider.IInspectionService;
import com.mobile.widget.widget_inspection.business.inspectiondetail.view.IKInspectionDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The inspection provider the home screen and the push reach through ARouter. */
@RunWith(RobolectricTestRunner.class)
public class IKManagerImplTest {

    @Test
    public void badgeCountsOpenTasksAndPushOpensDetail() {
        IKTestSupport.signInAdmin();
        // The provider is looked up by route path and cast to IInspectionService; a null result
        // would mean the route is not registered.
        IInspectionService service = (IInspectionService) ARouter.getInstance().build("/inspection/IKManagerImpl").navigation();
        assertNotNull(service);

        // A one-element array lets the anonymous callback write the result. -1 means no answer yet
        // and -2 means failure, so the wait below ends on either outcome.
        int[] count = {-1};
        service.queryInspectionNotFinishedCount("DISPATCH", new NetCallback<BaseBean>() {
            @Override
            public void onSuccessed(BaseBean bean) {
                count[0] = bean.getCount();
            }

            @Override
            public void onFailed(int code) {
                count[0] = -2;
            }
        });
        IKTestSupport.waitFor("badge count", () -> count[0] != -1);
        // work orders waiting for dispatch by admin's group in the stand-in's data
        long expected = IKTestSupport.server().data("inspection").getJSONArray("orders").stream()
                .map(o -> ((com.alibaba.fastjson.JSONObject) o).getJSONObject("currentTask"))
                .filter(t -> t != null && "DISPATCH".equals(t.getString("taskKey")) && t.getJSONArray("candidateGroups").contains("admin"))
                .count();
        // More than 20 matching orders exceeds one 20-row list page, so a count taken from a
        // single page would not match.
        assertTrue(expected > 20);
        assertEquals(expected, count[0]);

        // The push path starts the detail activity with insp-1 as its inspectionId extra and posts
        // a sticky CloseAliPopupMessage; both are checked below.
        service.queryInspectionPushDetailByARouter("insp-1");
        Intent detail = IKTestSupport.nextStarted(IKInspectionDetailActivity.class);
        assertEquals("insp-1", detail.getStringExtra("inspectionId"));
        assertNotNull(EventBus.getDefault().getStickyEvent(CloseAliPopupMessage.class));
    }
}
