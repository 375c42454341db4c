/*
 * Router-registered implementation of the alarm judgement service. It stores the Context given to
 * init and uses it to ask a new list model for the unhandled count, or to open the detail screen
 * for one id.
 */
package com.example.hydrology_judgement.arouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.hydrology_judgement.business.detail.view.HJAlarmJudgementDetailActivity;
import com.example.hydrology_judgement.business.list.model.HJAlarmJudgementListModel;
import com.mobile.hydrology_common.message.CloseAliPopupMessage;
import com.mobile.router_manager.arouterservice.IAlarmJudgementService;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;
import com.dranonix.bclloglibrary.core.BCLLog;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/JUDGEMENT/HJManagerImpl")
public class HJManagerImpl implements IAlarmJudgementService {
    /**
     * Null until init runs, and both other methods pass it on.
     */
    Context context;

    @Override
    public void getAlarmJudgementUnhandledCount(HCBaseResponseListener listener) {
        HJAlarmJudgementListModel model = new HJAlarmJudgementListModel();
        // A fresh model is built on each call, and the listener receives the result.
        model.getAlarmJudgementUnhandledCount(context, listener);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void goToJudgementDetailActivity(String id) {
        Intent intent = new Intent(context, HJAlarmJudgementDetailActivity.class);
        intent.putExtra("id",id);
        ActivityUtils.startActivity(intent);
        // Posted as a sticky event after the activity starts, so subscribers that register later
        // still receive it.
        EventBus.getDefault().postSticky(new CloseAliPopupMessage());
        BCLLog.e("HJManagerImpl goToJudgementDetailActivity");
    }
}
