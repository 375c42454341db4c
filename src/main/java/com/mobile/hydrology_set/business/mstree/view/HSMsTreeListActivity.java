/*
 * Shows one level of a tree of CMMsInfo entries in a pull-to-refresh list, with a breadcrumb trail
 * above it for moving back up. Each level is fetched synchronously from the presenter by parent
 * id, and an empty id stands for the root. Tapping an entry that has children pushes it onto the
 * trail and loads its children. Picking an earlier crumb reloads that crumb's children without
 * pushing. Every load refills the one list instance the adapter was given at setup.
 */
package com.mobile.hydrology_set.business.mstree.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.bean.CMMsInfo;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.mstree.contract.HSMsTreeListContract;
import com.mobile.hydrology_set.business.mstree.crumbs.HsMsCrumbsView;
import com.mobile.hydrology_set.business.mstree.presenter.HSMsTreeListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 流域列表页
 */
public class HSMsTreeListActivity extends HCBaseActivity<HSMsTreeListPresenter> implements HSMsTreeListContract.HSMsTreeListView
                                                               , View.OnClickListener, HsMsCrumbsView.OnCrumbsViewChangeListener {

    private TextView title;
    private ImageView img_left;

    private SmartRefreshLayout srlMsTree;
    private RecyclerView      rvMsTree;
    /**
     * Backing list handed to the adapter in initViews; refreshList refills this same instance so
     * the adapter keeps showing the current level.
     */
    private List<CMMsInfo>          msTreeList;
    /**
     * Renders each CMMsInfo row and forwards taps to onClickMsTreeItem; it is created in initViews
     * and is null before that, which refreshList checks.
     */
    private BaseQuickAdapter<CMMsInfo, BaseViewHolder> mBaseQuickAdapter;

    private HsMsCrumbsView  hcvMsTree; // 流域树面包屑

    @Override protected HSMsTreeListPresenter createPresenter(Bundle savedInstanceState) {
        return new HSMsTreeListPresenter();
    }

    @Override protected int createContentView(Bundle savedInstanceState) {
        return R.layout.hs_activity_ms_tree_list;
    }

    @Override protected void bindViews(Bundle savedInstanceState) {
        title = findViewById(R.id.text_title);
        img_left = findViewById(R.id.img_back);

        srlMsTree = (SmartRefreshLayout)findViewById(R.id.srl_ms_tree);
        rvMsTree = (RecyclerView)findViewById(R.id.rv_ms_tree);

        hcvMsTree = (HsMsCrumbsView)findViewById(R.id.hcv_ms_tree);
        hcvMsTree.setOnCrumbsViewChangeListener(this);
    }

    @Override protected void bindListeners(Bundle savedInstanceState) {

        if(mPresenter != null ){
            // The status bar is styled here, after the views are bound, and only when a presenter
            // exists.
            mPresenter.setStatusBar(this);
        }

        img_left.setOnClickListener(this);
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        msTreeList = new ArrayList<>();

        title.setText(R.string.hs_ms_tree_title);

        rvMsTree.setLayoutManager(new LinearLayoutManager(this));
        rvMsTree.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mBaseQuickAdapter = new BaseQuickAdapter<CMMsInfo, BaseViewHolder>(R.layout.hs_item_ms_tree) {
            @Override
            protected void convert(BaseViewHolder holder, CMMsInfo akMsInfo) {
                if(akMsInfo == null){
                    LogUtils.e("akMsInfo == null");
                    return;
                }
                holder.setText(R.id.tv_ms_name, akMsInfo.getMs_caption());
                holder.setText(R.id.tv_ms_ip, akMsInfo.getMs_ip());
                holder.setText(R.id.tv_ms_port, String.valueOf(akMsInfo.getMs_port()));

                // Logon state 1 maps to usable, while -1 and every other value, for example 0, map
                // to unusable, so this initial value is always overwritten.
                String msState = StringUtils.getString(R.string.hs_ms_state_usable);
                switch (akMsInfo.getLogonState()){
                    case -1:{
                        msState = StringUtils.getString(R.string.hs_ms_state_unusable);
                        break;
                    }
                    case 1:{
                        msState = StringUtils.getString(R.string.hs_ms_state_usable);
                        break;
                    }
                    default:{
                        msState = StringUtils.getString(R.string.hs_ms_state_unusable);
                        break;
                    }
                }
                holder.setText(R.id.tv_ms_state, msState);

                // The arrow shows only on rows that can be opened, which matches the tap handler
                // ignoring rows without children.
                if(akMsInfo.isHaveChild()){
                    holder.setVisible(R.id.iv_next, true);
                }else{
                    holder.setVisible(R.id.iv_next, false);
                }
            }
        };
        // BRVAH 3.0.14 learns its RecyclerView when attached (setEmptyView needs it).
        rvMsTree.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setAnimationEnable(true);
        mBaseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mBaseQuickAdapter.setUseEmpty(true);
        mBaseQuickAdapter.setEmptyView(R.layout.empty_view);
        mBaseQuickAdapter.setNewInstance(msTreeList);
        rvMsTree.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                List<CMMsInfo> akMsInfoList = mBaseQuickAdapter.getData();
                // Rejects a position at or beyond the list size instead of letting get throw.
                if(akMsInfoList == null || akMsInfoList.size() <= position ){
                    LogUtils.e("akMsInfoList == null || akMsInfoList.size() <= position)");
                    return;
                }

                CMMsInfo akMsInfo = akMsInfoList.get(position);
                if(akMsInfo == null){
                    LogUtils.e("akMsInfo == null");
                    return;
                }

                // Leaf entries cannot be opened, so a tap on them does nothing.
                if(!akMsInfo.isHaveChild()){
                    return;
                }

                // Passing true pushes the tapped entry as a new crumb before its children replace
                // the list.
                onClickMsTreeItem(akMsInfo, true);
            }
        });

        // While a refresh runs the list ignores touches, so no row can be opened mid-refresh.
        srlMsTree.setDisableContentWhenLoading(true)
                        .setDisableContentWhenRefresh(true)
                        .setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                refreshMsTreeList();
            }
        });

        // Initial load of the root level, which also puts the first crumb on the trail.
        refreshMsTreeList();
    }

    /**
     * 打开节点，显示其下级列表
     * @param akMsInfo : 流域信息，为空时表示根节点
     * @param isAdd : 是否添加新节点
     */
    private void onClickMsTreeItem(CMMsInfo akMsInfo, boolean isAdd){
        // The empty id is used both for the presenter query and for the root crumb.
        String id = "";

        if(akMsInfo == null){
            // The root has no CMMsInfo of its own, so a placeholder with an empty id and the
            // control caption is built; the root crumb carries it, and onBackTo later passes it
            // back here.
            akMsInfo = new CMMsInfo();
            akMsInfo.setMs_id("");
            akMsInfo.setMs_caption(StringUtils.getString(R.string.hs_ms_title_control));
        }else{
            id = akMsInfo.getMs_id();
        }

        // 获取下级列表
        List<CMMsInfo> newMsTreeList = mPresenter.getMsTreeListByParentId(id);
        if(isAdd){
            // 添加流域面包屑
            addItem(akMsInfo);
        }
        // Replaces the visible rows with the children of akMsInfo; a null result leaves the
        // current rows in place.
        refreshList(newMsTreeList);
    }

    /**
     * 刷新流域列表
     */
    private void refreshMsTreeList() {
        if(mPresenter == null){
            return;
        }
        if(srlMsTree != null){
            // The refresh indicator is closed right away because the reload below finishes
            // synchronously.
            srlMsTree.finishRefresh(true);
        }
        // Clearing first restarts the trail with only the root crumb instead of letting it grow on
        // each pull.
        hcvMsTree.clear();
        onClickMsTreeItem(null, true);
    }

    /**
     * 刷新流域列表
     * @param newMsTreeList : 新的列表数据
     */
    private void refreshList(List<CMMsInfo> newMsTreeList) {
        if(newMsTreeList == null){
            LogUtils.e("msTreeList == null");
            return;
        }

        // The list is null only before initViews. After that it is refilled in place rather than
        // replaced, because the adapter holds this same instance.
        if(msTreeList == null){
            msTreeList = newMsTreeList;
        }else{
            msTreeList.clear();
            msTreeList.addAll(newMsTreeList);
        }

        if(mBaseQuickAdapter != null){
            // A full redraw is used because the whole level changes at once; with an empty list
            // the adapter shows its empty view.
            mBaseQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow registers this listener, and it closes the screen.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override public Context getViewContext() {
        return this;
    }

    /**
     * 添加流域面包屑
     * @param akMsInfo : 面包屑信息
     */
    public void addItem(CMMsInfo akMsInfo) {
        if(akMsInfo == null){
            return;
        }

        HsMsCrumbsView.Holder holder = new HsMsCrumbsView.Holder();
        holder.setId(akMsInfo.getMs_id());
        holder.setName(akMsInfo.getMs_caption());
        // The whole CMMsInfo is kept on the crumb so that onBackTo can reopen that level from it.
        holder.setObject(akMsInfo);

        hcvMsTree.addItem(holder);
    }

    @Override
    public void onBackTo(HsMsCrumbsView.Holder holder, HsMsCrumbsView.Holder upHolder) {
        // upHolder's object is the CMMsInfo stored by addItem, which is the root placeholder when
        // going back to the top; false stops a new crumb from being pushed for a level already on
        // the trail.
        onClickMsTreeItem((CMMsInfo) upHolder.getObject(), false);
    }

    @Override
    public void isRoot() {

    }
}
