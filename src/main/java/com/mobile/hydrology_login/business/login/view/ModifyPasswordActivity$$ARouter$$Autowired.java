/*
 * Copies the launch arguments from a ModifyPasswordActivity's Intent into its public fields when
 * ARouter injects that activity.
 */
package com.mobile.hydrology_login.business.login.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.cbgauthkit.bean.AKUser;

public class ModifyPasswordActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ModifyPasswordActivity substitute = (ModifyPasswordActivity)target;
        // If the extras bundle is null or lacks the key, the field keeps its current value.
        substitute.token = substitute.getIntent().getExtras() == null ? substitute.token : substitute.getIntent().getExtras().getString("token", substitute.token);
        substitute.userName = substitute.getIntent().getExtras() == null ? substitute.userName : substitute.getIntent().getExtras().getString("userName", substitute.userName);
        // getIntExtra falls back to the current value, so type stays -1 unless the caller sends
        // it.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
        // This field has no fallback, so a missing "user" extra leaves ptUser null.
        substitute.ptUser = (AKUser) substitute.getIntent().getSerializableExtra("user");
    }
}
