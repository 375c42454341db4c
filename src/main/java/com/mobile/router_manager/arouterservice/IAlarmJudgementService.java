package com.mobile.router_manager.arouterservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;

/**
 * The alarm judgement module's service, looked up at /JUDGEMENT/HJManagerImpl.
 */
public interface IAlarmJudgementService extends IProvider {
    void getAlarmJudgementUnhandledCount(HCBaseResponseListener listener);

    void goToJudgementDetailActivity(String id);
}
