/*
 * Loads, names, filters and deletes album record files for the albums view. Model calls run on a
 * new thread, and results arrive on the Android main thread. getAllFile fetches every record file,
 * and reloadData renames each file from its host and channel captions. getAllFile then splits the
 * files into photos and videos whose image or save path points at an existing file, and publishes
 * both lists for getPhotoFiles and getVideoFiles. deleteItems deletes each file by numeric id and
 * then calls getAllFile. Both flows show the view's progress bar on subscribe and hide it on
 * completion or error.
 */
package com.mobile.hydrology_albums.albums.presenter;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_albums.R;
import com.mobile.hydrology_albums.albums.contract.AlbumsContract;
import com.mobile.hydrology_albums.albums.model.AlbumsModel;
import com.mobile.hydrology_albums.bean.ShareType;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AlbumsPresenter extends MvpBasePersenter<AlbumsContract.AlbumsView>
        implements AlbumsContract.AlbumsPresenter, AlbumsContract.AlbumsListener {

    private AlbumsContract.AlbumsModel model;

    private Context mContext;
    /**
     * Cached on the first getAllFile; reloadData does not read it and fetches hosts again on every
     * call.
     */
    private List<Host> listHost;
    /**
     * getiFileType value that marks a picture; any other value is sorted as video.
     */
    private final int PIC = 1;
    /**
     * Photo and video lists from the last completed load; both stay null until getAllFile's
     * mapping step first runs.
     */
    private ArrayList<RecodeFile> files;
    private ArrayList<RecodeFile> videos;
    private Timer mTimer;

    /**
     * The model gets this presenter; the context is used later by reloadData to fetch hosts.
     */
    public AlbumsPresenter(Context context) {
        model = new AlbumsModel(this);
        mContext = context;
    }

    @Override
    public void deleteItems(List<RecodeFile> files) {
        // Each id is parsed with Integer.parseInt, so a non-numeric getStrId throws, stops the
        // loop and goes to onError; files deleted before it stay deleted.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                for (RecodeFile file : files) {
                    Log.e("tag","subscribe: "+file.getStrId());
                    int result = model.deleteFile(Integer.parseInt(file.getStrId()));
                    Log.e("tag","subscribe: "+result);
                }
                e.onComplete();

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs on the thread that calls subscribe, not through the main-thread
                // scheduler, because observeOn only moves later events.
                getView().showProgressBar();
            }

            @Override
            public void onComplete() {
                getView().hideProgressBar();
                // Reloading rebuilds the published photo and video lists without the deleted
                // files.
                getAllFile();
            }

            @Override
            public void onError(Throwable e) {
                // No reload on error, so the published lists can still hold files that were
                // already deleted.
                getView().hideProgressBar();
            }
        });
    }

    @Override
    public void getAllFile() {
        Observable.create(new ObservableOnSubscribe<List<RecodeFile>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RecodeFile>> emitter) throws Exception {
                // Runs on the worker thread and calls getView(), so a view must be attached when
                // the load starts.
                if(listHost == null){
                    listHost = model.getAllHostList(getView().getViewContext());
                }
                // The whole list goes out as one item, and onComplete then lets the observer hide
                // the progress bar.
                emitter.onNext(model.getAllFile());
                emitter.onComplete();
            }
        }).flatMap(new Function<List<RecodeFile>, ObservableSource<List<RecodeFile>>>() {
            @Override
            public ObservableSource<List<RecodeFile>> apply(List<RecodeFile> list) throws Exception {
                // reloadData changes the RecodeFile objects in place, so the new names show in
                // both filtered lists and in the emitted list.
                reloadData(list);
                // Each load builds new lists locally and publishes them once filled. A reference
                // taken earlier from getPhotoFiles or getVideoFiles keeps the old contents.
                ArrayList<RecodeFile> files = new ArrayList<>();
                ArrayList<RecodeFile> videos = new ArrayList<>();
                for (RecodeFile t : list) {
                // Example: a type 1 record whose image path names an existing file goes to photos;
                // a type 2 record with an empty save path goes into neither list.
                if (t.getiFileType() == PIC) {
                    File file = FileUtils.getFileByPath(t.getStrImage());
                    if (t.getStrImage() != null
                            && !"".equals(t.getStrImage())
                            && file != null
                            && file.exists()) {
                        files.add(t);
                    }
                }else {
                    File file = FileUtils.getFileByPath(t.getStrSavePath());
                    if (t.getStrSavePath() != null
                            && !"".equals(t.getStrSavePath())
                            && file != null
                            && file.exists()) {
                        videos.add(t);
                    }
                }
            }
                AlbumsPresenter.this.files = files;
                AlbumsPresenter.this.videos = videos;
                // Re-emits the unfiltered list; the view is only told of success and reads the
                // filtered lists through the getters.
                return Observable.just(list);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<RecodeFile>>() {
            @Override
            public void onSubscribe(Disposable d) {
                getView().showProgressBar();
            }

            @Override
            public void onNext(List<RecodeFile> list) {
                // The progress bar stays visible until onComplete or onError hides it.
                getView().getRecordFileSuccess();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressBar();
            }

            @Override
            public void onComplete() {
                getView().hideProgressBar();
            }
        });
    }

    /**
     * Sets each file's name to host caption, "-", channel caption and the start time in
     * parentheses. The first channel, over all hosts, whose id equals the file's channel id
     * decides it: host Dam, channel Gate1 and start 10:00 give "Dam-Gate1(10:00)". Files with no
     * matching channel keep their name, and null files, hosts and channels are skipped.
     */
    public void reloadData(List<RecodeFile> fileList) {
        if (fileList == null) {
            return;
        }
        List<Host> hostList = model.getAllHostList(mContext);
        for (RecodeFile file : fileList) {
            if (file == null) {
                continue;
            }
            // Carries a match out of the channel loop so the host loop stops as well, and only the
            // first matching host names the file.
            boolean isBreak = false;
            for (Host host : hostList) {
                if (host == null) {
                    continue;
                }
                List<Channel> channelList = host.getChannels();
                for (Channel channel : channelList) {
                    if (channel != null) {
                        if (file.getStrChannelId().equals(channel.getStrId())) {
                            file.setStrFileName(host.getStrCaption() + "-" + channel.getStrCaption() + "(" + file.getStrStartTime() + ")");
                            isBreak = true;
                            break;
                        }
                    }
                }
                if (isBreak) {
                    break;
                }
            }
        }
    }

    /**
     * Always returns two new unselected entries: oid "0" with the picture string and oid "1" with
     * the video string.
     */
    @Override
    public List<ShareType> getShareTypes() {
        List<ShareType> mShareTypes = new ArrayList<ShareType>();
        for (int i = 0; i < 2; i++) {
            ShareType type = new ShareType();
            type.setOid(String.valueOf(i));
            type.setSelect(false);
            if (i == 0) {
                type.setName(getView().getViewContext().getResources().getString(R.string.mm_filemanage_picture));
            } else {
                type.setName(getView().getViewContext().getResources().getString(R.string.mm_filemanage_video));
            }
            mShareTypes.add(type);
        }
        return mShareTypes;
    }

    /**
     * Returns the field itself, not a copy, so a caller holds the same list object the presenter
     * published.
     */
    @Override
    public ArrayList<RecodeFile> getPhotoFiles() {
        return files;
    }

    @Override
    public ArrayList<RecodeFile> getVideoFiles() {
        return videos;
    }

}
