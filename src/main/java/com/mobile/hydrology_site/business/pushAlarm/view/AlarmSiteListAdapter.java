/*
 * Binds a list of WaterSite objects to ListView rows, showing each site's area caption, its site
 * caption and a talk icon chosen from its use state and talk state. The list is held by reference,
 * so the owner can change items in place, or swap the list with updataList, and then call
 * notifyDataSetChanged to redraw. Rows are recycled through a holder stored in each row's tag.
 */
package com.mobile.hydrology_site.business.pushAlarm.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.R;

import java.util.List;

/**
 * @Description: 推送界面直播站点列表adapter
 */
public class AlarmSiteListAdapter extends BaseAdapter{

    /**
     * Shared reference, not a copy; a null list gives zero rows.
     */
    private List<WaterSite> list;
    private Context context;

    public AlarmSiteListAdapter(Context context,List<WaterSite> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list==null) return 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list==null) return null;
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (list ==null) return 0;
        return position;
    }

    /**
     * Only swaps the reference, so nothing redraws until the caller calls notifyDataSetChanged.
     */
    public void updataList(List<WaterSite> list){
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder =null;
        // A new row is inflated and its three views are looked up once into the holder; a recycled
        // row reuses the holder from its tag.
        if (convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.push_alarm_item,null,false);
            holder.tvAlarmArea = (TextView) convertView.findViewById(R.id.alarm_area);
            holder.tvSiteName = (TextView) convertView.findViewById(R.id.alarm_site_area);
            holder.ivTalkState = (ImageView) convertView.findViewById(R.id.iv_talk_state);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
            }
        WaterSite waterSite = list.get(position);
        // A null entry returns the row untouched, so a recycled row keeps the texts and icon it
        // last showed.
        if (waterSite==null){
            LogUtils.e("waterSite == null");
            return convertView;
        }
        holder.tvAlarmArea.setText(waterSite.getAreaCaption());
        holder.tvSiteName.setText(waterSite.getStrCaption());

        int useState = waterSite.getUseState();
        int talkIconId;
        // Use state 0 or any unlisted value gives the unusable icon. Only state 1 looks at the
        // talk state: 1 gives success, -1 gives failure and any other value gives the usable icon.
        // Example: use state 1 with talk state -1 shows hs_talk_fail.
        switch (useState){
            case 0:
                talkIconId = R.mipmap.hs_talk_unusable;
                break;
            case 1:
                if (waterSite.getTalkState()==1)
                    talkIconId = R.mipmap.hs_talk_success;
                else if (waterSite.getTalkState()==-1)
                    talkIconId = R.mipmap.hs_talk_fail;
                else
                talkIconId = R.mipmap.hs_talk_usable;
                break;
            default:
                talkIconId = R.mipmap.hs_talk_unusable;
        }
        holder.ivTalkState.setImageResource(talkIconId);

        return convertView;
    }

    private class ViewHolder{
        private TextView tvAlarmArea;
        private TextView tvSiteName;
        private ImageView ivTalkState;
    }
}
