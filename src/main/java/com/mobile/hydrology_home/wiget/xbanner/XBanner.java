/*
 * Shows a list of pages in a ViewPager, with each page inflated from one layout and filled by the
 * XBannerAdapter callback, and a row of dots at the bottom that follows the selected page.
 * setBannerData replaces the data, builds a new pager adapter and rebuilds the dots. loadImage
 * stores the callback and refreshes any pages already built, so the two can be called in either
 * order. Auto-play posts a runnable on the main thread every 5000 ms that moves one page forward
 * and wraps to the first. startAutoPlay and stopAutoPlay share the playing flag with the touch,
 * detach and visibility handling.
 */
package com.mobile.hydrology_home.wiget.xbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图控件：ViewPager 翻页，底部指示点，可自动播放
 */
public class XBanner extends RelativeLayout {

    /**
     * 自动播放间隔（毫秒）
     */
    private static final int AUTO_PLAY_INTERVAL = 5000;
    /**
     * 翻页动画时长（毫秒）
     */
    private static final int PAGE_CHANGE_DURATION = 800;

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    /**
     * Bound to the main looper so the auto-play runnable changes pages on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The banner's own copy of the items; the pager adapter counts and indexes this list.
     */
    private final List<Object> models = new ArrayList<>();
    private int layoutResId;
    private XBannerAdapter adapter;

    private boolean autoPlayAble;
    private boolean showIndicatorOnlyOne;
    /**
     * True from a permitted startAutoPlay until the next stopAutoPlay; hiding the view leaves it
     * set, so showing the view again can resume.
     */
    private boolean playing;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Also ends the loop when the data has shrunk to one item or none after playing
            // started.
            if (!playing || models.size() <= 1) {
                return;
            }
            // Moves one page forward and wraps to the start: with 3 items, page 2 goes to (2 + 1)
            // % 3 = 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size(), true);
            // Reposts itself, so the loop runs until stopAutoPlay removes the pending post.
            handler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Must come after the pager is created, because it swaps the pager's own scroller; if that
        // fails, the default page duration stays.
        setPageChangeDuration();

        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        pointContainer.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Keeps the dots 8 dp above the banner's bottom edge.
        pointParams.bottomMargin = dp(8);
        addView(pointContainer, pointParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recolours the dots on every page change, whether it comes from a swipe or from
                // auto-play.
                switchPoint(position);
            }
        });
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
    }

    /**
     * 只有一张图时是否显示指示点
     */
    public void setShowIndicatorOnlyOne(boolean showIndicatorOnlyOne) {
        this.showIndicatorOnlyOne = showIndicatorOnlyOne;
        // Rebuilds the dots at once, so the setting takes effect even after setBannerData.
        initPoints();
    }

    /**
     * 一屏多页模式：两侧露出相邻的页面
     */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        // Turning off clipping on this layout and on the pager lets neighbouring pages draw into
        // the 20 dp side margins, and the pager keeps 3 pages on each side built so they are ready
        // to show.
        setClipChildren(!clipChildrenMode);
        // The cast holds because the constructor added the pager with RelativeLayout parameters.
        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        int margin = clipChildrenMode ? dp(20) : 0;
        params.leftMargin = margin;
        params.rightMargin = margin;
        viewPager.setLayoutParams(params);
        viewPager.setClipChildren(!clipChildrenMode);
        viewPager.setPageMargin(clipChildrenMode ? dp(10) : 0);
        viewPager.setOffscreenPageLimit(clipChildrenMode ? 3 : 1);
    }

    /**
     * 设置数据，每页由 layoutResId 填充
     */
    public void setBannerData(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        // Replaces the items rather than appending; a null list leaves the banner empty.
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        // A fresh adapter on every call, so all pages are rebuilt from the new list.
        viewPager.setAdapter(new BannerPagerAdapter());
        initPoints();
        // Highlights the first dot for the new data.
        switchPoint(0);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        // The refresh makes every page rebuild, because getItemPosition answers POSITION_NONE, so
        // loadBanner runs again with the new callback. Before setBannerData there is no adapter,
        // and the callback is simply kept for later.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void startAutoPlay() {
        // Stopping first keeps repeated calls from leaving two posts pending, which would double
        // the page rate.
        stopAutoPlay();
        // With fewer than two items, auto-play does not start and playing stays false.
        if (autoPlayAble && models.size() > 1) {
            playing = true;
            handler.postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按下时暂停自动播放，抬起后继续
        if (autoPlayAble) {
            int action = ev.getAction();
            // A press stops auto-play, and lifting or cancelling restarts it with a full 5000 ms
            // wait; the event is passed on to the children either way.
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending post once the view leaves the window.
        stopAutoPlay();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            // Only the pending post is removed and playing stays true, so when the view is visible
            // again startAutoPlay restarts with a full interval.
            handler.removeCallbacks(autoPlayTask);
        } else if (playing) {
            startAutoPlay();
        }
    }

    private void initPoints() {
        pointContainer.removeAllViews();
        int count = models.size();
        // No dots for an empty list, nor for a single item unless showIndicatorOnlyOne is set.
        if (count == 0 || (count == 1 && !showIndicatorOnlyOne)) {
            pointContainer.setVisibility(GONE);
            return;
        }
        pointContainer.setVisibility(VISIBLE);
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            // 6 dp dots with 3 dp on each side, so the dot centres are 12 dp apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            pointContainer.addView(point, params);
        }
        switchPoint(viewPager.getCurrentItem());
    }

    private void switchPoint(int position) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Opaque white marks the selected dot and half-transparent white marks the others; a
            // position beyond the dot count highlights none.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            pointContainer.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * 用 XBannerScroller 控制翻页动画时长
     */
    private void setPageChangeDuration() {
        try {
            // The scroller is reached through the pager's private mScroller field by reflection.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager, new XBannerScroller(getContext(), PAGE_CHANGE_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int dp(float value) {
        // Converts dp to pixels with the screen density and truncates: at density 2.75, dp(6) is
        // 16.5, which gives 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object returned by instantiateItem is the view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflating without attaching and then adding keeps the container's layout parameters
            // and adds the view exactly once.
            View view = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            container.addView(view);
            // Without a callback, the page shows its bare layout.
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, models.get(position), view, position);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged.
            return POSITION_NONE;
        }
    }
}
