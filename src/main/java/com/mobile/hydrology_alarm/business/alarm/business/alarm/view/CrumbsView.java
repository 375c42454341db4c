/*
 * Horizontal, scrollable breadcrumb trail: each Holder added becomes a clickable item in one inner
 * row. The holders list, the views list and that row's children stay parallel, index for index.
 * Adding scrolls to the end after a short delay. Tapping an earlier crumb, or calling backItem,
 * removes crumbs from the end and reports the move to the listener through onBackTo, and the
 * listener's isCheckOpen can block taps.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.hydrology_alarm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 面包屑类
 *
 */

public class CrumbsView extends HorizontalScrollView {

    /**
     * Kept in the same order as views; every add and remove updates both lists and the container
     * so the indexes keep matching.
     */
    private List<Holder> holders = new ArrayList<Holder>();
    private List<View> views = new ArrayList<View>();
    /**
     * Single child of the scroll view; holds the crumb items.
     */
    private LinearLayout mContainer;

    private LayoutInflater layoutInflater;
    private OnCrumbsViewChangeListener onCrumbsViewChangeListener;

    private Context context;

    public CrumbsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public CrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CrumbsView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer);

        // One listener serves every crumb; it finds the crumb through the view tag.
        onBackMenu = new OnBackMenu();
    }

    public void setOnCrumbsViewChangeListener(OnCrumbsViewChangeListener onCrumbsViewChangeListener) {
        this.onCrumbsViewChangeListener = onCrumbsViewChangeListener;

    }

    /**
     * Appends a crumb unless one with an equal id is already present; null is ignored. Example:
     * adding ids A, B, then A again leaves A, B.
     */
    public void addItem(Holder holder) {
        if (holder == null) {
            return;
        }

        boolean isOld = false;
        for (Holder h : holders) {
            if (h == null) {
                continue;
            }
            if (h.getId().equals(holder.getId())) {
                isOld = true;
            }
        }
        if (!isOld) {
            View view = layoutInflater.inflate(R.layout.item_horscroll_pt_devicelist, null);
            LinearLayout item_layout = (LinearLayout) view
                    .findViewById(R.id.hor_scroll_item_layout);
            // The tag links the clicked view back to its holder for OnBackMenu.
            item_layout.setTag(holder);
            item_layout.setOnClickListener(onBackMenu);
            TextView text = (TextView) view
                    .findViewById(R.id.hor_scroll_item_text);
            text.setText("" + holder.getName());
            mContainer.addView(view);
            holders.add(holder);
            views.add(view);
            // The delay gives the new child time to be laid out before scrolling to the end. A new
            // Timer is created for each added crumb; it posts the scroll to the view's thread and
            // cancels itself.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            fullScroll(View.FOCUS_RIGHT);//滚动到最后
                        }
                    });
                    timer.cancel();
                }
            }, 100);
        }
    }

    /**
     * Steps back one crumb but never removes the root: with A, B, C it drops C, reports
     * onBackTo(C, B) and returns true; with only A it returns false and changes nothing.
     */
    public boolean backItem() {
        if (holders != null && holders.size() >= 2) {
            Holder from = holders.get(holders.size() - 1);
            holders.remove(from);
            View v = views.remove(views.size() - 1);
            mContainer.removeView(v);
            if (onCrumbsViewChangeListener != null) {

                if (holders.size() < 1) {
                    onCrumbsViewChangeListener.onBackTo(from, null);
                }

                onCrumbsViewChangeListener.onBackTo(from, holders.get(holders.size() - 1));
            }
            return true;
        }
        return false;
    }

    /**
     * Drops the last crumb without telling the listener, including the root when it is the only
     * one; does nothing when empty.
     */
    public void clearItem() {
        if (holders != null && holders.size() >= 1) {
            holders.remove(holders.get(holders.size() - 1));
            View v = views.remove(views.size() - 1);
            mContainer.removeView(v);
        }
    }

    /**
     * Returns the live list, not a copy, or null when empty.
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

    /**
     * Empties the trail without telling the listener.
     */
    public void clear() {
        views.clear();
        holders.clear();
        mContainer.removeAllViews();
    }

    private OnBackMenu onBackMenu;

    private class OnBackMenu implements View.OnClickListener {

        public void onClick(View v) {

            if (onCrumbsViewChangeListener != null) {

                // While the listener reports true, taps on crumbs are ignored.
                boolean isLock = onCrumbsViewChangeListener.isCheckOpen();
                if (isLock) {
                    return;
                }
            }


            Holder holder = (Holder) v.getTag();
            if (holder == null) {
                return;
            }
            // Tapping the crumb already at the end changes nothing.
            Holder from = holders.get(holders.size() - 1);
            if (holder.getId().equals(from.getId())) {
                return;
            }
            // Removes crumbs from the end until the tapped id is met: with A, B, C, D and B
            // tapped, D and then C go, and onBackTo(D, B) follows.
            for (int i = holders.size() - 1; i >= 0; i--) {
                if (holder.getId().equals(holders.get(i).getId())) {
                    break;
                } else {
                    holders.remove(holders.get(i));
                    View view = views.remove(i);
                    mContainer.removeView(view);
                }
            }

            if (onCrumbsViewChangeListener != null) {
                onCrumbsViewChangeListener.onBackTo(from, holder);
            }
        }

    }


    /**
     * One crumb: the id is used for duplicate and click matching, the name is shown as its text,
     * and the object is carried for the listener.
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

    public interface OnCrumbsViewChangeListener {

        /**
         * from is the crumb that was last before the change; to is the crumb now last.
         */
        public void onBackTo(Holder from, Holder to);

        /**
         * Returning true blocks crumb taps.
         */
        public boolean isCheckOpen();

    }


}
