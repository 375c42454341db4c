/*
 * Shows photo and video recordings on two swipeable tabs and lets the user open, search, select
 * and delete them. Each tab is a TabFileManagerFragment whose list adapter is driven from here,
 * with index 0 for photos and index 1 for videos. The presenter loads the files and calls
 * getRecordFileSuccess, which fills both adapters and points the static list at the current page's
 * files. Every edit-mode and selection action reads the adapter at selectPagePosition, so paging
 * is locked while editing to keep that index fixed. A reload happens on first start, on resume
 * when a local broadcast asked for one, and when a detail or search screen returns asking for one.
 */
package com.mobile.hydrology_set.business.album.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_albums.albums.contract.AlbumsContract;
import com.mobile.hydrology_albums.albums.contract.TabFileContract;
import com.mobile.hydrology_albums.albums.presenter.AlbumsPresenter;
import com.mobile.hydrology_albums.bean.ShareType;
import com.mobile.hydrology_albums.common.ScrollViewPager;
import com.mobile.hydrology_albums.common.StringUtil;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.album.adapter.FragmentFileManagerAdapter;
import com.mobile.hydrology_set.wiget.CommomDialog;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 类描述：相册页面
 */
public class HSAlbumActivity extends HCBaseActivity<AlbumsPresenter> implements AlbumsContract.AlbumsView, AlbumsContract.AlbumsListener, ViewPager.OnPageChangeListener, TabFileContract.TabFileManagerView.callBackLinsenter {

    /**
     * Results for this code are handled whatever the result code is; results for INTENT_TO_SEARCH
     * are handled only with RESULT_OK.
     */
    private static final int INTENT_TO_SHOW_IMAGE = 1;//请求码
    private static final int INTENT_TO_SEARCH = 30;//请求码
    /**
     * Static, so it outlives one instance; onDestroy sets it back to 0. Every adapter lookup uses
     * it as the index into mFragments, so it must stay 0 or 1.
     */
    public static int selectPagePosition;//当前选中的tab位置
    /**
     * Static and replaced by reference with the presenter's photo or video list whenever the page
     * changes, data arrives, or a detail screen is about to open.
     */
    public static List<RecodeFile> list = new ArrayList<>();

    private ImageView img_back;
    private TabLayout mFilemanagerTablayout;
    private ScrollViewPager mFilemanagerViewpager;
    private RelativeLayout mRlFilemanageSearch;//文件管理搜索
    private TextView mTvFileSelectDel;//删除
    private TextView mTvCancel;//取消
    private TextView mTvFilemanageSelectAll;//编辑按钮
    private TextView mTvFilemanageSearch;//搜索按钮
    private LinearLayout mLlFileSelectAll;//全选
    private RelativeLayout mRlBottomEdit;//底部编辑区域
    private ImageView mImgFileSelectAll;//全选/取消全选
    private FragmentFileManagerAdapter fragmentAdapter;//适配器
    private List<TabFileManagerFragment> mFragments;

    private List<ShareType> mShareTypes;//资源分类

    private Timer timer;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Set to true right after the first load in initViews, so the onResume that follows creation
     * loads once more and clears it; after that only the broadcast receiver sets it.
     */
    private boolean mNeedRefresh;


    /**
     * 更新照片的适配器
     */
    public void initFileAdapter(ArrayList<RecodeFile> data) {
        // Guards against being called before initViews has built the fragments.
        if (mFragments == null || mFragments.size() == 0) {
            return;
        }
        if (data != null && data.size() > 0) {
            mFragments.get(0).setNoDataView(false);
        } else {
            mFragments.get(0).setNoDataView(true);
        }
        // The no-data view is set first, so an empty result is shown even when the fragment's list
        // view or adapter does not exist yet.
        if (mFragments.get(0).getListViewAdapter() == null) {
            return;
        }
        if (mFragments.get(0).getExPandListView() == null) {
            return;
        }

        // New data goes into the adapter, the adapter is attached to the list again, and then all
        // groups are opened.
        mFragments.get(0).getListViewAdapter().update(data);
        mFragments.get(0).getExPandListView().setAdapter(mFragments.get(0).getListViewAdapter());
        mFragments.get(0).getListViewAdapter().openGroup(mFragments.get(0).getExPandListView());
    }

    /**
     * 更新视频的适配器
     */
    public void initVideoAdapter(ArrayList<RecodeFile> data) {
        // Mirrors initFileAdapter for the video tab at index 1.
        if (data != null && data.size() > 0) {
            mFragments.get(1).setNoDataView(false);
        } else {
            mFragments.get(1).setNoDataView(true);
        }

        if (mFragments.get(1) == null) {
            return;
        }
        if (mFragments.get(1).getListViewAdapter() == null) {
            return;
        }
        mFragments.get(1).getListViewAdapter().update(data);
        mFragments.get(1).getExPandListView().setAdapter(mFragments.get(1).getListViewAdapter());
        mFragments.get(1).getListViewAdapter().openGroup(mFragments.get(1).getExPandListView());
    }

    @Override
    protected AlbumsPresenter createPresenter(Bundle savedInstanceState) {
        return new AlbumsPresenter(this);
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_album;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Lays the content out under a transparent status bar and switches the status bar to dark
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(this, 0);
            StatusBarUtil.StatusBarLightMode(this);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        StringUtil.rxClick(mTvFileSelectDel, (v) -> deleteFileManage());
        StringUtil.rxClick(mLlFileSelectAll, (v) -> {
            // The adapter's own all-selected flag decides the direction of the toggle, so one tap
            // selects everything and the next tap clears it.
            if (mFragments.get(selectPagePosition).getListViewAdapter().getIsAllSelect()) {//已经全选，点击之后全部取消全选
                selectCancelAll();
                onClickChangeDeleteStatus(false);
            } else {
                selectAllView();
                onClickChangeDeleteStatus(true);
            }
        });
        //点击编辑按钮
        StringUtil.rxClick(mTvFilemanageSelectAll, (v) -> onClickEdit());
        StringUtil.rxClick(mTvFilemanageSearch, (v) -> {
            Intent intent = new Intent(HSAlbumActivity.this, HSSearchActivityActivity.class);
            // The search screen receives the current page's file list; its result comes back under
            // INTENT_TO_SEARCH.
            if (selectPagePosition == 0) {//照片列表
                intent.putExtra("recordFiles", mPresenter.getPhotoFiles());
            } else {
                intent.putExtra("recordFiles", mPresenter.getVideoFiles());
            }
            startActivityForResult(intent, INTENT_TO_SEARCH);
        });
        //取消编辑状态按钮
        StringUtil.rxClick(mTvCancel, (v) ->onClickEdit());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        img_back = findViewById(R.id.img_back);
        mFilemanagerTablayout = findViewById(R.id.filemanager_tablayout);
        mRlFilemanageSearch = findViewById(R.id.rl_filemanage_search);
        mTvFilemanageSearch = findViewById(R.id.tv_filemanage_search);
        mTvFilemanageSelectAll = findViewById(R.id.tv_filemanage_select_all);
        mFilemanagerViewpager = findViewById(R.id.filemanager_viewpager);
        mFilemanagerViewpager.addOnPageChangeListener(this);
        // A limit of 2 keeps both fragments alive, so getRecordFileSuccess can update both
        // adapters even when only one page is visible.
        mFilemanagerViewpager.setOffscreenPageLimit(2);

        mRlBottomEdit = findViewById(R.id.rl_bottom_edit);
        mLlFileSelectAll = findViewById(R.id.ll_file_select_all);
        mImgFileSelectAll = findViewById(R.id.img_file_select_all);
        mTvFileSelectDel = findViewById(R.id.img_file_select_del);
        mTvCancel = findViewById(R.id.tv_cancel);

        // At least two share types are needed, because the loop reads indexes 0 and 1.
        mShareTypes = mPresenter.getShareTypes();

        mFragments = new ArrayList<>();
        // Builds exactly two fragments in the same order as the share types. Photo code addresses
        // index 0 and video code addresses index 1.
        for (int i = 0; (i < 2 && mFragments.size() != 2); i++) {
            TabFileManagerFragment mFragment = TabFileManagerFragment.newInstance(mShareTypes.get(i).getOid());
            mFragment.setCallBackLinsenter(this);
            mFragments.add(mFragment);
        }
        // The pager adapter must exist before loading starts, because the load result is delivered
        // into these fragments.
        showData();
        mPresenter.getAllFile();
        mNeedRefresh = true;

        // The receiver only records the flag; the reload itself waits for onResume.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mNeedRefresh = intent.getBooleanExtra("isNeedRefresh", false);//判断该页面是否需要重新获取数据
            }
        };
        // The filter action is the simple class name of HSLocalPlayActivity, so only broadcasts
        // sent under that action reach this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new IntentFilter(HSLocalPlayActivity.class.getSimpleName()));
    }

    public void showData() {
        fragmentAdapter = new FragmentFileManagerAdapter(this, getSupportFragmentManager(), mFragments, mShareTypes);
        //viewPager加载adapter
        mFilemanagerViewpager.setAdapter(fragmentAdapter);
        mFilemanagerTablayout.setupWithViewPager(mFilemanagerViewpager);
        mFilemanagerTablayout.setTabIndicatorFullWidth(false);

        // Tab views are only reachable after setupWithViewPager, which is why this runs last.
        setUpIndicatorWidth(mFilemanagerTablayout, 35, 35);
    }

    /**
     * 设置下划线， 调用Tablaout的setupWithViewPager之后才能获取到tabStrip，间接设置tab下划线长度
     */
    private void setUpIndicatorWidth(TabLayout tabLayout, int marginStart, int marginEnd) {
        // Looks up the field "mTabStrip" by reflection, declared on the runtime class itself. If
        // that field is missing, tabStrip stays null and the tabs keep their default layout.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        try {
            if (tabStrip != null) {
                layout = (LinearLayout) tabStrip.get(tabLayout);
            }

            if (layout != null) {
                // Width 0 with weight 1 makes the tabs share the row equally. The 35 dp start and
                // end margins then narrow each tab and its underline.
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View tabView = layout.getChildAt(i);
                    //left right 设置为0,避免点击TAB响应区域过大
                    tabView.setPadding(0, 0, 0, 0);
                    //根据TAB内容的宽来设置LayoutParams主要是宽
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    layoutParams.setMarginStart(BCLDensityUtil.dip2px(this, marginStart));
                    layoutParams.setMarginEnd(BCLDensityUtil.dip2px(this, marginEnd));
                    tabView.setLayoutParams(layoutParams);
                    tabView.invalidate();
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs one reload per request and clears the flag so later resumes do not reload again.
        if (mNeedRefresh) {
            mPresenter.getAllFile();
            mNeedRefresh = false;
        }
    }

    public void toggleMenu(View view) {
        finish();
    }


    /**
     * 长按文件进入编辑状态
     */
    @Override
    public void onLongClickRecodeFile() {
        // A long press only enters edit mode; it never leaves it, because onClickEdit would
        // otherwise toggle it off.
        if (!mFragments.get(selectPagePosition).getListViewAdapter().getEdit()) {
            onClickEdit();
        }
    }

    @Override
    public void onClickChangeDeleteStatus(boolean bool) {
    }

    @Override
    public void onClickChangeSelectStatus(boolean bool) {
        if (bool) {
            mImgFileSelectAll.setImageResource(R.mipmap.mm_device_select_choice);
        } else {
            mImgFileSelectAll.setImageResource(R.mipmap.mm_device_select_choice_no);
        }
    }

    /**
     * 进入选择状态
     */
    private void onClickEdit() {
        // The edit button toggles. When already editing, it clears the selection, resets both
        // icons, shows the tabs again and unlocks swiping before closing edit mode.
        if (mFragments.get(selectPagePosition).getListViewAdapter().getEdit()) {
            mFragments.get(selectPagePosition).getListViewAdapter().setSelectAll(false);
            onClickChangeDeleteStatus(false);
            onClickChangeSelectStatus(false);
            //取消编辑状态
            mFilemanagerTablayout.setVisibility(View.VISIBLE);
            mFilemanagerViewpager.setNoScroll(false);

            closeEditStatus();
        } else {
            //开启编辑状态
            mFilemanagerTablayout.setVisibility(View.INVISIBLE);
            mFilemanagerViewpager.setNoScroll(true);
            if (selectPagePosition == 0) {//照片列表
                // With no files on the current page, the lock just applied is undone and edit mode
                // is never entered. The page listener is also removed and added again.
                if (mPresenter.getPhotoFiles() == null || mPresenter.getPhotoFiles().size() == 0) {//照片列表的长度为0.不允许点击

                    mFilemanagerViewpager.removeOnPageChangeListener(this);
                    mFilemanagerViewpager.addOnPageChangeListener(this);
                    mFilemanagerTablayout.setVisibility(View.VISIBLE);
                    mFilemanagerViewpager.setNoScroll(false);
                    mRlFilemanageSearch.setVisibility(View.VISIBLE);
                    return;
                }
                mRlFilemanageSearch.setVisibility(View.GONE);
            } else {
                if (mPresenter.getVideoFiles() == null || mPresenter.getVideoFiles().size() == 0) {//视频列表的长度为0.不允许点击
                    mFilemanagerViewpager.removeOnPageChangeListener(this);
                    mFilemanagerViewpager.addOnPageChangeListener(this);
                    mFilemanagerTablayout.setVisibility(View.VISIBLE);
                    mFilemanagerViewpager.setNoScroll(false);
                    mRlFilemanageSearch.setVisibility(View.VISIBLE);
                    return;
                }
                mRlFilemanageSearch.setVisibility(View.GONE);
            }

            /**
             * 打开编辑状态
             */
            openEditStatus();
        }
    }

    /**
     * 编辑状态操作
     */
    private void openEditStatus() {
        // Only acts when the adapter is not editing yet, so repeated calls do not invalidate the
        // list again.
        if (!mFragments.get(selectPagePosition).getListViewAdapter().getEdit()) {
            mRlBottomEdit.setVisibility(View.VISIBLE);
            img_back.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.VISIBLE);
            mFragments.get(selectPagePosition).getListViewAdapter().setIsEdit(true);
            mFragments.get(selectPagePosition).getListViewAdapter().notifyDataSetInvalidated();
        }
    }

    /**
     * 关闭编辑状态操作
     */
    private void closeEditStatus() {
        // Called from data callbacks as well, so it tolerates a fragment whose adapter has not
        // been created yet.
        if (mFragments.get(selectPagePosition) == null || mFragments.get(selectPagePosition).getListViewAdapter() == null) {
            return;
        }
        if (mFragments.get(selectPagePosition).getListViewAdapter().getEdit()) {
            mRlBottomEdit.setVisibility(View.GONE);
            img_back.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.GONE);
            mRlFilemanageSearch.setVisibility(View.VISIBLE);
            mFragments.get(selectPagePosition).getListViewAdapter().setIsEdit(false);
            mFragments.get(selectPagePosition).getListViewAdapter().notifyDataSetInvalidated();
            // Leaving edit mode also clears the selection and the select-all icon.
            selectCancelAll();
        }
    }

    /**
     * 选择反选
     */
    private void selectInvertView() {
        mFragments.get(selectPagePosition).getListViewAdapter().selectInvert();
        mFragments.get(selectPagePosition).getListViewAdapter().notifyDataSetChanged();
    }

    /**
     * 取消选择
     */
    private void selectCancelAll() {
        // Updates the select-all icon together with the adapter so that the icon matches the
        // adapter's all-selected state.
        mImgFileSelectAll.setImageResource(R.mipmap.mm_device_select_choice_no);
        mFragments.get(selectPagePosition).getListViewAdapter().setSelectAll(false);
        mFragments.get(selectPagePosition).getListViewAdapter().notifyDataSetChanged();
    }

    /**
     * 全部选择
     */
    private void selectAllView() {
        mImgFileSelectAll.setImageResource(R.mipmap.mm_device_select_choice);
        mFragments.get(selectPagePosition).getListViewAdapter().setSelectAll(true);
        mFragments.get(selectPagePosition).getListViewAdapter().notifyDataSetChanged();
    }

    /**
     * 删除文件操作
     */
    private void deleteFileManage() {
        // With nothing selected no dialog opens; the dialog only confirms, and the presenter
        // performs the deletion on the selected list.
        int size = mFragments.get(selectPagePosition).getListViewAdapter().getSelectList().size();
        if (size > 0) {
            CommomDialog mDialog = new CommomDialog(this, R.style.dialog);
            mDialog.show();
            mDialog.setTitle(getResources().getString(R.string.mm_filemanage_delete_file_issure));
            mDialog.setListener(new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog) {
                    mPresenter.deleteItems(mFragments.get(selectPagePosition).getListViewAdapter().getSelectList());
                    onClickChangeDeleteStatus(false);
                }
            });
        }
    }

    /**
     * viewPager的监听
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the index and the static list in step with the visible page.
        selectPagePosition = position;
        if (position == 0) {//照片列表
            list = mPresenter.getPhotoFiles();
        } else {
            list = mPresenter.getVideoFiles();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Resetting the static index makes the next instance start on the photo page, which is the
        // page the pager shows first.
        selectPagePosition = 0;
        if (mBroadcastReceiver != null) {
            try {
                // Any failure to unregister is swallowed so that destruction always completes.
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void getRecordFileSuccess() {
        // When both lists are empty, edit mode is closed.
        if (mPresenter.getPhotoFiles().size() == 0 && mPresenter.getVideoFiles().size() == 0) {
            onClickChangeDeleteStatus(false);
            onClickChangeSelectStatus(false);
            closeEditStatus();
        }
        // When either list is empty, paging is unlocked and edit mode on the current page is
        // closed. For example, 3 photos and 0 videos skips the first block but runs this one.
        if (mPresenter.getPhotoFiles().size() == 0 || mPresenter.getVideoFiles().size() == 0) {
            mFilemanagerViewpager.removeOnPageChangeListener(this);
            mFilemanagerViewpager.addOnPageChangeListener(this);
            mFilemanagerTablayout.setVisibility(View.VISIBLE);
            mFilemanagerViewpager.setNoScroll(false);
            closeEditStatus();
        }
        // Both tabs are refreshed on every load, and then the static list is pointed at the
        // visible page's data.
        initFileAdapter(mPresenter.getPhotoFiles());
        initVideoAdapter(mPresenter.getVideoFiles());
        if (selectPagePosition == 0) {
            list = mPresenter.getPhotoFiles();
        } else {
            list = mPresenter.getVideoFiles();
        }
    }

    /**
     * 跟相片详情获取数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_TO_SHOW_IMAGE || (requestCode == INTENT_TO_SEARCH && resultCode == RESULT_OK)) {
            if (data == null) {
                return;
            }
            // A child screen sets "isNeedRefresh" to true to ask for a fresh load; a missing extra
            // counts as false.
            boolean isNeedRefresh = data.getBooleanExtra("isNeedRefresh", false);
            if (isNeedRefresh) {//调用页面删除或者锁定了文件，需要重新拉取数据
                mPresenter.getAllFile();
            }
        }
    }

    /**
     * 点击相片详情
     */
    @Override
    public void onClickRecodeFileDetails(int nPosition) {
        // The static list is set to the visible page's files before the detail screen starts, and
        // the clicked position and tag 1 go with it in the extras.
        if (selectPagePosition == 0) {//照片列表
            list = mPresenter.getPhotoFiles();
        } else {
            list = mPresenter.getVideoFiles();
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("index", nPosition );
        bundle.putInt("tag", 1);
        intent.putExtras(bundle);
        intent.setClass(this, HSImgDetailsActivity.class);
        startActivityForResult(intent, INTENT_TO_SHOW_IMAGE);
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public Context getViewContext() {
        return this;
    }

}
