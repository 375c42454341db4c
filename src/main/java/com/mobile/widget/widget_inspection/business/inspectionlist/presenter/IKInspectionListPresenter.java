/*
 * Presenter for the two-tab inspection list screen; it builds its model in an instance initializer
 * and defines no methods beyond those of the base presenter.
 */
package com.mobile.widget.widget_inspection.business.inspectionlist.presenter;

import com.mobile.widget.widget_inspection.business.inspectionlist.contract.IKInspectionListContract;
import com.mobile.widget.widget_inspection.business.inspectionlist.model.IKInspectionListModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class IKInspectionListPresenter extends MvpBasePersenter<IKInspectionListContract.IKInspectionListView> implements IKInspectionListContract.IKInspectionListPresenter {

    private IKInspectionListContract.IKInspectionListModel model;

    {
        model = new IKInspectionListModel();
    }
}
