/*
 * Binds a list of Menu entries to the rows of a list-style view. getView inflates the row layout
 * only when no recycled view is passed in, caches the row's three child views in a ViewHolder
 * stored as the view's tag, and then hands that row's Menu to initializeViews. Icon and title are
 * looked up through SlidingMenuUtil by the menu's type, and the info line appears only when the
 * menu carries text. The list is held by reference and can be swapped through updateList.
 */
package com.mobile.hydrology_home.business.home.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.hydrology_home.R;
import com.mobile.hydrology_home.bean.Menu;
import com.mobile.hydrology_home.util.SlidingMenuUtil;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.List;

public class MainHomeMenuAdapter extends BaseAdapter {

    /**
     * Replaced as a whole by the constructor and by updateList; a null list is reported as zero
     * rows.
     */
    private List<Menu> objects = new ArrayList<>();

    private Context context;

    private LayoutInflater layoutInflater;

    public MainHomeMenuAdapter(Context context, List<Menu> objects) {
        super();
        this.context = context;
        this.objects = objects;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference; rows pick up the new list as getView is next called for them.
     */
    public void updateList(List<Menu> objects) {
        this.objects = objects;
    }

    public int getCount() {
        return objects == null ? 0 : objects.size();
    }

    /**
     * Returns null only when the list is null or empty; for any other list the position goes
     * straight to get.
     */
    public Menu getItem(int position) {
        return (objects == null || objects.size() == 0) ? null : objects.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view already carries its ViewHolder, so inflation and the view lookups run
        // once per row view; the cast below relies on every row view having been built here.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.main_frame_home_menu_adapter, null);
            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        Menu menu = getItem(position);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        initializeViews(menu, viewHolder);

        return view;
    }

    private void initializeViews(final Menu menu, final ViewHolder holder) {
        // The null-check return leaves the row's views untouched, so a recycled row keeps what it
        // last displayed. An unsupported menu clears the row before returning.
        if (menu == null || holder == null) {
            BCLLog.e("e", "menu == null || holder == null");
            return;
        }
        if (!menu.isSuppt()) {
            BCLLog.i("!menu.isSuppt()");
            holder.imageViewFunction.setImageDrawable(null);
            holder.textFunction.setText("");
            holder.textInfo.setVisibility(View.GONE);
            return;
        }
        holder.imageViewFunction.setImageResource(SlidingMenuUtil.getImageRes(menu, context));
        holder.textFunction.setText(SlidingMenuUtil.getTitle(menu, context));
        // TextUtils.isEmpty counts null as empty, so null and blank info both hide the line;
        // setting GONE here matters because a recycled row may have left it visible.
        if (!TextUtils.isEmpty(menu.getInfo())) {
            holder.textInfo.setVisibility(View.VISIBLE);
            holder.textInfo.setText(menu.getInfo());
        } else {
            holder.textInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Tints the image's foreground drawable, or its background when it has none, by multiplying
     * with gray; the filter is set on that Drawable instance itself.
     */
    private void setFilter(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            drawable = imageView.getBackground();
        }
        if (drawable != null) {
            drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Undoes setFilter by clearing the color filter on the same drawable-or-background choice.
     */
    private void removeFilter(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            drawable = imageView.getBackground();
        }
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }

    protected class ViewHolder {
        private TextView textFunction;
        private ImageView imageViewFunction;
        private TextView textInfo;

        public ViewHolder(View view) {
            textFunction = (TextView) view.findViewById(R.id.tv_fuc);
            imageViewFunction = (ImageView) view.findViewById(R.id.iv_fuc);
            textInfo = (TextView) view.findViewById(R.id.tv_info);
        }
    }
}
