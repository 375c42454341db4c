/*
 * A horizontally scrolling breadcrumb bar where each Holder (id, name, payload) becomes an
 * inflated item in one horizontal LinearLayout. holders and views are parallel lists kept in the
 * same order as the container's children, so index i refers to the same crumb in all three.
 * addItem appends a crumb, and shortly after, a main-thread message scrolls to the right end.
 * Tapping a crumb removes every crumb after it and reports onBackTo(old last, tapped), while
 * tapping the last crumb reports isRoot. backItem pops one level but keeps the root, clearItem
 * pops silently, and clear empties everything.
 */
package com.mobile.hydrology_set.business.mstree.crumbs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.hydrology_set.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 作用:建筑物路径导航
 * <p>
 */
public class HsMsCrumbsView extends HorizontalScrollView {

    private Context context;
    private LinearLayout mContainer;
    private LayoutInflater layoutInflater;
    private OnCrumbsViewChangeListener onCrumbsViewChangeListener;
    /**
     * Must stay index-aligned with views; every add and remove touches both.
     */
    private List<Holder> holders = new ArrayList<Holder>();
    private OnBackMenu onBackMenu;
    /**
     * Created on the constructing thread, so its fullScroll runs there even though the Timer fires
     * on its own thread.
     */
    private MyHandler handler;
    private List<View> views = new ArrayList<View>();

    public HsMsCrumbsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HsMsCrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HsMsCrumbsView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(mContainer);
        onBackMenu = new OnBackMenu();
        handler = new MyHandler();
    }

    /**
     * 设置监听
     *
     * @param onCrumbsViewChangeListener the onCrumbsViewChangeListener to set
     */
    public void setOnCrumbsViewChangeListener(OnCrumbsViewChangeListener onCrumbsViewChangeListener) {
        this.onCrumbsViewChangeListener = onCrumbsViewChangeListener;
    }

    /**
     * 添加一个
     **/
    public void addItem(final Holder holder) {
        View view = layoutInflater.inflate(R.layout.hs_item_horscroll_hs_tree, null);
        LinearLayout dependmenu =
                (LinearLayout) view.findViewById(R.id.hor_scroll_item_layout);
        // The tag is how OnBackMenu learns which crumb was tapped.
        dependmenu.setTag(holder);
        dependmenu.setOnClickListener(onBackMenu);
        TextView item = (TextView) view
                .findViewById(R.id.hor_scroll_item_text);
        // The string concatenation shows a null name as the text "null" instead of throwing.
        item.setText("" + holder.getName());
        mContainer.addView(view);
        holders.add(holder);
        views.add(view);
        // A one-shot Timer: after 100 ms it posts message 1 to the handler and cancels itself, so
        // each addItem creates and ends its own timer thread.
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
     * 监听
     */
    private class OnBackMenu implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final Holder holder = (Holder) v.getTag();
            if (holder == null) {
                return;
            }
            // The tapped view carries a Holder, so holders has at least one entry here; ids are
            // compared with equals, so a null id on the tapped holder throws.
            Holder lastHolder = holders.get(holders.size() - 1);
            if (holder.getId().equals(lastHolder.getId())) { // 已经是当前页的，不用响应

                onCrumbsViewChangeListener.isRoot();
                return;
            }


            // Walks back from the end, dropping each holder and its view until the tapped id is
            // met. Example: crumbs A,B,C,D and tap B removes D, then C, stops at B, and reports
            // onBackTo(D, B). With duplicate ids it stops at the latest match.
            for (int i = holders.size() - 1; i >= 0; i--) {
                if (holder.getId().equals(holders.get(i).getId())) {
                    break;
                }
                holders.remove(holders.get(i));

                View view = views.remove(i);
                mContainer.removeView(view);
            }
            if (onCrumbsViewChangeListener != null) {
                onCrumbsViewChangeListener.onBackTo(lastHolder, holder);

            }
        }

    }

    /**
     * 返回上一次的一个页面
     *
     * @return true 有上级 false 根节点
     */
    public boolean backItem() {
        // At least two are required so the root crumb is never removed. Example: A,B,C drops C and
        // reports onBackTo(C, B), returning true; with only A it returns false and nothing
        // changes.
        if (holders != null && holders.size() >= 2) {
            Holder holder = holders.get(holders.size() - 1);
            holders.remove(holder);
            View view = views.remove(views.size() - 1);
            mContainer.removeView(view);
            if (onCrumbsViewChangeListener != null) {
                if (holders.size() < 1) {
                    onCrumbsViewChangeListener.onBackTo(holder,
                            null);

                }
                onCrumbsViewChangeListener.onBackTo(holder,
                        holders.get(holders.size() - 1));
            }
            return true;
        }
        return false;
    }

    /**
     * 直接清除一个
     */
    public void clearItem() {
        // Unlike backItem, this can remove the root and notifies no listener.
        if (holders != null && holders.size() >= 1) {
            Holder holder = holders.get(holders.size() - 1);
            holders.remove(holder);
            View view = views.remove(views.size() - 1);
            mContainer.removeView(view);
        }
    }

    /**
     * 得到所有路径
     *
     * @return 所有路径
     */
    public List<Holder> getAllHolder() {
        // Returns the live internal list, so changes made through it affect the bar; returns null
        // rather than an empty list.
        if (holders != null && holders.size() > 0)
            return holders;
        return null;
    }

    /**
     * 获取根路径
     *
     * @return 根路径
     */
    public Holder getRootHolder() {
        if (holders != null && holders.size() > 0) {
            return holders.get(0);
        }

        return null;
    }

    /**
     * 清空所有
     */
    public void clear() {
        // Clears both lists and the children together to keep them aligned.
        views.clear();
        holders.clear();
        mContainer.removeAllViews();
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Scrolls to the right edge so the newest crumb is visible.
            fullScroll(View.FOCUS_RIGHT);
        }
    }

    public interface OnCrumbsViewChangeListener {
        public void onBackTo(Holder lastHolder,
                             Holder currentHolder);

        public void isRoot();
    }

    /**
     * Crumbs are matched only by id; object is an arbitrary payload the bar never reads.
     */
    public static class Holder {
        private String id;
        private String name;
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

}
