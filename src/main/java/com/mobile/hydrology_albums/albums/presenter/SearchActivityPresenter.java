/*
 * Presenter for the recording search screen. getAllFile loads the host list once and emits the
 * held recording list on a new thread. An empty list is dropped; otherwise each entry is
 * relabelled through reloadData before the list reaches the view on the main thread, with a
 * progress dialog shown meanwhile. getCurrentTime checks that a start/end time pair is in order.
 */
package com.mobile.hydrology_albums.albums.presenter;

import android.content.Context;

import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_albums.albums.contract.SearchActivityContract;
import com.mobile.hydrology_albums.albums.model.SearchActivityModel;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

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


    /**
     * Supplies host lists and advanced-search results.
     */
    private SearchActivityModel model = new SearchActivityModel();
    /**
     * Cached by getAllFile on its first call; reloadData loads its own list instead.
     */
    private List<Host> listHost;
    private ArrayList<RecodeFile> recodeFiles;
    /**
     * Set by the constructor and used by reloadData to load hosts.
     */
    private Context mContext;

    @Override
    public void getAllFile() {
        //显示加载中布局  触发observable开始执行

        Observable.create(new ObservableOnSubscribe<List<RecodeFile>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RecodeFile>> emitter) throws Exception {
                // Loaded only while null, so later calls reuse the first result.
                if (listHost == null) {
                    listHost = TDDataSDK.getInstance().getAllHostsBySortType(0);
                }

                emitter.onNext(recodeFiles);
                emitter.onComplete();
            }
        }).filter(new Predicate<List<RecodeFile>>() {
            @Override
            public boolean test(List<RecodeFile> list) throws Exception {

                // An empty list is filtered out, so the observer gets only onComplete and the
                // dialog closes without getRecordFileSuccess being called.
                if (list == null || list.size() == 0) {
                    return false;
                }

                return true;
            }


        })
                .flatMap(new Function<List<RecodeFile>, ObservableSource<List<RecodeFile>>>() {
                    @Override
                    public ObservableSource<List<RecodeFile>> apply(List<RecodeFile> recodeFiles1) throws Exception {
                        // Runs on the background thread, so relabelling finishes before the list
                        // reaches the view.
                        reloadData(recodeFiles1);
                        return Observable.just(recodeFiles1);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RecodeFile>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that calls getAllFile, before the
                        // background work starts.
                        getView().showMyProgressDialog();
                    }

                    @Override
                    public void onNext(List<RecodeFile> recodeFiles) {
                        getView().getRecordFileSuccess(recodeFiles);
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
    public Observable<ArrayList<RecodeFile>> getSeniorSearch(String getFileName, String channelId, String[] arrayTime) {
        // Observable.just takes an already computed value, so the model search runs right away on
        // the calling thread, not on subscription.
        return Observable.just(model.getSeniorSearch(getFileName, channelId, arrayTime));
    }

    /**
     * Renames each file to host-channel(start) using the first channel across all hosts whose id
     * matches; host "Gate", channel "Cam1" and start S give "Gate-Cam1(S)". Files without a match
     * keep their name, and null entries are skipped.
     */
    @Override
    public void reloadData(List<RecodeFile> recordFile) {
        if (recordFile == null) {
            return;
        }

        List<Host> listHost = model.getAllHostList(mContext);
        for (RecodeFile noReloadFile : recordFile) {
            if (noReloadFile == null) {
                continue;
            }

            boolean isBreak = false;
            for (Host host : listHost) {
                if (host == null) {
                    continue;
                }

                List<Channel> channelList = host.getChannels();
                for (Channel channel : channelList) {
                    if (channel == null) {
                        continue;
                    }

                    if (noReloadFile.getStrChannelId().equals(channel.getStrId())) {
                        noReloadFile.setStrFileName(host.getStrCaption() + "-" + channel.getStrCaption() + "(" + noReloadFile.getStrStartTime() + ")");
                        // isBreak carries the match out of the channel loop so the host loop stops
                        // as well.
                        isBreak = true;
                        break;
                    }
                }

                if (isBreak) {
                    break;
                }
            }
        }
    }

    /**
     * Returns true only when the start is strictly later than the end, meaning an invalid range.
     * Equal times, an earlier start, or text not in yyyy-MM-dd HH:mm:ss format give false.
     */
    @Override
    public boolean getCurrentTime(String strTimeStart, String strTimeEnd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateStart = sdf.parse(strTimeStart);
            Date dateEnd = sdf.parse(strTimeEnd);
            if (dateStart.getTime() > dateEnd.getTime()) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public SearchActivityPresenter(Context context) {
        mContext = context;
    }
}
