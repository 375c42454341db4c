/*
 * Exposes inspection functions to other modules through the IInspectionService interface and
 * registers the class under an ARouter path. init must run first, because the Context it stores is
 * the source for the Intent that opens the detail screen. The count query keeps no state here: it
 * hands the caller's callback straight to a list model.
 */
package com.mobile.widget.widget_inspection.arouter;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.message.CloseAliPopupMessage;
import com.mobile.hydrology_common.provider.IInspectionService;
import com.mobile.widget.widget_inspection.business.inspectiondetail.view.IKInspectionDetailActivity;
import com.mobile.widget.widget_inspection.business.inspectionlist.model.IKInspectionListFragmentModel;
import com.dranonix.bclloglibrary.core.BCLLog;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/inspection/IKManagerImpl")
public class IKManagerImpl implements IInspectionService {

    private Context context;

    @Override
    public void queryInspectionNotFinishedCount(String personId, NetCallback<BaseBean> callback) {
        // A new model is built for each call, so nothing carries over between queries, and the
        // result reaches the caller only through callback.
        IKInspectionListFragmentModel model = new IKInspectionListFragmentModel();
        model.queryWaitTaskCount(personId, callback);
    }


    @Override
    public void queryInspectionPushDetailByARouter(String id) {
        // context is whatever init last stored; it stays null if init has not yet been called.
        Intent intent = new Intent(context, IKInspectionDetailActivity.class);
        intent.putExtra("inspectionId", id);
        ActivityUtils.startActivity(intent);

        CloseAliPopupMessage message = new CloseAliPopupMessage();
        // postSticky keeps this message in EventBus after delivery, so a subscriber that registers
        // later still receives the most recent one.
        EventBus.getDefault().postSticky(message);
        BCLLog.e("IKManagerImpl XUNJIAN");
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }


}
