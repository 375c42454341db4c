/*
 * Screen for picking a handler from a paged list and handing the choice back to the screen that
 * opened it. The refresh layout's refresh and load-more gestures call the presenter's
 * queryPersonList. Results come back through showPersonList and finishRefreshOrLoad. Tapping a row
 * returns that person as a result and closes the screen.
 */
package com.mobile.widget.widget_inspection.business.reportdispatch.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKInspectionPersonBean;
import com.mobile.widget.widget_inspection.business.addinspection.utils.SoftHideKeyBoardUtil;
import com.mobile.widget.widget_inspection.business.inspectiondetail.view.IKInspectionDetailActivity;
import com.mobile.widget.widget_inspection.business.reportdispatch.contract.IKInspectionProcessContract;
import com.mobile.widget.widget_inspection.business.reportdispatch.presenter.IKInspectionProcessPresent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

public class IKInspectionPersonListController extends HCBaseActivity<IKInspectionProcessPresent> implements IKInspectionProcessContract.IKInspectionProcessView, View.OnClickListener {

    private RelativeLayout rlBack;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Holds every loaded person in display order, so a click position indexes straight into
     * getData().
     */
    private BaseQuickAdapter<IKInspectionPersonBean, BaseViewHolder> mAdapter;


    @Override
    protected IKInspectionProcessPresent createPresenter(Bundle savedInstanceState) {
        return new IKInspectionProcessPresent();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.ik_activity_person_list;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(this);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_select_person);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        ClickUtils.applyPressedBgDark(rlBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        (mAdapter = new BaseQuickAdapter<IKInspectionPersonBean, BaseViewHolder>(R.layout.ik_item_select_person) {
            @Override
            protected void convert(BaseViewHolder helper, IKInspectionPersonBean item) {
                helper.setText(R.id.tv_person_name, item.getUserName());
            }
        }).onAttachedToRecyclerView(recyclerView);
        // Shown when the list is empty. finishRefreshOrLoad swaps it for the error layout after a
        // failed load, and back after a successful one.
        mAdapter.setEmptyView(R.layout.ik_layout_empty);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen bean is returned with RESULT_OK under the key
                // "IKInspectionPersonBean", which the calling screen reads in onActivityResult.
                // Pressing back finishes without setting a result.
                Intent intent = new Intent(IKInspectionPersonListController.this, IKInspectionDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IKInspectionPersonBean", (Serializable) mAdapter.getData().get(position));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Load-more stays off while the rows don't fill the screen, so a short first page doesn't
        // trigger a request for page 2.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInspectionList(false);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getInspectionList(true);
            }
        });
        // This starts the refresh that invokes onRefresh and so loads page 1. It is how the first
        // data arrives.
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back){
            finish();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void processSuccess() {

    }

    /**
     * The presenter reports a single outcome for either gesture, so both the load-more and the
     * refresh indicators are finished. On failure the empty view becomes the error layout, so an
     * empty list reads as a load error rather than as no data.
     */
    @Override
    public void finishRefreshOrLoad(boolean isSuccess) {
        mSmartRefreshLayout.finishLoadMore(isSuccess);
        mSmartRefreshLayout.finishRefresh(isSuccess);
        if (!isSuccess){
            mAdapter.setEmptyView(R.layout.ik_layout_load_error);
        } else {
            mAdapter.setEmptyView(R.layout.ik_layout_empty);
        }
    }

    /**
     * A refresh replaces the rows and a load-more appends them. For example, 20 rows plus a 20-row
     * second page gives 40.
     */
    @Override
    public void showPersonList(boolean isLoadMore, List<IKInspectionPersonBean> personList) {
        if (!isLoadMore){
            mAdapter.setNewData(personList);
        }else{
            mAdapter.addData(personList);
        }
    }

    @Override
    public void refreshPhoneNum(String phoneNum) {

    }


    /**
     * Guards against the presenter not having been created yet.
     */
    private void getInspectionList(boolean isLoadMore) {
        if (mPresenter != null){
            mPresenter.queryPersonList(isLoadMore);
        }
    }
}
