/*
 * Builds the file-management screen: it inflates a layout, fills an ExpandableListView through
 * ListViewAdapter with every record file from BusinessController, and wires the search box and
 * toolbar buttons. Each edit in the search box shows or hides the clear icon and passes the
 * trimmed text to the delegate. The delegate can then push a filtered list back through
 * updateListData. Select-all, invert and delete act on the adapter's own selection. Delete first
 * asks for confirmation through CommomDialog, then removes files one at a time and reloads the
 * full list. The recodeFiles field tracks the list the adapter was last given and is replaced on
 * every reload or update.
 */
package com.dranonix.hydrology_video.business.filemanage;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobile.common.vo.RecodeFile;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.wiget.BusinessController;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.base.BaseView;
import com.dranonix.hydrology_video.util.CommomDialog;
import com.dranonix.hydrology_video.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as delegate for both adapter interfaces, but of the adapter callbacks implemented here
 * only onClickRecodeFileDetails does any work; isCheckAll, isHasSelected, onClickItem and
 * onLongClcik are empty.
 */
public class MfrmFileManageView extends BaseView implements PT_ListViewAdapter.ListViewAdapterDelegate, ListViewAdapter.ListViewAdapterDelegate {

    private EditText searchEdt;//输入查找的内容
    /**
     * 全选
     */
    private ImageView selectAllImg;
    /**
     * 反选
     */
    private ImageView seletcInvertImg;
    /**
     * 显示全部文件
     */
    protected ImageView showAllFileImg;
    /**
     * 删除
     */
    private ImageView deleteSelectedImg;

    protected Button seniotSearchBtn;//高级搜索
    private RelativeLayout filemanageRL;//文件管理 根布局
    /**
     * 取出所有文件 在多个操作中使用
     */
    private ArrayList<RecodeFile> recodeFiles;

    private ExpandableListView exPandListView;
    private ListViewAdapter expandListViewAdapter;
    /**
     * 清楚所有文字
     */
    private ImageView clearAllImg;
    /**
     * 文件管理界面 黑色导航条
     */
    private ImageView fileManageTitleBlak;

    public MfrmFileManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        exPandListView = (ExpandableListView) findViewById(R.id.listView);
        expandListViewAdapter = new ListViewAdapter(context);
        expandListViewAdapter.setDelegate(this);
        // Loads every record file once at startup; getInitRecodeFiles returns this same list until
        // a reload or updateListData replaces the field.
        recodeFiles = BusinessController.getInstance().getAllRecordFiles();
        expandListViewAdapter.update(recodeFiles);
        exPandListView.setAdapter(expandListViewAdapter);
        expandListViewAdapter.openGroup(exPandListView);

        filemanageRL = (RelativeLayout) findViewById(R.id.relative_filemanage_layout);
        searchEdt = (EditText) findViewById(R.id.edt_filemanage_search_input);
        selectAllImg = (ImageView) findViewById(R.id.img_filemanage_selected_all);
        seletcInvertImg = (ImageView) findViewById(R.id.img_filemanage_selected_invert);
        showAllFileImg = (ImageView) findViewById(R.id.img_filemanage_show_all);
        deleteSelectedImg = (ImageView) findViewById(R.id.img_filemanage_delete_file);
        seniotSearchBtn = (Button) findViewById(R.id.btn_filemanage_up_seach);
        RelativeLayout rl_filemanage_search = (RelativeLayout) findViewById(R.id.rl_filemanage_search);
        clearAllImg = (ImageView) findViewById(R.id.img_filemanage_search_delete);
        fileManageTitleBlak = (ImageView) findViewById(R.id.img_title_menu);
        // checkInput has to run after the lookups above, because its watcher uses searchEdt and
        // clearAllImg.
        checkInput();
    }

    private void checkInput() {
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
                if (edt.length() >= 0) {
                    // The text is trimmed before use, so a query of only spaces, such as "   ",
                    // hides the clear icon and reaches the delegate as an empty string.
                    String str = searchEdt.getText().toString().trim();
                    if (str.equals("")) {
                        clearAllImg.setVisibility(GONE);
                    } else {
                        clearAllImg.setVisibility(VISIBLE);
                    }
                    //集合操作
                    OnChanageSearchFiles(str);
                }
            }
        });
    }

    @Override
    public void initData(Object... param) {
    }

    /**
     * Only the null case is handled, by logging and returning; a non-null host list is not used.
     */
    public void initHostData( List<Host> hosts){
        if (null == hosts){
            BCLLog.e("hosts == null");
            return;
        }
    }

    /**
     * Returns the field itself, so callers see whichever list was last loaded or passed to
     * updateListData.
     */
    public ArrayList<RecodeFile> getInitRecodeFiles() {
        return recodeFiles;
    }

    /**
     * 查找结果
     *
     * @param str 查找的内容
     */
    private void OnChanageSearchFiles(String str) {
        // delegate comes from BaseView; if it is not a MfrmFileManageViewDelegate, the query is
        // dropped without any notice.
        if (delegate instanceof MfrmFileManageViewDelegate) {
            ((MfrmFileManageViewDelegate) delegate).onChanageSearchFiles(str);
        }
    }

    /**
     * 关闭输入法键盘
     */
    public void closeSoftKeyBoard() {
        ((InputMethodManager) context.getSystemService("input_method"))
                .hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
    }

    @Override
    protected void addListener() {
        // Every control uses this view as its click listener, and onClickListener tells them apart
        // by view id.
        selectAllImg.setOnClickListener(this);
        seletcInvertImg.setOnClickListener(this);
        deleteSelectedImg.setOnClickListener(this);
        seniotSearchBtn.setOnClickListener(this);
        clearAllImg.setOnClickListener(this);
        filemanageRL.setOnClickListener(this);
        showAllFileImg.setOnClickListener(this);
        fileManageTitleBlak.setOnClickListener(this);
    }

    @Override
    protected void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.img_filemanage_selected_all) {// 全选
            // The keyboard is closed before each list action so it does not cover the list or the
            // dialog that may follow.
            closeSoftKeyBoard();
            selectAllView();

        } else if (id == R.id.img_filemanage_selected_invert) {//反选

            closeSoftKeyBoard();
            selectInvertView();

        } else if (id == R.id.img_filemanage_delete_file) { //删除选中文件

            closeSoftKeyBoard();
            // The size check uses the adapter's selection at the moment of the click. With nothing
            // selected, the else branch shows an information dialog instead of a confirmation.
            if (expandListViewAdapter.getSelectList().size() > 0) {
                final CommomDialog dialog = new CommomDialog(context, R.style.dialog);
                dialog.show();
                // The title is set after show(), so the dialog's views exist when the text is
                // applied.
                dialog.setTitle(getResources()
                        .getString(R.string.remote_setting_network_configuration_delete_title));
                dialog.setListener(new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The selection is read when confirm is pressed, not when the dialog
                        // opens.
                        // deleteItems shows the success toast only when every delete succeeds.
                        deleteItems(expandListViewAdapter.getSelectList());
                    }
                });
            } else {
                final CommomDialog commomDialog = new CommomDialog(context, R.style.dialog);
                commomDialog.show();
                commomDialog.setTitle(getResources().getString(R.string.remote_setting_network_configuration_select_file));
                // The negative button is hidden, so this dialog has a single button, and its
                // listener only dismisses it.
                commomDialog.setNegativeButtonShow(false);
                commomDialog.setListener(new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        commomDialog.dismiss();
                    }
                });
            }

        } else if (id == R.id.img_filemanage_search_delete) {//清除所有内容

            // Clearing the text fires the watcher in checkInput, which hides the clear icon and
            // sends an empty query to the delegate.
            searchEdt.setText("");

        } else if (id == R.id.relative_filemanage_layout) {//关闭键盘

            closeSoftKeyBoard();

        } else if (id == R.id.img_filemanage_show_all) {//显示所有文件

            // Clearing the box sends an empty query through the watcher, and the full list is then
            // reloaded directly from BusinessController.
            searchEdt.setText("");
            recodeFiles = BusinessController.getInstance().getAllRecordFiles();
            expandListViewAdapter.update(recodeFiles);
            expandListViewAdapter.notifyDataSetChanged();
            expandListViewAdapter.openGroup(exPandListView);

        } else if (id == R.id.img_title_menu) {//返回

            if (delegate instanceof MfrmFileManageViewDelegate) {
                ((MfrmFileManageViewDelegate) delegate).onClickBack();
            }
        }
    }

    /**
     * 删除选中项
     *
     * @param list
     */
    protected void deleteItems(List<RecodeFile> list) {
        // The count is read once, before any deletion, from the list handed in by the confirm
        // dialog.
        int delSize = list.size();
        // With three selected files where the second delete returns a non-zero code, the first
        // file is gone, the third is never tried and allDeleted ends false.
        boolean allDeleted = true;
        for (int i = 0; i < delSize; i++) {
            // Ids are stored as strings and parsed here, so a non-numeric id throws
            // NumberFormatException. Any non-zero code stops the loop: files already deleted stay
            // deleted, the list and search box are still refreshed, and no success toast is shown.
            int code = BusinessController.getInstance().deleteRecordFile(Integer.parseInt(list.get(i).getStrId()));
            if (code != 0) {
                BCLLog.e("delete" + list.get(i).getStrFileName() + "fail");
                allDeleted = false;
                break;
            }
        }
        // The list is reloaded from BusinessController after the loop, so it reflects whatever
        // deletions took effect.
        recodeFiles = BusinessController.getInstance().getAllRecordFiles();
        expandListViewAdapter.update(recodeFiles);
        expandListViewAdapter.notifyDataSetChanged();
        expandListViewAdapter.openGroup(exPandListView);
        // Clearing the box also fires the watcher, so the delegate receives an empty query after
        // every delete attempt.
        searchEdt.setText("");
        if (allDeleted) {
            T.showShort(context, R.string.filemanage_file_delete_sucess);
        }
    }

    /**
     * 全选
     */
    private void selectAllView() {
        // Passes true every time, so repeated taps keep everything selected rather than toggling.
        // The redraw makes the new check states visible.
        expandListViewAdapter.setSelectAll(true);
        expandListViewAdapter.notifyDataSetChanged();
    }

    /**
     * 反选
     */
    private void selectInvertView() {
        // The adapter flips each item's selection itself; this view only asks it to redraw
        // afterwards.
        expandListViewAdapter.selectInvert();
        expandListViewAdapter.notifyDataSetChanged();
    }

    // 更新显示数据
    public void updateListData(ArrayList<RecodeFile> list) {
        // Replacing the field means getInitRecodeFiles and later actions see this list, for
        // example a filtered search result, until the next reload.
        this.recodeFiles = list;
        expandListViewAdapter.update(list);
        expandListViewAdapter.notifyDataSetChanged();
        expandListViewAdapter.openGroup(exPandListView);
    }

    @Override
    public void isCheckAll(boolean isCheckAll) {

    }

    @Override
    public void isHasSelected(boolean isHasSelected) {

    }


    // 点击查看图片
    @Override
    public void onClickRecodeFileDetails(ArrayList<RecodeFile> recodeFileList, int clickPosition) {
        // The list and position are forwarded exactly as the adapter reported them, and nothing is
        // sent when the delegate is of another type.
        if (delegate instanceof MfrmFileManageViewDelegate) {
            ((MfrmFileManageViewDelegate) delegate).onClickShowPic(recodeFileList, clickPosition);
        }
    }

    public void clearSearch() {
        // Goes through setText, so the watcher runs and the delegate receives an empty query.
        searchEdt.setText("");
    }

    //-----------------> 未实现接口 方法  ----------------
    @Override
    protected void setInflate() {
        // Passing this as the root attaches the inflated layout to this view, and the result is
        // kept in the inherited view field.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_filemanage, this);
    }

    @Override
    public void setTitleText(int titleResId) {

    }

    @Override
    public void onClickItem(int position) {


    }

    @Override
    public void onLongClcik(int position) {

    }

    //-----------------> 接口  ----------------
    public interface MfrmFileManageViewDelegate {

        /**
         * 返回
         */
        void onClickBack();

        /**
         * Receives the list and the tapped position exactly as the adapter reported them.
         */
        void onClickShowPic(ArrayList<RecodeFile> recodeFileList, int clickPosition);

        /**
         * Called after every edit of the search box with the trimmed text, including an empty
         * string after the box is cleared.
         */
        void onChanageSearchFiles(String str);
    }

}
