/*
 * Loads, sorts and deletes recorded files for the albums screen. getAllFile reads every record
 * file on a new thread and renames each one through reloadData using host and channel captions. It
 * then splits the list into pictures and videos whose files exist on disk, and tells the view on
 * the main thread; the view pulls the two lists through getPhotoFiles and getVideoFiles.
 * deleteItems removes files one by one on a worker thread and reloads through getAllFile when
 * done. The progress bar is shown on subscribe and hidden on completion or error.
 */
package com.dranonix.pgalbums.albums.presenter;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.mobile.common.vo.RecodeFile;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.pgalbums.R;
import com.dranonix.pgalbums.albums.contract.AlbumsContract;
import com.dranonix.pgalbums.albums.model.AlbumsModel;
import com.mobile.hydrology_albums.bean.ShareType;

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

public class AlbumsPresenter extends MvpBasePersenter<AlbumsContract.AlbumsView> implements AlbumsContract.AlbumsPresenter, AlbumsContract.AlbumsListener {


    /**
     * File type value treated as a picture; every other type goes to the video list.
     */
    private final int PIC = 1;
    private AlbumsContract.AlbumsModel model = new AlbumsModel(this);
    /**
     * Set together with videos at the end of each load, and both stay null until the first
     * getAllFile finishes.
     */
    private ArrayList<RecodeFile>files;
    private ArrayList<RecodeFile>videos;
    private Timer mTimer;

    private Context mContext;
    /**
     * Filled on the first load and kept afterwards; reloadData does its own host lookup through
     * the model instead.
     */
    private List<Host> listHost;

    public AlbumsPresenter(Context context) {
        super();
        this.mContext = context;
    }


    /**
     * recodeFiles 需要删除的list
     */
    @Override
    public void deleteItems(List<RecodeFile> recodeFiles) {

                // Deletes run in list order on a new thread. Ids are parsed from getStrId, so a
                // non numeric id throws, skips the remaining files and ends in onError, which
                // hides the progress bar without reloading.
                Completable.create(new CompletableOnSubscribe() {
                    @Override
                    public void subscribe(CompletableEmitter emitter) throws Exception {

                        for (RecodeFile recodeFile:recodeFiles) {
                            Log.e("tag", "subscribe: "+recodeFile.getStrId() );
                            int i = model.deleteFile(Integer.parseInt(recodeFile.getStrId()));
                            Log.e("tag", "subscribe: "+	i );
                        }
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                getView().showProgressBar();
                            }

                            @Override
                            public void onComplete() {
                                getView().hideProgressBar();
                                // Reloads after deletion so the photo and video lists drop the
                                // removed entries.
                                getAllFile();
                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().hideProgressBar();
                            }
                        }
                );
    }

    @Override
    public void getAllFile() {

        Observable.create(new ObservableOnSubscribe<List<RecodeFile>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RecodeFile>> e) throws Exception {
                // 获取主机列表
                if (listHost == null) {
                    listHost = model.getAllHostList(getView().getViewContext());
                }

                e.onNext(model.getAllFile());
                e.onComplete();
            }
        }).flatMap(new Function<List<RecodeFile>, ObservableSource<List<RecodeFile>>>() {
            @Override
            public ObservableSource<List<RecodeFile>> apply(List<RecodeFile> recodeFiles) throws Exception {

                // Captions are rewritten before sorting, so both sorted lists hold the renamed
                // entries.
                reloadData(recodeFiles);

                // Both lists are rebuilt locally on every load and assigned on the worker thread
                // only once filled. The view reads them after onNext.
                ArrayList<RecodeFile> files = new ArrayList<>();
                ArrayList<RecodeFile> videos = new ArrayList<>();
                for (RecodeFile f : recodeFiles) {
                    // A record lands in a list only if its path is non empty and the file exists;
                    // a picture whose image file was removed from storage is left out of both
                    // lists.
                    if (f.getiFileType() == PIC) {
                        File file = FileUtils.getFileByPath(f.getStrImage());
                        if (f.getStrImage() != null && !"".equals(f.getStrImage()) && file != null && file.exists()) {

                            files.add(f);
                        }
                    } else {
                        File file = FileUtils.getFileByPath(f.getStrSavePath());
                        if (f.getStrSavePath() != null && !"".equals(f.getStrSavePath()) && file != null && file.exists()) {
                                videos.add(f);
                        }
                    }
                }

                AlbumsPresenter.this.files = files;
                AlbumsPresenter.this.videos = videos;
                // Emits the full unfiltered list; the view reads the sorted lists through the
                // getters instead of using this value.
                return Observable.just(recodeFiles);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<RecodeFile>>() {
            @Override
            public void onSubscribe(Disposable d) {
                getView().showProgressBar();
            }

            @Override
            public void onNext(List<RecodeFile> value) {
                // The progress bar stays up until onComplete, which follows this call.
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
     * Names each record after the first channel whose id matches its channel id, as host caption,
     * dash, channel caption and start time in parentheses. For host Gate, channel Cam1 and start
     * time T, the name becomes Gate-Cam1(T). Records with no matching channel keep their name, and
     * null records or hosts are skipped.
     */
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
                // The inner break only leaves the channel loop, so this second check stops the
                // host scan too.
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
    public List<ShareType> getShareTypes() {

        // Builds exactly two unselected entries: oid 0 is the picture option and oid 1 the video
        // option, both labelled from string resources of the attached view.
        List<ShareType> shareTypes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ShareType shareType = new ShareType();
            shareType.setOid(String.valueOf(i));
            shareType.setSelect(false);
            if (i == 0) {
                shareType.setName(getView().getViewContext().getResources().getString(R.string.mm_filemanage_picture));
            } else {
                shareType.setName(getView().getViewContext().getResources().getString(R.string.mm_filemanage_video));
            }
            shareTypes.add(shareType);
        }
        return shareTypes;
    }

    @Override
    public ArrayList<RecodeFile> getPhotoFiles() {
        // Returns the field itself, so callers see the list from the latest finished load.
        return files;
    }

    @Override
    public ArrayList<RecodeFile> getVideoFiles() {
        return videos;
    }
}
