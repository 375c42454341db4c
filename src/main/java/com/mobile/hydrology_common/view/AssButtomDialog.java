/*
 * Shows a bottom-anchored popup with a vertical list of text options, each with an optional icon,
 * plus an optional tip line and a cancel button. Constructors store the items, icons, tip and
 * listener, then init inflates the layout, builds the adapter and configures the popup. While the
 * popup exists, the host Activity window is dimmed, and the dismiss listener restores it. Tapping
 * a row passes its position to OnItemClickListener and then dismisses the popup. The cancel button
 * dismisses without a callback.
 */
package com.mobile.hydrology_common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.mobile.hydrology_common.R;
import com.mobile.hydrology_common.util.DisplayUtil;

import java.util.List;

public class AssButtomDialog extends PopupWindow {

    private Context mContext;
    private TextView tip;
    private TextView cancel;
    private RecyclerView recycleview;
    private RecycleViewAdapter adapter;
    private List<String> items;
    private String tipContent;
    private OnItemClickListener listener;
    /**
     * Matched to items by index: the entry at a position gives that row's icon, and a null entry
     * hides the icon for that row.
     */
    private List<Integer> imgRes;

    public AssButtomDialog(Context mContext, List<String> items, OnItemClickListener listener) {
        super(mContext);
        this.mContext = mContext;
        this.items = items;
        this.listener = listener;
        init();
    }

    public AssButtomDialog(Context mContext, List<Integer> imgRes, List<String> items, OnItemClickListener listener) {
        super(mContext);
        this.mContext = mContext;
        this.items = items;
        this.imgRes = imgRes;
        this.listener = listener;
        init();
    }

    public AssButtomDialog(Context mContext, String tipContent, List<String> items, OnItemClickListener listener) {
        super(mContext);
        this.mContext = mContext;
        this.tipContent = tipContent;
        this.items = items;
        this.listener = listener;
        init();
    }

    public AssButtomDialog(Context mContext, String tipContent, List<Integer> imgRes, List<String> items, OnItemClickListener listener) {
        super(mContext);
        this.mContext = mContext;
        this.tipContent = tipContent;
        this.items = items;
        this.imgRes = imgRes;
        this.listener = listener;
        init();
    }

    private void init() {
        // The Context must be an Activity, because init later casts it to read and change the
        // window attributes.
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.dialog_ass_buttom_no_title, null);
        setContentView(view);

        tip = (TextView) view.findViewById(R.id.tip);
        cancel = (TextView) view.findViewById(R.id.cancel);

        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new RecycleViewAdapter(imgRes, items, listener);
        recycleview.setAdapter(adapter);

        // With more than 8 items the list is fixed at 400dp and its rows scroll inside it. For
        // example, 9 items give a 400dp list. With 8 or fewer, the height from the layout is kept.
        ViewGroup.LayoutParams params = recycleview.getLayoutParams();
        if (items != null && items.size() > 8)
            params.height = SizeUtils.dp2px(400);
        recycleview.setLayoutParams(params);

        // The tip row is shown only for non-empty text. A null or "" tip collapses it with GONE.
        if (!TextUtils.isEmpty(tipContent)) {
            tip.setText(tipContent);
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }

        cancel.setOnClickListener(view1 -> {
            dismiss();
        });

        // Dimming is applied here, during construction, by setting the whole Activity window alpha
        // to 0.4 and adding FLAG_DIM_BEHIND. The dismiss listener below undoes both.
        WindowManager.LayoutParams params1 = ((Activity) mContext).getWindow().getAttributes();
        params1.alpha = 0.4f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(params1);

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // With clipping disabled, the popup may be placed partly outside the screen bounds.
        setClippingEnabled(false);
        // A transparent background drawable together with setOutsideTouchable lets a touch outside
        // the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.anim_menu_bottombar);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Runs on every kind of dismissal: cancel, a row tap or an outside touch. It restores
        // alpha 1 and clears the dim flag on the Activity window.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) mContext).getWindow().setAttributes(lp);
        });

    }

    public void showBottom(View view) {
        // With Gravity.BOTTOM, the y offset lifts the popup by the navigation bar height that
        // DisplayUtil reports, so it sits above that bar.
        showAtLocation(view, Gravity.BOTTOM, 0, DisplayUtil.getNavigationBarHeightIfRoom(mContext));
    }

    /**
     * An inner class, so a row click can call the enclosing popup's dismiss().
     */
    public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.ViewHolder> {

        private List<String> list;
        private List<Integer> imgRes;
        private OnItemClickListener listener;

        public RecycleViewAdapter(List<Integer> imgRes, List<String> list, OnItemClickListener listener) {
            this.list = list;
            this.imgRes = imgRes;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_ass_bottom_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Shows the icon only when an icon list exists and its entry at this position is
            // non-null.
            if (null != imgRes && imgRes.get(position) != null) {
                holder.ivItem.setVisibility(View.VISIBLE);
                holder.ivItem.setImageResource(imgRes.get(position));
            } else {
                holder.ivItem.setVisibility(View.GONE);
            }

            if (list != null && list.size() != 0) {
                holder.tvItem.setText(list.get(position));

                // The divider is hidden only on the last row. For example, with 3 items the row at
                // position 2 has no divider and rows 0 and 1 show one.
                if (position == list.size() - 1) {
                    holder.divice.setVisibility(View.GONE);
                } else {
                    holder.divice.setVisibility(View.VISIBLE);
                }

                // The listener runs before dismiss, with the position as it was when the row was
                // bound.
                holder.item.setOnClickListener(view -> {
                    listener.onClick(position);
                    dismiss();
                });
            }
        }


        @Override
        public int getItemCount() {
            // A null item list yields zero rows instead of failing in size().
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        /**
         * Holds the row's container, icon, text and divider views, looked up once when the row is
         * created.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout item;
            ImageView ivItem;
            TextView tvItem;
            View divice;

            ViewHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                ivItem = itemView.findViewById(R.id.iv_item);
                tvItem = itemView.findViewById(R.id.tv_item);
                divice = itemView.findViewById(R.id.divice);
            }
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}
