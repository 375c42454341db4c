/*
 * Copies the alarmId and alarmType string extras from the target activity's intent into its public
 * fields, keeping each field's current value when the intent has no extras or lacks that key.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlarmDetailDelegation$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlarmDetailDelegation substitute = (AlarmDetailDelegation)target;
    // The target must be an AlarmDetailDelegation; any other object fails the cast.
    substitute.alarmId = substitute.getIntent().getExtras() == null ? substitute.alarmId : substitute.getIntent().getExtras().getString("alarmId", substitute.alarmId);
    substitute.alarmType = substitute.getIntent().getExtras() == null ? substitute.alarmType : substitute.getIntent().getExtras().getString("alarmType", substitute.alarmType);
  }
}
