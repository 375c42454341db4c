package com.mobile.router_manager.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The platform version's abilities, looked up at /hydrology_site/provider/DealPlatformVersion.
 */
public interface IDealPlatformVersion extends IProvider {
    void initPlatformAbility();

    boolean hasAbility(String ability);
}
