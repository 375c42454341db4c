/*
 * Empty model for the inspection list page; its contract interface declares no methods, so nothing
 * is implemented here.
 */
package com.mobile.widget.widget_inspection.business.inspectionlist.model;

import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.widget.widget_inspection.business.inspectionlist.contract.IKInspectionListContract;

public class IKInspectionListModel extends BaseModelContract implements IKInspectionListContract.IKInspectionListModel {
}
