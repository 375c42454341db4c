/*
 * Shows a pageable list of alarm records filtered by a time range, an alarm type and a site, sends
 * those filters to the presenter and renders what it returns. Views are bound in bindViews and
 * listeners wired in bindListeners, and initViews seeds today's range from 00:00:00 to 23:59:59.
 * The two time text views are the only store of that range and are read back on every request,
 * while the site filter lives in stct and orgId and the alarm type goes to the presenter through
 * setSelectedAlarmType. The presenter calls back updateAlarmTypeList, which builds the type popup
 * once and triggers a refresh, and updateAlarmList, which appends or diffs a page into the
 * adapter. An EventBus Boolean of true also reloads the list.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_alarm.business.alarm.bean.ComDevice;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.contract.HAAlarmContract;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.presenter.HAAlarmPresenter;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.crumbs.CrumbsAreaListWindows;
import com.mobile.hydrology_common.constant.CommonMacro;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranonix.baselibrary.basemvp.MvpBaseFragment;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描    述：警情信息主界面
 */

public class HAAlarmFragment extends MvpBaseFragment<HAAlarmPresenter> implements HAAlarmContract.HAAlarmView, CrumbsAreaListWindows.CrumbsAreaListDlgDelegate {
    private RelativeLayout waterAlarmTitle;
    private LinearLayout waterDateSelect;
    private RelativeLayout rlAlarmListStarttime;
    private RelativeLayout rlAlarmListEndtime;
    private TextView textAlarmListStarttime;
    private TextView textAlarmListEndtime;
    private SmartRefreshLayout alarmSwipreLayout;
    private RecyclerView alarmList;
    /**
     * Row adapter for alarm records; its data is replaced or extended only in updateAlarmList.
     */
    private BaseQuickAdapter<AlarmListResponseBean.ContentBean, BaseViewHolder> mBaseQuickAdapter;
    private RelativeLayout waterAlarmType;
    private TextView mTvSite;
    private ImageView mIvSite;
    private RelativeLayout water_site;
    private TextView tvAlarmTypeinfo;
    private ImageView ivAlarmView;
    public static final String FORMAT_DATE = "yyyy-MM-dd HH:mm";
    /**
     * Pattern of the text in both time views, used to parse them back when a picker opens.
     */
    public static final String FORMAT_DATE2 = "yyyy-MM-dd HH:mm:ss";
    /**
     * Site popup, built on the first tap on water_site and reused after that.
     */
    private CrumbsAreaListWindows crumbsAreaListWindows;
    /**
     * Alarm type popup; stays null until the presenter first delivers the type list.
     */
    private ListPopup mAlarmTypePopup;
    private View mLine;

    @Override
    protected HAAlarmPresenter createPresenter(Bundle bundle) {
        return new HAAlarmPresenter();
    }

    @Override
    protected int createContentView(Bundle bundle) {
        IntentFilter intent = new IntentFilter();
        intent.addAction(CommonMacro.UPDATE_ALARM);
        return R.layout.activity_alarm_fragment;
    }

    @Override
    protected void bindViews(Bundle bundle) {
        waterAlarmTitle = findViewById(R.id.water_alarm_title);
        waterAlarmType = findViewById(R.id.water_alarm_type);
        tvAlarmTypeinfo = findViewById(R.id.tv_alarmTypeInfo_title);
        ivAlarmView = findViewById(R.id.tv_alarmView);
        waterDateSelect = findViewById(R.id.water_date_select);
        rlAlarmListStarttime = findViewById(R.id.rl_alarm_list_starttime);
        rlAlarmListEndtime = findViewById(R.id.rl_alarm_list_endtime);
        textAlarmListStarttime = findViewById(R.id.text_alarm_list_starttime);
        textAlarmListEndtime = findViewById(R.id.text_alarm_list_endtime);
        alarmSwipreLayout = findViewById(R.id.alarm_swipre_layout);
        alarmList = findViewById(R.id.alarmList);
        water_site = findViewById(R.id.water_site);
        mTvSite = findViewById(R.id.tv_site);
        mIvSite = findViewById(R.id.iv_site);
        mLine = findViewById(R.id.bg_line);

        // The tags let the single shared time picker tell in onTimeSelect whether it was opened
        // for the start or the end field.
        textAlarmListStarttime.setTag("start");
        textAlarmListEndtime.setTag("end");

        alarmList.setLayoutManager(new LinearLayoutManager(getContext()));
        alarmList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        (mBaseQuickAdapter = new BaseQuickAdapter<AlarmListResponseBean.ContentBean, BaseViewHolder>(R.layout.item_alarm_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, AlarmListResponseBean.ContentBean contentBean) {
                baseViewHolder.setText(R.id.tv_org_name, contentBean.getStationName())
                        .setText(R.id.tv_alarm_name, contentBean.getStationAlarmTypeName())
                        .setText(R.id.tv_time, contentBean.getAlarmTime());
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i indexes the adapter's current data, so the bean opened is the one
                // shown in the tapped row.
                AlarmListResponseBean.ContentBean contentBean = (AlarmListResponseBean.ContentBean) baseQuickAdapter.getData().get(i);
                AlarmDetailActivity.startAlarmDetailActivity(getContext(), contentBean, true);
            }
        });
        alarmList.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setAnimationEnable(true);
        mBaseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // With the empty view enabled, the empty_view layout is shown whenever the data list is
        // empty, including after a refresh that returns nothing.
        mBaseQuickAdapter.setUseEmpty(true);
        mBaseQuickAdapter.setEmptyView(R.layout.empty_view);
        alarmList.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void bindListeners(Bundle bundle) {
        waterAlarmType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first updateAlarmTypeList call do nothing, because the popup
                // does not exist yet.
                if (mAlarmTypePopup != null) {
                    mAlarmTypePopup.showPopupWindow(waterAlarmType);
                }
            }
        });
        // One picker serves both fields: show(view) passes the tapped text view, which comes back
        // here as v. The type array shows year, month, day, hour and minute but not seconds, so
        // seconds are appended by hand below.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    if (TextUtils.equals((CharSequence) textView.getTag(), "start")) {
                        // Reads the other bound back from its text view so that the new start can
                        // be checked against it.
                        Date date2 = TimeUtils.getDate(textAlarmListEndtime.getText().toString(), 0L, 1);
                        // A start later than the current end is rejected with a toast; the old
                        // text stays and no refresh is started.
                        if (date.after(date2)) {
                            BCLToastUtil.showToast("开始时间不能大于结束时间");
                            return;
                        } else {
                            // The picked minute becomes its first second, e.g. 08:30 is written as
                            // 08:30:00, so the start bound includes that whole minute.
                            textView.setText(format(date.getTime(), FORMAT_DATE) + ":00");
                        }
                    } else {
                        Date date3 = TimeUtils.getDate(textAlarmListStarttime.getText().toString(), 0L, 1);
                        // An end earlier than the current start is rejected the same way; the
                        // toast reuses the start-after-end message.
                        if (date.before(date3)) {
                            BCLToastUtil.showToast("开始时间不能大于结束时间");
                            return;
                        } else {
                            // The end is written as the last second of the picked minute, e.g.
                            // 17:45 becomes 17:45:59, so records in that minute are still
                            // included.
                            textView.setText(format(date.getTime(), FORMAT_DATE) + ":59");
                        }
                    }
                    // Reached only when the new value was accepted; this reloads the list with the
                    // new range.
                    autoRefresh();
                }
            }
        }).setTitleText("请选择时间")//主标题文字
                .setTitleSize(16)
                .setSubCalSize(14)//确定和取消文字大小
                .setContentTextSize(14)
                .setLineSpacingMultiplier(2.6f)
                .setItemVisibleCount(7)//可见条目数
                .setTitleColor(getResources().getColor(R.color.optiontext_color))//标题文字颜色
                .setTextColorCenter(getResources().getColor(R.color.blue))//中心选中文字颜色
                .setCancelColor(getResources().getColor(R.color.optiontext_color))
                .setSubmitColor(getResources().getColor(R.color.optiontext_color))
                .setType(new boolean[]{true, true, true, true, true, false})//选择条件
                .build();
        rlAlarmListStarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Calendar calStart = Calendar.getInstance(Locale.CHINA);
                    SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE2, Locale.CHINA);
                    // The text is always in FORMAT_DATE2 form because initViews and onTimeSelect
                    // write minutes plus two-digit seconds, so the picker opens on the current
                    // value. If parsing fails, the exception is printed and the picker is not
                    // shown.
                    calStart.setTime(sdf.parse(textAlarmListStarttime.getText().toString()));
                    pvTime.setDate(calStart);
                    pvTime.show(textAlarmListStarttime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        rlAlarmListEndtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Calendar calEnd = Calendar.getInstance(Locale.CHINA);
                    SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE2, Locale.CHINA);
                    calEnd.setTime(sdf.parse(textAlarmListEndtime.getText().toString()));
                    pvTime.setDate(calEnd);
                    pvTime.show(textAlarmListEndtime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        water_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (crumbsAreaListWindows == null) {
                    // Height is capped at three fifths of the screen height minus 51dp, using
                    // integer division. Example: a 2000px screen at density 3 gives 51dp = 153px,
                    // and 3 * 1847 / 5 = 1108px.
                    crumbsAreaListWindows = (CrumbsAreaListWindows) new XPopup
                            .Builder(getContext())
                            .atView(water_site)
                            .popupPosition(PopupPosition.Bottom)
                            .maxHeight(3 * (BCLScreenUtils.getScreenHeight(getContext()) - BCLDensityUtil.dip2px(getContext(), 51)) / 5)
                            .autoDismiss(true)
                            .autoOpenSoftInput(true)
                            .asCustom(new CrumbsAreaListWindows(getContext(), false, mPresenter));
                    // Routes confirm, reset and dismiss back to this fragment through the
                    // CrumbsAreaListDlgDelegate methods below.
                    crumbsAreaListWindows.setDelegate(HAAlarmFragment.this);
                    crumbsAreaListWindows.show();
                    mTvSite.setTextColor(getResources().getColor(R.color.blue));
                    mIvSite.setImageResource(R.mipmap.img_site_arraw_up);
                } else {
                    // Later taps toggle the popup; the label colour and arrow icon follow its open
                    // state.
                    if (crumbsAreaListWindows.isShow()) {
                        crumbsAreaListWindows.dismiss();
                        mTvSite.setTextColor(getResources().getColor(R.color.optiontext_color));
                        mIvSite.setImageResource(R.mipmap.img_site_arraw_down);
                    } else {
                        crumbsAreaListWindows.show();
                        mTvSite.setTextColor(getResources().getColor(R.color.blue));
                        mIvSite.setImageResource(R.mipmap.img_site_arraw_up);
                    }
                }
            }
        });

        // Content is disabled while loading or refreshing, so rows cannot be tapped mid-request.
        alarmSwipreLayout.setDisableContentWhenLoading(true)
                .setDisableContentWhenRefresh(true)
                .setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // Both callbacks read the current range from the text views plus stct and
                        // orgId; load-more passes true and refresh passes false as the third
                        // argument.
                        mPresenter.getAlarmList(textAlarmListStarttime.getText().toString(),
                                textAlarmListEndtime.getText().toString(), true, stct, orgId);
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        mPresenter.getAlarmList(textAlarmListStarttime.getText().toString(),
                                textAlarmListEndtime.getText().toString(), false, stct, orgId);
                    }
                });
    }

    @Override
    protected void initViews(Bundle bundle) {
        // Registered here and unregistered in onDestroy; onGetMessage depends on this
        // registration.
        EventBus.getDefault().register(this);

        // Builds today's bounds in the device's default time zone: midnight for the start and
        // 23:59:59 for the end.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        textAlarmListStarttime.setText(format(calendar.getTimeInMillis(), FORMAT_DATE) + ":00");
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        textAlarmListEndtime.setText(format(calendar.getTimeInMillis(), FORMAT_DATE) + ":59");
    }


    /**
     * Site filter values; empty until a site is confirmed and set back to empty by
     * onAreaListReset.
     */
    String stct = "";
    String orgId = "";

    /**
     * Builds a new formatter on each call, so no formatter instance is shared between calls.
     */
    public String format(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    @Override
    public void autoRefresh() {
        setTypeBackColor();
        alarmSwipreLayout.autoRefresh();
    }

    @Override
    public void updateAlarmTypeList(List<ResponseAlarmType.ContentBean> list, boolean isAdd) {
        // The popup and its listeners are created only once; later calls only replace its items.
        if (mAlarmTypePopup == null) {
            mAlarmTypePopup = new ListPopup(getContext());
            mAlarmTypePopup.setAlignBackground(true);
            // Uses the same three-fifths height cap as the site popup.
            mAlarmTypePopup.setMaxHeight(3 * (BCLScreenUtils.getScreenHeight(getContext()) - BCLDensityUtil.dip2px(getContext(), 51)) / 5);
            mAlarmTypePopup.setOnPopupWindowShowListener(new BasePopupWindow.OnPopupWindowShowListener() {
                @Override
                public void onShowing() {
                    ivAlarmView.setImageResource(R.mipmap.img_site_arraw_up);
                    tvAlarmTypeinfo.setTextColor(getResources().getColor(R.color.blue));
                }
            }).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivAlarmView.setImageResource(R.mipmap.img_site_arraw_down);
                    // The colour after closing depends on whether a type is selected, so it is
                    // recomputed by setTypeBackColor instead of being reset to grey.
                    setTypeBackColor();
                }
            });
            mAlarmTypePopup.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    ResponseAlarmType.ContentBean contentBean = (ResponseAlarmType.ContentBean) baseQuickAdapter.getData().get(i);
                    // Marks the tapped item as selected; this handler does not clear the flag on
                    // other items.
                    contentBean.setSelect(true);
                    String result = contentBean.getStationAlarmTypeCaption();
                    // Picking the "all" entry puts back the placeholder label in grey; any other
                    // entry shows its caption in blue.
                    if (getResources().getString(R.string.all).equals(result)) {
                        result = getResources().getString(R.string.alarm_type_name);
                        tvAlarmTypeinfo.setTextColor(getResources().getColor(R.color.optiontext_color));
                    } else {
                        tvAlarmTypeinfo.setTextColor(getResources().getColor(R.color.blue));
                    }
                    tvAlarmTypeinfo.setText(result);
                    // Hands the choice to the presenter; this handler itself starts no request.
                    mPresenter.setSelectedAlarmType(contentBean);
                }
            });
        }
        mAlarmTypePopup.updateAlarmType(list);
        // Starts a refresh after a 500 ms delay, so a list request follows each type list update.
        alarmSwipreLayout.autoRefresh(500);
    }

    @Override
    public void updateAlarmList(boolean showNoMore, List<AlarmListResponseBean.ContentBean> list, boolean isAdd) {
        setTypeBackColor();
        // showNoMore is passed as the boolean of both finish calls, so whichever of load-more or
        // refresh is running gets stopped.
        alarmSwipreLayout.finishLoadMore(showNoMore);
        alarmSwipreLayout.finishRefresh(showNoMore);
        if (isAdd) {
            // Load-more results are appended after the rows already shown.
            mBaseQuickAdapter.addData(list);
        } else {
            // For a full reload the diff callback decides which rows are kept, moved, inserted or
            // removed.
            mBaseQuickAdapter.setDiffCallback(new DiffUtil.ItemCallback<AlarmListResponseBean.ContentBean>() {
                @Override
                public boolean areItemsTheSame(@NonNull AlarmListResponseBean.ContentBean oldItem, @NonNull AlarmListResponseBean.ContentBean newItem) {
                    // Both checks rely on the bean's equals, so a row counts as the same item only
                    // when equals returns true.
                    return oldItem.equals(newItem);
                }

                @Override
                public boolean areContentsTheSame(@NonNull AlarmListResponseBean.ContentBean oldItem, @NonNull AlarmListResponseBean.ContentBean newItem) {
                    return oldItem.equals(newItem);
                }
            });
            mBaseQuickAdapter.setDiffNewData(list);
        }
        // A page of fewer than 10 rows, or a null list, turns off load-more. Example: 7 rows
        // disables it; exactly 10 leaves it on, and an empty next page then turns it off.
        alarmSwipreLayout.setNoMoreData(list == null || list.size() < 10);
    }


    private void setTypeBackColor() {
        // The label is blue whenever it shows anything other than the placeholder, which means a
        // type is chosen.
        String result = tvAlarmTypeinfo.getText().toString().trim();
        if (getResources().getString(R.string.alarm_type_name).equals(result)) {
            tvAlarmTypeinfo.setTextColor(getResources().getColor(R.color.optiontext_color));
        } else {
            tvAlarmTypeinfo.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    @Override
    public void onAreaListConfirm(List<ComDevice> selectItems) {
        // Closes the site popup before the new filter is applied.
        if (crumbsAreaListWindows != null && crumbsAreaListWindows.isShow()) {
            crumbsAreaListWindows.dismiss();
        }

        // Only the first selected item is used; a null or empty selection leaves the filter
        // unchanged and makes no request.
        if (selectItems != null && selectItems.size() > 0) {
            comDevice = selectItems.get(0);

            // A null item or an unbound label also returns early, with no request made.
            if (comDevice == null) return;
            if (mTvSite == null) return;

            mTvSite.setText(comDevice.getCaption());
            mTvSite.setTextColor(getResources().getColor(R.color.blue));
            stct = comDevice.getDeviceId();
            orgId = comDevice.getOrgId();
            // Requests directly with the third argument false and does not show the
            // pull-to-refresh indicator.
            mPresenter.getAlarmList(textAlarmListStarttime.getText().toString(), textAlarmListEndtime.getText().toString(), false, stct, orgId);
        }
    }

    @Override
    public void onAreaListReset() {
        if (crumbsAreaListWindows != null && crumbsAreaListWindows.isShow()) {
            crumbsAreaListWindows.dismiss();
        }
        // Clears the site filter and label, then reloads the list without a site.
        mTvSite.setText(getResources().getString(R.string.hydrology_alarm_areaSelect));
        mTvSite.setTextColor(getResources().getColor(R.color.optiontext_color));
        comDevice = null;
        stct = "";
        orgId = "";
        mPresenter.getAlarmList(textAlarmListStarttime.getText().toString(), textAlarmListEndtime.getText().toString(), false, stct, orgId);
    }

    @Override
    public void onAreaListWindowDismiss() {
        String target = mTvSite.getText().toString();
        // Grey while the placeholder is shown and blue once a site is chosen; the arrow always
        // points down because the window has closed.
        if (target.equals(getResources().getString(R.string.hydrology_alarm_areaSelect))) {
            mTvSite.setTextColor(getResources().getColor(R.color.optiontext_color));
        } else {
            mTvSite.setTextColor(getResources().getColor(R.color.blue));
        }
        mIvSite.setImageResource(R.mipmap.img_site_arraw_down);

    }

    /**
     * Runs on the main thread. Only true triggers a reload with the current filters; false is
     * ignored, and nothing happens before the presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Boolean isFullScreen) {
        if (isFullScreen) {
            if (mPresenter != null) {
                mPresenter.getAlarmList(textAlarmListStarttime.getText().toString(), textAlarmListEndtime.getText().toString(), false, stct, orgId);
            }
        }
    }

    /**
     * Last confirmed site, set by onAreaListConfirm and cleared by onAreaListReset.
     */
    private ComDevice comDevice;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initViews, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
