/*
 * Declares empty view, presenter and model interfaces for the inspection list page; only the view
 * extends IBaseView.
 */
package com.mobile.widget.widget_inspection.business.inspectionlist.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;

/**
 *
 * 巡检列表页面
 *
 */
public interface IKInspectionListContract {
    interface IKInspectionListView extends IBaseView {

    }

    interface IKInspectionListPresenter {

    }

    interface IKInspectionListModel {
        
    }
}
