/*
 * Shows file records in an expandable list for the type id passed to newInstance, and passes user
 * actions on to other objects. The ListViewAdapter is built in bindViews with this fragment as its
 * delegate. onClickRecodeFileDetails, onLongClickRecodeFile, onClickChangeSelectStatus and
 * onClickChangeDeleteStatus forward to the presenter. onClickDetails, onClickDeleteStatus,
 * onClickSelectStatus and onLongClick forward to the listener given to setCallBackLinsenter. That
 * listener is used without a null check, so it must be set before the list can raise events.
 */
package com.mobile.hydrology_set.business.album.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.mobile.hydrology_albums.albums.contract.TabFileContract;
import com.mobile.hydrology_albums.albums.presenter.TabFileManagerPresenter;
import com.mobile.hydrology_albums.bean.Public;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.album.adapter.ListViewAdapter;
import com.dranonix.baselibrary.basemvp.MvpBaseFragment;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;

public class TabFileManagerFragment extends MvpBaseFragment<TabFileManagerPresenter> implements
    ListViewAdapter.ListViewAdapterDelegate, TabFileContract.TabFileManagerView {

  private ExpandableListView mListView;
  private GridView mPublicManager;
  private LinearLayout mLlFileNoData;
  private ListViewAdapter expandListViewAdapter;
  private ArrayList<Public> publics = new ArrayList<>();
  /**
   * Read from the fragment arguments in initViews; stays null until then.
   */
  private String typeId;

  /**
   * Receives the adapter-driven events forwarded by onClickDetails and its three sibling methods.
   */
  private TabFileContract.TabFileManagerView.callBackLinsenter callBackLinsenter;

  public void setCallBackLinsenter(
      TabFileContract.TabFileManagerView.callBackLinsenter callBackLinsenter) {
    this.callBackLinsenter = callBackLinsenter;
  }

  @Override
  protected TabFileManagerPresenter createPresenter(Bundle bundle) {
    return new TabFileManagerPresenter();
  }

  @Override
  public Context getViewContext() {
    return getActivity();
  }

  @Override
  protected int createContentView(Bundle savedInstanceState) {
    return R.layout.fragment_tabfile;
  }

  @Override
  protected void bindViews(Bundle savedInstanceState) {
    mPublicManager = (GridView) findViewById(R.id.public_manager);
    mListView = (ExpandableListView) findViewById(R.id.listView);
    mLlFileNoData = findViewById(R.id.ll_file_no_data);

    expandListViewAdapter = new ListViewAdapter(getContext());
    expandListViewAdapter.setDelegate(this);

    // The adapter is attached first so that openGroup below works on a list that already has its
    // adapter.
    mListView.setAdapter(expandListViewAdapter);

    expandListViewAdapter.openGroup(mListView);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    // Relies on newInstance having stored the arguments; a fragment created another way has null
    // arguments and fails here.
    typeId = bundle.getString("typeId");
  }

  @Override
  protected void bindListeners(Bundle savedInstanceState) {

  }

  /**
   * Packs typeId into the argument bundle, where initViews reads it back under the same "typeId"
   * key.
   */
  public static TabFileManagerFragment newInstance(String typeId) {
    TabFileManagerFragment fragment = new TabFileManagerFragment();
    Bundle bundle = new Bundle();
    bundle.putString("typeId", typeId);
    fragment.setArguments(bundle);
    return fragment;
  }

  public ExpandableListView getExPandListView() {
    return mListView;
  }

  public ListViewAdapter getListViewAdapter() {
    return expandListViewAdapter;
  }

  public void setNoDataView(boolean isVisible) {
    // The layout is only found in bindViews, so a call made before that logs and does nothing.
    if (mLlFileNoData == null) {
      BCLLog.e("noDataLl == null");
      return;
    }
    if (isVisible) {
      mLlFileNoData.setVisibility(View.VISIBLE);
    } else {
      // GONE also frees the space the empty-state layout took, unlike INVISIBLE.
      mLlFileNoData.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClickRecodeFileDetails(int position) {
    mPresenter.onClickRecodeFileDetails(position);
  }

  @Override
  public void onLongClickRecodeFile() {
    mPresenter.onLongClickRecodeFile();
  }

  @Override
  public void onClickChangeSelectStatus(boolean isSelect) {
    mPresenter.onClickChangeSelectStatus(isSelect);
  }

  @Override
  public void onClickChangeDeleteStatus(boolean isShow) {
    mPresenter.onClickChangeDeleteStatus(isShow);
  }

  @Override
  public void onClickDetails(int childPosition) {
    // Dereferenced directly, so setCallBackLinsenter must have been called before any detail click
    // reaches here.
    callBackLinsenter.onClickRecodeFileDetails(childPosition);
  }

  @Override
  public void onClickDeleteStatus(boolean isShow) {
    callBackLinsenter.onClickChangeDeleteStatus(isShow);
  }

  @Override
  public void onClickSelectStatus(boolean isSelect) {
    callBackLinsenter.onClickChangeSelectStatus(isSelect);
  }

  @Override
  public void onLongClick() {
    callBackLinsenter.onLongClickRecodeFile();
  }
}
