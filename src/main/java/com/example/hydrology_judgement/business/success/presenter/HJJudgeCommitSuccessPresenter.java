/*
 * Presenter for the commit-success screen that creates its model on construction and adds no
 * behaviour beyond the base presenter; the activity gets one through createPresenter.
 */
package com.example.hydrology_judgement.business.success.presenter;

import com.example.hydrology_judgement.business.success.contract.HJJudgeCommitSuccessContract;
import com.example.hydrology_judgement.business.success.model.HJJudgeCommitSuccessModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class HJJudgeCommitSuccessPresenter extends MvpBasePersenter<HJJudgeCommitSuccessContract.View>
        implements HJJudgeCommitSuccessContract.Presenter{
    private HJJudgeCommitSuccessModel hJJudgeCommitSuccessModel;

    public HJJudgeCommitSuccessPresenter(){
        hJJudgeCommitSuccessModel = new HJJudgeCommitSuccessModel();
    }

}
