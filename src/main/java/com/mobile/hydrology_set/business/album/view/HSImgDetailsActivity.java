/*
 * Shows a swipeable pager of recorded images and videos (RecodeFile items) and lets the user
 * rotate, share, save or delete the current item. The list comes from intent extras or from static
 * lists held by other screens, chosen in initViews. Page callbacks keep the static index, the date
 * and name labels and the title and bottom bars in step with the current page. Share, save and
 * delete go through the presenter, share and save only after the storage permission dialog
 * succeeds. Leaving via back sets a result that carries whether anything was deleted.
 */
package com.mobile.hydrology_set.business.album.view;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.enumeration.BCWPermission;
import com.mobile.bcwprivacy.interfaces.PermissionDialogCallback;
import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_albums.albums.contract.ImageDetailContract;
import com.mobile.hydrology_albums.albums.presenter.ImgDetailPersenter;
import com.mobile.hydrology_albums.wiget.PhotoViewPager;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.constant.CommonMacro;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.album.adapter.ImageViewPagerAdapter;
import com.dranonix.tiandyui.view.CircleProgressBarView;
import com.mobile.hydrology_set.wiget.CommomDialog;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/hydrology_set/HSImgDetailsActivity")
public class HSImgDetailsActivity extends HCBaseActivity<ImgDetailPersenter> implements ImageViewPagerAdapter
        .ViewPagerAdapterDeleget, View.OnClickListener, ViewPager
        .OnPageChangeListener, ImageDetailContract.ImageDetailsView {
    /**
     * Static, so the current position is shared across instances; it is set from the "index" extra
     * and by onPageSelected, and read by rotate, share, save and delete.
     */
    public static int index = 0;

    /**
     * 标题栏与底部栏相关控件
     */
    private RelativeLayout fileManageShowImgTitleRL, backRL, fileManageShowImgBottomRL;
    private ImageView img_showimgview_titlemenu_back, fileManageTurnLeftImg, fileManageShareImg;
    private TextView dateText, nameText, fileManageDeleteImgView;

    /**
     * initViews replaces this with a reference to another screen's static list or an extra, so a
     * delete's list.remove also shrinks that screen's list object.
     */
    private List<RecodeFile> list = new ArrayList<>();
    private ImageViewPagerAdapter pagerAdapter;
    /**
     * Lets zoomOpen hide the bars once; it turns false after that and true again when
     * toggleControllBar shows the bars.
     */
    private boolean isStart = true;
    private PhotoViewPager viewPager;
    private HSImageFragment fragment;
    private ImageView imgFileDownLoadToLocal;//下载(保存)到本地
    private boolean isShare;
    /**
     * From the "tag" extra, default 1: 1 deletes by record id, 0 deletes by image path, 2 hides
     * the bottom bar and passes the file name to share and save.
     */
    private int fromView;
    private CircleProgressBarView progressBarView;//视频转换时的进度条
    private static final String ISFROM_HISTORYPIC = "isFromHistoryPic";
    /**
     * Set only after a successful delete by id and sent back by setResultInfo.
     */
    private boolean mIsNeedRefresh;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position may run past the list's end, so labels update only for an existing item.
        if (list.size() > position) {
            dateText.setText(list.get(position).getStrStartDate() + " " + list.get(position).getStrStartTime());
            String strFileName = list.get(position).getStrFileName();
            // The shown name is the part before the first "(", so "IMG_01(2).jpg" shows as
            // "IMG_01". A file name without "(" is shown whole.
            String s = strFileName.contains("(") ? strFileName.substring(0, strFileName.indexOf("(")) : strFileName;
            nameText.setText(s);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_showimgview_titlemenu_back || viewId == R.id.img_showimgview_titlemenu_back) {
            // 返回
            setResultInfo();
            finish();
        } else if (R.id.img_showimgview_turn_left == viewId) {// 旋转
            // fragment stays null until the adapter reports one through onItemChange.
            if (fragment == null) {
                return;
            }
            // File type 0 is a video, which is never rotated.
            if (list.get(index).getiFileType() != 0) {
                fragment.rotate();
            }

        } else if (viewId == R.id.img_showimgview_bottom_share) {// 分享
            // 0 makes checkPermissions share; 1 makes it save.
            checkPermissions(0);
        } else if (viewId == R.id.img_showimgview_bottom_delete) {  // 删除
            // Deletion runs only from the dialog's confirm listener, not on this tap.
            final CommomDialog dialog = new CommomDialog(this, R.style.dialog);
            dialog.show();
            dialog.setTitle(getResources().getString(R.string.mm_filemanage_delete_file_issure));
            dialog.setListener(new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog) {
                    if (mPresenter == null) {
                        return;
                    }
                    // index is static and can outrun a shrunken list, so it is pulled back to the
                    // last item: index 5 with 3 items becomes 2.
                    if (list.size() <= index) {
                        index = list.size() - 1;
                    }
                    RecodeFile recodeFile = list.get(index);
                    if (fromView == 1) {

                        // The id string is parsed as an int; a result of 0 means success and any
                        // other value is only logged.
                        int result = mPresenter.deleteRecordFile(Integer.parseInt(recodeFile.getStrId()));

                        if (result != 0) {
                            BCLLog.e("delete" + recodeFile.getStrId() + "fail");
                        } else {
                            mIsNeedRefresh = true;
                            // The adapter gets the new data and is set on the pager again so pages
                            // rebuild; setCurrentItem(index) then shows the item that moved into
                            // the deleted slot.
                            list.remove(index);
                            pagerAdapter.updateData(list);
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.setCurrentItem(index);
                            pagerAdapter.notifyDataSetChanged();
                            // After deleting the last item index equals the size: with 3 items,
                            // deleting index 2 leaves size 2, so onPageSelected(1) moves index to
                            // 1. Otherwise the item now at index refreshes the bars.
                            if (index == list.size() && list.size() != 0) {
                                onPageSelected(list.size() - 1);
                            } else {
                                onPageSelected(index);
                            }
                            // Nothing left to show, so the result is set and the screen closes.
                            if (list == null || list.size() == 0) {
                                // 说明全部删掉了，返回文件对话框
                                setResultInfo();
                                finish();
                            }
                        }

                    } else if (fromView == 0){

                        // Here success just closes the screen, with no result set and no refresh
                        // flag.
                        int result = mPresenter.deleteRecordFileByPath(recodeFile.getStrImage());

                        if (result != 0) {
                            BCLLog.e("delete" + recodeFile.getStrId() + "fail");
                        } else {
                            finish();
                        }
                    }

                }
            });
        } else if (R.id.pager_activity_filedetails == viewId) {
            // A tap on the pager shows or hides both bars.
            toggleControllBar();
        } else if (R.id.img_showimgview_bottom_download_local == viewId) { //下载(保存)到本地
            checkPermissions(1);
        }
    }

    /**
     * Shows the storage permission dialog and runs share (type 0) or save (any other type) only on
     * success; on failure nothing happens.
     */
    private void checkPermissions(final int type) {
        BCWPrivacy.getInstance().showPermissionDialog(this, BCWPermission.Storage, new PermissionDialogCallback() {
            @Override
            public void onSuccess() {
                if (type == 0) {
                    shareFile();
                } else {
                    saveFile();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void saveFile() {
        // A video is converted from its save path to MP4 into the album while the progress bar
        // shows; hideProgressBar, part of the view contract, is its counterpart.
        if (list.get(index).getiFileType() == 0) {//视频
            showProgressBar();
            mPresenter.sdvToMp4ToAlbum(list.get(index).getStrSavePath());
        } else {
            // fromView 2 saves by image path and file name; other sources pass a File for the
            // image path with 0.
            if (fromView == 2) {
                mPresenter.saveFile(list.get(index).getStrImage(), list.get(index).getStrFileName());
            } else {
                mPresenter.saveFile(new File(list.get(index).getStrImage()), 0);

            }
        }
    }

    private void shareFile() {
        // Returns quietly when index is past the list's end.
        if (list == null || index >= list.size()) {
            return;
        }
        RecodeFile recodeFile = list.get(index);
        if (recodeFile.getiFileType() == 0) {//视频
            showProgressBar();
            // Videos are converted to MP4 under CommonMacro.RECORDFILE_PATH before sharing, with
            // the progress bar shown.
            mPresenter.sdvToMp4(recodeFile.getStrSavePath(), CommonMacro.RECORDFILE_PATH);
        } else {

            if (fromView == 2) {
                mPresenter.shareImage(list.get(index).getStrImage(), list.get(index).getStrFileName());
            } else {
                mPresenter.shareImage(recodeFile.getStrImage());
            }

        }
    }

    @Override
    public void onPageSelected(int newId) {
        // Only an in-range page updates index. A video shows both bars and share but hides rotate;
        // an image shows rotate unless fromView is 2, which hides rotate and the bottom bar.
        if (newId >= 0 && newId < list.size()) {
            index = newId;
            if (list.get(newId).getiFileType() == 0) {   //视频文件
                fileManageShowImgTitleRL.setVisibility(View.VISIBLE);
                fileManageShowImgBottomRL.setVisibility(View.VISIBLE);
                fileManageTurnLeftImg.setVisibility(View.GONE);
                fileManageShareImg.setVisibility(View.VISIBLE);
            } else {
                fileManageTurnLeftImg.setVisibility(View.VISIBLE);
                if (fromView == 2) {
                    fileManageTurnLeftImg.setVisibility(View.GONE);
                    fileManageShowImgBottomRL.setVisibility(View.GONE);
                }
            }

        } else {
            BCLLog.e("newId < 0 || newId >= list.size()");
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void zoomOpen() {
        // Paging is locked while zoomed so drags pan the photo instead of turning the page. The
        // first zoom on an image hides the bars; later zooms leave them until they are shown
        // again.
        viewPager.setLocked(true);
        if (!isStart) {
            return;
        }
        if (list.get(index).getiFileType() != 0) {
            isStart = false;
            toggleControllBar();
        }
    }

    @Override
    public void onClickPhotoView(RecodeFile recodeFile) {
        // The type check reads the list item at index, but the file passed in is the one played.
        if (list.get(index).getiFileType() == 0) {  //如果是视频的话
            doJumpToVideoReplay(recodeFile);
        } else {
            toggleControllBar();
        }
    }

    /**
     * Set from the extra in initViews; while true, toggleControllBar never shows the bottom bar.
     */
    boolean isFromHistoryPic = false;

    /**
     * The title bar's visibility decides the direction, so both bars hide together and show
     * together.
     */
    private void toggleControllBar() {
        //判断是否应该显示底部删除分享栏
        if (fileManageShowImgTitleRL.getVisibility() == View.VISIBLE) {
            fileManageShowImgTitleRL.setVisibility(View.GONE);
            fileManageShowImgBottomRL.setVisibility(View.GONE);
        } else {
            // Showing the bars re-arms zoomOpen to hide them on the next zoom.
            isStart = true;
            fileManageShowImgTitleRL.setVisibility(View.VISIBLE);
            if (!isFromHistoryPic) {
                fileManageShowImgBottomRL.setVisibility(View.VISIBLE);
            }
        }
    }

    private void doJumpToVideoReplay(RecodeFile recodeFile) {
        // The record is passed as a Serializable under "bundleRecord" to the local play screen.
        Intent intent = new Intent(this, HSLocalPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundleRecord", recodeFile);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void zoomClose() {
        // Unlocks paging once zoom ends, undoing zoomOpen.
        viewPager.setLocked(false);
    }

    @Override
    public void onItemChange(HSImageFragment fragment) {
        // The adapter reports the fragment now shown; rotate acts on it.
        this.fragment = fragment;
    }

    @Override
    public void hideProgressBar() {
        // findViewById returns null when the layout has no set_progress view, so both progress
        // methods check first.
        if (progressBarView == null) {
            return;
        }
        progressBarView.hideProgressBar();
    }

    @Override
    public void showProgressBar() {
        if (progressBarView == null) {
            return;
        }
        progressBarView.showProgressBar();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter so it stops using this view after destroy.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
    }

    @Override
    protected ImgDetailPersenter createPresenter(Bundle savedInstanceState) {
        return new ImgDetailPersenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_mmimage_details_activity;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {

        // On KitKat and later the layout is drawn under a transparent status bar with light status
        // icons, after clearing the translucent window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            View decorView = window.getDecorView();
            //设置Activity的布局充满屏幕，覆盖在状态栏上
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置状态栏为透明
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            StatusBarUtil.StatusBarLightMode(this);
        }

        viewPager = (PhotoViewPager) this.findViewById(R.id.pager_activity_filedetails);
        img_showimgview_titlemenu_back = (ImageView) this.findViewById(R.id.img_showimgview_titlemenu_back);
        fileManageTurnLeftImg = (ImageView) this.findViewById(R.id.img_showimgview_turn_left);
        fileManageShareImg = (ImageView) this.findViewById(R.id.img_showimgview_bottom_share);
        fileManageDeleteImgView = (TextView) this.findViewById(R.id.img_showimgview_bottom_delete);
        fileManageShowImgTitleRL = (RelativeLayout) this.findViewById(R.id.linearlayout_showimgview_titlemenu);
        fileManageShowImgBottomRL = (RelativeLayout) this.findViewById(R.id.relativelayout_showimgview_bottommenu);
        backRL = (RelativeLayout) this.findViewById(R.id.rl_showimgview_titlemenu_back);
        dateText = findViewById(R.id.filemanage_localplay_time);
        nameText = findViewById(R.id.filemanage_localplay_name);
        imgFileDownLoadToLocal = (ImageView) this.findViewById(R.id.img_showimgview_bottom_download_local);
        progressBarView = this.findViewById(R.id.set_progress);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        img_showimgview_titlemenu_back.setOnClickListener(this);
        backRL.setOnClickListener(this);
        fileManageTurnLeftImg.setOnClickListener(this);
        fileManageShareImg.setOnClickListener(this);
        fileManageDeleteImgView.setOnClickListener(this);
        // Taps on the pager reach onClick's pager branch, which toggles the bars.
        viewPager.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        imgFileDownLoadToLocal.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Search results or the album's static list is the base; "isFromCatch" replaces it
            // with the "RecordFiles" extra and writes that list back to HSAlbumActivity.list.
            if (intent.getBooleanExtra("isFromSearch", false)) {
                list = HSSearchActivityActivity.mSearchedList;
            } else {
                list = HSAlbumActivity.list;
            }
            boolean isFromCatch = intent.getBooleanExtra("isFromCatch", false);
            if (isFromCatch) {
                ArrayList<RecodeFile> recordFiles = (ArrayList<RecodeFile>) getIntent().getSerializableExtra("RecordFiles");
                list = recordFiles;
                HSAlbumActivity.list = recordFiles;
            }
            // A history picture also uses "RecordFiles", but does not write it back, and hides the
            // bottom bar.
            isFromHistoryPic = intent.getBooleanExtra(ISFROM_HISTORYPIC, false);
            if (isFromHistoryPic) {
                ArrayList<RecodeFile> recordFiles = (ArrayList<RecodeFile>) getIntent().getSerializableExtra("RecordFiles");
                list = recordFiles;
                fileManageShowImgBottomRL.setVisibility(View.GONE);
            } else {
                fileManageShowImgBottomRL.setVisibility(View.VISIBLE);
            }
            index = intent.getIntExtra("index", 0);
            // Without a "tag" extra, fromView is 1, the delete-by-id path.
            fromView = intent.getIntExtra("tag", 1);

        }

        // Labels and bars for the starting page are set here directly, using the same name
        // trimming as onPageScrolled. Only here does fromView 2 also hide the delete button.
        if (null != list && list.size() > index) {
            dateText.setText(list.get(index).getStrStartDate() + " " + list.get(index).getStrStartTime());
            String strFileName = list.get(index).getStrFileName();
            String s = strFileName.contains("(") ? strFileName.substring(0, strFileName.indexOf("(")) : strFileName;
            nameText.setText(s);

            if (list.get(index).getiFileType() == 0) {  //视频文件
                fileManageShowImgTitleRL.setVisibility(View.VISIBLE);
                fileManageShowImgBottomRL.setVisibility(View.VISIBLE);
                fileManageTurnLeftImg.setVisibility(View.GONE);
            } else {
                fileManageTurnLeftImg.setVisibility(View.VISIBLE);
                if (fromView == 2) {
                    fileManageTurnLeftImg.setVisibility(View.GONE);
                    fileManageDeleteImgView.setVisibility(View.GONE);
                    fileManageShowImgBottomRL.setVisibility(View.GONE);
                }

            }
        }
        // Keeps one page on each side of the current one loaded.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new ImageViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.initData(list);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(index);
        // Registers this activity as the adapter's delegate for zoom, tap and current-fragment
        // callbacks.
        pagerAdapter.setOnZoom(this);
    }

    /**
     * Always RESULT_OK; the caller tells from "isNeedRefresh" whether items were deleted.
     */
    private void setResultInfo() {
        Intent data = new Intent();
        data.putExtra("isNeedRefresh", mIsNeedRefresh);
        setResult(RESULT_OK, data);
    }

    // 按下键盘上返回按钮

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event of a press is handled, so a held key does not finish twice;
        // when isShare is set the event is left unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (isShare) {
                return false;
            }

            // 返回
            setResultInfo();
            finish();

            return true;
        }
        return false;
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter this activity through the view contract.
        return this;
    }

    @Override
    public Context getViewContext() {
        // This activity is also the presenter's Context.
        return this;
    }
}
