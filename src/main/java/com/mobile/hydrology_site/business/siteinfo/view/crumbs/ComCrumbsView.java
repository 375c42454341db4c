/*
 * Horizontal breadcrumb bar in which each added Holder becomes an inflated item inside an inner
 * horizontal LinearLayout. The holders and views lists are kept in step, index for index, so the
 * last entry of each is the current level. Adding an item schedules a scroll to the right end, and
 * backItem, clearItem and taps on an item remove trailing entries. Tapping an earlier item trims
 * everything after it and reports the move through OnCrumbsViewChangeListener. Tapping the current
 * item instead calls isRoot or isNoRoot, chosen by the stored "siteOrd" preference.
 */
package com.mobile.hydrology_site.business.siteinfo.view.crumbs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.mobile.hydrology_site.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 导航控件
 */
public class ComCrumbsView extends HorizontalScrollView {

    private LinearLayout mContainer;//内容控件
    private List<Holder> holders = new ArrayList<>();//holder集合
    /**
     * Holds the view inflated for each holder at the same index as that holder in holders; every
     * removal takes from both lists together.
     */
    private List<View> views = new ArrayList<>();
    private OnCrumbsViewChangeListener onCrumbsViewChangeListener;
    private Context context;
    private LayoutInflater layoutInflater;

    //点击监听器
    private OnBackMenu onBackMenu;
    private MyHandler handler;

    public ComCrumbsView(Context context) {
        super(context);
        initView(context);

    }

    public ComCrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ComCrumbsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors; the handler is created here, on the thread that constructs
     * the view, so its messages are handled on that thread.
     */
    private void initView(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer);
        onBackMenu = new OnBackMenu();
        handler = new MyHandler();
    }

    /**
     * 注册监听
     *
     * @param onCrumbsViewChangeListener
     */
    public void setOnCrumbsViewChangeListener(OnCrumbsViewChangeListener onCrumbsViewChangeListener) {
        this.onCrumbsViewChangeListener = onCrumbsViewChangeListener;
    }


    /**
     * 添加子项
     * Holder
     */
    public void addItem(Holder holder) {
        //加载控件进行显示
        View view = layoutInflater.inflate(R.layout.com_item_horscroll_pt_devicelist, null);

        LinearLayout mLinearLayout = (LinearLayout) view.findViewById(R.id.hor_scroll_item_layout);
        // The holder is stored as the item's tag so the shared OnBackMenu listener can tell which
        // crumb was tapped.
        mLinearLayout.setTag(holder);
        mLinearLayout.setOnClickListener(onBackMenu);

        TextView mTextView = (TextView) view.findViewById(R.id.hor_scroll_item_text);
        mTextView.setText(holder.getName() + "");

        mContainer.addView(view);
        holders.add(holder);
        views.add(view);


        // 滚动条移动到最右侧
        final Timer timer = new Timer();
        // The scroll is delayed 100 ms on a Timer thread and then handed to the handler, so
        // fullScroll runs on the view's own thread after the new item has been added; the one-shot
        // timer cancels itself after posting.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
                timer.cancel();
            }
        }, 100);

    }


    /**
     * 返回父级
     */
    public boolean backItem() {

        if (holders == null)
            return false;
        // The root crumb is never removed here: with one item or none, nothing changes and false
        // is returned.
        if (holders.size() < 2)
            return false;

        Holder holder = holders.get(holders.size() - 1);
        holders.remove(holder);

        View views1 = views.remove(views.size() - 1);
        mContainer.removeView(views1);

        // At least two holders existed, so one remains after removal, and the listener gets the
        // removed holder and the new last one; for example, crumbs A,B,C become A,B and
        // onBackTo(C, B) is called.
        if (onCrumbsViewChangeListener != null) {
            if (holders.size() < 1) {
                onCrumbsViewChangeListener.onBackTo(holder, null);
            }

            onCrumbsViewChangeListener.onBackTo(holder, holders.get(holders.size() - 1));
        }

        return true;
    }

    /**
     * 清除最后一项
     */
    public void clearItem() {
        if (holders == null)
            return;
        if (holders.size() < 1)
            return;

        Holder holder = holders.get(holders.size() - 1);
        holders.remove(holder);

        View views1 = views.remove(views.size() - 1);
        mContainer.removeView(views1);
    }


    /**
     * 获得所有
     */
    public List<Holder> getAllHolder() {
        if (holders == null)
            return null;
        if (holders.size() <= 0)
            return null;

        return this.holders;
    }


    /**
     * 获得根节点
     */
    public Holder getRootHolder() {
        if (holders == null)
            return null;
        if (holders.size() <= 0)
            return null;

        return this.holders.get(0);
    }


    /**
     * 清除所有子项
     */
    public void clear() {
        views.clear();
        holders.clear();
        mContainer.removeAllViews();
    }


    private class OnBackMenu implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Holder holder = (Holder) v.getTag();
            if (holder == null)
                return;

            Holder mCurrentHolder;
            mCurrentHolder = holders.get(holders.size() - 1);

            // Tapping the current crumb does not navigate: it calls isNoRoot when siteOrd is below
            // 2 and isRoot otherwise.
            if (holder.getId().equals(mCurrentHolder.getId())) {//点击的是当前项
                int siteOrd = SPUtils.getInstance().getInt("siteOrd");
                if (onCrumbsViewChangeListener != null) {
                    if (siteOrd < 2) {
                        onCrumbsViewChangeListener.isNoRoot();
                    } else {
                        onCrumbsViewChangeListener.isRoot();
                    }
                }
                return;
            }

            // Walks from the end and removes each holder with its view until it reaches the tapped
            // id; for example, with A,B,C,D and B tapped, D and C are removed. When a listener is
            // set, siteOrd is then stored as 2 and onBackTo(D, B) is called.
            for (int i = holders.size() - 1; i >= 0; i--) {
                if (holder.getId().equals(holders.get(i).getId())) {
                    break;
                }

                holders.remove(holders.get(i));
                View view = views.remove(i);
                mContainer.removeView(view);

            }
            if (onCrumbsViewChangeListener != null) {
                SPUtils.getInstance().put("siteOrd", 2);
                onCrumbsViewChangeListener.onBackTo(mCurrentHolder, holder);
            }
        }

    }


    /**
     * Crumb data: name is shown as the item text, id is what taps are matched against, and object
     * carries any payload the caller attaches.
     */
    public static class Holder {

        private String name;
        private String id;
        private Object object;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }

    }

    public interface OnCrumbsViewChangeListener {

        /**
         * 点击当前项且 siteOrd 不小于 2
         */
        void isRoot();

        /**
         * 点击当前项且 siteOrd 小于 2
         */
        void isNoRoot();

        /**
         * 触发后退
         */
        void onBackTo(Holder currentHolder, Holder backHolder);

    }

    /**
     * Scrolls the bar to its far right for every message it receives.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            fullScroll(ScrollView.FOCUS_RIGHT);
        }

    }
}
