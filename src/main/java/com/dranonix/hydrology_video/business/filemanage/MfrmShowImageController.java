/*
 * Shows RecodeFile entries in a swipeable pager, starting at the page given by the "index" extra.
 * Entries of file type 0 are recordings: tapping one opens MfrmLocalPlayController, and they have
 * no rotate or share buttons. Other entries can be rotated through the fragment the adapter
 * reports in onItemChange, and tapping them toggles the title and bottom bars. index follows the
 * selected page through onPageSelected. Deletion depends on the "tag" extra: with 1 it deletes
 * through BusinessController and reloads the list, with 0 it deletes by path and closes. Leaving
 * through back builds a result from the reloaded list, with selection flags carried over.
 */
package com.dranonix.hydrology_video.business.filemanage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mobile.common.vo.RecodeFile;
import com.mobile.tddatasdk.business.TDDataBusinessController;
import com.mobile.wiget.BusinessController;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.util.CommomDialog;

import java.util.ArrayList;

public class MfrmShowImageController extends FragmentActivity implements ImageViewPagerAdapter.ViewPagerAdapterDeleget
																		,View.OnClickListener
																		,ViewPager.OnPageChangeListener {

	private PhotoViewPager viewPager;

	private ImageViewPagerAdapter pagerAdapter;
	private ImageView img_showimgview_titlemenu_back;
	private TextView fileManageShowImgTitleTxt;
	private ImageButton fileManageShareImgBtn;
	private ImageButton fileManageDeleteImgBtn;
	/**
	 * Set by the adapter through onItemChange; null until then, and rotate clicks are ignored
	 * while it is null.
	 */
	private ImageFragment fragment;
	private ImageView fileManageTurnRigthImgBtn;
	private ImageView fileManageTurnLeftImgBtn;
	private RelativeLayout fileManageShowImgBottomRL;
	private RelativeLayout fileManageShowImgTitleRL;

	/**
	 * Replaced by the "list" extra in getBundle.
	 */
	private ArrayList<RecodeFile> list = new ArrayList<RecodeFile>();

	/**
	 * Position of the shown page, kept in step with the pager by onPageSelected.
	 */
	private int index;
	//标记从那个界面跳转过来的
	private int fromView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to come before setContentView, which is why the window setup runs
		// first.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getWindow().getDecorView().setFitsSystemWindows(true);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_filemanage_showimageview);

		 //获取启动当前Acitvity的Intent对象
		getBundle();
	    //获取数据并返回指定的View对象
	    init();
		// Uses pagerAdapter and the views created in init, so it has to run after init.
		addListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void getBundle(){
		Intent intent = getIntent();
		if (intent != null) {
			list = (ArrayList<RecodeFile>) intent.getSerializableExtra("list");
			index = intent.getIntExtra("index", 0);
			fromView = intent.getIntExtra("tag", 1);
		}
	}

	private  void init(){
		//初始化viewPager
		viewPager = (PhotoViewPager) findViewById(R.id.pager_activity_filedetails);
		// The adapter gets its data before it is attached, so setCurrentItem can reach index.
		pagerAdapter = new ImageViewPagerAdapter(getSupportFragmentManager());
		pagerAdapter.initData(list);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(index);

		img_showimgview_titlemenu_back = (ImageView) findViewById(R.id.img_showimgview_titlemenu_back);
		fileManageShowImgTitleTxt = (TextView) findViewById(R.id.txt_showimgview_titlemenu);
		fileManageTurnRigthImgBtn = (ImageView) findViewById(R.id.img_showimgview_turn_right);
		fileManageTurnLeftImgBtn = (ImageView) findViewById(R.id.img_showimgview_turn_left);
		fileManageShareImgBtn = (ImageButton) findViewById(R.id.img_showimgview_bottom_share);
		fileManageDeleteImgBtn = (ImageButton) findViewById(R.id.img_showimgview_bottom_delete);
		fileManageShowImgTitleRL = (RelativeLayout) findViewById(R.id.linearlayout_showimgview_titlemenu);
		fileManageShowImgBottomRL = (RelativeLayout) findViewById(R.id.relativelayout_showimgview_bottommenu);

		// 文件类型 0 为录像
		if (list.get(index).getiFileType() == 0) {
			// For a recording both bars are forced visible; other types keep the current bar
			// visibility and only show rotate and share.
			fileManageShowImgTitleTxt.setText(list.get(index).getStrFileName());

			fileManageShowImgTitleRL.setVisibility(View.VISIBLE);
			fileManageShowImgBottomRL.setVisibility(View.VISIBLE);

			fileManageTurnRigthImgBtn.setVisibility(View.GONE);
			fileManageTurnLeftImgBtn.setVisibility(View.GONE);
			fileManageShareImgBtn.setVisibility(View.GONE);
		} else {
			fileManageShowImgTitleTxt.setText(list.get(index).getStrFileName());

			fileManageTurnRigthImgBtn.setVisibility(View.VISIBLE);
			fileManageTurnLeftImgBtn.setVisibility(View.VISIBLE);
			fileManageShareImgBtn.setVisibility(View.VISIBLE);
		}
	}

	private void addListener(){
		// Registers this activity for zoom, tap and item-change callbacks from the adapter.
		pagerAdapter.setOnZoom(MfrmShowImageController.this);
		img_showimgview_titlemenu_back.setOnClickListener(this);
		fileManageTurnRigthImgBtn.setOnClickListener(this);
		fileManageTurnLeftImgBtn.setOnClickListener(this);
		fileManageShareImgBtn.setOnClickListener(this);
		fileManageDeleteImgBtn.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void zoomOpen() {
		// Locks swiping while zoomed so that panning a zoomed image does not change the page.
		viewPager.setLocked(true);
	}

	@Override
	public void zoomClose() {
		viewPager.setLocked(false);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.img_showimgview_titlemenu_back) {
			setResultInfo();
			finish();
		} else if (id == R.id.img_showimgview_turn_right) {
			if(fragment != null && !(list.get(index).getiFileType() == 0)) {
				// Clockwise quarter turn modulo 360, e.g. 270 becomes 0.
				fragment.rotate(this, (fragment.getRotation() + 90) % 360);
			}
		} else if (id == R.id.img_showimgview_turn_left) {
			// Adding 270 modulo 360 turns a quarter counter-clockwise, e.g. 0 becomes 270 and 90
			// becomes 0.
			if(fragment != null && !(list.get(index).getiFileType() == 0))
				fragment.rotate(this, (fragment.getRotation() + 270) % 360);
		} else if (id == R.id.img_showimgview_bottom_delete) {
			final CommomDialog dialog = new CommomDialog(MfrmShowImageController.this, R.style.dialog);
			dialog.show();
			dialog.setTitle(getResources().getString(R.string.filemanage_delete_file_issure));
			dialog.setListener(new CommomDialog.OnCloseListener() {
				@Override
				public void onClick(Dialog dialog) {
					// Clamps a stale index, e.g. size 3 with index 3 becomes 2.
					if(list.size() <= index) {
						index = list.size() - 1;
					}
					RecodeFile recodeFile = list.get(index);
					if (fromView == 1) {
						// A nonzero result is logged as a failure and the page is left unchanged.
						int result = BusinessController.getInstance().deleteRecordFile(Integer.parseInt(recodeFile.getStrId()));
						if (result != 0) {
							BCLLog.e("delete" + recodeFile.getStrId() + "fail");
						}else {
							// Reloads the full list and reattaches the adapter at the old index.
							list = BusinessController.getInstance().getAllRecordFiles();
							pagerAdapter.updateData(list);
							viewPager.setAdapter(pagerAdapter);
							viewPager.setCurrentItem(index);
							pagerAdapter.notifyDataSetChanged();
							// 删除的时候不做处理按照之前位置显示
							if(index == list.size() && list.size() != 0) {
								onPageSelected(list.size() -1);
							}else {
								onPageSelected(index);// 重要
							}
							// Nothing left to show, so it returns the result and closes.
							if(list == null || list.size() == 0) {
								setResultInfo();
								finish();
							}
						}
					} else if (fromView == 0){
						// Deletes by image path and closes without setting a result.
						int result = TDDataBusinessController.getInstance().deleteRecordFileByPath(recodeFile.getStrImage());
						if (result != 0) {
							BCLLog.e("delete" + recodeFile.getStrId() + "fail");
						}else {
							finish();
						}
					}
				}
			});
		}
	}


	private void setResultInfo() {
		// For each id matching an entry selected in list, the reloaded entry is marked selected;
		// other entries keep their reloaded flags.
		final ArrayList<RecodeFile> updateList = BusinessController.getInstance().getAllRecordFiles();
		for (RecodeFile child : list) {
			for (RecodeFile update : updateList) {
				if (update.getStrId().equals(child.getStrId()) && child.getSelect())
					update.setSelect(true);
			}
		}
		Intent data = new Intent();

		Bundle bundle = new Bundle();
		bundle.putSerializable("RecodeFiles", updateList);
		data.putExtras(bundle);
		// The caller reads the list under the "RecodeFiles" key.
		setResult(RESULT_OK, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press returns the result and closes; other keys report unhandled.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			setResultInfo();
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onClickPhotoView(RecodeFile file) {
		// Chooses by the type of the current page's entry, not by the file passed in.
		if (list.get(index).getiFileType() == 0) {
			doJumpToVideoReplay(file);
		} else {
			toggleControllBar();
		}
	}

	private void toggleControllBar() {
		// Decides from the title bar alone, and the bottom bar follows it.
		if (fileManageShowImgTitleRL.getVisibility() == View.VISIBLE) {
			fileManageShowImgTitleRL.setVisibility(View.GONE);
			fileManageShowImgBottomRL.setVisibility(View.GONE);
		} else {
			fileManageShowImgTitleRL.setVisibility(View.VISIBLE);
			fileManageShowImgBottomRL.setVisibility(View.VISIBLE);
		}
	}

	private void doJumpToVideoReplay(RecodeFile file) {
		// The player reads the record from the "bundleRecord" extra.
		Intent intent = new Intent(this, MfrmLocalPlayController.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bundleRecord", file);
		intent.putExtras(bundle);

		startActivity(intent);
	}

	@Override
	public void onPageScrolled(int position, float v, int i1) {

	}

	@Override
	public void onPageSelected(int position) {
		int newId = position;
		// Out-of-range positions are logged and ignored, which also guards the manual calls from
		// the delete path.
		if(newId < 0 || newId >= list.size()) {
			BCLLog.e("newId < 0 || newId >= list.size()");
			return;
		}

		index = newId;

		// Same button layout rules as init, applied to the newly selected page.
		if (list.get(index).getiFileType() == 0) {
			fileManageShowImgTitleTxt.setText(list.get(index).getStrFileName());
			fileManageShowImgTitleRL.setVisibility(View.VISIBLE);
			fileManageShowImgBottomRL.setVisibility(View.VISIBLE);
			fileManageTurnRigthImgBtn.setVisibility(View.GONE);
			fileManageTurnLeftImgBtn.setVisibility(View.GONE);;
			fileManageShareImgBtn.setVisibility(View.GONE);;
		} else {
			fileManageShowImgTitleTxt.setText(list.get(index).getStrFileName());
			fileManageTurnRigthImgBtn.setVisibility(View.VISIBLE);
			fileManageTurnLeftImgBtn.setVisibility(View.VISIBLE);;
			fileManageShareImgBtn.setVisibility(View.VISIBLE);;
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void onItemChange(ImageFragment fragment) {
		// The latest fragment reported by the adapter becomes the rotation target.
		this.fragment = fragment;
	}
}
