/*
 * A RecyclerView adapter backs both place lists, showing each item's name and address and a check
 * mark on one row. A tap moves the mark, rebinds every row, then reports the item and position to
 * the listener given at construction. setData replaces the contents without touching the checked
 * index, so callers set it themselves.
 */
package com.dranonix.bclmap;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclmap.bean.BCLMapSearchItem;

import java.util.ArrayList;
import java.util.List;

public class BCLMapSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BCLMapSearchItem> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Row showing the check mark; starts at 0, so the first row is marked until changed, and -1
     * marks no row.
     */
    private int checkedIndex = 0;

    public BCLMapSearchListAdapter(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bclmap_item_search_list, parent, false);
        return new NormalVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final BCLMapSearchItem item = list.get(position);

        if (holder instanceof NormalVH) {
            NormalVH vh = (NormalVH) holder;
            vh.nameTv.setText(item.getName());
            vh.addressTv.setText(item.getAddress());
            vh.checkIv.setVisibility(checkedIndex == position ? View.VISIBLE : View.GONE);

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when the row was bound. The full refresh rebinds
                    // every row, hiding the old mark and showing the new one.
                    checkedIndex = position;
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addData(List<BCLMapSearchItem> list) {
        if (list == null || this.list == null) {
            return;
        }
        this.list.addAll(list);
        // New rows start after the old ones; e.g. 5 existing plus 3 added gives size 8 and inserts
        // 3 rows starting at index 5.
        notifyItemRangeInserted(this.list.size() - list.size(), list.size());
    }

    public void setData(List<BCLMapSearchItem> list) {
        if (list == null || this.list == null) {
            return;
        }
        // The caller's list is copied, so later changes to it do not alter what the adapter shows.
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(BCLMapSearchItem item, int position);
    }

    static class NormalVH extends RecyclerView.ViewHolder {

        private TextView nameTv, addressTv;
        private ImageView checkIv;

        public NormalVH(View view) {
            super(view);

            nameTv = view.findViewById(R.id.tv_name);
            addressTv = view.findViewById(R.id.tv_address);
            checkIv = view.findViewById(R.id.iv_check);
        }
    }

    public void setCheckedIndex(int index) {
        this.checkedIndex = index;
    }

    public BCLMapSearchItem getCheckedItem() {
        // Returns null when nothing is checked (-1) or the index lies past the current list, e.g.
        // index 0 on an empty list.
        if (checkedIndex >= 0 && list != null && list.size() > checkedIndex) {
            return list.get(checkedIndex);
        }
        return null;
    }
}
