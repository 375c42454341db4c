/*
 * Backs the server-selection popup list: each row shows one PTLoginInfo's server IP and name, plus
 * a check icon marking the selected entry. Until a row is tapped, the check follows the name saved
 * under loginSettingName, or each entry's isUse flag when nothing is saved; after the first tap it
 * follows the index set through setTag. Row taps go to the PTLoginAdapterDelege, so setDelegate
 * must be called before the list can be tapped, and callers must call notifyDataSetChanged after
 * update.
 */
package com.mobile.hydrology_login.business.login.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.hydrology_login.R;

import java.util.List;

public class HLLoginInfoAdapter extends BaseAdapter implements View.OnClickListener {
    private PTLoginAdapterDelege delegate;
    private List<PTLoginInfo> ptLoginInfos;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Index of the row chosen by the last tap; it defaults to 0 and only drives the check icon
     * once orOnClick is true.
     */
    private int tag;
    /**
     * Set on the first row tap and never cleared, so from then on the check icon no longer reads
     * the saved preference for the life of this adapter.
     */
    private boolean orOnClick = false;

    public HLLoginInfoAdapter(Context context, List<PTLoginInfo> ptLoginInfos) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.ptLoginInfos = ptLoginInfos;
    }

    /**
     * Swaps the backing list without notifying the ListView; a null list is logged and ignored, so
     * the old rows stay.
     */
    public void update(List<PTLoginInfo> ptLoginInfos) {
        if (ptLoginInfos == null) {
            LogUtils.e("data = null!");
            return;
        }
        this.ptLoginInfos = ptLoginInfos;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int getCount() {
        if (ptLoginInfos == null) {
            LogUtils.e("data = null!");
            return 0;
        }
        return ptLoginInfos.size();
    }

    public void setDelegate(PTLoginAdapterDelege delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object getItem(int position) {
        return ptLoginInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Rows are recycled: a fresh row is inflated and its views cached in a Holder only when no
        // convertView is offered.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.dlg_login_info_item, null);
            holder = new Holder();
            holder.rlAlarmType = convertView.findViewById(R.id.login_info_rl);
            holder.tvPlatIp = convertView.findViewById(R.id.txt_login_info_ip);
            holder.tvPlatName = convertView.findViewById(R.id.txt_plat_name);
            holder.ivSelect = convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final PTLoginInfo ptLoginInfo = ptLoginInfos.get(position);
        holder.tvPlatIp.setText(ptLoginInfo.getServerIP());
        holder.tvPlatName.setText(ptLoginInfo.getStrName());

        if (orOnClick) {
            // Reference comparison: with tag 2, only the row whose item is the very object at
            // index 2 shows the check.
            if (ptLoginInfos.get(tag) == ptLoginInfo) {
                holder.ivSelect.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelect.setVisibility(View.GONE);
            }
        } else {
            // Written by HLLoginServerActivity.getUserInfo; when it is empty, the entry's isUse
            // flag decides instead.
            String ptName = SPUtils.getInstance().getString("loginSettingName");
            if (StringUtils.isEmpty(ptName)) {
                if (ptLoginInfo.isUse()) {
                    holder.ivSelect.setVisibility(View.VISIBLE);
                } else {
                    holder.ivSelect.setVisibility(View.GONE);
                }
            } else if (ptName.equals(ptLoginInfo.getStrName())) {
                holder.ivSelect.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelect.setVisibility(View.GONE);
            }
        }

        // A new listener per bind captures this row's position; the delegate's setTag call and the
        // flag are both in place before the list next redraws.
        holder.rlAlarmType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delegate.onItemClick(position);
                orOnClick = true;
            }
        });
        return convertView;
    }

    private class Holder {
        RelativeLayout rlAlarmType;
        TextView tvPlatIp;
        TextView tvPlatName;
        ImageView ivSelect;
    }

    @Override
    public void onClick(View v) {
    }

    public interface PTLoginAdapterDelege {
        public void onItemClick(int position);

    }
}
