/*
 * Screen that lists recorded files and lets the user search and open them. On creation it sets up
 * the window, binds MfrmFileManageView, loads the host list into it, and takes the view's initial
 * files as recodeFiles. The view reports back through the delegate methods. Opening a picture
 * starts MfrmShowImageController for a result. A returned list replaces recodeFiles and refreshes
 * the view, while a search filters recodeFiles by file name or, for an empty key, reloads the full
 * list.
 */
package com.dranonix.hydrology_video.business.filemanage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.mobile.common.vo.RecodeFile;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.business.TDDataBusinessController;
import com.mobile.tddatasdk.sdk.TDDataConstants;
import com.mobile.wiget.BusinessController;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.base.BaseController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MfrmFileManageController extends BaseController implements MfrmFileManageView.MfrmFileManageViewDelegate{

    private MfrmFileManageView fileManageView;
	/**
	 * The full list that searches filter from; it is replaced on creation, on an empty search, by
	 * a returned image-screen result, and by initData.
	 */
	private ArrayList<RecodeFile> recodeFiles;

	/**
	 * Request code tying the image screen's result back to onActivityResult.
	 */
	private final static int INTENT_TO_SHOW_IMAGE = 1;

	@Override
	protected void getBundleData() {
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState){
	    // 去除状态栏屏幕适配
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// A window feature must be requested before setContentView, which follows below.
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getWindow().getDecorView().setFitsSystemWindows(true);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		setContentView(R.layout.fragment_pt_filemanage_controller);
        fileManageView = findViewById(R.id.mainframe_filemanage_ptfilemanageview);
        fileManageView.setDelegate(this);
        ((PT_MfrmFileManageView) fileManageView).hideAdvancedSearch();

        // Hosts are passed to the view sorted by creation time.
        List<Host> hostList = TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType.TDHostSortCreateTime);
        fileManageView.initHostData(hostList);
		recodeFiles = fileManageView.getInitRecodeFiles();
	}

    private void initData(){
        // Reloads every recorded file and pushes it to the view when one exists.
        recodeFiles = BusinessController.getInstance().getAllRecordFiles();
        if (fileManageView != null)
            fileManageView.updateListData(recodeFiles);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the image screen are handled; a missing intent or missing RecodeFiles
        // extra leaves the current list untouched.
        if (requestCode == INTENT_TO_SHOW_IMAGE){
            if (data == null)
                return;
            if (data.getSerializableExtra("RecodeFiles") == null)
                return;
            else
                recodeFiles = (ArrayList<RecodeFile>) data.getSerializableExtra("RecodeFiles");
            if (fileManageView != null) {
                // The returned list is shown as is and the search box is cleared to match.
                fileManageView.updateListData(recodeFiles);

                // 清除搜索内容
                fileManageView.clearSearch();
            }
        }
    }

	@Override
	public void MessageNotify(long time, String title, int status, int sessionIndex) {}

	@Override
	public void MainNotifyFun(int infoType, int infoKey, String infoString, int sessionIndex, Object ext) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 收起软键盘
        fileManageView.closeSoftKeyBoard();
	}

	@Override
	public void onClickShowPic(ArrayList<RecodeFile> recodeFiles, int position) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The image screen receives the whole list plus the index of the clicked file.
		bundle.putSerializable("list", recodeFiles);
		bundle.putInt("index", position);
		bundle.putInt("tag", INTENT_TO_SHOW_IMAGE);
		intent.putExtras(bundle);
		intent.setClass(this, MfrmShowImageController.class);
		this.startActivityForResult(intent, INTENT_TO_SHOW_IMAGE);
	}

	@Override
	public void onChanageSearchFiles(String key) {
		ArrayList<RecodeFile> fileList = new ArrayList<>();
		// An empty key resets both the shown list and recodeFiles to all recorded files.
		if ("".equals(key)) {
            fileList = BusinessController.getInstance().getAllRecordFiles();
            recodeFiles = fileList;
        } else {
			if (recodeFiles == null) {
				BCLLog.e("recodeFiles == null");
				return;
			}
            // Filtering does not replace recodeFiles, so each search starts from the last full
            // list rather than narrowing the previous result. Both the file name and the key are
            // lowercased before the contains check.
            for (RecodeFile recodeFile: recodeFiles){
                if (recodeFile.getStrFileName().toLowerCase().contains(key.toLowerCase()))
                    fileList.add(recodeFile);
            }
        }
		// Only the empty-key path can yield null here, if BusinessController returns null.
		if (fileList == null) {
			BCLLog.e("recodeFiles == null");
			return;
		}
		fileManageView.updateListData(fileList);
	}

	@Override
    public void onClickBack() {
		// The keyboard is closed before finishing so it does not stay open over the next screen.
		fileManageView.closeSoftKeyBoard();
        finish();
    }

	/**
	 * 方法说明: 比较大小
	 * 返回值:false 小于或等于，true大于
	 * @param startTime 开始时间
	 * @param endTime 当前时间
	 */
	private boolean getCurrentTime(String startTime, String endTime) {

		// Returns true only when startTime is strictly later than endTime; a parse failure returns
		// false.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Calendar c = Calendar.getInstance();
		 
		long now_date = 0;
		try {
			now_date = sdf.parse(startTime).getTime();
			Date date_end = sdf.parse(endTime);
			if (now_date > date_end.getTime()) {

				return true;
			}
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return false;
	}

}
