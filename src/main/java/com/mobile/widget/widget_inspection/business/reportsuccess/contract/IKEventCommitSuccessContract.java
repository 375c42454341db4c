/*
 * Declares empty View, Presenter and Model interfaces for the report-success screen; View only
 * inherits IBaseView.
 */
package com.mobile.widget.widget_inspection.business.reportsuccess.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;

/**
 * 上报成功
 */
public class IKEventCommitSuccessContract {

    public interface View extends IBaseView {

    }

    public interface Presenter {

    }

    public interface Model {

    }
}
