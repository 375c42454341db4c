/*
 * Horizontal breadcrumb bar. Each Holder added through addItem becomes an inflated crumb view,
 * appended to an inner horizontal LinearLayout. The holders and views lists stay index-aligned, so
 * entry i of one matches entry i of the other. Tapping a crumb cuts both lists back to the tapped
 * one, while backItem pops a single level, and both then report through
 * OnCrumbsViewChangeListener. clearItem and clear remove crumbs without any callback. All three
 * constructors run initView, so the container exists before any item is added.
 */
package com.mobile.hydrology_site.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.mobile.hydrology_site.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CrumbsView extends HorizontalScrollView {
    private LinearLayout mContainer;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holders in crumb order, root first; every method adds or removes from holders and views
     * together, so the last holder belongs to the last view.
     */
    private List<Holder> holders = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    private OnCrumbsViewChangeListener onCrumbsViewChangeListener;
    private OnBackMenu onBackMenu;

    public CrumbsView(Context context) {
        super(context);
        initView(context);
    }

    public CrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public CrumbsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the single child a HorizontalScrollView may hold: an inner LinearLayout that receives
     * every crumb view, plus one click listener shared by all crumbs.
     */
    private void initView(Context ctx) {
        this.context = ctx;
        layoutInflater = LayoutInflater.from(ctx);
        mContainer = new LinearLayout(ctx);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer);
        onBackMenu = new OnBackMenu();
    }

    public void setOnCrumbsViewChangeListener(OnCrumbsViewChangeListener onCrumbsViewChangeListener) {
        this.onCrumbsViewChangeListener = onCrumbsViewChangeListener;
    }

    /**
     * 设置新的item项
     *
     * @param holder
     */
    public void addItem(Holder holder) {
        if (holder == null) {
            LogUtils.e("holder == null");
            return;
        }
        // Duplicate guard: a holder whose id matches any crumb already shown is ignored, so the
        // same id is not added twice.
        boolean addFlag = false;
        for (Holder hold : holders) {
            if (hold != null && hold.getId().equals(holder.getId())) {
                addFlag = true;
            }
        }
        if (addFlag) {
          return;
        }
        View view = layoutInflater.inflate(R.layout.item_horscroll_pt_devicelist, null);
        LinearLayout hor_scroll_item_layout = view.findViewById(R.id.hor_scroll_item_layout);
        // The holder is stored as the tag of the clickable layout so OnBackMenu can read which
        // crumb was tapped.
        hor_scroll_item_layout.setTag(holder);
        hor_scroll_item_layout.setOnClickListener(onBackMenu);
        TextView textView = view.findViewById(R.id.hor_scroll_item_text);
        // Concatenating with an empty string shows a null name as the text "null" instead of
        // failing.
        textView.setText("" + holder.getName());
        mContainer.addView(view);
        holders.add(holder);
        views.add(view);
        // The scroll waits 100 ms so the new crumb has been measured before scrolling to the far
        // right. The timer posts it to the view's thread and cancels itself.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        fullScroll(FOCUS_RIGHT);
                    }
                });
                timer.cancel();
            }
        }, 100);
    }

    /**
     * 返回当前的item上一级
     *
     * @return true 还可返回 false 跳回根节点
     */
    public boolean backItem() {
        // A root with nothing above it cannot go back, so fewer than two crumbs returns false and
        // leaves the bar unchanged.
        if (holders == null || holders.size() < 2) {
            return false;
        }
        Holder holder = holders.get(holders.size() - 1);
        holders.remove(holder);
        View view = views.remove(views.size() - 1);
        mContainer.removeView(view);
        if(onCrumbsViewChangeListener!=null){
            if(holders.size()<1){
                onCrumbsViewChangeListener.onBackTo(holder,null);
            }
            // The listener receives the removed holder and the new last holder; for example,
            // crumbs A, B, C become A, B and it gets (C, B).
            onCrumbsViewChangeListener.onBackTo(holder, holders.get(holders.size() - 1));
        }
        return true;
    }


    /**
     * 只删除子类item并不触发回调函数
     */
    public void clearItem() {
        if (holders == null || holders.size() < 1) {
            return;
        }
        Holder holder = holders.get(holders.size() - 1);
        holders.remove(holder);
        View view = views.remove(views.size() - 1);
        mContainer.removeView(view);
    }

    /**
     * Returns the live internal list, not a copy, or null when no crumb is shown.
     */
    public List<Holder> getAllHolder() {
        if (holders != null && holders.size() > 0) {
            return holders;
        }
        return null;
    }

    public Holder getRootHolder() {
        if (holders != null && holders.size() > 0) {
            return holders.get(0);
        }
        return null;
    }

    public void clear() {
        views.clear();
        holders.clear();
        mContainer.removeAllViews();
    }

    /**
     * Click handler shared by every crumb: a true isCheckOpen from the listener blocks navigation,
     * and tapping the last crumb does nothing.
     */
    private class OnBackMenu implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (onCrumbsViewChangeListener != null) {
                boolean result = onCrumbsViewChangeListener.isCheckOpen();
                if (result) {
                    return;
                }
            }
            Holder holder = (Holder) v.getTag();
            if (holder == null) {
                return;
            }
            Holder holder1 = holders.get(holders.size() - 1);
            if (holder.getId().equals(holder1.getId())) {
                return;
            }
            // Walks from the end, removing each crumb until the tapped id is reached; for example,
            // with A, B, C, D and B tapped it removes D then C, and the listener then gets (D, B).
            for (int i = holders.size() - 1; i >= 0; i--) {
                if (holder.getId().equals(holders.get(i).getId())) {
                    break;
                }
                holders.remove(holders.get(i));
                View view = views.remove(i);
                mContainer.removeView(view);
            }
            if (onCrumbsViewChangeListener != null) {
                onCrumbsViewChangeListener.onBackTo(holder1, holder);
            }
        }
    }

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

    public interface OnCrumbsViewChangeListener {
        void onBackTo(Holder current, Holder perv);
        boolean isCheckOpen();
    }
}
