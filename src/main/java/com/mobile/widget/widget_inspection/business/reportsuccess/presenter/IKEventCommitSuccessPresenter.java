/*
 * Builds the report-success presenter, which binds to the contract's View through MvpBasePersenter
 * and creates its Model when constructed; neither side declares methods, so it only holds that
 * Model.
 */
package com.mobile.widget.widget_inspection.business.reportsuccess.presenter;

import com.mobile.widget.widget_inspection.business.reportsuccess.contract.IKEventCommitSuccessContract;
import com.mobile.widget.widget_inspection.business.reportsuccess.model.IKEventCommitSuccessModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class IKEventCommitSuccessPresenter extends
		MvpBasePersenter<IKEventCommitSuccessContract.View> implements
		IKEventCommitSuccessContract.Presenter {

	private IKEventCommitSuccessContract.Model model;
	
	
	public IKEventCommitSuccessPresenter() {
		model = new IKEventCommitSuccessModel();
	}

}
