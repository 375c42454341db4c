/*
 * Adapter for a ListView of PT_Device rows with an optional multi-select mode. The caller sets a
 * delegate and passes a list through update, and getView binds each row's caption, a type icon and
 * a right-hand icon. While isLongPress is false, a row click is forwarded to the delegate. While
 * it is true, a row click flips that device's isSelect flag, recounts the selection and redraws.
 * The selection flag lives on the shared PT_Device objects, so changes show up in the caller's
 * list, and every count change is reported back through the delegate.
 */
package com.dranonix.hydrology_video.business.filemanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.model.PT_Device;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PT_ListViewAdapter
 * @Description: listview适配器，包含多选功能
 */
public class PT_ListViewAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, so selection changes made here are visible to whoever
     * passed the list in.
     */
    private List<PT_Device> data; // 数据源
    private LayoutInflater layoutInflater; // 加载布局的，根据一个xml来创建一个view
    private Context context;
    private ListViewAdapterDelegate delegate;
    /**
     * False means row clicks go to the delegate and the right icon is fixed; true means clicks
     * toggle selection and the right icon shows each row's selected state.
     */
    private boolean isLongPress;

    /**
     * onLongClcik and onClickItem come from row gestures; isCheckAll, isHasSelected and
     * setTitleText are only fired together by getSelectItemCount after the selection changes.
     */
    public interface ListViewAdapterDelegate {
        void onLongClcik(int postion);

        void onClickItem(int postion);

        void isCheckAll(boolean isCheck);

        void isHasSelected(boolean isCheck);

        void setTitleText(int selCount);
    }

    public PT_ListViewAdapter(Context context) {
        super();
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null list is logged and ignored, so the previous data stays. The ListView is not refreshed
     * here; the caller must call notifyDataSetChanged.
     */
    public void update(List<PT_Device> list) {
        if (list == null) {
            BCLLog.e("data = null!");
            return;
        }
        data = list;
    }

    public void setDelegate(ListViewAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        // Returning 0 lets the ListView draw an empty list before update has been called.
        if (data == null) {
            BCLLog.e("data = null!");
            return 0;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // 没有可复用的view时才加载布局
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.include_pt_search_adapter_text, null); // 加载布局到缓存view里面去
            holder = new Holder();
            holder.deviceTypeImageView = (ImageView) convertView.findViewById(R.id.img_pt_device_type);
            holder.deviceNameTextView = (TextView) convertView.findViewById(R.id.txt_video_hosttext);
            holder.deviceNextView = (ImageView) convertView.findViewById(R.id.img_pt_device_next);
            holder.deviceNextRL = (RelativeLayout) convertView.findViewById(R.id.rl_pt_device_next);
            holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_pt_device_list);
            // The tag keeps the holder, so a recycled row reuses its looked-up views instead of
            // calling findViewById again.
            convertView.setTag(holder); // 把holder保存到缓存中
        } else {
            holder = (Holder) convertView.getTag();
        }
        // 数据加载到布局中
        if (data !=null) {
            holder.deviceNameTextView.setText(data.get(position).getCaption());
        }

        // The icon is chosen by getTypeId: types 5 (online or offline), 100 and 57 get an image.
        // Any other type clears the image so a recycled row does not keep the previous row's icon.
        if (data.get(position).getTypeId() == 5) {
            if (!data.get(position).isOffline()) { // 非离线
                holder.deviceTypeImageView.setImageResource(R.drawable.abc_ab_share_pack_mtrl_alpha);
            } else {
                holder.deviceTypeImageView.setImageResource(R.drawable.abc_ab_share_pack_mtrl_alpha);
            }
        } else if (data.get(position).getTypeId() == 100) {
            holder.deviceTypeImageView.setImageResource(R.drawable.abc_ab_share_pack_mtrl_alpha);
        } else if (data.get(position).getTypeId() == 57) {
            holder.deviceTypeImageView.setImageResource(R.drawable.abc_ab_share_pack_mtrl_alpha);
        } else {
            holder.deviceTypeImageView.setImageDrawable(null);
        }

        // In select mode each row shows one of two icons depending on isSelect; otherwise every
        // row shows the same image.
        if (isLongPress) {
            if (data.get(position).isSelect()) {
                holder.deviceNextView.setImageResource(R.drawable.abc_spinner_mtrl_am_alpha);
            } else {
                holder.deviceNextView.setImageResource(R.drawable.water_alarm);
            }
        } else {
            holder.deviceNextView.setImageResource(R.drawable.filemanage_btn_delete_normal);
        }

        // Fresh listeners are bound on every call so they capture this row's position; a recycled
        // view would otherwise report the row it showed before.
        holder.relativeLayout.setOnClickListener(new PT_ListViewAdapter.OnClickListener(position));
        holder.relativeLayout.setOnLongClickListener(new PT_ListViewAdapter.OnLongClickListener(position));

        return convertView;
    }


    /* 用来优化 */
    private class Holder {
        public ImageView deviceTypeImageView;
        // 用来缓存item中的控件，这样的话可以避免频繁调用findViewById()方法
        public TextView deviceNameTextView;
        public ImageView deviceNextView;
        public RelativeLayout relativeLayout;
        public RelativeLayout deviceNextRL;
    }


    // 得到选中
    private void getSelectItemCount() {
        if (data == null) {
            BCLLog.e("data = null!");
            return;
        }
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            PT_Device itemList = data.get(i);
            if (itemList.isSelect()) {
                count++;
            }
        }
        delegate.setTitleText(count);
        if (count == data.size()) {
            delegate.isCheckAll(true);
        } else {
            delegate.isCheckAll(false);
        }
        if (count == 0) {
            delegate.isHasSelected(false);
        } else {
            delegate.isHasSelected(true);
        }
    }

    // 得到选中的数量
    public int getSelectedItem() {
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                count++;
            }
        }
        return count;
    }

    // 得到所有选中的列表
    public List<PT_Device> getAllSelectItemList() {
        List<PT_Device> selectItemList = new ArrayList<>();
        for (PT_Device itemList : data) {
            if (itemList.isSelect()) {
                selectItemList.add(itemList);
            }
        }
        return selectItemList;
    }

    private class OnLongClickListener implements View.OnLongClickListener {
        private int position;

        public OnLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            delegate.onLongClcik(position);
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            return true;
        }
    }

    public void setIsLongPress(boolean isLongPress) {
        this.isLongPress = isLongPress;
    }

    public boolean getIsLongPress() {
        return isLongPress;
    }

    /**
     * Sets every item to the same state, then reports the new counts and redraws. selectAll(true)
     * on 3 items gives setTitleText(3) and isCheckAll(true).
     */
    public void selectAll(Boolean isChecked) {
        if (data == null) {
            BCLLog.e("data = null!");
            return;
        }
        for (PT_Device itemList : data) {
            itemList.setSelect(isChecked);
        }
        getSelectItemCount();
        notifyDataSetChanged();//adapter刷新一次view重新加载数据data
    }

    /**
     * Changes only the model. There is no delegate callback and no redraw, so the caller must
     * refresh the list.
     */
    public void setdataisSelect(int postion, boolean isSelect) { // 改变数据
        if (data == null) {
            BCLLog.e("data = null!");
            return;
        }
        if (postion >= data.size()) {
            BCLLog.e("position > data.size()!");
            return;
        }
        data.get(postion).setSelect(isSelect);
    }

    private class OnClickListener implements View.OnClickListener {
        int position;

        public OnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // In select mode the tap toggles that item, recounts and redraws so the right icon
            // matches the new state.
            if (!isLongPress) {
                delegate.onClickItem(position);
            } else {
                data.get(this.position).setSelect(!data.get(this.position).isSelect());
                getSelectItemCount();
                notifyDataSetChanged(); // adapter刷新一次view重新加载数据data
            }
        }
    }
}
