/*
 * Drop-down popup that lists alarm types in a RecyclerView and marks the selected one with a check
 * icon. The constructor installs the popup_recyclerview layout, and onViewCreated builds the
 * adapter and its click handling, so updateAlarmType does nothing until that has run. A row click
 * clears every item's select flag, passes the click to the listener set through
 * setOnItemClickListener, dismisses the popup and redraws the rows. Showing and dismissing slide
 * the content down from above its top edge and back up over 300 ms.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.hydrology_alarm.R;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType.ContentBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 下拉框
 */

public class ListPopup extends BasePopupWindow {

    /**
     * Receives row clicks after all select flags are cleared and before the rows are redrawn, so
     * it can mark the chosen item selected and the redraw will show it.
     */
    private OnItemClickListener mOnItemClickListener;

    private BaseQuickAdapter<ResponseAlarmType.ContentBean, BaseViewHolder> mAdapter;

    public ListPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        mAdapter = new BaseQuickAdapter<ContentBean, BaseViewHolder>(R.layout.item_alarm_type) {

            @Override
            protected void convert(@NonNull BaseViewHolder holder, @Nullable ContentBean item) {
                // Resource 0 removes the image, so only selected rows show the check; setting it
                // in both cases keeps a recycled row from keeping an old icon.
                holder.setText(R.id.alarm_type, item.getStationAlarmTypeCaption())
                        .setImageResource(R.id.publish_alarm_choose, item.isSelect() ? R.mipmap.publish_alarm_choose : 0);
            }
        };
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // getData is typed with a wildcard here, hence the instanceof check before each
                // flag is cleared.
                for (Object item : baseQuickAdapter.getData()) {
                    if (item instanceof ContentBean) {
                        ((ContentBean) item).setSelect(false);
                    }
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(baseQuickAdapter, view, position);
                }
                dismiss();
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
    }

    public View onCreateContentView() {

        return createPopupById(R.layout.popup_recyclerview);
    }

    public void updateAlarmType(List<ResponseAlarmType.ContentBean> alarmTypes) {
        if (mAdapter != null) {
            // Both tests use ContentBean.equals, so a matched pair is always also unchanged, and
            // an edited item is handled as a removal plus an insertion rather than an in-place
            // change. The callback is installed again on every update.
            mAdapter.setDiffCallback(new DiffUtil.ItemCallback<ContentBean>() {
                @Override
                public boolean areItemsTheSame(@NonNull ContentBean oldItem, @NonNull ContentBean newItem) {

                    return oldItem.equals(newItem);
                }

                @Override
                public boolean areContentsTheSame(@NonNull ContentBean oldItem, @NonNull ContentBean newItem) {
                    return oldItem.equals(newItem);
                }
            });

            mAdapter.setDiffNewData(alarmTypes);
        }
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        // Moves from y offset 0 to -height, sliding the content up by its own height;
        // onCreateShowAnimation runs the same path in reverse.
        TranslateAnimation mDismissAnima = new TranslateAnimation(0,
                0,
                0,
                -height);
        mDismissAnima.setDuration(300);
        return mDismissAnima;
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        TranslateAnimation mShowAnima = new TranslateAnimation(0,
                0,
                -height,
                0);
        mShowAnima.setDuration(300);
        return mShowAnima;
    }
}
