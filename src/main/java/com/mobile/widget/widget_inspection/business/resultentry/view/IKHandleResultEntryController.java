/*
 * Screen where the user records how an inspection item was handled. The user enters a comment of
 * at most 50 characters, chooses solved or unsolved, and picks photos and videos through two
 * BCLPhoto widgets. On start it reads the InspectionProcessParam from the intent, asks for camera
 * permission and requests the inspection config, whose limits return through
 * onQueryInspectionSuccess to configure the pickers. Commit copies the comment and result state
 * into that param and wraps it in a new IKReportProcessBean with an empty resource list. It then
 * hands the bean to the presenter, which reads the picked files back through getSelectPhotos and
 * getSelectVideos.
 */
package com.mobile.widget.widget_inspection.business.resultentry.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.enumeration.BCWPermission;
import com.mobile.bcwprivacy.interfaces.PermissionDialogCallback;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.util.CheckInput;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKInspectionConfigBean;
import com.mobile.widget.widget_inspection.bean.IKReportProcessBean;
import com.mobile.widget.widget_inspection.bean.InspectionProcessParam;
import com.mobile.widget.widget_inspection.business.addinspection.utils.SoftHideKeyBoardUtil;
import com.mobile.widget.widget_inspection.business.resultentry.contract.IKHandleResultEntryContract;
import com.mobile.widget.widget_inspection.business.resultentry.presenter.IKHandleResultEntryPresent;
import com.mobile.widget.widget_inspection.common.InspectionEnum;
import com.dranonix.bclphoto.BCLPhoto;

import java.util.ArrayList;
import java.util.List;

public class IKHandleResultEntryController extends HCBaseActivity<IKHandleResultEntryPresent> implements IKHandleResultEntryContract.IKHandleResultEntryView, View.OnClickListener, BCLPhoto.CallBack {
    private RelativeLayout rlBack;//返回按钮
    private EditText etRemark;//文字描述
    private TextView tvCommit;//提交
    private LinearLayout llSolved;//已解决
    private LinearLayout llUnSolved;//未解决
    private TextView tvDescriptionHint;//文字描述提示
    private ImageView imgSolved;//已解决按钮
    private ImageView imgUnSolved;
    private BCLPhoto bclTakePhoto;//选择照片
    private BCLPhoto bclTakeVideo;//选择视频
    /**
     * Read from the intent extras in initVariables and left null when there are no extras; the
     * commit branch of onClick writes the comment and result state into it.
     */
    private InspectionProcessParam inspectionProcessParam;//上一个界面传递过来的参数
    /**
     * Sent as the result state on commit; the two option rows toggle it.
     */
    private boolean isSolved = true;//整改结果是否已解决

    @Override
    protected IKHandleResultEntryPresent createPresenter(Bundle savedInstanceState) {
        return new IKHandleResultEntryPresent();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.ik_activity_result_entry;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(this);//解决键盘顶起布局问题
        rlBack = findViewById(R.id.rl_back);
        etRemark = findViewById(R.id.et_remark);
        tvCommit = findViewById(R.id.tv_commit);
        llSolved = findViewById(R.id.ll_solved);
        llUnSolved = findViewById(R.id.ll_unsolved);
        tvDescriptionHint = findViewById(R.id.tv_description_hint);
        imgSolved = findViewById(R.id.img_solved);
        imgUnSolved = findViewById(R.id.img_unsolved);
        bclTakePhoto = findViewById(R.id.bcl_take_photo);
        bclTakeVideo = findViewById(R.id.bcl_take_video);
        // Only the video picker gets this activity as its callback.
        bclTakeVideo.setBCLPhotoCallBack(this);
        // When CheckInput flags the inserted text, returning "" drops the whole insertion, so a
        // paste containing one flagged character inserts nothing. Returning null accepts the input
        // unchanged.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(CheckInput.limitInputemojiFilter(source.toString())){
                    //含有非法字符
                    return "";
                }else {
                    //不含有非法字符
                    return null;
                }
            }
        };
        // The filters run in order: the character check first, then the 50-length cap that the
        // counter below reflects.
        InputFilter[] filters ={inputFilter,new CheckInput.LimitCharLengthFilter(50)};
        etRemark.setFilters(filters);
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the full current text, e.g. "abc" shows "3/50".
                tvDescriptionHint.setText(String.format("%d/50", etRemark.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        llSolved.setOnClickListener(this);
        llUnSolved.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        initVariables();
        ClickUtils.applyPressedBgDark(rlBack);
        // Both pickers observe the activity lifecycle so they follow its state changes.
        getLifecycle().addObserver(bclTakePhoto);
        getLifecycle().addObserver(bclTakeVideo);
        // Denying the camera permission closes the screen.
        showGetCameraPremissionDialog();
        bclTakePhoto.setAlbumMimeTypes(InspectionEnum.supportPhotoTypes);
        if (mPresenter != null) {
            // The reply sets the picker maximums here and enables the presenter's minimum checks
            // at commit.
            mPresenter.queryInspectionInfo();
        }
    }

    private void initVariables() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        inspectionProcessParam = (InspectionProcessParam) bundle.getSerializable("inspectionProcessParam");
    }

    private void showGetCameraPremissionDialog() {
        BCWPrivacy.getInstance().showPermissionDialog(this, BCWPermission.Camera, new PermissionDialogCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_commit) {
            inspectionProcessParam.setsComment(etRemark.getText().toString());
            inspectionProcessParam.setResultState(isSolved);
            IKReportProcessBean ikReportProcessBean = new IKReportProcessBean();
            ikReportProcessBean.setInspectionProcessParam(inspectionProcessParam);
            // A fresh empty list on each commit, which the presenter fills with the uploaded file
            // entries before sending the report.
            ikReportProcessBean.setResourceList(new ArrayList<IKReportProcessBean.ResourceBean>());
            if (mPresenter != null) {
                mPresenter.onClickCommit(ikReportProcessBean);
            }
        } else if (id == R.id.ll_solved) {//已解决
            // The two images swap drawables to mark the choice; ik_img_solved marks whichever row
            // is selected.
            imgSolved.setImageResource(R.mipmap.ik_img_solved);
            imgUnSolved.setImageResource(R.mipmap.ik_img_unsolved);
            isSolved = true;
        } else if (id == R.id.ll_unsolved) {//未解决
            imgSolved.setImageResource(R.mipmap.ik_img_unsolved);
            imgUnSolved.setImageResource(R.mipmap.ik_img_solved);
            isSolved = false;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showMessage(int resId) {
        ToastUtils.showShort(resId);
    }

    @Override
    public void onQueryInspectionSuccess(IKInspectionConfigBean resultBean) {
        // Only maximums are applied to the pickers; the minimums are enforced by the presenter
        // when committing.
        bclTakePhoto.setMaxCount(resultBean.getImgMax());
        bclTakeVideo.setVideoTime(resultBean.getvMaxLength());
        bclTakeVideo.setMaxCount(resultBean.getvMaxNum());
        bclTakeVideo.setVideoFileMaxSize(resultBean.getvMaxSize());
    }

    @Override
    public List<String> getSelectPhotos() {
        return bclTakePhoto.getDataResult();
    }

    @Override
    public List<String> getSelectVideos() {
        return bclTakeVideo.getDataResult();
    }

    @Override
    public void processSuccess() {
        // Called by the presenter after the report succeeds, closing the screen.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes directly, the same as the back button row.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
