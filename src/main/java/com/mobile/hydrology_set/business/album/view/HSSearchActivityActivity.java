/*
 * Lets the user search recorded files, either pictures or videos depending on
 * HSAlbumActivity.selectPagePosition, and shows the matches in an expandable list. Typing filters
 * by file name, case-insensitively, and the isFromSeniorSearch flag picks the source list:
 * originList normally, or chanageSearchFiles after an advanced search. The advanced search result
 * arrives through onActivityResult with a time range and host captions. It runs an RxJava pipeline
 * that filters the presenter's results by file type and then by host caption. Every display change
 * goes through updateListData. On exit the screen returns the isNeedRefresh flag to its caller.
 */
package com.mobile.hydrology_set.business.album.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_albums.albums.contract.SearchActivityContract;
import com.mobile.hydrology_albums.albums.presenter.SearchActivityPresenter;
import com.mobile.hydrology_albums.common.StringUtil;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.album.adapter.ListViewAdapter;
import com.mobile.hydrology_set.wiget.LoadingDialog;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HSSearchActivityActivity extends HCBaseActivity<SearchActivityPresenter> implements
        SearchActivityContract.SearchActivityView, ListViewAdapter.ListViewAdapterDelegate {
    private TextView mLlFileNoData;
    private ListViewAdapter mListViewAdapter;
    private EditText mEdtFilemanageSearchInput;
    private ExpandableListView mListView;
    private RelativeLayout mRlSearchCancel;
    private TextView text_title;
    private RelativeLayout rl_back;
    /**
     * Request code for the detail screen; onActivityResult refreshes on it only when the result is
     * RESULT_OK.
     */
    private static final int INTENT_TO_SHOW_IMAGE = 1;
    /**
     * Request code for the advanced search result; onActivityResult matches it together with
     * result code 2, not RESULT_OK.
     */
    private final int INTENT_TO_SEARCH = 2;
    private String searchStr;
    /**
     * Records with this file type count as pictures; every other type is treated as video.
     */
    private static final int PIC = 1;//记录设为图片
    /**
     * Static, so it is shared across instances and outlives this activity. Name filtering appends
     * to it after a clear, and a successful advanced search replaces it with the result list.
     */
    public static List<RecodeFile> mSearchedList = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    private boolean isADVSearch = false;
    /**
     * Source for name filtering outside advanced search mode; set from the "recordFiles" intent
     * extra and replaced by getRecordFileSuccess.
     */
    private List<RecodeFile> originList = new ArrayList();
    /**
     * Copy of the last advanced search result; name filtering and empty input use it while
     * isFromSeniorSearch is true.
     */
    private List<RecodeFile> chanageSearchFiles = new ArrayList<>();
    private boolean isFromSeniorSearch;
    private String mStartTime;
    private String[] mHostInfo;
    private String mEndTime;
    /**
     * Set from the detail screen's result and sent back to the caller by onKeyDown and onFinish.
     */
    private boolean mIsNeedRefresh;
    /**
     * Loaded in onActivityResult before an advanced search starts; getHostByChannelId returns null
     * for every channel while this is null or empty.
     */
    private List<Host> mHosts;
    /**
     * Accumulator for the type-filtered step of both search pipelines; it is cleared before each
     * search because that step only appends.
     */
    private List<RecodeFile> files = new ArrayList<>();
    /**
     * Kept only for the search started by onHighLevelSearchResult, so that onDestroy can dispose
     * it.
     */
    private Disposable mSeniorSearchDisposable;

    @Override
    protected SearchActivityPresenter createPresenter(Bundle savedInstanceState) {
        return new SearchActivityPresenter(this);
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_activity;


    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // 设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            Window window = getWindow();
            // Translucent flags are cleared so that the transparent status bar colour set below
            // takes effect instead.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //布局延伸到状态栏下方
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar without
            // the layout jumping when system bars change.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //状态栏颜色自定义
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            StatusBarUtil.StatusBarLightMode(this);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // setText("") fires the TextWatcher at once with empty text. isFromSeniorSearch is reset
        // first so that the watcher clears mSearchedList instead of showing the old advanced
        // result. getAllFile then reloads originList through getRecordFileSuccess.
        StringUtil.rxClick(mRlSearchCancel, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                //监听取消按钮的单击事件
                isFromSeniorSearch = false;
                mEdtFilemanageSearchInput.setText("");
                mSearchedList.clear();
                mListViewAdapter.update(mSearchedList);
                mListView.setAdapter(mListViewAdapter);
                mListViewAdapter.openGroup(mListView);
                closeSoftKeyBoard();


                mPresenter.getAllFile();


            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mEdtFilemanageSearchInput = findViewById(R.id.edt_filemanage_search_input);
        text_title = findViewById(R.id.text_title);
        rl_back = findViewById(R.id.rl_back);

        mRlSearchCancel = findViewById(R.id.rl_search_cancel);
        mListView = (ExpandableListView) findViewById(R.id.listView);
        mLlFileNoData = findViewById(R.id.img_file_no_data);
        // selectPagePosition 0 means the picture tab, so the hint reads as a picture search; any
        // other value gives the video hint.
        mEdtFilemanageSearchInput.setHint(StringUtils.getString(HSAlbumActivity.selectPagePosition == 0 ? R.string.mm_album_search_picture_hint : R.string.mm_filemanage_search_video_hint));

        text_title.setText(getResources().getString(R.string.mm_filemanage_search));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null when the extra is absent; onChangeSearchFiles then
        // logs and returns without changing the list.
        originList = (ArrayList<RecodeFile>) getIntent().getSerializableExtra("recordFiles");
        mListViewAdapter = new ListViewAdapter(this);
        mListViewAdapter.setDelegate(this);
        // Needs mEdtFilemanageSearchInput already found by initViews; if it were still null,
        // addTextChangedListener would throw a NullPointerException.
        checkInput();
    }

    private void checkInput() {
        mEdtFilemanageSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Fully empty text reloads all files from the presenter; the whitespace check
                // below then still decides what is shown.
                if (editable.toString().length() == 0) {
                    mPresenter.getAllFile();
                }

                // Whitespace-only input such as "  " trims to empty. In advanced mode the full
                // advanced result is shown again; otherwise the list is emptied and the no-data
                // view appears. The return skips name filtering.
                if (editable.toString().trim().length() == 0) {

                    if (isFromSeniorSearch) {
                        updateListData(chanageSearchFiles);
                    } else if (mSearchedList != null) {
                        mSearchedList.clear();
                        updateListData(mSearchedList);
                    }
                    return;
                }
                if (editable.length() > 0) {

                    // The query is trimmed, so " cam " searches for "cam". mSearchedList is
                    // cleared first because onChangeSearchFiles only appends to it.
                    searchStr = mEdtFilemanageSearchInput.getText().toString().trim();
                    mSearchedList.clear();
                    onChangeSearchFiles(searchStr);

                }

            }
        });
    }

    // 根据所要搜索的内容进行搜索，不区分大小写,将符合的集合存放在集合中
    private void onChangeSearchFiles(String str) {
        // Both sides are lowercased, so "cam" matches "IMG_Cam01.jpg" through a substring test.
        String changeStr = str.toLowerCase(); // 将搜索框中输入的文字全部改成小写
        // With no source list the current display is left unchanged.
        if (originList == null) {
            BCLLog.e("recodeFiles == null");
            return;
        }
        if (isFromSeniorSearch) {
            if ("".equals(changeStr)) {
                mPresenter.reloadData(chanageSearchFiles);
            }

            // In advanced mode only the advanced result is narrowed by name, so matches never
            // include files outside the chosen time range and hosts.
            for (RecodeFile recodeFile : chanageSearchFiles) {
                if (recodeFile.getStrFileName().toLowerCase().contains(changeStr)) {
                    mSearchedList.add(recodeFile);
                }
            }
        } else {
            for (RecodeFile recodeFile : originList) {// 全部文件取出后放到list集合中去
                if (recodeFile.getStrFileName().toLowerCase().contains(changeStr)) {
                    mSearchedList.add(recodeFile);
                }
            }
        }

        // The same mSearchedList instance goes to the adapter, so a later clear() on it also
        // empties the list the adapter holds.
        updateListData(mSearchedList);


    }

    /**
     * Called from the filter step of the Rx pipelines, which runs on a new thread, so the view
     * work is posted to the UI thread. On the UI thread runOnUiThread runs it at once. The adapter
     * is set again and its groups opened on every update, and setShowOrHide toggles the no-data
     * view.
     */
    public void updateListData(final List<RecodeFile> files) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresenter.reloadData(files);
                mListViewAdapter.update(files);
                mListView.setAdapter(mListViewAdapter);
                mListViewAdapter.openGroup(mListView);
                setShowOrHide(files);

            }
        });
    }

    public void closeSoftKeyBoard() { //关闭软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden by the search field's window token, so it closes even when that
        // field has focus.
        imm.hideSoftInputFromWindow(mEdtFilemanageSearchInput.getWindowToken(), 0);
    }


    private void setShowOrHide(List<RecodeFile> listSearch) {
        // An empty list shows the no-data view; any match hides it.
        if (listSearch.size() > 0) {
            mLlFileNoData.setVisibility(View.GONE);
        } else {
            mLlFileNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The advanced search screen returns startTime, endTime and hostInfo, an array of host
        // captions. The hosts are reloaded first so that getHostByChannelId can map channels to
        // hosts, and files is cleared because the pipeline appends to it.
        if (requestCode == INTENT_TO_SEARCH && resultCode == 2) {
            Bundle extras = data.getExtras();
            mStartTime = extras.getString("startTime");
            mEndTime = extras.getString("endTime");
            mHostInfo = (String[]) extras.getSerializable("hostInfo");
            mHosts = TDDataSDK.getInstance().getAllHostsBySortType(0);
            if (files != null) {
                files.clear();
            }
            onHighLevelSearchResult(mStartTime, mEndTime, mHostInfo);
        }

        // After the detail screen reports a change, advanced mode reruns the search with the saved
        // time range and hosts; otherwise the current name matches are shown again.
        if (requestCode == INTENT_TO_SHOW_IMAGE && resultCode == RESULT_OK) {

            if (data != null) {
                mIsNeedRefresh = data.getBooleanExtra("isNeedRefresh", false);
            }
            if (mIsNeedRefresh) {
                if (isFromSeniorSearch) {
                    if (files != null) {
                        files.clear();
                    }
                    // Same three steps as onHighLevelSearchResult. Here mHostInfo goes straight to
                    // getSeniorSearch, and the Disposable is not stored.
                    mPresenter.getSeniorSearch(mStartTime, mEndTime, mHostInfo)
                            .flatMap(new Function<List<RecodeFile>, ObservableSource<List<RecodeFile>>>() {
                                @Override
                                public ObservableSource<List<RecodeFile>> apply(List<RecodeFile> recodeFiles) throws Exception {
                                    LogUtils.d(recodeFiles);
                                    // Keeps pictures on the picture tab (position 0) and all other
                                    // types on the video tab, appending into the shared files
                                    // field.
                                    if (HSAlbumActivity.selectPagePosition == 0) {
                                        for (RecodeFile recodeFile : recodeFiles) {
                                            if (recodeFile.getiFileType() == PIC) {
                                                files.add(recodeFile);
                                            }
                                        }
                                    } else {
                                        for (RecodeFile recodeFile : recodeFiles) {//录像文件
                                            if (recodeFile.getiFileType() != PIC) {
                                                files.add(recodeFile);
                                            }
                                        }

                                    }
                                    return Observable.just(files);
                                }
                            }).filter(new Predicate<List<RecodeFile>>() {

                        @Override
                        public boolean test(List<RecodeFile> recodeFiles) throws Exception {
                            // An empty type-filtered result shows a toast and an empty list here,
                            // then stops the chain, so onNext never runs for it.
                            if (files == null) {
                                return false;
                            }
                            if (files.size() == 0) {
                                ToastUtils.showShort(StringUtils.getString(R.string.mm_device_file_manage_no_data));
                                updateListData(files);
                                return false;
                            }
                            return true;
                        }
                    }).flatMap(new Function<List<RecodeFile>, Observable<ArrayList<RecodeFile>>>() {
                        @Override
                        public Observable<ArrayList<RecodeFile>> apply(List<RecodeFile> recodeFiles) throws Exception {
                            // The local list shadows the field. A record is kept only if its
                            // channel belongs to a host whose caption is in mHostInfo. For
                            // example, channel "c1" on a host captioned "Gate" is kept when
                            // mHostInfo is {"Gate"}; records whose channel matches no loaded host
                            // are dropped.
                            ArrayList<RecodeFile> files = new ArrayList<>();
                            for (RecodeFile rf : recodeFiles) {
                                String strChannelId = rf.getStrChannelId();
                                Host hostByChannelId = getHostByChannelId(strChannelId);
                                if (hostByChannelId == null) {
                                    continue;
                                }
                                for (String hostName : mHostInfo) {
                                    if (hostByChannelId.getStrCaption().equals(hostName)) {
                                        files.add(rf);
                                        break;
                                    }
                                }
                            }
                            return Observable.just(files);
                        }
                    })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<RecodeFile>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    showMyProgressDialog();
                                }

                                @Override
                                public void onNext(List<RecodeFile> recodeFiles) {
                                    // mSearchedList now refers to the result list itself, while
                                    // chanageSearchFiles holds a copy that later name filtering
                                    // reads from.
                                    mSearchedList = recodeFiles;
                                    chanageSearchFiles.clear();
                                    chanageSearchFiles.addAll(recodeFiles);
                                    updateListData(chanageSearchFiles);
                                    isFromSeniorSearch = true;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hiddenProgressDialog();
                                }

                                @Override
                                public void onComplete() {
                                    hiddenProgressDialog();
                                }
                            });
                } else {
                    updateListData(mSearchedList);
                }
            }
        }
    }

    /**
     * 高级搜索
     */
    private void onHighLevelSearchResult(String startTime, String endTime, String[] hostInfo) {
        // Sets advanced mode for this screen, then validates the input before any query runs.
        closeSoftKeyBoard();
        isADVSearch = true;
        // A true result from getCurrentTime is treated as an invalid time range; a toast is shown
        // and no search starts.
        if (mPresenter.getCurrentTime(startTime, endTime)) {
            BCLToastUtil.showToast(getResources().getString(R.string.mm_filemanage_time_error));
            return;
        }
        // An advanced search needs at least one selected host, since the last step keeps only
        // files whose host caption is listed.
        if (hostInfo == null || hostInfo.length == 0) {//没有选择通道
            BCLToastUtil.showToast(getResources().getString(R.string.mm_filemanage_select_device_please));
            return;
        }
        // The presenter receives {"_"} instead of hostInfo; host selection is applied locally in
        // the third step against hostInfo.
        String[] s = {"_"};
        mPresenter.getSeniorSearch(startTime, endTime, s)
                .flatMap(new Function<List<RecodeFile>, ObservableSource<List<RecodeFile>>>() {
                    @Override
                    public ObservableSource<List<RecodeFile>> apply(List<RecodeFile> recodeFiles) throws Exception {
                        LogUtils.d(recodeFiles);
                        if (HSAlbumActivity.selectPagePosition == 0) {
                            for (RecodeFile recodeFile : recodeFiles) {
                                if (recodeFile.getiFileType() == PIC) {
                                    files.add(recodeFile);
                                }
                            }
                        } else {
                            for (RecodeFile recodeFile : recodeFiles) {//录像文件
                                if (recodeFile.getiFileType() != PIC) {
                                    files.add(recodeFile);
                                }
                            }

                        }
                        return Observable.just(files);
                    }
                })
                .filter(new Predicate<List<RecodeFile>>() {

                    @Override
                    public boolean test(List<RecodeFile> recodeFiles) throws Exception {
                        if (files == null) {
                            return false;
                        }
                        if (files.size() == 0) {
                            ToastUtils.showShort(StringUtils.getString(R.string.mm_device_file_manage_no_data));
                            updateListData(files);
                            return false;
                        }
                        return true;
                    }
                })
                .flatMap(new Function<List<RecodeFile>, Observable<ArrayList<RecodeFile>>>() {
                    @Override
                    public Observable<ArrayList<RecodeFile>> apply(List<RecodeFile> recodeFiles) throws Exception {
                        ArrayList<RecodeFile> files = new ArrayList<>();
                        for (RecodeFile rf : recodeFiles) {
                            String strChannelId = rf.getStrChannelId();
                            Host hostByChannelId = getHostByChannelId(strChannelId);
                            if (hostByChannelId == null) {
                                continue;
                            }
                            for (String hostName : hostInfo) {
                                if (hostByChannelId.getStrCaption().equals(hostName)) {
                                    files.add(rf);
                                    break;
                                }
                            }
                        }
                        return Observable.just(files);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RecodeFile>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that onDestroy can stop this search and its callbacks.
                        mSeniorSearchDisposable = d;
                        showMyProgressDialog();
                    }

                    @Override
                    public void onNext(List<RecodeFile> recodeFiles) {
                        LogUtils.d(recodeFiles.size());
                        // mSearchedList takes the result list, and chanageSearchFiles is refilled
                        // so that typing afterwards filters within this result.
                        mSearchedList = recodeFiles;
                        chanageSearchFiles.clear();
                        chanageSearchFiles.addAll(recodeFiles);
                        updateListData(recodeFiles);

                        // The flag is set only after a non-empty, delivered result, so an empty or
                        // failed search leaves the previous mode in place.
                        isFromSeniorSearch = true;
                    }


                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is hidden and an empty list is shown;
                        // isFromSeniorSearch and chanageSearchFiles keep their previous values.
                        hiddenProgressDialog();
                        BCLLog.e("senior search error: " + e);
                        ToastUtils.showShort(StringUtils.getString(R.string.mm_device_file_manage_no_data));
                        updateListData(new ArrayList<RecodeFile>());
                    }

                    @Override
                    public void onComplete() {
                        hiddenProgressDialog();
                    }
                });

    }

    /**
     * Linear scan over every channel of every loaded host; the first host owning a channel with an
     * equal id wins. Returns null when hosts are not loaded or no channel matches, and the callers
     * then skip the record.
     */
    public Host getHostByChannelId(String strChannelId) {
        if (mHosts == null || mHosts.size() == 0) {
            BCLLog.e("hosts == null || hosts.size() == 0");
            return null;
        }
        for (Host host : mHosts) {
            List<Channel> channels = host.getChannels();
            for (Channel channel : channels) {
                if (channel.getStrId().equals(strChannelId)) {
                    return host;
                }
            }
        }
        return null;
    }

    /**
     * 按下手机自带的返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, is handled. It returns RESULT_OK with
        // isNeedRefresh and consumes the event; other keys return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent i = new Intent();
            i.putExtra("isNeedRefresh", mIsNeedRefresh);
            setResult(RESULT_OK, i);
            finish();
            return true;
        }
        return false;
    }


    /**
     * Same result as the back key, used by the title bar back button.
     */
    public void onFinish() {

        Intent i = new Intent();
        i.putExtra("isNeedRefresh", mIsNeedRefresh);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * 监听ListViewAdapter是否进入删除状态的回调
     */
    @Override
    public void onClickChangeDeleteStatus(boolean isDelete) {
    }

    /**
     * 监听ListViewAdapter是否进入选择状态的回调
     */
    @Override
    public void onClickChangeSelectStatus(boolean isSelect) {
    }

    /**
     * 长按ListViewAdapterCell的选择按钮的回调
     */
    @Override
    public void onLongClickRecodeFile() {
    }

    /**
     * 点击ListViewAdapterCell中item的回调
     */
    @Override
    public void onClickRecodeFileDetails(int position) {
        // Opens the detail screen for the tapped position, marked as coming from search; its
        // result returns under INTENT_TO_SHOW_IMAGE.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putBoolean("isFromSearch", true);
        bundle.putInt("tag", 1);
        intent.putExtras(bundle);
        intent.setClass(HSSearchActivityActivity.this, HSImgDetailsActivity.class);
        startActivityForResult(intent, INTENT_TO_SHOW_IMAGE);
    }

    @Override
    public void getRecordFileSuccess(List<RecodeFile> originList) {
        // Presenter callback after getAllFile; the new list becomes the source for name filtering
        // outside advanced mode.
        this.originList = originList;
    }

    @Override
    public void showMyProgressDialog() {

        try {
            // The dialog is created lazily and is not cancelable. It is shown only while the
            // activity is not finishing and the dialog is not already showing, which prevents
            // stacked dialogs.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(HSSearchActivityActivity.this);
                mLoadingDialog.setTitle(null);
                mLoadingDialog.setCancelable(false);
            }
            if (!HSSearchActivityActivity.this.isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hiddenProgressDialog() {

        try {
            // The animation is reset and the dialog dismissed. The field is then set to null, so
            // the next showMyProgressDialog builds a fresh dialog.
            if (mLoadingDialog != null) {
                if (mLoadingDialog.animation != null) {
                    mLoadingDialog.animation.reset();
                }
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the tracked advanced search from delivering results to a destroyed
        // activity.
        if (mSeniorSearchDisposable != null) {
            mSeniorSearchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
