/*
 * Popup that lists storage servers and reports the one the user picks. The constructor inflates
 * the layout, configures the PopupWindow and wires the list and close buttons. updatelist supplies
 * the data, and showPopuwindow sizes and places the popup by screen orientation before showing it.
 * Picking a row calls the delegate and dismisses the popup, and every dismissal, whether by back
 * key, close image or selection, ends in the delegate's onClickTimeDissmiss.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.remoteplay.model.StorageServerInfo;
import com.dranonix.hydrology_video.util.DensityUtil;

import java.util.List;

/**
 * @ClassName: DlgStorageServiceListView
 * @Description: 存储服务器列表选择框
 */
public class DlgStorageServiceListView implements AdapterView.OnItemClickListener, View.OnClickListener {
    private PopupWindow popupWindow;
    private ListView listView;
    private RelativeLayout rootView;
    private LinearLayout mainViewLl;
    private RelativeLayout relativeLayout;

    /**
     * The last non-empty list passed to updatelist; onItemClick maps the clicked row back to a
     * StorageServerInfo through it.
     */
    private List<StorageServerInfo> list;
    private DlgStorageInfoViewDelegate delegate;
    private DlgStorageListAdapter adapter;
    private Context context;

    /**
     * mWidth and mHight are set in showPopuwindow and read by the touch interceptor to decide
     * whether a touch falls outside the popup; both stay 0 until the first show.
     */
    private int mWidth;
    private int mHight;
    private ImageView closePortImg;
    private ImageView closeHorImg;

    public DlgStorageServiceListView(Context context) {
        this.context = context;
        initViews();
        addListener();
    }

    private void initViews() {
        relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dlg_storage_list_view, null);
        listView = (ListView) relativeLayout.findViewById(R.id.listview);
        rootView = (RelativeLayout) relativeLayout.findViewById(R.id.root_view);
        closePortImg = (ImageView) relativeLayout.findViewById(R.id.img_port_close);
        closeHorImg = (ImageView) relativeLayout.findViewById(R.id.img_hor_close);
        mainViewLl = (LinearLayout) relativeLayout.findViewById(R.id.ll_main_view);
        // The popup starts as WRAP_CONTENT; its real size is set in showPopuwindow just before it
        // is shown.
        popupWindow = new PopupWindow(relativeLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.update();
        popupWindow.setTouchable(true); // 设置popupwindow可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false); // 设置popupwindow外部不可点击
        // The content view must be focusable in touch mode to receive key events, which is what
        // lets the back-key listener below dismiss the popup.
        popupWindow.getContentView().setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() { // 设置按钮监听

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获back键，在展示popupwindow的时候捕获back，并让它消失
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() { // 在popupwindow外围设置一层touch事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                // Coordinates are relative to the popup content. With mWidth = 720, a down event
                // at x = 720 or x = -1 counts as outside and is consumed. Returning true stops the
                // popup's own handling, so outside taps and ACTION_OUTSIDE events are swallowed.
                if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= mWidth) || (y < 0) || (y >= mHight))) { // 拦截popupwindow之外的点击
                    return true;
                }
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The delegate is null-checked here because a dismiss can happen before
                // setDelegate is called.
                if (delegate != null) {
                    delegate.onClickTimeDissmiss();
                }
            }
        });
    }

    private void addListener() {
        listView.setOnItemClickListener(this);
        closePortImg.setOnClickListener(this);
        closeHorImg.setOnClickListener(this);
    }

    public void showPopuwindow(View view) {
        int gravity;
        // Portrait means the screen is narrower than it is tall. On a 1080-pixel-wide screen the
        // popup is 720 pixels wide and 355 dp tall, centered, with the portrait close image and a
        // 40 dp bottom margin. Landscape on a 1920-pixel-wide screen gives 640 pixels at full
        // screen height, docked right, with the landscape close image and no margin.
        if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
            mWidth = BCLScreenUtils.getScreenWidth(context) * 2 / 3;
            mHight = DensityUtil.dip2px(context, 355);
            gravity = Gravity.CENTER;
            rootView.setBackgroundResource(R.drawable.dlg_pop_bg);
            mainViewLl.setBackgroundResource(R.drawable.bg_common_dialog);
            closePortImg.setVisibility(View.VISIBLE);
            closeHorImg.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainViewLl.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(context, 40);
            mainViewLl.setLayoutParams(layoutParams);
        } else {
            mWidth = BCLScreenUtils.getScreenWidth(context) * 1 / 3;
            mHight = BCLScreenUtils.getScreenHeight(context);
            gravity = Gravity.RIGHT;
            rootView.setBackgroundResource(R.color.white);
            mainViewLl.setBackgroundResource(R.color.white);
            closePortImg.setVisibility(View.GONE);
            closeHorImg.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainViewLl.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(context, 0);
            mainViewLl.setLayoutParams(layoutParams);
        }

        // The size is applied before showAtLocation, and the same values bound the outside-touch
        // check.
        popupWindow.setWidth(mWidth);
        popupWindow.setHeight(mHight);
        popupWindow.showAtLocation(view, gravity, 0, 0);
    }

    /**
     * A null or empty list is only logged, so the previous contents stay. The first valid list
     * creates the adapter; later ones are pushed into it and the view is refreshed.
     */
    public void updatelist(List<StorageServerInfo> list) {
        if (list != null && list.size() > 0) {
            this.list = list;
            if (adapter == null) {
                adapter = new DlgStorageListAdapter(context, list);
                listView.setAdapter(adapter);
            } else {
                adapter.updataList(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            BCLLog.e("list == null");
        }
    }

    public void dissPopupWindow() { // 让popupwindow消失
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is checked against the stored list. The delegate is called without a null
        // check, so it must be set before the list can be clicked; the popup is dismissed after
        // the delegate runs.
        if (list != null && position < list.size()) {
            delegate.onClickItem(list.get(position), position);
            dissPopupWindow();
        } else {
            BCLLog.e("list == null || poistion >= this.list.size()");
        }
    }

    public void setDelegate(DlgStorageInfoViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_port_close) {
            dissPopupWindow();
        } else if (id == R.id.img_hor_close) {
            dissPopupWindow();
        }
    }

    /**
     * onClickItem comes only from a list selection; onClickTimeDissmiss comes from every dismissal
     * of the popup.
     */
    public interface DlgStorageInfoViewDelegate {
        void onClickItem(StorageServerInfo storageServerInfo, int position);

        void onClickTimeDissmiss();
    }

}
