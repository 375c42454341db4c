/*
 * Declares the empty model, view and presenter roles that wire the commit-success screen together
 * as MVP.
 */
package com.example.hydrology_judgement.business.success.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;

public interface HJJudgeCommitSuccessContract {

    interface Model {

    }

    interface View extends IBaseView {

    }

    interface Presenter {

    }
}
