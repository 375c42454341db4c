/*
 * Horizontally scrolling breadcrumb bar in which each crumb is a Holder shown as an inflated item
 * view. The holders list, the views list and the children of mContainer are kept in the same
 * order, and every add or remove changes all three together, so index i names the same crumb in
 * each. addItem appends a crumb and scrolls to the right end shortly after. backItem drops the
 * last crumb, and clicking an earlier crumb drops everything after it; both report through
 * OnCrumbsViewChangeListener, while clicking the last crumb calls isRoot or isNoRoot based on the
 * stored alarmOrd value.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view.crumbs;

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
import com.mobile.hydrology_alarm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ComCrumbsView extends HorizontalScrollView {

    private LinearLayout mContainer;
    private List<Holder> holders = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    private OnBackMenu onBackMenu;
    private LayoutInflater layoutInflater;
    private Handler handler;
    private Context context;

    private OnCrumbsViewChangeListener onCrumbsViewChangeListener;

    public void setOnCrumbsViewChangeListener(OnCrumbsViewChangeListener onCrumbsViewChangeListener) {
        this.onCrumbsViewChangeListener = onCrumbsViewChangeListener;
    }

    public ComCrumbsView(Context context) {
        super(context);
        initView(context);
    }

    public ComCrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ComCrumbsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer);

        onBackMenu = new OnBackMenu();
        // The Handler binds to the thread that builds the view, so messages sent from the Timer
        // thread in addItem run fullScroll on that thread.
        handler = new MyHandler();
    }

    /**
     * 增加菜单项
     */
    public void addItem(Holder holder) {
        View view = layoutInflater.inflate(R.layout.am_pt_devicelist, null);
        LinearLayout menuItemLayout = (LinearLayout) view.findViewById(R.id.hor_scroll_item_layout);
        menuItemLayout.setTag(holder);
        menuItemLayout.setOnClickListener(onBackMenu);
        TextView menuItemText = (TextView) view.findViewById(R.id.hor_scroll_item_text);
        // Concatenation turns a null name into the text "null" instead of failing.
        menuItemText.setText(holder.getName() + "");
        mContainer.addView(view);

        holders.add(holder);
        views.add(view);

        // Each crumb gets a new Timer that fires once after 100 ms and then cancels itself, ending
        // its thread; the delay lets the new child be laid out before the bar scrolls to the end.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
                timer.cancel();
            }
        }, 100);
    }

    /**
     * 返回一项
     */
    public boolean backItem() {
        // At least two crumbs are needed, so the first crumb is never removed here.
        if (holders == null || holders.size() < 2) {
            return false;
        }

        Holder lastHolder = holders.get(holders.size() - 1);
        holders.remove(lastHolder);

        View v = views.remove(views.size() - 1);
        mContainer.removeView(v);

        if (onCrumbsViewChangeListener != null) {
            if (holders.size() < 1) {
                onCrumbsViewChangeListener.onBackTo(lastHolder, null);
            }
            // Reports the removed crumb and the new last one: with crumbs A, B, C this removes C
            // and calls onBackTo(C, B).
            onCrumbsViewChangeListener.onBackTo(lastHolder, holders.get(holders.size() - 1));
        }

        return true;
    }

    /**
     * Removes only the last crumb, even when it is the only one, and calls no listener; an empty
     * bar is left as it is.
     */
    public void clearItem() {
        if (holders == null || holders.size() < 1) {
            return;
        }

        Holder lastHolder = holders.get(holders.size() - 1);
        holders.remove(lastHolder);

        View v = views.remove(views.size() - 1);
        mContainer.removeView(v);
    }

    /**
     * 返回所有项
     */
    public List<Holder> getAllHolder() {
        // An empty bar yields null rather than an empty list; otherwise the live internal list is
        // returned, so editing it leaves the views out of step.
        if (holders == null || holders.size() <= 0) {
            return null;
        }
        return holders;
    }

    /**
     * 返回首项
     */
    public Holder getRootHolder() {
        if (holders == null || holders.size() <= 0) {
            return null;
        }
        return holders.get(0);
    }

    private class OnBackMenu implements OnClickListener {

        @Override
        public void onClick(View v) {

            Holder holder = (Holder) v.getTag();
            if (holder == null) {
                return;
            }
            Holder lastHolder = holders.get(holders.size() - 1);
            // Crumbs are matched by id, not by object. Tapping the last crumb trims nothing: a
            // stored alarmOrd below 2 calls isNoRoot, and 2 or more calls isRoot.
            if (holder.getId().equals(lastHolder.getId())) {

                //获取设置菜单的优先级
                int alarmOrd = SPUtils.getInstance().getInt("alarmOrd");
                if (alarmOrd < 2) {
                    onCrumbsViewChangeListener.isNoRoot();
                } else {
                    onCrumbsViewChangeListener.isRoot();
                }
                return;
            }

            // Walks back from the end and removes crumbs until it finds one with the tapped id,
            // which stays. With A, B, C, D and B tapped, D and C are removed, leaving A, B; if no
            // crumb matches, all are removed.
            for (int i = holders.size() - 1; i >= 0; i--) {
                if (holder.getId().equals(holders.get(i).getId())) {
                    break;
                }
                holders.remove(holders.get(i));
                View view = views.remove(i);
                mContainer.removeView(view);
            }
            if (onCrumbsViewChangeListener != null) {
                //设置菜单优先级
                SPUtils.getInstance().put("alarmOrd", 2);
                // old is the crumb that was last before trimming, and newHolder is the tapped
                // crumb, which is now last.
                onCrumbsViewChangeListener.onBackTo(lastHolder, holder);
            }
        }
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            fullScroll(ScrollView.FOCUS_RIGHT); //滚动到最右边
        }
    }


    /**
     * Empties all three collections together and notifies no listener.
     */
    public void clear() {
        views.clear();
        holders.clear();
        mContainer.removeAllViews();
    }

    /**
     * Crumb data: clicks match on id, name is the text shown, and object is an untyped payload
     * that the bar never reads.
     */
    public static class Holder {

        private String id;

        private String name;

        private Object object;

        /**
         * @return the id
         */
        public String getId() {
            return id;
        }

        /**
         * @param id the id to set
         */
        public void setId(String id) {
            this.id = id;
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param name the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return the object
         */
        public Object getObject() {
            return object;
        }

        /**
         * @param object the object to set
         */
        public void setObject(Object object) {
            this.object = object;
        }


    }

    public interface OnCrumbsViewChangeListener {
        void onBackTo(Holder old, Holder newHolder);

        void isRoot();

        void isNoRoot();
    }


}
