/*
 * Shows a channel list in a popup and reports the chosen channel to a delegate. The popup is built
 * once in the constructor; updatelist fills or refreshes it through DlgMoreDevicesAdapter,
 * showPopuwindow sizes and places it for the current orientation, and a row tap or close icon
 * dismisses it. Every dismissal reaches the delegate through the dismiss listener, so a row choice
 * produces onClickItem followed by onClickTimeDissmiss.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.mobile.tddatasdk.bean.Channel;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.videoplay.model.PlayStatus;
import com.dranonix.hydrology_video.util.DensityUtil;

import java.util.List;
import java.util.Map;

public class DlgMoreDevicesView implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Context context;
    private PopupWindow popupWindow;
    private ListView listView;
    private RelativeLayout relativeLayout;
    private DlgMoreDevicesAdapter adapter;
    private DlgMoreDevicesViewDelegate delegate;
    private RelativeLayout rootView;
    private ImageView closePortImg;
    private ImageView closeHorImg;
    /**
     * The list last passed to updatelist, kept so onItemClick can check the tapped position
     * against it.
     */
    private List<Channel> list;
    private LinearLayout mainViewLl;
    /**
     * Popup size in pixels chosen by showPopuwindow; also the area inside which the touch
     * interceptor lets a press through.
     */
    private int mWidth;
    private int mHight;

    public DlgMoreDevicesView(Context context) {
        this.context = context;
        // initViews must run first, since addListener attaches handlers to the views it looks up.
        initViews();
        addListener();
    }

    //初始化视图
    private void initViews() {
        relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.dlg_more_devices_view, null);
        listView = (ListView) relativeLayout.findViewById(R.id.listview);
        rootView = (RelativeLayout) relativeLayout.findViewById(R.id.root_view);
        closePortImg = (ImageView) relativeLayout.findViewById(R.id.img_port_close);
        closeHorImg = (ImageView) relativeLayout.findViewById(R.id.img_hor_close);
        mainViewLl = (LinearLayout) relativeLayout.findViewById(R.id.ll_main_view);

        popupWindow = new PopupWindow(relativeLayout, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        /*
         * 如果要在popupwindow界面中处理返回键,那么必须首先setFocusable为true
         * 否则当你点击界面其他空白地方时,返回键响应不了的。
         * 所以解决热键响应的方式是先popup.setFocusable(true),
         * 再popup.getContentView().setFocusable(true);
         */
        popupWindow.getContentView().setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        // 设置返回按钮添加销毁提示框事件
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is consumed; other keys return false and keep their default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        //拦截弹窗区域外的触摸事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当每次触摸事件放生后都获取坐标，得到实时坐标
                int x = (int) event.getX();
                int y = (int) event.getY();
                // A press beyond the popup's width and height, or an ACTION_OUTSIDE event, is
                // consumed here instead of being passed to the popup; returning false lets touches
                // inside reach the list.
                if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= mWidth || y < 0 || y >= mHight)) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        //监听popupwindow消失
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every dismissal: back key, close icons, row taps and dissPopupWindow.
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

    //显示PopupWindow
    public void showPopuwindow(View parent) {

        //获取手机显示的宽高
        int gravity = Gravity.CENTER;
        // Width below height is treated as portrait and gets a centred box two thirds of the
        // screen wide and 355 dp tall; otherwise, including a square screen, a full-height panel
        // one third wide is pinned right. Example: 1080 by 1920 gives a 720-pixel-wide box; 1920
        // by 1080 gives a 640 by 1080 panel.
        if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
            mWidth = BCLScreenUtils.getScreenWidth(context) * 2 / 3;
            mHight = DensityUtil.dip2px(context, 355);
            gravity = Gravity.CENTER;

            //设置背景色
            rootView.setBackgroundResource(R.drawable.dlg_pop_bg);
            mainViewLl.setBackgroundResource(R.drawable.bg_common_dialog);

            closePortImg.setVisibility(View.VISIBLE);
            closeHorImg.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainViewLl.getLayoutParams();
            // Both branches set the bottom margin, 40 dp here and 0 in landscape, because the same
            // layout parameters carry over between shows.
            params.bottomMargin = DensityUtil.dip2px(context, 40);
            mainViewLl.setLayoutParams(params);

        } else {
            mWidth = BCLScreenUtils.getScreenWidth(context) * 1 / 3;
            mHight = BCLScreenUtils.getScreenHeight(context);
            gravity = Gravity.RIGHT;

            //设置背景色
            rootView.setBackgroundResource(R.color.white);
            mainViewLl.setBackgroundResource(R.color.white);

            closePortImg.setVisibility(View.GONE);
            closeHorImg.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainViewLl.getLayoutParams();
            params.bottomMargin = DensityUtil.dip2px(context, 0);
            mainViewLl.setLayoutParams(params);
        }

        //设置popuwindow的宽度
        popupWindow.setWidth(mWidth);
        //设置popuwindow的高度
        popupWindow.setHeight(mHight);
        popupWindow.showAtLocation(parent, gravity, 0, 0);
    }

    public void updatelist(List<Channel> list2, Map<Integer, PlayStatus> hashMap) {
        // A null or empty list is logged and ignored, leaving the previous rows and stored list in
        // place.
        if (list2 == null || list2.size() <= 0) {
            BCLLog.e("list == null");
            return;
        }
        this.list = list2;
        // The adapter is created on the first non-empty update and reused after that, with an
        // explicit notify since updataList does not refresh.
        if (adapter == null) {
            adapter = new DlgMoreDevicesAdapter(context, list2, hashMap);
            listView.setAdapter(adapter);
        } else {
            adapter.updataList(list2, hashMap);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 关闭弹出框
     */
    public void dissPopupWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int poistion, long id) {
        // Rejects a tap arriving before any list was stored or after a shorter list replaced it;
        // the delegate is expected to be set by now.
        if (list == null || poistion >= list.size()) {
            BCLLog.e("list == null || poistion >= this.list.size()");
            return;
        }
        delegate.onClickItem(list.get(poistion), poistion);
        dissPopupWindow();
    }

    public void setDelegate(DlgMoreDevicesViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each orientation has its own close icon and only the visible one can be tapped; both
        // just dismiss.
        if (id == R.id.img_port_close) {
            dissPopupWindow();
        } else if (id == R.id.img_hor_close) {
            dissPopupWindow();
        }
    }

    public interface DlgMoreDevicesViewDelegate {
        void onClickItem(Channel channel2, int poistion);

        void onClickTimeDissmiss();
    }

}
