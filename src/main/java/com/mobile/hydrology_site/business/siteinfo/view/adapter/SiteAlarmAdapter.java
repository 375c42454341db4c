/*
 * Shows the alarm types of one site as list rows and passes taps on to a delegate. Types with an
 * empty id are drawn as a plain caption on a white background. The others get a state prefix,
 * alternating backgrounds and a visible, clickable caption view. Each bind stores the row position
 * in the caption view's tag, and onClick reads it back for SiteAlarmListDelegate.alarmItemOnClick,
 * so taps do nothing until setDelegate is called. upDataList and upDataAlarm swap references
 * without refreshing the view.
 */
package com.mobile.hydrology_site.business.siteinfo.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ResponseSiteAlarm;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;

import java.util.List;

public class SiteAlarmAdapter extends BaseAdapter implements View.OnClickListener{
    private List<ResponseSiteAlarm.ContentBean.AlarmTypeListBean> list;
    /**
     * Overwritten on every bind, so it holds the most recently bound item, not necessarily the
     * tapped one.
     */
    private ResponseSiteAlarm.ContentBean.AlarmTypeListBean alarmContentBean;
    private List<AlarmListResponseBean.ContentBean> contentDTO;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Set by getItemId to whichever position the list view last asked about.
     */
    private int alarmPosition;
    private ResponseSiteAlarm.ContentBean contentBean;

    private String caption;

    /**
     * Remainder that marks even positions for the white background.
     */
    private static final int IF_ZERO = 0;
    private static final int IF_TWO = 2;

    /**
     * Stays null until setDelegate is called; taps are ignored while it is null.
     */
    private SiteAlarmListDelegate delegate;


    public SiteAlarmAdapter(Context con, List<ResponseSiteAlarm.ContentBean.AlarmTypeListBean> list,
                            ResponseSiteAlarm.ContentBean contentBean, String caption) {
        this.mContext = con;
        this.mInflater = LayoutInflater.from(con);
        this.list = list;
        this.contentBean = contentBean;
        this.caption = caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDelegate(SiteAlarmListDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // No null check here; a null list throws.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Besides returning the position, getItemId records it in alarmPosition as a side effect.
        this.alarmPosition = position;
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewTag viewTag = null;
        // A row is inflated only when none is recycled, and the three child views are cached in an
        // ItemViewTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.site_alarm_item,null);
            viewTag = new ItemViewTag();
            viewTag.type = (TextView) convertView.findViewById(R.id.text_quality);
            viewTag.rl = (RelativeLayout) convertView.findViewById(R.id.rl_alarm_item);
            viewTag.typeNull = (TextView) convertView.findViewById(R.id.text_quality_null);
            convertView.setTag(viewTag);
        } else {
            viewTag = (ItemViewTag) convertView.getTag();
        }
        // The listener and position tag are set before the null and range checks, so even a row
        // left with stale content reports its own position when tapped.
        viewTag.type.setOnClickListener(this);
        viewTag.type.setTag(position);
        if (list != null) {
            if (position < list.size()) {
                ResponseSiteAlarm.ContentBean.AlarmTypeListBean item = list.get(position);
                if (item == null) {
                    return convertView;
                }
                alarmContentBean = item;
                // A null or empty id selects the plain caption row. The hidden caption view is
                // filled in as well, so both views hold the current caption.
                if(TextUtils.isEmpty(item.getId())){
                    viewTag.typeNull.setVisibility(View.VISIBLE);
                    viewTag.type.setVisibility(View.GONE);
                    viewTag.rl.setBackgroundColor(Color.WHITE);
                    viewTag.type.setText(item.getStationAlarmTypeCaption());
                    viewTag.typeNull.setText(item.getStationAlarmTypeCaption());
                }else{
                    // Example: positions 0, 2 and 4 get a white background, while positions 1 and
                    // 3 get the alarm_bg_jb drawable.
                    if (position % 2 ==IF_ZERO) {
                        viewTag.rl.setBackgroundResource(R.color.white);
                    } else {
                        viewTag.rl.setBackgroundResource(R.drawable.alarm_bg_jb);
                    }
                    viewTag.typeNull.setVisibility(View.GONE);
                    viewTag.type.setVisibility(View.VISIBLE);
                    // The real_site_alarm_type_state string is placed directly in front of the
                    // caption.
                    viewTag.type.setText(this.mContext.getResources().getString(R.string.real_site_alarm_type_state)
                            + item.getStationAlarmTypeCaption());
                }
            }
        }
        return convertView;
    }

    public void upDataList(List<ResponseSiteAlarm.ContentBean.AlarmTypeListBean> list) {
        this.list = list;
    }
    public void upDataAlarm(ResponseSiteAlarm.ContentBean bean) {
        this.contentBean = bean;
    }
    public List<ResponseSiteAlarm.ContentBean.AlarmTypeListBean> getAdapterList() {
        return this.list;
    }

    @Override
    public void onClick(View v) {
        // Only the caption view carries this listener. Its tag is the Integer set in getView,
        // unboxed back to the row position.
        if (v.getId() == R.id.text_quality) {
            if (delegate != null){
                delegate.alarmItemOnClick((int)v.getTag());
            }
        }

    }

    class ItemViewTag {
        protected TextView type;
        protected RelativeLayout rl;
        protected TextView typeNull;
    }

    /**
     * Implemented by the screen that hosts the list; it receives the position of the tapped row.
     */
    public interface SiteAlarmListDelegate{
        void alarmItemOnClick(int position);
    }

}
