/*
 * Backs an expandable list of recorded files grouped by start date, with each row showing up to
 * two files side by side. update() reshapes a flat list into day groups of left/right pairs,
 * sorted newest day first, and getGroupView and getChildView render them. Each rendered widget
 * carries a position tag that onClick reads back to toggle selection or open a file. Selection is
 * stored on each RecodeFile itself, so clicks, setSelectAll, selectInvert and getSelectList all
 * read and write the same objects held in data. Opening a file flattens data back to one list and
 * passes it, with the file's index, to the delegate.
 */
package com.dranonix.hydrology_video.business.filemanage;

import android.content.Context;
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
import com.dranonix.hydrology_video.R;

import java.text.DateFormat;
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
 * One instance listens both for group clicks (to block collapsing) and for clicks on every image
 * inside the rows, telling them apart by view id in onClick.
 */
public class ListViewAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, View.OnClickListener {

    /** 自定义接口，包含所有需要调用activity提供接口的方法名 */
    public interface ListViewAdapterDelegate{
        /**
         * 实现视频详情接口
         */
        void onClickRecodeFileDetails(ArrayList<RecodeFile> uris,  int index);
    }

    /**
     * The delegate only receives image clicks; without one, a click on an image still passes the
     * debounce but opens nothing.
     */
    public void setDelegate(ListViewAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Inflater for group and row layouts, created once from the constructor's context.
     */
    private LayoutInflater layoutInflater;
    // 数据顺序：天->每天的文件按左右两个一组
    private ArrayList<ArrayList<RecodeFile[]>> data = new ArrayList<>();
    /**
     * Kept for Glide loads, which are bound to this context.
     */
    private Context context;

    private ListViewAdapterDelegate delegate;


    /**
     * 初始化，获取layoutInflater实例
     */
    public ListViewAdapter(Context context) {
        super();
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 图片文件类型
     */
    private final int PIC = 1;

    /**
     * 将数据转为ListView的数据格式
     */
    private ArrayList<ArrayList<RecodeFile[]>> transForData(List<RecodeFile> recodeFiles) {
        // Builds a fresh structure on each call, so update() replaces data entirely instead of
        // merging into it.
        ArrayList<ArrayList<RecodeFile[]>> data = new ArrayList<>();
        // A null list yields no groups, so the list renders empty.
        if (recodeFiles == null)
            return data;
        // 对同一天的数据放在一起
        Map<String, List<RecodeFile>> dateGroupMap = new HashMap<>();
        // Files are grouped by their exact start-date string; the HashMap gives no order, which is
        // why the groups are sorted before returning.
        for (RecodeFile recodeFile : recodeFiles) {
            if (dateGroupMap.get(recodeFile.getStrStartDate()) == null) {
                List<RecodeFile> dateGroupList = new ArrayList<>();
                dateGroupMap.put(recodeFile.getStrStartDate(), dateGroupList);
            }
            dateGroupMap.get(recodeFile.getStrStartDate()).add(recodeFile);
        }
        // 同一天的文件分为左右两个
        int count;
        for (String str : dateGroupMap.keySet()){
            List<RecodeFile> dateGroupList = dateGroupMap.get(str);
            ArrayList<RecodeFile[]> dateGroupsArray = new ArrayList<>();
            // The count is rounded up to an even number so the step-2 loop also reaches an odd
            // last file; with 5 files count is 6, so i takes 0, 2 and 4.
            if (dateGroupList.size() % 2 == 0)
                count = dateGroupList.size();
            else
                count = dateGroupList.size() + 1;
            // 根据count将文件分配到左右
            for (int i = 0; i < count; i += 2){
                RecodeFile recodeFile = dateGroupList.get(i);
                // Only the final file of an odd-sized day lands here; for 5 files the rows become
                // [f0,f1], [f2,f3] and then [f4] alone.
                if (i == dateGroupList.size() - 1)
                    dateGroupsArray.add(new RecodeFile[]{recodeFile});
                else
                    dateGroupsArray.add(new RecodeFile[]{recodeFile, dateGroupList.get(i + 1)});
            }
            // Each day becomes one group; MyComparator then orders the groups so later days come
            // first.
            data.add(dateGroupsArray);
        }
        // 按照日期降序排列
        Collections.sort(data, new MyComparator());
        return data;
    }

    /**
     * 将ListView的数据转为原始数据格式
     */
    private ArrayList<RecodeFile> transForBackData(ArrayList<ArrayList<RecodeFile[]>> listData) {
        // Walks groups, then rows, then left before right, so the flat index matches on-screen
        // reading order; groups [[a,b],[c]] and [[d,e]] give a, b, c, d, e.
        ArrayList<RecodeFile> orignData = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            for (int j = 0; j < listData.get(i).size(); j++) {
                orignData.add(listData.get(i).get(j)[0]);
                if (listData.get(i).get(j).length > 1)
                    orignData.add(listData.get(i).get(j)[1]);
            }
        }
        return orignData;
    }

    /**
     * 更新列表数据
     */
    public void update(ArrayList<RecodeFile> recodeFiles) {
        // Only swaps the data; notifyDataSetChanged is not called here.
        data = transForData(recodeFiles);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A child is a whole row (a one- or two-element RecodeFile array), not a single file.
        return data.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Row ids repeat across groups, consistent with hasStableIds returning false.
        return childPosition;
    }

    /**
     * 2.获取Child的combination的数据后，进行渲染UI操作
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Tag_Child tag_Child;
        // Views are recycled: a new row is inflated and its widgets cached in a Tag_Child only
        // when none is supplied.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_listview_filemanager_child, null);
            tag_Child = new Tag_Child();
            tag_Child.imgChild1 = convertView.findViewById(R.id.img_item_listview_filemanager_child1);
            tag_Child.textChild1 = convertView.findViewById(R.id.text_item_listview_filemanager_child1);
            tag_Child.imgSelect1 = convertView.findViewById(R.id.img_item_listview_filemanager_select1);
            tag_Child.imgVideo1 = convertView.findViewById(R.id.img_item_listview_filemanager_video1);
            tag_Child.imgChild2 = convertView.findViewById(R.id.img_item_listview_filemanager_child2);
            tag_Child.textChild2 = convertView.findViewById(R.id.text_item_listview_filemanager_child2);
            tag_Child.imgSelect2 = convertView.findViewById(R.id.img_item_listview_filemanager_select2);
            tag_Child.imgVideo2 = convertView.findViewById(R.id.img_item_listview_filemanager_video2);
            tag_Child.layoutChild2 = convertView.findViewById(R.id.layout_item_listview_filemanager_child2);
            convertView.setTag(tag_Child);
        } else
            tag_Child = (Tag_Child) convertView.getTag();

        // 数据赋值
        RecodeFile[] childLeftRight = data.get(groupPosition).get(childPosition);
        tag_Child.textChild1.setText(childLeftRight[0].getStrFileName());
        // The tag records where this file sits in data at bind time, so onClick can look it up
        // again; a recycled view gets its tag overwritten on each bind.
        tag_Child.imgChild1.setTag(R.id.tag_child_image, new Tag_Child_Image(groupPosition, childPosition, false, childLeftRight[0].getStrId()));
        // Glide first shows a 10%-size thumbnail, then the cropped full image.
        Glide.with(context).load(childLeftRight[0].getStrImage()).thumbnail(0.1f).centerCrop().into(tag_Child.imgChild1);
        tag_Child.imgChild1.setOnClickListener(this);
        tag_Child.imgSelect1.setTag(R.id.tag_child_select, new Tag_Child_Select(groupPosition, childPosition, false));
        // The select icon mirrors the file's own select flag on every bind, so recycled rows never
        // keep a stale icon.
        if (childLeftRight[0].getSelect())
            Glide.with(context).load(R.drawable.img_filemanage_selectall_normal).thumbnail(0.1f).into(tag_Child.imgSelect1);
        else
            Glide.with(context).load(R.drawable.img_filemanage_fileunselecte).thumbnail(0.1f).into(tag_Child.imgSelect1);
        tag_Child.imgSelect1.setOnClickListener(this);
        // Any file type other than PIC gets the video marker.
        if (childLeftRight[0].getiFileType() != PIC) {
            tag_Child.imgVideo1.setVisibility(View.VISIBLE);
        } else {
            tag_Child.imgVideo1.setVisibility(View.GONE);
        }

        // The right-hand slot is shown only when the row holds two files; otherwise it is made
        // invisible rather than removed.
        if (childLeftRight.length > 1) {
            tag_Child.layoutChild2.setVisibility(View.VISIBLE);
            tag_Child.textChild2.setText(childLeftRight[1].getStrFileName());
            tag_Child.imgChild2.setTag(R.id.tag_child_image, new Tag_Child_Image(groupPosition, childPosition, true, childLeftRight[1].getStrId()));
            Glide.with(context).load(childLeftRight[1].getStrImage()).thumbnail(0.1f).centerCrop().into(tag_Child.imgChild2);
            if (childLeftRight[1].getiFileType() != PIC) {
                tag_Child.imgVideo2.setVisibility(View.VISIBLE);
            }
            tag_Child.imgChild2.setOnClickListener(this);
            tag_Child.imgSelect2.setTag(R.id.tag_child_select, new Tag_Child_Select(groupPosition, childPosition, true));
            if (childLeftRight[1].getSelect())
                Glide.with(context).load(R.drawable.img_filemanage_selectall_normal).thumbnail(0.1f).into(tag_Child.imgSelect2);
            else
                Glide.with(context).load(R.drawable.img_filemanage_fileunselecte).thumbnail(0.1f).into(tag_Child.imgSelect2);
            tag_Child.imgSelect2.setOnClickListener(this);
            if (childLeftRight[1].getiFileType() != PIC) {
                tag_Child.imgVideo2.setVisibility(View.VISIBLE);
            } else {
                tag_Child.imgVideo2.setVisibility(View.GONE);
            }
        } else {
            // 直接用visibility隐藏，以保证排版正确
            tag_Child.layoutChild2.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts rows, not files: a day with 5 files has 3 children.
        return data.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    /**
     * 1.获取Group的combination的数据
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Tag_Group tag_Group;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_listview_filemanager_group, null);
            tag_Group = new Tag_Group();
            tag_Group.textGroup = convertView.findViewById(R.id.text_item_listview_filemanager_group);
            tag_Group.imgGroup = convertView.findViewById(R.id.img_item_listview_filemanager_group);
            convertView.setTag(tag_Group);
        } else
            tag_Group = (Tag_Group) convertView.getTag();

        ArrayList<RecodeFile[]> temp = data.get(groupPosition);
        // The header date comes from the first file; each group holds at least one row because it
        // is built from a non-empty day list.
        RecodeFile recodeFile = temp.get(0)[0];
        tag_Group.textGroup.setText(recodeFile.getStrStartDate());

        // The header is marked all-selected only if every file in every row is selected; the first
        // unselected file stops the scan.
        boolean isSelect = true;
        for (RecodeFile[] files : data.get(groupPosition)) {
            if (!files[0].getSelect() || (files.length > 1 && !files[1].getSelect())) {
                isSelect = false;
                break;
            }
        }
        // The tag stores the all-selected state as rendered, and the group click in onClick
        // decides between select-all and clear-all from that state.
        tag_Group.imgGroup.setTag(R.id.tag_group_select, new Tag_Group_Select(groupPosition, isSelect));
        if (isSelect)
            Glide.with(context).load(R.drawable.img_filemanage_selectall_normal).thumbnail(0.1f).into(tag_Group.imgGroup);
        else
            Glide.with(context).load(R.drawable.img_filemanage_fileunselecte).thumbnail(0.1f).into(tag_Group.imgGroup);
        tag_Group.imgGroup.setOnClickListener(this);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable as list items; all interaction goes through the image listeners
        // set in getChildView.
        return false;
    }

    /**
     * 3. ExpandableListView 设置默认的展开子项.
     */
    public void openGroup(ExpandableListView expandableListView) {
        // Expands only the groups that exist now, so call it after update() has loaded the data.
        for (int i = 0; i < getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(this);
    }

    /**
     * 4. ExpandableListView 点击事件.
     */
    @Override
    public boolean onGroupClick(ExpandableListView p1, View v, int groupPosition, long id) {
        // Returning true consumes the click, so group headers cannot collapse.
        return true;
    }

    /**
     * Time of the last accepted image click, shared by both image slots so a click on either side
     * counts toward the same debounce.
     */
    private long mill = 0;
    /**
     * 5. ExpandableListView 所有控件的点击事件
     */
    @Override
    public void onClick(View view) {
        // One listener serves every row and header widget, so the view id decides the action.
        int id = view.getId();
        if (id == R.id.img_item_listview_filemanager_child1) {
            long nowTime = new Date().getTime();
            // Clicks within 500 ms of the last accepted one are dropped without updating mill;
            // with mill at 1000, a click at 1400 is ignored and one at 1600 is accepted.
            if ((nowTime - mill) < 500)
                return;
            mill = nowTime;
            Tag_Child_Image tag_Child_Image = (Tag_Child_Image) view.getTag(R.id.tag_child_image);
            RecodeFile recodeFile = data.get(tag_Child_Image.groupPosition).get(tag_Child_Image.childPosition)[0];
            // The flat list is in display order, and the clicked file is located by id; the first
            // match wins, and if there is no match the index stays 0.
            ArrayList<RecodeFile> recodeFiles = transForBackData(data);
            int position = 0;
            for (int i = 0; i < recodeFiles.size(); i++)
                if (recodeFiles.get(i).getStrId().equals(recodeFile.getStrId())){
                    position = i;
                    break;
                }
            if (delegate != null)
                delegate.onClickRecodeFileDetails(recodeFiles, position);
        } else if (id == R.id.img_item_listview_filemanager_child2) {
            long nowTime = new Date().getTime();
            if ((nowTime - mill) < 500)
                return;
            mill = nowTime;
            Tag_Child_Image tag_Child_Image = (Tag_Child_Image) view.getTag(R.id.tag_child_image);
            // Same as the left image, but the right slot reads element 1 of the row.
            RecodeFile recodeFile = data.get(tag_Child_Image.groupPosition).get(tag_Child_Image.childPosition)[1];
            ArrayList<RecodeFile> recodeFiles = transForBackData(data);
            int position = 0;
            for (int i = 0; i < recodeFiles.size(); i++)
                if (recodeFiles.get(i).getStrId().equals(recodeFile.getStrId())){
                    position = i;
                    break;
                }
            if (delegate != null)
                delegate.onClickRecodeFileDetails(recodeFiles, position);
        } else if (id == R.id.img_item_listview_filemanager_select1) {
            Tag_Child_Select tag = (Tag_Child_Select) view.getTag(R.id.tag_child_select);
            RecodeFile recodeFile = data.get(tag.groupPosition).get(tag.childPosition)[0];
            // The icon is swapped immediately, before the flag flips; notifyDataSetChanged then
            // redraws the rows and the group header's all-selected icon.
            if (!recodeFile.getSelect())
                Glide.with(context).load(R.drawable.img_filemanage_selectall_normal).thumbnail(0.1f).into((ImageView) view);
            else
                Glide.with(context).load(R.drawable.img_filemanage_fileunselecte).thumbnail(0.1f).into((ImageView) view);
            data.get(tag.groupPosition).get(tag.childPosition)[0].setSelect(!recodeFile.getSelect());
            notifyDataSetChanged();
        } else if (id == R.id.img_item_listview_filemanager_select2) {
            Tag_Child_Select tag = (Tag_Child_Select) view.getTag(R.id.tag_child_select);
            RecodeFile recodeFile = data.get(tag.groupPosition).get(tag.childPosition)[1];
            if (!recodeFile.getSelect())
                Glide.with(context).load(R.drawable.img_filemanage_selectall_normal).thumbnail(0.1f).into((ImageView) view);
            else
                Glide.with(context).load(R.drawable.img_filemanage_fileunselecte).thumbnail(0.1f).into((ImageView) view);
            // The right slot's selection follows the same order as the left.
            data.get(tag.groupPosition).get(tag.childPosition)[1].setSelect(!recodeFile.getSelect());
            notifyDataSetChanged();
        } else if (id == R.id.img_item_listview_filemanager_group) {
            Tag_Group_Select tag_Group_Select = (Tag_Group_Select) view.getTag(R.id.tag_group_select);
            // 是全选中状态，则选择所有状态改为false，否则改为true
            if (tag_Group_Select.selectAll) {
                // The group's all-selected flag was set at render: if set, every file in the group
                // is cleared; otherwise every file is selected.
                for (int i = 0; i < data.get(tag_Group_Select.position).size(); i++) {
                    data.get(tag_Group_Select.position).get(i)[0].setSelect(false);
                    if (data.get(tag_Group_Select.position).get(i).length > 1)
                        data.get(tag_Group_Select.position).get(i)[1].setSelect(false);
                }
            } else {
                for (int i = 0; i < data.get(tag_Group_Select.position).size(); i++) {
                    data.get(tag_Group_Select.position).get(i)[0].setSelect(true);
                    if (data.get(tag_Group_Select.position).get(i).length > 1)
                        data.get(tag_Group_Select.position).get(i)[1].setSelect(true);
                }
            }
            // Redrawing recomputes the header icon and each file icon from the new flags.
            notifyDataSetChanged();
        }
    }

    /**
     * 设置所有数据为全选或全不选状态
     * @param all true时，设置为全选，false时设置为全不选
     */
    public void setSelectAll(boolean all){
        if (data == null)
            return;
        // Sets every file in every row to the same value, then triggers one redraw.
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                data.get(i).get(j)[0].setSelect(all);
                if (data.get(i).get(j).length > 1)
                    data.get(i).get(j)[1].setSelect(all);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 将选中状态变为未选中，未选中的变为选中
     */
    public void selectInvert(){
        if (data == null)
            return;
        // Each file flips on its own, so a partly selected group inverts file by file, and its
        // header state is recomputed on the next render.
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                data.get(i).get(j)[0].setSelect(!data.get(i).get(j)[0].getSelect());
                if (data.get(i).get(j).length > 1)
                    data.get(i).get(j)[1].setSelect(!data.get(i).get(j)[1].getSelect());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取所有选中条目的RecodeFile
     */
    public List<RecodeFile> getSelectList(){
        List<RecodeFile> recodeFiles = new ArrayList<>();
        // This local list shadows the field; the result keeps display order, newest day first.
        List<RecodeFile> data = transForBackData(this.data);
        for (int i = 0; i < data.size(); i++){
            if (data.get(i).getSelect()){
                recodeFiles.add(data.get(i));
            }
        }
        return recodeFiles;
    }

    /**
     * 按日期降序排列
     */
    private class MyComparator implements Comparator<ArrayList<RecodeFile[]>> {
        @Override
        public int compare(ArrayList<RecodeFile[]> o1, ArrayList<RecodeFile[]> o2) {
            // A null group compares equal to anything, leaving its position to the sort's
            // stability.
            if (o1 == null || o2 == null)
                return 0;
            try {
                String strFirst = o1.get(0)[0].getStrStartDate();
                String strEnd = o2.get(0)[0].getStrStartDate();
                // Only a leading year-month-day is parsed, and any text after it is ignored.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                long time_first = df.parse(strFirst).getTime(),
                        time_end = df.parse(strEnd).getTime();
                // The later date returns -1 and so sorts ahead, giving descending order.
                if (time_first > time_end)
                    return -1;
                else if (time_first == time_end)
                    return 0;
                else
                    return 1;
            } catch (ParseException e) {
                // An unparseable date makes the pair compare equal instead of failing the sort.
                e.printStackTrace();
            }
            return 0;
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    private class Tag_Group{
        TextView textGroup;
        ImageView imgGroup;
    }

    /**
     * Snapshot of a header at render time: the group index and whether the whole group was
     * selected then.
     */
    private class Tag_Group_Select{
        int position;
        boolean selectAll;

        public Tag_Group_Select(int position, boolean selectAll) {
            this.position = position;
            this.selectAll = selectAll;
        }
    }

    private class Tag_Child{
        ImageView imgChild1;
        ImageView imgChild2;
        TextView textChild1;
        TextView textChild2;
        ImageView imgVideo1;
        ImageView imgVideo2;
        LinearLayout layoutChild2;
        ImageView imgSelect1;
        ImageView imgSelect2;
    }

    /**
     * Stored on an image so onClick can find the file by group, row and slot.
     */
    private class Tag_Child_Image{
        int groupPosition;
        int childPosition;
        String strId;
        boolean isRight;

        public Tag_Child_Image(int groupPosition, int childPosition, boolean isRight, String strId) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.isRight = isRight;
            this.strId = strId;
        }
    }

    /**
     * Stored on a select icon so onClick can find which file's flag to toggle.
     */
    private class Tag_Child_Select{
        int groupPosition;
        private int childPosition;
        boolean isRight;

        public Tag_Child_Select(int groupPosition, int childPosition, boolean isRight) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.isRight = isRight;
        }
    }

}
