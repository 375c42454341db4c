/*
 * Shows album records as an expandable list of date groups. Flat RecodeFile records are grouped by
 * start date, and each group is cut into rows of up to three records. Groups are sorted with the
 * newest date first. Each row binds three thumbnail slots, and selection ticks appear only while
 * the edit flag is set. Every tappable view carries a keyed tag with its group and row, so one
 * onClick and one onLongClick can find the record in the shared data tree and flip its select
 * flag. After each interaction the delegate learns whether all records, or any, are selected.
 * Callers feed records through update, expand with openGroup, and read results with getSelectList.
 */
package com.mobile.hydrology_set.business.album.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_albums.common.CommonUtil;
import com.mobile.hydrology_albums.common.GlideRoundTransform;
import com.mobile.hydrology_set.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter is also the click, long-click and group-click listener for every view it binds. The
 * handlers tell slots apart only by the tapped view's resource id, and find the row only through
 * the view's keyed tag.
 */
public class ListViewAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, View.OnClickListener, View.OnLongClickListener {
    private Context context;//上下文
    private LayoutInflater layoutInflater;//布局
    /**
     * The tree is groups, then rows, then arrays of 1 to 3 records. transForData creates a group
     * only when a record is added to it, so every group holds at least one row and every row at
     * least one record. getGroupView and the selection loops read index 0 without a length check
     * because of this.
     */
    private ArrayList<ArrayList<RecodeFile[]>> data = new ArrayList<ArrayList<RecodeFile[]>>();//数据源
    /**
     * Serves as an index offset in transForBackData: PIC is the middle slot and PIC + 1 the right
     * slot of a row array.
     */
    private final int PIC = 1;
    /**
     * One timestamp is shared by taps and long presses on all three slots. A press within 500 ms
     * of the last accepted one is dropped, whichever slot or row it hits.
     */
    private long mill = 0;//上次点击的时间，用于防止重复点击
    /**
     * May stay null; every callback site checks it first.
     */
    private ListViewAdapterDelegate delegate;

    /**
     * Read only while binding views. setIsEdit does not redraw, so the caller refreshes the list
     * before ticks appear or vanish.
     */
    private boolean isEdit;//区分是否是 编辑状态

    /**
     * The context is kept because every Glide load in getChildView, getGroupView and onClick is
     * bound to it.
     */
    public ListViewAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Without a delegate, taps in edit mode still toggle selection, but nothing is reported,
     * details never open, and a long press marks nothing.
     */
    public void setDelegate(ListViewAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Builds the display tree from the flat list. A null list gives an empty tree rather than
     * null, so later code can treat data as non-null.
     */
    private ArrayList<ArrayList<RecodeFile[]>> transForData(List<RecodeFile> rawdata) {
        ArrayList<ArrayList<RecodeFile[]>> trans_data = new ArrayList<ArrayList<RecodeFile[]>>();
        if (rawdata == null)
            return trans_data;
        // HashMap iteration order is arbitrary, which is why groups are sorted at the end. Within
        // one date, records keep their input order because each is appended to its date's list.
        Map<String, List<RecodeFile>> map_data = new HashMap<String, List<RecodeFile>>();//原始数据按时间归档
        for (RecodeFile record : rawdata) {// 归纳数据通过时间 归档
            // The first record of a date creates that date's list. Every later record with an
            // equal start-date string is appended to the same list.
            if (map_data.get(record.getStrStartDate()) == null) {
                List<RecodeFile> dataTemp = new ArrayList<RecodeFile>();
                map_data.put(record.getStrStartDate(), dataTemp);
            }
            map_data.get(record.getStrStartDate()).add(record);
        }
        // Each distinct start date becomes exactly one group.
        for (Object map_key : map_data.keySet()) {// Group 归档
            List<RecodeFile> record_list_row = map_data.get(map_key);
            // Rows are cut in steps of three. The loop bound is size when size divides by three,
            // else size + 1, so the last step still starts inside the list. With 5 records the
            // bound is 6: i = 0 gives [r0,r1,r2], and i = 3 equals size - 2, giving [r3,r4]. With
            // 4 records, i = 3 equals size - 1 and gives [r3].
            ArrayList<RecodeFile[]> trans_data_row = new ArrayList<RecodeFile[]>();
            //list_row -- Child 归档，每行最多三个
            for (int i = 0; i < (record_list_row.size() % 3 == 0 ? record_list_row.size() : record_list_row.size() + 1); i += 3) {
                // The branches below add one, two or three records from i, depending on how many
                // remain.
                RecodeFile recoder = record_list_row.get(i);
                if (i == record_list_row.size() - 1) {
                    RecodeFile[] array_temp = new RecodeFile[]{recoder};
                    trans_data_row.add(array_temp);
                } else if (i == record_list_row.size() - 2) {
                    RecodeFile[] array_temp = new RecodeFile[]{recoder, record_list_row.get(i + 1)};
                    trans_data_row.add(array_temp);
                } else {
                    RecodeFile[] array_temp = new RecodeFile[]{recoder, record_list_row.get(i + 1), record_list_row.get(i + 2)};
                    trans_data_row.add(array_temp);
                }
            }
            trans_data.add(trans_data_row);
        }
        // Sorting whole groups keeps each group's rows and slots in their built order.
        Collections.sort(trans_data, new MyComparator());
        return trans_data;
    }

    // 按日期倒序排列分组
    private class MyComparator implements Comparator<ArrayList<RecodeFile[]>> {
        /**
         * Compares two groups by the start date of their first record only. This works because all
         * records in a group share that date string. The result is -1 when the left date is later,
         * so newer groups sort first. If either string fails to parse as yyyy-MM-dd, 0 is returned
         * and that pair is treated as equal.
         */
        public int compare(ArrayList<RecodeFile[]> lhs, ArrayList<RecodeFile[]> rhs) {
            if (lhs != null && rhs != null) {
                long mill_left = 0;
                long mill_right = 0;
                try {
                    // lhs.get(0)[0] cannot go out of range, because transForData never builds an
                    // empty group or row.
                    String str_left = lhs.get(0)[0].getStrStartDate();
                    String str_right = rhs.get(0)[0].getStrStartDate();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    mill_left = sdf.parse(str_left).getTime();
                    mill_right = sdf.parse(str_right).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
                if (mill_left > mill_right) {
                    return -1;
                } else if (mill_left == mill_right) {
                    return 0;
                } else {
                    return 1;
                }
            }
            return 0;
        }
    }

    /**
     * Only the three thumbnail ids are handled, and the id alone picks slot 0, 1 or 2 of the
     * tagged row. The press marks that record selected and calls onLongClickRecodeFile. The list
     * is not redrawn here. Returning true consumes the press, so Android does not also deliver an
     * onClick for it.
     */
    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        if (id == R.id.img_item_listview_filemanager_child1) {
            long mill_temp = new Date().getTime();//获取当前的毫秒值
            // Debounce: within 500 ms of the last accepted press, the long press is swallowed and
            // still reported as handled. mill is left unchanged here.
            if (mill_temp - mill < 500) {
                return true;
            }
            mill = mill_temp;
            // This tag was set on the thumbnail in getChildView with the row's group and child
            // positions.
            Tag_Child_Image tag = (Tag_Child_Image) v.getTag(R.id.mm_tag_child_image);
            if (delegate != null) {
                // The record is marked only when a delegate exists, so selection and the callback
                // always happen together.
                data.get(tag.groupPosition).get(tag.childPosition)[0].setSelect(true);
                delegate.onLongClickRecodeFile();
            }
        } else if (id == R.id.img_item_listview_filemanager_child2) {
            long mill_temp = new Date().getTime();//获取当前的毫秒值
            if (mill_temp - mill < 500) {
                return true;
            }
            mill = mill_temp;
            Tag_Child_Image tag = (Tag_Child_Image) v.getTag(R.id.mm_tag_child_image);
            if (delegate != null) {
                data.get(tag.groupPosition).get(tag.childPosition)[1].setSelect(true);
                delegate.onLongClickRecodeFile();
            }
        } else if (id == R.id.img_item_listview_filemanager_child3) {
            long mill_temp = new Date().getTime();//获取当前的毫秒值
            if (mill_temp - mill < 500) {
                return true;
            }
            mill = mill_temp;
            Tag_Child_Image tag = (Tag_Child_Image) v.getTag(R.id.mm_tag_child_image);
            if (delegate != null) {
                data.get(tag.groupPosition).get(tag.childPosition)[2].setSelect(true);
                delegate.onLongClickRecodeFile();
            }
        }
        // Reached after every long press that is not debounced, whatever the id. The host receives
        // fresh all-selected and any-selected flags.
        if (delegate != null) {
            delegate.onClickChangeSelectStatus(this.getIsAllSelect());
            delegate.onClickChangeDeleteStatus(this.getIsHasSelect());
        }
        return true;
    }

    /**
     * Takes effect only on the next bind of each row and header.
     */
    public void setIsEdit(boolean isE) {
        this.isEdit = isE;
    }

    public boolean getEdit() {
        return isEdit;
    }


    /**
     * Flattens the tree back into one list in display order: groups newest first, rows top to
     * bottom, slots left to right. onClick passes an index into this list to
     * onClickRecodeFileDetails, and getSelectList walks it. It must therefore follow the same row
     * layout that getChildView shows.
     */
    private ArrayList<RecodeFile> transForBackData(ArrayList<ArrayList<RecodeFile[]>> rawdata) {
        ArrayList<RecodeFile> trans_data = new ArrayList<RecodeFile>();
        for (int i = 0; i < rawdata.size(); i++) {
            for (int j = 0; j < rawdata.get(i).size(); j++) {
                trans_data.add(rawdata.get(i).get(j)[0]);
                // The length checks follow each row's real size. Only the last row of a group can
                // hold one or two records.
                if (rawdata.get(i).get(j).length > PIC) {
                    trans_data.add(rawdata.get(i).get(j)[PIC]);
                }
                if (rawdata.get(i).get(j).length > PIC + 1) {
                    trans_data.add(rawdata.get(i).get(j)[PIC + 1]);
                }
            }
        }
        return trans_data;
    }

    /**
     * 绑定数据
     *
     * @param rawdata
     */
    public void update(List<RecodeFile> rawdata) {
        // Replaces the whole tree with a regrouped one. The arrays hold the caller's own
        // RecodeFile objects, so select flags set here show in the caller's list as well. No
        // redraw is requested, so the caller notifies the list and calls openGroup afterwards.
        data = transForData(rawdata);
    }

    /**
     * Returns the row's record array, not a single RecodeFile.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions. This matches hasStableIds returning false.
        return childPosition;
    }

    /**
     * Binds one row of up to three thumbnails. Row views are recycled through convertView with a
     * Tag_Child holder. Every text, image, visibility, tag and listener is therefore set again on
     * each call. A field left unset would keep content from the row the view last showed.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Tag_Child tag_Child;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_album, null);
            tag_Child = new Tag_Child();
            tag_Child.imgChild1 = convertView.findViewById(R.id.img_item_listview_filemanager_child1);
            tag_Child.textChild1 = convertView.findViewById(R.id.text_item_listview_filemanager_child1);
            tag_Child.textTimeChild1 = convertView.findViewById(R.id.text_item_listview_filemanager_time_child1);
            tag_Child.imgSelect1 = convertView.findViewById(R.id.img_item_listview_filemanager_select1);
            tag_Child.imgVideo1 = convertView.findViewById(R.id.img_item_listview_filemanager_video1);
            tag_Child.imgChild2 = convertView.findViewById(R.id.img_item_listview_filemanager_child2);
            tag_Child.textChild2 = convertView.findViewById(R.id.text_item_listview_filemanager_child2);
            tag_Child.textTimeChild2 = convertView.findViewById(R.id.text_item_listview_filemanager_time_child2);
            tag_Child.imgSelect2 = convertView.findViewById(R.id.img_item_listview_filemanager_select2);
            tag_Child.imgVideo2 = convertView.findViewById(R.id.img_item_listview_filemanager_video2);
            tag_Child.layoutChild2 = convertView.findViewById(R.id.layout_item_listview_filemanager_child2);
            tag_Child.imgChild3 = convertView.findViewById(R.id.img_item_listview_filemanager_child3);
            tag_Child.textChild3 = convertView.findViewById(R.id.text_item_listview_filemanager_child3);
            tag_Child.textTimeChild3 = convertView.findViewById(R.id.text_item_listview_filemanager_time_child3);
            tag_Child.imgSelect3 = convertView.findViewById(R.id.img_item_listview_filemanager_select3);
            tag_Child.imgVideo3 = convertView.findViewById(R.id.img_item_listview_filemanager_video3);
            tag_Child.layoutChild3 = convertView.findViewById(R.id.layout_item_listview_filemanager_child3);
            convertView.setTag(tag_Child);
        } else {
            tag_Child = (Tag_Child) convertView.getTag();
        }
        // The array has 1 to 3 entries. Slot 0 is always present; slots 1 and 2 are checked by
        // length below.
        RecodeFile[] recodeices = data.get(groupPosition).get(childPosition);

        //左图
        String filename = recodeices[0].getStrFileName();

        // Cuts the name at its first '(' for display. For example, "clip(2).mp4" is shown as
        // "clip". Names without '(' and empty names are shown as they are.
        if (!TextUtils.isEmpty(filename) && filename.contains("(")) {
            filename = filename.substring(0, filename.indexOf("("));
        }

        tag_Child.textChild1.setText(filename);
        tag_Child.textTimeChild1.setText(recodeices[0].getStrStartTime());
        // The keyed tag carries this row's positions and the record id to onClick and onLongClick.
        // It is replaced on each bind, so a recycled view always points at the row it now shows.
        tag_Child.imgChild1.setTag(R.id.mm_tag_child_image, new Tag_Child_Image(groupPosition, childPosition, false, recodeices[0].getStrId()));
        // A null image path, or the literal "HW", skips loading and shows the default picture.
        // Otherwise Glide loads the path at 100 by 100 pixels with rounded corners, and falls back
        // to the same default on error.
        if (recodeices[0].getStrImage() != null && !"HW".equals(recodeices[0].getStrImage())) {
            Glide.with(context)
                    .load(recodeices[0].getStrImage())
                    .transform(new GlideRoundTransform(context, 3))
                    .dontAnimate()
                    .override(100, 100)
                    .error(R.mipmap.cl_img_qrcode_default)
                    .into(tag_Child.imgChild1);
        } else {
            Glide.with(context)
                    .load(R.mipmap.cl_img_qrcode_default)
                    .transform(new GlideRoundTransform(context, 3))
                    .dontAnimate()
                    .override(100, 100)
                    .into(tag_Child.imgChild1);
        }
        // Listeners are set again on every bind. Because the adapter itself is the listener, no
        // per-row object is created.
        tag_Child.imgChild1.setOnClickListener(this);
        tag_Child.imgChild1.setOnLongClickListener(this);
        // The tick gets its own keyed tag so that a tap on the tick can find the same record as a
        // tap on the thumbnail.
        Tag_Child_Select imgSelect1 = new Tag_Child_Select(groupPosition, childPosition, false);
        tag_Child.imgSelect1.setTag(R.id.mm_tag_child_select, imgSelect1);
        // In edit mode the tick shows the record's current select flag and becomes clickable.
        // Outside edit mode it is GONE, so it neither shows nor takes taps.
        if (isEdit) {
            if (recodeices[0].getSelect()) {
                Glide.with(context).load(R.mipmap.mm_device_select_choice).thumbnail(0.1f).into(tag_Child.imgSelect1);
            } else {
                Glide.with(context).load(R.mipmap.mm_device_select_choice_no_lucency).thumbnail(0.1f).into(tag_Child.imgSelect1);
            }
            tag_Child.imgSelect1.setOnClickListener(this);
            tag_Child.imgSelect1.setVisibility(View.VISIBLE);
        } else {
            tag_Child.imgSelect1.setVisibility(View.GONE);
        }

        // Any file type other than 1 shows the video badge. Both branches set visibility because
        // the view may be recycled.
        if (recodeices[0].getiFileType() != 1) {
            tag_Child.imgVideo1.setVisibility(View.VISIBLE);
        } else {
            tag_Child.imgVideo1.setVisibility(View.GONE);
        }
        //中图
        if (recodeices.length > 1) {
            // The middle slot is filled only when the row has two or more records. Otherwise its
            // whole container is hidden further down.
            tag_Child.layoutChild2.setVisibility(View.VISIBLE);
            filename = recodeices[1].getStrFileName();

            if (!TextUtils.isEmpty(filename) && filename.contains("(")) {
                filename = filename.substring(0, filename.indexOf("("));
            }

            tag_Child.textChild2.setText(filename);
            tag_Child.textTimeChild2.setText(recodeices[1].getStrStartTime());
            tag_Child.imgChild2.setTag(R.id.mm_tag_child_image, new Tag_Child_Image(groupPosition, childPosition, true, recodeices[1].getStrId()));
            if (recodeices[1].getStrImage() != null && !"HW".equals(recodeices[1].getStrImage())) {
                Glide.with(context)
                        .load(recodeices[1].getStrImage())
                        .transform(new GlideRoundTransform(context, 3))
                        .dontAnimate()
                        .override(100, 100)
                        .error(R.mipmap.cl_img_qrcode_default)
                        .into(tag_Child.imgChild2);
            } else {
                Glide.with(context)
                        .load(R.mipmap.cl_img_qrcode_default)
                        .transform(new GlideRoundTransform(context, 3))
                        .dontAnimate()
                        .override(100, 100)
                        .into(tag_Child.imgChild2);
            }
            if (recodeices[1].getiFileType() != 1) {
                tag_Child.imgVideo2.setVisibility(View.VISIBLE);
            }
            tag_Child.imgChild2.setOnClickListener(this);
            tag_Child.imgChild2.setOnLongClickListener(this);

            Tag_Child_Select imgSelect2 = new Tag_Child_Select(groupPosition, childPosition, true);
            tag_Child.imgSelect2.setTag(R.id.mm_tag_child_select, imgSelect2);

            if (isEdit) {
                if (recodeices[1].getSelect()) {
                    Glide.with(context).load(R.mipmap.mm_device_select_choice).thumbnail(0.1f).into(tag_Child.imgSelect2);
                } else {
                    Glide.with(context).load(R.mipmap.mm_device_select_choice_no_lucency).thumbnail(0.1f).into(tag_Child.imgSelect2);
                }
                tag_Child.imgSelect2.setOnClickListener(this);
                tag_Child.imgSelect2.setVisibility(View.VISIBLE);
            } else {
                tag_Child.imgSelect2.setVisibility(View.GONE);
            }

            if (recodeices[1].getiFileType() != 1) {
                tag_Child.imgVideo2.setVisibility(View.VISIBLE);
            } else {
                tag_Child.imgVideo2.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the slot's space in the row layout while hiding it.
            tag_Child.layoutChild2.setVisibility(View.INVISIBLE);
        }
        //右图
        if (recodeices.length > 2) {
            // The right slot follows the same steps as the middle one, reading index 2 when the
            // row is full.
            tag_Child.layoutChild3.setVisibility(View.VISIBLE);
            filename = recodeices[2].getStrFileName();

            if (!TextUtils.isEmpty(filename) && filename.contains("(")) {
                filename = filename.substring(0, filename.indexOf("("));
            }

            tag_Child.textChild3.setText(filename);
            tag_Child.textTimeChild3.setText(recodeices[2].getStrStartTime());
            tag_Child.imgChild3.setTag(R.id.mm_tag_child_image, new Tag_Child_Image(groupPosition, childPosition, true, recodeices[2].getStrId()));
            if (recodeices[2].getStrImage() != null && !"HW".equals(recodeices[2].getStrImage())) {
                Glide.with(context)
                        .load(recodeices[2].getStrImage())
                        .transform(new GlideRoundTransform(context, 3))
                        .dontAnimate()
                        .override(100, 100)
                        .error(R.mipmap.cl_img_qrcode_default)
                        .into(tag_Child.imgChild3);
            } else {
                Glide.with(context)
                        .load(R.mipmap.cl_img_qrcode_default)
                        .transform(new GlideRoundTransform(context, 3))
                        .dontAnimate()
                        .override(100, 100)
                        .into(tag_Child.imgChild3);
            }
            if (recodeices[2].getiFileType() != 1) {
                tag_Child.imgVideo3.setVisibility(View.VISIBLE);
            }
            tag_Child.imgChild3.setOnClickListener(this);
            tag_Child.imgChild3.setOnLongClickListener(this);
            Tag_Child_Select imgSelect3 = new Tag_Child_Select(groupPosition, childPosition, true);
            tag_Child.imgSelect3.setTag(R.id.mm_tag_child_select, imgSelect3);
            if (isEdit) {
                if (recodeices[2].getSelect()) {
                    Glide.with(context).load(R.mipmap.mm_device_select_choice).thumbnail(0.1f).into(tag_Child.imgSelect3);
                } else {
                    Glide.with(context).load(R.mipmap.mm_device_select_choice_no_lucency).thumbnail(0.1f).into(tag_Child.imgSelect3);
                }
                tag_Child.imgSelect3.setOnClickListener(this);
                tag_Child.imgSelect3.setVisibility(View.VISIBLE);
            } else {
                tag_Child.imgSelect3.setVisibility(View.GONE);
            }

            if (recodeices[2].getiFileType() != 1) {
                tag_Child.imgVideo3.setVisibility(View.VISIBLE);
            } else {
                tag_Child.imgVideo3.setVisibility(View.GONE);
            }
        } else {
            // Hidden with INVISIBLE for the same reason as the middle slot: a short last row keeps
            // its space.
            tag_Child.layoutChild3.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts rows, not records. A group of 7 records has 3 children.
        return data.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's list of row arrays.
        return data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Binds a date header. The label is the Today string when the group's date equals
     * CommonUtil.getCurrentData(), and the Yesterday string when it equals
     * CommonUtil.getYesterdayData(). Otherwise it is the raw start-date string. In edit mode the
     * header also shows a tick for selecting the whole group.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Tag_Group tag_Group;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_filemanager_group, null);
            tag_Group = new Tag_Group();
            tag_Group.textGroup = convertView.findViewById(R.id.text_item_filemanager_group);
            tag_Group.imgGroup = convertView.findViewById(R.id.img_item_filemanager_group);
            convertView.setTag(tag_Group);
        } else {
            tag_Group = (Tag_Group) convertView.getTag();
        }
        // The first record of the first row stands for the whole group, since grouping was by this
        // exact date string.
        RecodeFile record = data.get(groupPosition).get(0)[0];
        if (record != null) {
            if (record.getStrStartDate().equals(CommonUtil.getCurrentData())) {
                tag_Group.textGroup.setText(R.string.mm_filemanage_today);
            } else {
                try {
                    if (record.getStrStartDate().equals(CommonUtil.getYesterdayData())) {
                        tag_Group.textGroup.setText(R.string.mm_filemanage_yesterday);
                    } else {
                        tag_Group.textGroup.setText(record.getStrStartDate());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        if (isEdit) {
            //是否全选
            boolean isAllSelect = true;
            // Stops at the first unselected record in any slot. One unselected record is enough to
            // show the empty tick and to make a header tap select everything.
            for (RecodeFile[] records : data.get(groupPosition)) {
                if (!records[0].getSelect()) {
                    isAllSelect = false;
                    break;
                }
                if (records.length > 1 && !records[1].getSelect()) {
                    isAllSelect = false;
                    break;
                }
                if (records.length > 2 && !records[2].getSelect()) {
                    isAllSelect = false;
                    break;
                }
            }

            // A snapshot taken at bind time. onClick reads selectAll to choose between clearing
            // and filling the group. The toggle paths in onClick end with notifyDataSetChanged,
            // which rebinds the header and refreshes the snapshot.
            Tag_Group_Select temp = new Tag_Group_Select(groupPosition, isAllSelect);
            tag_Group.imgGroup.setTag(R.id.mm_tag_group_select, temp);
            if (isAllSelect) {
                Glide.with(context).load(R.mipmap.mm_device_select_choice).thumbnail(0.1f).into(tag_Group.imgGroup);
            } else {
                Glide.with(context).load(R.mipmap.mm_device_select_choice_no).thumbnail(0.1f).into(tag_Group.imgGroup);
            }
            tag_Group.imgGroup.setOnClickListener(this);
            tag_Group.imgGroup.setVisibility(View.VISIBLE);
        } else {
            tag_Group.imgGroup.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * False because ids are plain positions, which change whenever update regroups the data.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returns false so the list's own child click never fires. Taps are handled only by the image
     * listeners set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 打开分组
     */
    public void openGroup(ExpandableListView listView) {
        // Expands the groups that exist at call time, so it belongs after update.
        for (int i = 0; i < getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // onGroupClick returns true, which marks header taps as handled. The list therefore never
        // collapses a group when its header is tapped.
        listView.setOnGroupClickListener(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * View holder stored as the plain tag of each recycled header view.
     */
    private class Tag_Group {
        private TextView textGroup;
        private ImageView imgGroup;
    }

    /**
     * Tag on the header tick: the group index, and whether that group was fully selected when the
     * header was bound.
     */
    private class Tag_Group_Select {
        private int position;
        private boolean selectAll;

        public Tag_Group_Select(int position, boolean selectAll) {
            this.position = position;
            this.selectAll = selectAll;
        }
    }

    /**
     * Holder for the three slots of a row. Slots 2 and 3 also keep their container layout so a
     * short row can hide them as a whole.
     */
    private class Tag_Child {
        private ImageView imgChild1;
        private TextView textChild1;
        private TextView textTimeChild1;
        private ImageView imgVideo1;
        private ImageView imgSelect1;

        private ImageView imgChild2;
        private TextView textChild2;
        private TextView textTimeChild2;
        private ImageView imgVideo2;
        private ImageView imgSelect2;
        private LinearLayout layoutChild2;

        private ImageView imgChild3;
        private TextView textChild3;
        private TextView textTimeChild3;
        private ImageView imgVideo3;
        private ImageView imgSelect3;
        private LinearLayout layoutChild3;

    }

    /**
     * Tag on each thumbnail that locates its row in data. Which slot of the row was tapped is
     * known from the view id, not from this tag.
     */
    private class Tag_Child_Image {
        private int groupPosition;
        private int childPosition;
        private boolean isRight;
        private String strId;

        public Tag_Child_Image(int groupPosition, int childPosition, boolean isRight, String strId) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.isRight = isRight;
            this.strId = strId;
        }
    }

    /**
     * Tag on each tick that locates its row in data. As with thumbnails, the slot comes from the
     * view id.
     */
    private class Tag_Child_Select {
        private int groupPosition;
        private int childPosition;
        private boolean isRight;

        public Tag_Child_Select(int groupPosition, int childPosition, boolean isRight) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.isRight = isRight;
        }
    }

    /**
     * Callbacks to the hosting screen. All of them are called from click handling in this adapter.
     */
    public interface ListViewAdapterDelegate {
        void onClickChangeSelectStatus(boolean isAllSelect);//选择状态变化时回调，参数为是否全选

        void onLongClickRecodeFile();//在长按时回调

        /**
         * Receives whether at least one record is selected after a change.
         */
        void onClickChangeDeleteStatus(boolean isHasSelect);

        /**
         * The position is an index into the flattened list from transForBackData, which is newest
         * group first. It is not an index into the list given to update.
         */
        void onClickRecodeFileDetails(int position);//在短按时打开详情

    }

    /**
     * Dispatches by view id. Outside edit mode a thumbnail tap opens details; inside edit mode it
     * flips that record's selection. A tick tap flips its record, and the header tick selects or
     * clears its whole group. Each flip sets the tapped view's icon at once, then redraws through
     * notifyDataSetChanged so ticks and header snapshots are rebound from the flags.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_item_listview_filemanager_child1) {
            if (!isEdit) {
                long mill_temp = new Date().getTime();//获取当前的毫秒值
                // Unlike onLongClick, a rejected tap also moves mill forward. Taps that keep
                // arriving less than 500 ms apart are therefore ignored until a gap of 500 ms.
                if (mill_temp - mill < 500) {
                    mill = mill_temp;
                    return;
                }
                mill = mill_temp;
                Tag_Child_Image tag = (Tag_Child_Image) v.getTag(R.id.mm_tag_child_image);
                RecodeFile temp = data.get(tag.groupPosition).get(tag.childPosition)[0];
                // Finds the record's index in display order by matching strId, and position stays
                // 0 if nothing matches. For example, if the first group has four records it
                // flattens to r0..r3, so tapping the lone record in its second row gives 3.
                ArrayList<RecodeFile> allData = transForBackData(data);
                int position = 0;
                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getStrId().equals(temp.getStrId())) {
                        position = i;
                        break;
                    }
                }
                if (delegate != null) {
                    delegate.onClickRecodeFileDetails(position);
                }
            } else {
                // In edit mode, no debounce applies, so every tap flips the flag.
                Tag_Child_Image tag = (Tag_Child_Image) v.getTag(R.id.mm_tag_child_image);
                RecodeFile temp = data.get(tag.groupPosition).get(tag.childPosition)[0];
                if (!temp.getSelect()) {
                    Glide.with(context).load(R.mipmap.mm_device_select_choice).thumbnail(0.1f).into((ImageView) v);
                } else {
                    Glide.with(context).load(R.mipmap.mm_device_select_choice_no).thumbnail(0.1f).into((ImageView) v);
                }
                // The flag is flipped on the shared RecodeFile, so getSelectList and the delegate
                // checks see it right away.
                data.get(tag.groupPosition).get(tag.childPosition)[0].setSelect(!temp.getSelect());
                // The redraw makes getChildView and getGroupView rebind the ticks and header
                // snapshot from the updated flags.
                notifyDataSetChanged();
            }
        } else if (id == R.id.img_item_listview_filemanager_child2) {
            if (!isEdit) {
                long mill_temp = new Date().getTime();//获取当前的毫秒值
                if (mill_temp - mill < 500) {
                    mill = mill_temp;
                    return;
                }
                mill = mill_temp;
                Tag_Child_Image tag = (Tag_Child_Image) v.getTag(R.id.mm_tag_child_image);
                RecodeFile temp = data.get(tag.groupPosition).get(tag.childPosition)[1];
                ArrayList<RecodeFile> allData = transForBackData(data);
                int position = 0;
                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getStrId().equals(temp.getStrId())) {
                        position = i;
                        break;
                    }
                }
                if (delegate != null) {
                    delegate.onClickRecodeFileDetails(position);
                }
            } else {
                Tag_Child_Image tag = (Tag_Child_Image) v.getTag(R.id.mm_tag_child_image);
                RecodeFile temp = data.get(tag.groupPosition).get(tag.childPosition)[1];
                if (!temp.getSelect()) {
                    Glide.with(context).load(R.mipmap.mm_device_select_choice).thumbnail(0.1f).into((ImageView) v);
                } else {
                    Glide.with(context).load(R.mipmap.mm_device_select_choice_no).thumbnail(0.1f).into((ImageView) v);
                }
                data.get(tag.groupPosition).get(tag.childPosition)[1].setSelect(!temp.getSelect());
                notifyDataSetChanged();
            }
        } else if (id == R.id.img_item_listview_filemanager_child3) {
            if (!isEdit) {
                long mill_temp = new Date().getTime();//获取当前的毫秒值
                if (mill_temp - mill < 500) {
                    mill = mill_temp;
                    return;
                }
                mill = mill_temp;
                Tag_Child_Image tag = (Tag_Child_Image) v.getTag(R.id.mm_tag_child_image);
                RecodeFile temp = data.get(tag.groupPosition).get(tag.childPosition)[2];
                ArrayList<RecodeFile> allData = transForBackData(data);
                int position = 0;
                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getStrId().equals(temp.getStrId())) {
                        position = i;
                        break;
                    }
                }
                if (delegate != null) {
                    delegate.onClickRecodeFileDetails(position);
                }
            } else {
                Tag_Child_Image tag = (Tag_Child_Image) v.getTag(R.id.mm_tag_child_image);
                RecodeFile temp = data.get(tag.groupPosition).get(tag.childPosition)[2];
                if (!temp.getSelect()) {
                    Glide.with(context).load(R.mipmap.mm_device_select_choice).thumbnail(0.1f).into((ImageView) v);
                } else {
                    Glide.with(context).load(R.mipmap.mm_device_select_choice_no).thumbnail(0.1f).into((ImageView) v);
                }
                data.get(tag.groupPosition).get(tag.childPosition)[2].setSelect(!temp.getSelect());
                notifyDataSetChanged();
            }
        } else if (id == R.id.img_item_listview_filemanager_select1) {
            // Tick taps flip the flag without checking isEdit. The ticks are only visible and
            // clickable when getChildView bound them in edit mode.
            Tag_Child_Select tag_child = (Tag_Child_Select) v.getTag(R.id.mm_tag_child_select);
            RecodeFile temp = data.get(tag_child.groupPosition).get(tag_child.childPosition)[0];
            if (!temp.getSelect()) {
                Glide.with(context).load(R.mipmap.mm_device_select_choice).thumbnail(0.1f).into((ImageView) v);
            } else {
                Glide.with(context).load(R.mipmap.mm_device_select_choice_no).thumbnail(0.1f).into((ImageView) v);
            }
            data.get(tag_child.groupPosition).get(tag_child.childPosition)[0].setSelect(!temp.getSelect());
            notifyDataSetChanged();
        } else if (id == R.id.img_item_listview_filemanager_select2) {
            Tag_Child_Select tag_child = (Tag_Child_Select) v.getTag(R.id.mm_tag_child_select);
            RecodeFile temp = data.get(tag_child.groupPosition).get(tag_child.childPosition)[1];
            if (!temp.getSelect()) {
                Glide.with(context).load(R.mipmap.mm_device_select_choice).thumbnail(0.1f).into((ImageView) v);
            } else {
                Glide.with(context).load(R.mipmap.mm_device_select_choice_no).thumbnail(0.1f).into((ImageView) v);
            }
            data.get(tag_child.groupPosition).get(tag_child.childPosition)[1].setSelect(!temp.getSelect());
            notifyDataSetChanged();
        } else if (id == R.id.img_item_listview_filemanager_select3) {
            Tag_Child_Select tag_child = (Tag_Child_Select) v.getTag(R.id.mm_tag_child_select);
            RecodeFile temp = data.get(tag_child.groupPosition).get(tag_child.childPosition)[2];
            if (!temp.getSelect()) {
                Glide.with(context).load(R.mipmap.mm_device_select_choice).thumbnail(0.1f).into((ImageView) v);
            } else {
                Glide.with(context).load(R.mipmap.mm_device_select_choice_no).thumbnail(0.1f).into((ImageView) v);
            }
            data.get(tag_child.groupPosition).get(tag_child.childPosition)[2].setSelect(!temp.getSelect());
            notifyDataSetChanged();
        } else if (id == R.id.img_item_filemanager_group) {
            // Uses the snapshot stored when the header was bound, not a fresh scan of the group.
            Tag_Group_Select tag_group = (Tag_Group_Select) v.getTag(R.id.mm_tag_group_select);
            // If the group was fully selected, every record is cleared. Otherwise every record is
            // selected, so a partly selected group becomes fully selected.
            if (tag_group.selectAll) {
                //全部取消
                for (int j = 0; j < data.get(tag_group.position).size(); j++) {
                    data.get(tag_group.position).get(j)[0].setSelect(false);
                    if (data.get(tag_group.position).get(j).length > 1) {
                        data.get(tag_group.position).get(j)[1].setSelect(false);
                    }
                    if (data.get(tag_group.position).get(j).length > 2) {
                        data.get(tag_group.position).get(j)[2].setSelect(false);
                    }
                }
            } else {
                //全部选中
                for (int j = 0; j < data.get(tag_group.position).size(); j++) {
                    data.get(tag_group.position).get(j)[0].setSelect(true);
                    if (data.get(tag_group.position).get(j).length > 1) {
                        data.get(tag_group.position).get(j)[1].setSelect(true);
                    }
                    if (data.get(tag_group.position).get(j).length > 2) {
                        data.get(tag_group.position).get(j)[2].setSelect(true);
                    }
                }
            }
            // Rebinding the header recomputes isAllSelect and stores a new snapshot for the next
            // header tap.
            notifyDataSetChanged();
        }

        // Reached after every tap that is not debounced, including ids no branch matched. The
        // host's select-all and delete controls therefore follow the current flags.
        if (delegate != null) {
            delegate.onClickChangeSelectStatus(this.getIsAllSelect());
            delegate.onClickChangeDeleteStatus(this.getIsHasSelect());
        }

    }

    /**
     * Sets every record's flag to the given value and redraws. The delegate is not called, so the
     * host updates its own controls.
     */
    public void setSelectAll(boolean selectAll) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                data.get(i).get(j)[0].setSelect(selectAll);
                if (data.get(i).get(j).length > 1) {
                    data.get(i).get(j)[1].setSelect(selectAll);
                }
                if (data.get(i).get(j).length > 2) {
                    data.get(i).get(j)[2].setSelect(selectAll);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * True only when no record is unselected. With no groups the loops do not run, so an empty
     * adapter reports true.
     */
    public boolean getIsAllSelect() {
        if (data == null) {
            return false;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                if (!data.get(i).get(j)[0].getSelect()) {
                    return false;
                }
                if (data.get(i).get(j).length > 1 && !data.get(i).get(j)[1].getSelect()) {
                    return false;
                }
                if (data.get(i).get(j).length > 2 && !data.get(i).get(j)[2].getSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Stops at the first selected record. An empty adapter reports false.
     */
    public boolean getIsHasSelect() {
        if (data == null) {
            return false;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                if (data.get(i).get(j)[0].getSelect()) {
                    return true;
                }
                if (data.get(i).get(j).length > 1 && data.get(i).get(j)[1].getSelect()) {
                    return true;
                }
                if (data.get(i).get(j).length > 2 && data.get(i).get(j)[2].getSelect()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Flips each flag on its own: a row [on, off, off] becomes [off, on, on]. The list is redrawn,
     * but the delegate is not called.
     */
    public void selectInvert() {
        if (data == null) {
            return;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                data.get(i).get(j)[0].setSelect(!data.get(i).get(j)[0].getSelect());
                if (data.get(i).get(j).length > 1) {
                    data.get(i).get(j)[1].setSelect(!data.get(i).get(j)[1].getSelect());
                }
                if (data.get(i).get(j).length > 2) {
                    data.get(i).get(j)[2].setSelect(!data.get(i).get(j)[2].getSelect());
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the selected records in display order: newest date first, then row and slot order.
     * These are the same RecodeFile objects the adapter holds, not copies.
     */
    public List<RecodeFile> getSelectList() {
        List<RecodeFile> lists = new ArrayList<RecodeFile>();
        List<RecodeFile> temp = transForBackData(data);
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getSelect()) {
                lists.add(temp.get(i));
            }
        }
        return lists;
    }

}
