/*
 * Drives the record search screen. getAllFile loads every record file on a new thread, drops an
 * empty result, renames entries through reloadData from host and channel captions, and hands the
 * list to the view on the main thread. A progress dialog is shown on subscribe and hidden on
 * completion or error. getSeniorSearch queries by time range and channels, and getCurrentTime
 * checks the order of two time strings.
 */
package com.dranonix.pgalbums.albums.presenter;

import android.content.Context;

import com.mobile.common.vo.RecodeFile;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.pgalbums.albums.contract.SearchActivityContract;
import com.dranonix.pgalbums.albums.model.SearchActivityModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchActivityPresenter extends MvpBasePersenter<SearchActivityContract.SearchActivityView> implements SearchActivityContract.SearchActivityPresenter {

    private SearchActivityModel model;
    private Context mContext;

    public SearchActivityPresenter(Context context) {
        this.model = new SearchActivityModel();
        this.mContext = context;
    }

    /**
     * Holds the latest full list loaded by getAllFile and is replaced on each load.
     */
    private ArrayList<RecodeFile> recodeFiles;
    /**
     * Loaded on the first getAllFile and kept; reloadData fetches hosts through the model each
     * time instead.
     */
    private List<Host> listHost;

    @Override
    public void getAllFile() {
        Observable.create(new ObservableOnSubscribe<List<RecodeFile>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RecodeFile>> e) throws Exception {
                // 获取主机列表
                if (listHost == null) {
                    listHost = TDDataSDK.getInstance().getAllHostsBySortType(0);
                }
                // The record files are loaded into the field at subscribe time and emitted.
                recodeFiles = model.getAllRecordFiles();
                e.onNext(recodeFiles);
                e.onComplete();
            }
        }).filter(new Predicate<List<RecodeFile>>() {
            @Override
            public boolean test(List<RecodeFile> recodeFiles) throws Exception {
                if (recodeFiles == null || recodeFiles.size() == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        }).flatMap(new Function<List<RecodeFile>, ObservableSource<List<RecodeFile>>>() {
            @Override
            public ObservableSource<List<RecodeFile>> apply(List<RecodeFile> recodeFiles) throws Exception {
                reloadData(recodeFiles);
                return Observable.just(recodeFiles);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<RecodeFile>>() {
            @Override
            public void onSubscribe(Disposable d) {
                getView().showMyProgressDialog();
            }

            @Override
            public void onNext(List<RecodeFile> value) {
                getView().getRecordFileSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                getView().hiddenProgressDialog();
            }

            @Override
            public void onComplete() {
                getView().hiddenProgressDialog();
            }
        });
    }

    @Override
    public Observable<ArrayList<RecodeFile>> getSeniorSearch(String startTime, String endTime, String[] channelIds) {
        // The search runs right away on the calling thread when this method is called, since
        // Observable.just takes an already computed value; subscribers only receive that result.
        return Observable.just(model.getSeniorSearch(startTime, endTime, channelIds));
    }


    @Override
    public void reloadData(List<RecodeFile> recordFiles) {

        if (recordFiles == null) return;
        List<Host> hosts = model.getAllHostList(mContext);
        for (RecodeFile recordFile : recordFiles) {

            if (recordFile == null) continue;
            Channel findchl = null;
            Host findHost = null;
            boolean isfind = false;

            for (Host host : hosts) {
                if (host == null) continue;
                for (Channel channel : host.getChannels()) {
                    if (channel == null) continue;
                    if (recordFile.getStrChannelId().equals(channel.getStrId())) {
                        findchl = channel;
                        findHost = host;
                        isfind = true;
                        break;
                    }
                }
                // Needed because the inner break only exits the channel loop.
                if (isfind) {
                    break;
                }
            }
            if (isfind) {
                String findFileName = findHost.getStrCaption() +
                        "-" +
                        findchl.getStrCaption() + "(" +
                        recordFile.getStrStartTime()
                        + ")";
                recordFile.setStrFileName(findFileName);
            }
        }
    }

    @Override
    public boolean getCurrentTime(String startTime, String endTime) {
        boolean timeFlag = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateStart;
        try {
            dateStart = simpleDateFormat.parse(startTime);//开始时间
            Date dateEnd = simpleDateFormat.parse(endTime);//结束时间
            long between = dateStart.getTime() - dateEnd.getTime();
            if( between > 0){
                timeFlag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeFlag;
    }
}
