/*
 * Contract for an inspection module reached through the router: it counts unfinished inspections
 * for a department and opens a pushed inspection's details.
 */
package com.mobile.hydrology_common.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;

public interface IInspectionService extends IProvider {

    void queryInspectionNotFinishedCount(String departmentId, NetCallback<BaseBean> callback);

    void queryInspectionPushDetailByARouter(String processId);
}
