/*
 * Feeds a list view with PTLoginInfo rows in two modes chosen by checkIsOpen. In normal mode a row
 * shows the name, marked and coloured when the entry is in use, along with an edit button. In
 * check mode the edit button is hidden, a check mark appears on selected rows, and tapping a name
 * toggles its selection. Selection is stored on the PTLoginInfo objects through setSelect, so the
 * caller's list shares that state. Row taps, long presses, edit requests and selection count
 * changes are passed to an optional onCheckItemChangeListener.
 */
package com.mobile.hydrology_set.business.set.view.local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.hydrology_set.R;

import java.util.ArrayList;
import java.util.List;

public class HSPlatformListAdapter extends BaseAdapter {

    /**
     * Held by reference, so setSelect calls here change the caller's objects; it may be null,
     * which shows as zero rows.
     */
    private List<PTLoginInfo> ptLoginInfos;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Optional; every callback is null-checked before it is used.
     */
    private onCheckItemChangeListener oncCheckItemChangeListener;
    /**
     * While true, the adapter is in selection mode and update refuses to replace the list.
     */
    private boolean checkIsOpen = false;


    public HSPlatformListAdapter(List<PTLoginInfo> ptLoginInfos, Context context) {
        this.ptLoginInfos = ptLoginInfos;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return ptLoginInfos == null ? 0 : ptLoginInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return ptLoginInfos == null ? null : ptLoginInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so inflation and the lookups
        // run only for new rows.
        if (null == view) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.activity_item_pt_manager_list, null);
            holder.managerListNameTxt = view.findViewById(R.id.text_item_listview_pt_manager_name);
            holder.managerListEdirRl = view.findViewById(R.id.rl_item_listview_pt_manager_next);
            holder.managerListCheckImg = view.findViewById(R.id.img_item_listview_pt_manager_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final PTLoginInfo loginInfo = ptLoginInfos.get(position);
        if (loginInfo == null) {
            return view;
        }
        // In check mode the check image is visible only for selected rows, and the edit button is
        // removed from the layout.
        if (checkIsOpen) {
            holder.managerListNameTxt.setText(loginInfo.getStrName());
            holder.managerListNameTxt.setTextColor(context.getResources().getColor(R.color.optiontext_color));
            holder.managerListCheckImg.setVisibility(View.VISIBLE);
            holder.managerListEdirRl.setVisibility(View.GONE);
            if (loginInfo.isSelect()) {
                holder.managerListCheckImg.setVisibility(View.VISIBLE);
            } else {
                holder.managerListCheckImg.setVisibility(View.INVISIBLE);
            }
        } else {
            // An entry in use gets the suffix string and a different colour; other rows use the
            // plain name and the normal colour.
            if (loginInfo.isUse()) {
                holder.managerListNameTxt.setText(loginInfo.getStrName() + context.getResources().getString(R.string.is_useing));
                holder.managerListNameTxt.setTextColor(context.getResources().getColor(R.color.time_selector));
            } else {
                holder.managerListNameTxt.setText(loginInfo.getStrName());
                holder.managerListNameTxt.setTextColor(context.getResources().getColor(R.color.optiontext_color));
            }
            holder.managerListCheckImg.setVisibility(View.GONE);
            holder.managerListEdirRl.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind so the captured loginInfo and position match the
        // row currently shown; the edit button always reports isAdd as false.
        holder.managerListEdirRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oncCheckItemChangeListener != null) {
                    oncCheckItemChangeListener.showUpdateView(loginInfo, false);
                }
            }
        });
        holder.managerListNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckIsOpen()) {
                    toggleCheckItem(position);
                } else {
                    if (oncCheckItemChangeListener != null) {
                        oncCheckItemChangeListener.onClickItem(loginInfo);
                    }
                }

            }
        });
        holder.managerListNameTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed in both branches, so it is never followed by a click,
                // and it is ignored while check mode is on.
                if (isCheckIsOpen()) {
                    return true;
                }
                if (oncCheckItemChangeListener != null) {
                    oncCheckItemChangeListener.onLongClick(position);
                }
                return true;
            }
        });
        return view;
    }


    private class ViewHolder {
        private ImageView managerListCheckImg;
        private TextView managerListNameTxt;
        private RelativeLayout managerListEdirRl;
    }


    public void setOncCheckItemChangeListener(onCheckItemChangeListener oncCheckItemChangeListener) {
        this.oncCheckItemChangeListener = oncCheckItemChangeListener;
    }


    /**
     * Only swaps the reference and does not refresh the view; it is skipped during check mode so
     * the list being selected is not replaced.
     */
    public void update(List<PTLoginInfo> infos) {
        if (checkIsOpen) {
            return;
        }
        this.ptLoginInfos = infos;
    }


    public boolean isCheckIsOpen() {
        return checkIsOpen;
    }

    public void setCheckIsOpen(boolean checkIsOpen) {
        this.checkIsOpen = checkIsOpen;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * An entry in use can never be selected here: a tap forces its flag to false. All flags are
     * then counted to set isAllSelect; for example, 3 entries with 3 selected set it to true, and
     * 2 of 3 set it to false. The listener then gets whether anything is selected and the count.
     */
    public void toggleCheckItem(int position) {
        if (ptLoginInfos == null) {
            return;
        }
        PTLoginInfo inf = ptLoginInfos.get(position);
        if (inf.isUse()) {
            inf.setSelect(false);
        } else {
            inf.setSelect(!inf.isSelect());
        }
        notifyDataSetChanged();
        int length = ptLoginInfos.size();
        int clickCount = 0;
        for (PTLoginInfo loginInfo : ptLoginInfos) {
            if (loginInfo.isSelect()) {
                clickCount++;
            }
        }
        if (length == clickCount) {
            isAllSelect = true;
        } else {
            isAllSelect = false;
        }
        // This count equals clickCount, because getAllCheckItemList goes through the same flags.
        int count = getAllCheckItemList().size();
        if (oncCheckItemChangeListener != null) {
            if (count == 0) {
                oncCheckItemChangeListener.isHasSelected(false);
            } else {
                oncCheckItemChangeListener.isHasSelected(true);
            }
        }
        if (oncCheckItemChangeListener != null) {
            oncCheckItemChangeListener.onCheckCountChange(count);
        }
    }


    /**
     * Set by toggleCheckItem and by the select-all and clear-all helpers; toggleCheckItemAll reads
     * it to choose the direction.
     */
    private boolean isAllSelect = false;

    public boolean isAllSelect() {
        return isAllSelect;
    }

    /**
     * Selects everything, including entries in use, or clears everything, depending on
     * isAllSelect. It then reports either the list size or 0, but unlike toggleCheckItem it does
     * not call isHasSelected.
     */
    public void toggleCheckItemAll() {
        if (ptLoginInfos == null) {
            return;
        }
        if (isAllSelect) {
            setUncheckItemAll();
        } else {
            setCheckItemAll();
        }
        notifyDataSetChanged();
        if (oncCheckItemChangeListener != null) {
            if (isAllSelect) {
                oncCheckItemChangeListener.onCheckCountChange(ptLoginInfos.size());
            } else {
                oncCheckItemChangeListener.onCheckCountChange(0);
            }
        }
    }


    private void setCheckItemAll() {
        if (ptLoginInfos == null) {
            return;
        }
        for (PTLoginInfo bean : ptLoginInfos) {
            bean.setSelect(true);
        }
        isAllSelect = true;
    }

    private void setUncheckItemAll() {
        if (ptLoginInfos == null) {
            return;
        }
        for (PTLoginInfo bean : ptLoginInfos) {
            bean.setSelect(false);
        }
        isAllSelect = false;
    }

    /**
     * Clears the flags and isAllSelect but does not refresh the view or notify the listener.
     */
    public void clearAllCheck() {
        setUncheckItemAll();
    }

    /**
     * Returns a new list with the selected entries in list order; the elements are the same
     * objects as in the adapter's list.
     */
    public List<PTLoginInfo> getAllCheckItemList() {
        List<PTLoginInfo> modifiedList = new ArrayList<>();
        for (PTLoginInfo bean : ptLoginInfos) {
            if (bean.isSelect()) {
                modifiedList.add(bean);
            }
        }
        return modifiedList;
    }

    /**
     * Callbacks the adapter's owner implements; showUpdateView receives the row's entry when its
     * edit button is tapped.
     */
    public interface onCheckItemChangeListener {
        void onCheckCountChange(int checkCount);

        void onLongClick(int position);

        void onClickItem(PTLoginInfo ptLoginInfo);

        void isHasSelected(boolean isHasSelected);

        void showUpdateView(PTLoginInfo ptLoginInfo, boolean isAdd);
    }


}
