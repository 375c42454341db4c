/*
 * Presenter for a screen that publishes alarms to selected sites and opens voice talk to their
 * devices, with every network call handed to the model and answered through the listener methods
 * on this same object. Alarm types are fetched for the view. Site devices are queried and filtered
 * to type 1, their sites are marked usable, and each device's play info becomes a channel that is
 * logged on and wrapped in a TalkPlayer. Publishing sends one request per site and counts the
 * replies to show a single result toast. Talk runs on a background thread, and the first success,
 * all failures or a one second timeout settles it through checkDealTalkResult.
 */
package com.mobile.hydrology_site.business.pushAlarm.presenter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.RequestPushAlarm;
import com.mobile.hydrology_site.bean.RequestStationDev;
import com.mobile.hydrology_site.bean.RequestVideoPlay;
import com.mobile.hydrology_site.bean.ResponsePushAlarmType;
import com.mobile.hydrology_site.bean.ResponseStationDev;
import com.mobile.hydrology_site.bean.ResponseVideoPlay;
import com.mobile.hydrology_site.bean.TalkPlayer;
import com.mobile.hydrology_site.bean.TalkPlayerResult;
import com.mobile.hydrology_site.business.pushAlarm.contract.HSPushAlarmContract;
import com.mobile.hydrology_site.business.pushAlarm.model.HSPushAlarmModel;
import com.mobile.hydrology_site.util.PT_LogonController;
import com.mobile.hydrology_site.util.PT_LogonFormatUtils;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.tddatasdk.bean.Channel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Passes itself as the listener on every model call, so each request's reply comes back to one of
 * the success or fail methods below on this same instance.
 */
public class HSPushAlarmPresenter extends MvpBasePersenter<HSPushAlarmContract.HSPushAlarmView>  implements HSPushAlarmContract.HSAlarmListPresenter, HSPushAlarmContract.HSAlarmListListener {
    /**
     * Created in the constructor; each request method still returns early if it is null.
     */
    private HSPushAlarmContract.HSAlarmListModel        hsAlarmListModel;
    /**
     * Re-read from the stored user info before each request; supplies the platform IP, port and
     * token used to build every request.
     */
    private AKUser                  akUser;
    /**
     * Holds the same list object handed to getStationDevList, so the useState and talkState
     * changes made here on its WaterSite objects are seen by any other holder of that list.
     */
    private ArrayList<WaterSite>    currWaterSites;             //已关联流域和站点

    /**
     * Set to the number of sites when a publish starts; pushResultCheck compares the reply count
     * against it.
     */
    private int                     shouldPushAlarmCount;           //应该发送的警报
    private int                     currPushAlarmCount;             //当前已经发送的警报
    /**
     * One successful reply is enough to report the whole publish as a success.
     */
    private boolean                 isHavePushSuccess;              //发送的消息中是否有成功的

    /**
     * Grows by one entry for each device whose logon returns 0 in getVideoPlaySuccess; talk and
     * logoff both walk this list.
     */
    private ArrayList<TalkPlayer>           talkPlayers         = null;
    /**
     * Each new channel is built with the current size as its index, so the first reply gets 0, the
     * second 1, and so on.
     */
    private List<Channel>                   channels;
    /**
     * Reset to 0 at the start of each talk attempt and raised once per failed player result.
     */
    private int                             talkFailCount       = 0;
    /**
     * Keyed by player id; holds only players whose talk opened, which stopAllTalk stops and then
     * clears.
     */
    private Map<String, TalkPlayer>         talkSuccessPlayerMaps = new HashMap<String, TalkPlayer>();
    /**
     * Bound to the looper of the thread that builds the presenter; used only to post and cancel
     * the talk timeout.
     */
    private Handler                         handler             = new Handler();
    private Runnable                        talkTimeOutRunnable;
    /**
     * True once the current talk attempt is settled or stopped; checkDealTalkResult returns at
     * once while it is true, so the timeout, the first success and all failures can settle an
     * attempt only once between them.
     */
    private boolean                         isTalkEnd           = false;

    public HSPushAlarmPresenter(){
        hsAlarmListModel = new HSPushAlarmModel();
        shouldPushAlarmCount = 0;
        currPushAlarmCount = 0;
        isHavePushSuccess = false;
    }

    @Override
    public void getAlarmSiteList(){
        // Nothing is sent without a context and view, since the progress bar and the model call
        // need them.
        if(getContext() == null || getView() == null){
            return;
        }

        akUser = AKUserUtils.getUserInfo(getContext());
        if(akUser == null || hsAlarmListModel == null){
            return;
        }

        // Shown here and hidden in getAlarmListSuccess or getAlarmListFail.
        getView().showProgressBar();
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort()
                      + "/pangu/sl/homePageMap/listAlarmTypeInfo";
        Map<String, String> request = new HashMap<>();
        // Line breaks are stripped from the stored token before it goes into the request map;
        // every request method here does the same.
        request.put("token", akUser.getToken().replace("\n", ""));
        hsAlarmListModel.getAlarmType(getContext(), url, request, this);
    }

    @Override
    public void getStationDevList(ArrayList<WaterSite> currWaterSites) {
        // Guards run before the field is set, so a null or empty list leaves the previous
        // currWaterSites in place.
        if(getContext() == null || getView() == null){
            BCLLog.e("getContext() == null || getView() == null");
            return;
        }

        if(currWaterSites == null || currWaterSites.isEmpty()){
            BCLLog.e("currWaterSites == null || currWaterSites.isEmpty()");
            return;
        }
        this.currWaterSites = currWaterSites;

        akUser = AKUserUtils.getUserInfo(getContext());
        if(akUser == null || hsAlarmListModel == null){
            return;
        }

        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort()
                + "/pangu/sl/station/queryStationDevs";
        Map<String, String> request = new HashMap<>();
        request.put("token", akUser.getToken().replace("\n", ""));

        RequestStationDev dev = new RequestStationDev();
        ArrayList<String> stcds = new ArrayList<>();
        // One id per site, in list order, from getStrId.
        for(int i = 0; i < currWaterSites.size(); i++){
            stcds.add(currWaterSites.get(i).getStrId());
        }
        dev.setStcds(stcds);

        // The reply arrives in getStationDevSuccess or getStationDevFail.
        hsAlarmListModel.getStationDev(getContext(), url, dev, request, this);
    }

    @Override
    public void getAlarmListSuccess(List<ResponsePushAlarmType.ContentBean> typeBeanList) {
        if(getView() == null){
            return;
        }

        // The type list reaches the view only on success; failure shows the return code as a toast
        // instead.
        getView().hideProgressBar();
        getView().setTypeList(typeBeanList);
    }

    @Override
    public void getAlarmListFail(int retCode) {
        if(getView() != null){
            getView().hideProgressBar();
            // retCode is passed to the view's toast method as it stands.
            getView().showToast(retCode);
        }
    }

    @Override
    public void getStationDevSuccess(List<ResponseStationDev.ContentBean> contentBeans) {
        if(getContext() == null || getView() == null){
            BCLLog.e("getContext() == null || getView() == null");
            return;
        }

        akUser = AKUserUtils.getUserInfo(getContext());
        if(akUser == null || hsAlarmListModel == null){
            BCLLog.e("akUser == null || hsAlarmListModel == null");
            return;
        }

        // Needs the sites stored by getStationDevList, since replies are matched to them by id.
        if(currWaterSites == null){
            BCLLog.e("currWaterSites == null");
            return;
        }

        // Only devType 1 devices go on; everything below uses the filtered list.
        contentBeans = getUsableDevList(contentBeans);
        if(contentBeans == null){
            BCLLog.e("usableDevList == null");
            return;
        }

        //标记有可用设备的站点
        for(int i = 0; i < currWaterSites.size(); i++){
            // A site is set to 1 when any device's stcd equals its id; sites with no match keep
            // whatever useState they had, since nothing here sets them to 0.
            WaterSite site = currWaterSites.get(i);
            if(site != null){
                for(int j = 0; j < contentBeans.size(); j++){
                    ResponseStationDev.ContentBean contentBean = contentBeans.get(j);
                    if(contentBean != null){
                        String devStcd = contentBean.getStcd();
                        // A device with an empty stcd cannot match a site and is skipped with a
                        // log entry.
                        if(TextUtils.isEmpty(devStcd)){
                            BCLLog.e("TextUtils.isEmpty(stcd)");
                            continue;
                        }

                        if(devStcd.equals(site.getStrId())){
                            site.setUseState(1);
                        }
                    }
                }
            }
        }
        // The view redraws sites marked usable before any play info has arrived.
        if(getView() != null){
            getView().updateSiteList();
        }

        //获取可用视频播放地址
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort()
                + "/pangu/appmanage/queryDeviceInfoForVideoPlay";
        Map<String, String> request = new HashMap<>();
        request.put("token", akUser.getToken().replace("\n", ""));

        // One play-info request per usable device; each reply lands separately in
        // getVideoPlaySuccess, so channels and talkPlayers fill one device at a time.
        for(int i = 0; i < contentBeans.size(); i++){
            ResponseStationDev.ContentBean contentBean = contentBeans.get(i);

            RequestVideoPlay requestVideoPlay = new RequestVideoPlay();
            // The device id is the only field set on the request.
            requestVideoPlay.setsId(contentBean.getDevId());

            hsAlarmListModel.getVideoPlay(getContext(), contentBean, url, requestVideoPlay, request, this);
        }
    }

    /**
     * Keeps only non-null entries whose devType is 1, in order; null or empty input gives a new
     * empty list. Example: types 1, 2, 1 give a list of the first and third entries.
     */
    private List<ResponseStationDev.ContentBean> getUsableDevList(List<ResponseStationDev.ContentBean> contentBeans){
        if(contentBeans == null || contentBeans.isEmpty()){
            return  new ArrayList<ResponseStationDev.ContentBean>();
        }

        List<ResponseStationDev.ContentBean> usableContentBeans = new ArrayList<>();
        for(int i = 0; i < contentBeans.size(); i++){
            ResponseStationDev.ContentBean contentBean = contentBeans.get(i);
            if(contentBean != null){
                int devType = contentBean.getDevType();
                if(devType == 1){
                    usableContentBeans.add(contentBean);
                }
            }
        }

        return usableContentBeans;
    }

    @Override
    public void getVideoPlaySuccess(ResponseStationDev.ContentBean devContentBean, ResponseVideoPlay.ContentBean videoContentBean) {
        // Returns before touching channels when the context or user info is missing, so such
        // replies add nothing.
        if(getContext() == null){
            return;
        }

        akUser = AKUserUtils.getUserInfo(getContext());
        if(akUser == null){
            return;
        }

        if(channels == null){
            channels = new ArrayList<>();
        }
        // Example: with two channels already stored, this reply is formatted with index 2 and then
        // appended.
        Channel channel = PT_LogonFormatUtils.formatVideoPlayToChannels(channels.size(), videoContentBean);
        channels.add(channel);

        if(talkPlayers == null) {
            talkPlayers = new ArrayList<>();
        }
        //登录设备
        int result = PT_LogonController.getInstance().logonDeviceForVideo(getContext(), channel);
        // A logon result of 0 counts as success; the player is created from the channel's host id
        // and the channel's iNum plus one.
        if(result == 0){
            TDPlayer player = TDEasySDK.getInstance().createPlayer(channel.getHost().getStrId(), channel.getiNum()+1, 1);
            TalkPlayer talkPlayer = new TalkPlayer();
            talkPlayer.setChannel(channel);
            talkPlayer.setTdPlayer(player);
            // The device's stcd is copied onto the player so that talk results can later be
            // matched back to a site.
            if(devContentBean != null){
                talkPlayer.setStcd(devContentBean.getStcd());
            }
            talkPlayers.add(talkPlayer);

        }else{
            // On logon failure the site whose id equals the device's stcd is set back to useState
            // 0, undoing the mark made in getStationDevSuccess, and the view redraws.
            if(currWaterSites != null){
                for(int i = 0; i < currWaterSites.size(); i++){
                    WaterSite site = currWaterSites.get(i);
                    if(site != null && !TextUtils.isEmpty(site.getStrId()) && devContentBean != null) {
                        String devStcd = devContentBean.getStcd();
                        if (site.getStrId().equals(devStcd)) {
                            site.setUseState(0);
                        }
                    }
                }

                if(getView() != null){
                    getView().updateSiteList();
                }
            }
        }
    }

    /**
     * Replies with a failure get no handling here.
     */
    @Override
    public void getStationDevFail() {
    }

    @Override
    public void getVideoPlayFail() {
    }

    /**
     * Checks the publish permission key and then that an alarm type is chosen; only then is the
     * confirm dialog shown, and the publish itself runs in onClickPushConform.
     */
    @Override
    public void onClickPushAlarm(ResponsePushAlarmType.ContentBean currContentBean) {
        if(getContext() == null || getView() == null){
            return;
        }

        if(!AKAuthManager.getInstance().getUserAuthByKey("hydrometricStation:publishAlarm")){
            getView().showToast(R.string.no_operate_permissions);
            return;
        }

        if(currContentBean == null){
            getView().showToast(R.string.publish_alarm_choose_alarm);
            return;
        }

        getView().showPushConformDialog();
    }

    @Override
    public void onClickPushConform(ResponsePushAlarmType.ContentBean currContentBean, ArrayList<WaterSite> currWaterSites) {
        if(getContext() == null || getView() == null){
            return;
        }

        akUser = AKUserUtils.getUserInfo(getContext());
        if(akUser == null || hsAlarmListModel == null){
            return;
        }

        // Counters reset before any request goes out, so replies from this round are counted from
        // 0.
        shouldPushAlarmCount = currWaterSites.size();
        currPushAlarmCount = 0;
        isHavePushSuccess = false;
        getView().showProgressBar();
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort()
                + "/pangu/sl/alarmMoudle/publishStationAlarm";
        Map<String, String> request = new HashMap<>();
        request.put("token", akUser.getToken().replace("\n", ""));
        // Every site gets its own request with the same alarm type id, the current time and that
        // site's id.
        for(int i = 0; i < currWaterSites.size(); i++){
            RequestPushAlarm requestPushAlarm = new RequestPushAlarm();
            requestPushAlarm.setEventId(currContentBean.getStationAlarmTypeId());
            requestPushAlarm.setTime(new Date());
            requestPushAlarm.setStcd(currWaterSites.get(i).getStrId());
            // The description is a localized prefix followed directly by the alarm type caption.
            requestPushAlarm.setDescription(String.format("%s%s", getContext().getString(R.string.self_push_alarm),
                    currContentBean.getStationAlarmTypeCaption()));
            hsAlarmListModel.pushAlarm(getContext(), url, requestPushAlarm, request, this);
        }
    }

    @Override
    public void pushAlarmSuccess() {
        // The flag is set before counting, so pushResultCheck already sees this success when the
        // last reply is this one.
        isHavePushSuccess = true;
        currPushAlarmCount++;
        pushResultCheck();
    }

    @Override
    public void pushAlarmFail() {
        currPushAlarmCount++;
        pushResultCheck();
    }

    /**
     * Acts only when the reply count reaches the site count. Example: three sites with replies
     * fail, success, fail give 3 == 3 with the flag set, so the success toast shows; three
     * failures give the failed toast.
     */
    private void pushResultCheck(){
        if(currPushAlarmCount == shouldPushAlarmCount) {
            if(isHavePushSuccess){
                if(getView() != null) {
                    getView().hideProgressBar();
                    getView().showToast(R.string.publish_alarm_success);
                }
            }else{
                if(getView() != null) {
                    getView().hideProgressBar();
                    getView().showToast(R.string.publish_alarm_failed);
                }
            }
        }
    }

    @Override
    public void onClickTalk(final boolean isTalking, final ArrayList<WaterSite> selCommunicateDevs) {
        if(getContext() == null || getView() == null){
            return;
        }

        if(selCommunicateDevs == null || selCommunicateDevs.size() == 0){
            if(getView() != null){
                getView().showToast(R.string.cm_no_talk_device);
            }
            return;
        }

        if(talkPlayers == null || talkPlayers.size() == 0){
            if(getView() != null){
                getView().showToast(R.string.cm_talk_device_not_oline);
            }
            return;
        }

        if(!isTalking){
            // Marked ended first, and the timeout removed, so a timeout or late success from this
            // attempt cannot switch the talk state back on.
            isTalkEnd = true;
            if(talkTimeOutRunnable != null){
                handler.removeCallbacks(talkTimeOutRunnable);
            }
            stopAllTalk();

            // Reverses the audio settings made by checkDealTalkResult on success: normal mode with
            // the speakerphone off.
            AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audio.setMode(AudioManager.MODE_NORMAL);
            audio.setSpeakerphoneOn(false);
            if(getView() != null) {
                getView().changeTalkViewState(false);
            }
        }else{
            talkToAll();
        }
    }

    /**
     *对讲
     */
    private void talkToAll(){
        // Starts a fresh attempt: open to settling, with no failures counted.
        isTalkEnd = false;

        talkFailCount = 0;

        // After one second this settles the attempt with whatever players have opened by then,
        // even if some have not answered.
        talkTimeOutRunnable = new Runnable(){
            @Override
            public void run() {
                checkDealTalkResult();
            }
        };
        //发送延时消息
        handler.postDelayed(talkTimeOutRunnable, 1000L);

        // Emits one result per player callback, whether success or error; players skipped in the
        // loop emit nothing.
        Observable.create(new ObservableOnSubscribe<TalkPlayerResult>() {//创建Observable对象
            @Override
            public void subscribe(final ObservableEmitter<TalkPlayerResult> observableEmitter) throws Exception {
                try{
                    for(int i  = 0; i < talkPlayers.size(); i++){
                        final TalkPlayer talkPlayer = talkPlayers.get(i);
                        if(talkPlayer == null){
                            continue;
                        }

                        // Each player is given a main-looper handler before it is used.
                        Handler handler = new Handler(Looper.getMainLooper());
                        talkPlayer.getTdPlayer().setHandler(handler);

                        // Any earlier talk on this player is stopped before a new one is opened.
                        talkPlayer.getTdPlayer().stopVoiceTalkWithoutVideo();

                        if(talkPlayer.getChannel() == null){
                            continue;
                        }

                        // Players without a channel or with an empty host subtype are skipped, and
                        // so is one whose subtype is not a whole number.
                        if(StringUtils.isEmpty(talkPlayer.getChannel().getHostSubType())){
                            continue;
                        }
                        BCLLog.e("lh", "开始对讲：" + talkPlayer.getChannel().getStrId());

                        int devType;
                        try{
                            devType = Integer.valueOf(talkPlayer.getChannel().getHostSubType());
                        }catch(NumberFormatException e){
                            continue;
                        }
                        boolean isDvrOfT;
                        // Subtype 1 opens talk with isDvrOfT false; every other number passes
                        // true.
                        if(devType == 1){
                            isDvrOfT = false;
                        }else{
                            isDvrOfT = true;
                        }

                        talkPlayer.getTdPlayer().startVoiceTalkWithoutVideo(isDvrOfT, new TDSDKListener.TDOpenTalkCallback() {
                            @Override
                            public void onSuccess() {
                                BCLLog.e("lh", "对讲成功："+talkPlayer.getChannel().getStrId());
                                TalkPlayerResult talkPlayerResult = new TalkPlayerResult();
                                talkPlayerResult.setTalkPlayer(talkPlayer);
                                talkPlayerResult.setSuccess(true);

                                try {
                                    // A success is emitted only after this callback thread sleeps
                                    // 500 ms; errors are emitted at once.
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                observableEmitter.onNext(talkPlayerResult);
                            }

                            @Override
                            public void onError(int i) {
                                BCLLog.e("lh", "对讲失败："+talkPlayer.getChannel().getStrId());
                                TalkPlayerResult talkPlayerResult = new TalkPlayerResult();
                                talkPlayerResult.setTalkPlayer(talkPlayer);
                                talkPlayerResult.setSuccess(false);
                                observableEmitter.onNext(talkPlayerResult);
                            }
                        });
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.newThread())//新起线程执行循环操作
                .observeOn(AndroidSchedulers.mainThread())//更新UI
                .subscribe(new Observer<TalkPlayerResult>() {//订阅Observable对象
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(TalkPlayerResult talkPlayerResult) {
                        if(talkPlayerResult == null){
                            BCLLog.e("talkPlayerResult == null");
                            return;
                        }

                        TalkPlayer talkPlayer = talkPlayerResult.getTalkPlayer();
                        if(talkPlayer == null){
                            BCLLog.e("talkPlayer == null");
                            return;
                        }

                        String stcd = talkPlayer.getStcd();
                        // The site whose id equals the player's stcd gets talkState 1 on success
                        // or -1 on failure, and the view redraws; players without an stcd change
                        // no site.
                        if(!TextUtils.isEmpty(stcd) && currWaterSites != null ) {
                            for(int i = 0; i < currWaterSites.size(); i++){
                                WaterSite site = currWaterSites.get(i);
                                if(site != null && !TextUtils.isEmpty(site.getStrId())) {
                                    if(site.getStrId().equals(stcd)){
                                        if(talkPlayerResult.isSuccess()){
                                            site.setTalkState(1);

                                        }else{
                                            site.setTalkState(-1);
                                        }
                                    }
                                }
                            }

                            if(getView() != null){
                                getView().updateSiteList();
                            }
                        }

                        // A success is stored by player id and settles the attempt at once, so
                        // talk turns on with the first player that opens; later successes are
                        // still stored. A failure is counted and its player removed from the map.
                        if(talkPlayerResult.isSuccess()) {
                            talkSuccessPlayerMaps.put(talkPlayerResult.getTalkPlayer().getTdPlayer().getPlayerId(), talkPlayerResult.getTalkPlayer());
                            checkDealTalkResult();
                        } else {
                            talkFailCount++;
                            talkSuccessPlayerMaps.remove(talkPlayerResult.getTalkPlayer().getTdPlayer().getPlayerId());
                        }

                        // When every player in talkPlayers has reported failure, the attempt
                        // settles without waiting for the timeout. Example: two players, both
                        // failing, give a count of 2 equal to the size 2.
                        if(talkFailCount == talkPlayers.size()){
                            checkDealTalkResult();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Settles a talk attempt once: removes the pending timeout, then with no opened players shows
     * the failure toast and turns the talk view off, otherwise switches audio to communication
     * mode with the speakerphone on and turns the talk view on.
     */
    private void checkDealTalkResult(){
        if(isTalkEnd) return;

        isTalkEnd = true;
        if(handler != null && talkTimeOutRunnable != null){
            handler.removeCallbacks(talkTimeOutRunnable);
        }

        if(talkSuccessPlayerMaps.size() == 0){
            if (getView() != null) {
                getView().showToast(R.string.device_videoplay_talk_failed);
            }

            if(getView() != null) {
                getView().changeTalkViewState(false);
            }
        }else{
            if(getContext() != null) {
                AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audio.setSpeakerphoneOn(true);
            }

            if(getView() != null) {
                getView().changeTalkViewState(true);
            }
        }
    }

    @Override
    public void stopAllTalk() {
        if(talkSuccessPlayerMaps != null) {
            Set<String> keys = talkSuccessPlayerMaps.keySet();//获取所有key值的集合
            for(String item : keys){
                int result = talkSuccessPlayerMaps.get(item).getTdPlayer().stopVoiceTalkWithoutVideo();
                if(result != 0){
                    BCLLog.e("停止对讲失败");
                }
            }
            talkSuccessPlayerMaps.clear();
        }

        if(currWaterSites != null) {
            for(int i = 0; i < currWaterSites.size(); i++){
                WaterSite site = currWaterSites.get(i);
                if(site != null && !TextUtils.isEmpty(site.getStrId())) {
                    site.setTalkState(0);
                }
            }
        }

        if(getView() != null){
            getView().updateSiteList();
        }
    }

    /**
     * Logs off and destroys the player for every entry in talkPlayers by its player id and empties
     * the success map; the talkPlayers list itself keeps its entries.
     */
    public void logoffAllDevice(Context context) {
        if(talkPlayers != null){
            for(int i = 0; i < talkPlayers.size(); i++){
                TDEasySDK.getInstance().logoffDeviceById(talkPlayers.get(i).getTdPlayer().getPlayerId());
                TDEasySDK.getInstance().destroyPlayer(talkPlayers.get(i).getTdPlayer());
            }
            talkSuccessPlayerMaps.clear();
        }
    }
}
