/*
 * Builds the rows of the channel picker: each row shows the channel caption, an online or offline
 * badge, and a marker for channels that appear in the play-status map. The list and map come from
 * the constructor and are replaced together through updataList; getView reads both on every bind,
 * so a refresh is needed after either changes. Rows are recycled, so every visual property is set
 * on each bind rather than only when it differs.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.mobile.tddatasdk.bean.Channel;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.videoplay.model.PlayStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DlgMoreDevicesAdapter extends BaseAdapter {
    /**
     * Must be non-null: getCount, getItem and getView read it directly.
     */
    private List<Channel> list;
    private Context context;
    private static final int CHANNEL_STATUS_ONLINE = 1;
    private static final int CHANNEL_STATUS_UNLINE = 0;
    /**
     * Only its values are used; they are matched to rows by channel string id, so the keys play no
     * part in the display.
     */
    private Map<Integer, PlayStatus> playStatusMap;

    public DlgMoreDevicesAdapter(Context context,
                                 List<Channel> list, Map<Integer, PlayStatus> playStatusMap) {
        this.context = context;
        this.list = list;
        this.playStatusMap = playStatusMap;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Swaps both references without notifying; DlgMoreDevicesView calls notifyDataSetChanged right
     * after.
     */
    public void updataList(List<Channel> list, Map<Integer, PlayStatus> playStatusMap) {
        this.list = list;
        this.playStatusMap = playStatusMap;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // 之前没有加载过设备列表，需要新生成
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_devices_item, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.channelCaption = (TextView) convertView.findViewById(R.id.channel_caption);
            viewHolder.channelState = (ImageView) convertView.findViewById(R.id.channel_state);
            viewHolder.channelStatus = (TextView) convertView.findViewById(R.id.channel_status);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any status other than 1 counts as offline, including unknown values.
        if (list.get(positon).getStatus() == CHANNEL_STATUS_ONLINE) {
            Drawable drawableOnline = ResourceUtils.getDrawable(R.drawable.video_channel_status_online);
            // setCompoundDrawables draws with the drawable's own bounds, so each badge is given a
            // fixed 45 by 45 pixel box.
            drawableOnline.setBounds(0, 0, 45, 45);
            viewHolder.channelStatus.setCompoundDrawables(drawableOnline, null, null, null);
            viewHolder.channelStatus.setText(R.string.video_channle_status_online);
            viewHolder.channelStatus.setTextColor(ColorUtils.getColor(R.color.video_channle_status_online));
        } else {
            Drawable drawableUnline = ResourceUtils.getDrawable(R.drawable.video_channel_status_unline);
            drawableUnline.setBounds(0, 0, 45, 45);
            viewHolder.channelStatus.setCompoundDrawables(drawableUnline, null, null, null);
            viewHolder.channelStatus.setText(R.string.video_channle_status_unline);
            viewHolder.channelStatus.setTextColor(ColorUtils.getColor(R.color.video_channle_status_unline));
        }
        // A channel without a caption is named from its position counting from one: position 0
        // shows Channel1, position 4 shows Channel5.
        if (TextUtils.isEmpty(list.get(positon).getStrCaption())) {
            viewHolder.channelCaption.setText(String.format("Channel%d", positon + 1));
        } else {
            viewHolder.channelCaption.setText(list.get(positon).getStrCaption());
        }
        try {
            // A matching entry sets the bold, visible-marker style and stops the loop. Each
            // non-matching entry before it resets the plain style. The plain style is set first, so
            // with an empty map the row is shown plain.
            viewHolder.channelCaption.setTextColor(context.getResources().getColor(R.color.optiontext_color));
            viewHolder.channelCaption.setTypeface(Typeface.DEFAULT);
            viewHolder.channelState.setVisibility(View.INVISIBLE);
            // The values are copied before iterating; a null map throws here and is caught below
            // with the plain style already applied.
            List<PlayStatus> deviceList = new ArrayList<PlayStatus>(playStatusMap.values());
            for (PlayStatus playStatus : deviceList) {
                // Entries whose channel has an empty id never match, so a blank id cannot mark a
                // row; the row's own id is compared with equals and must not be null.
                if (!TextUtils.isEmpty(playStatus.getChannel().getStrId())
                        && list.get(positon).getStrId().equals(playStatus.getChannel().getStrId())) {
                    viewHolder.channelCaption.setTextColor(context.getResources().getColor(R.color.optiontext_color));
                    viewHolder.channelCaption.setTypeface(Typeface.DEFAULT_BOLD);
                    viewHolder.channelState.setVisibility(View.VISIBLE);
                    break;
                }
                viewHolder.channelCaption.setTextColor(context.getResources().getColor(R.color.optiontext_color));
                viewHolder.channelCaption.setTypeface(Typeface.DEFAULT);
                viewHolder.channelState.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Any exception arrives after the plain style or after a completed bold match, so the
            // row is left in one of those two states.
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        TextView channelCaption;
        TextView channelStatus;
        ImageView channelState;
    }
}
