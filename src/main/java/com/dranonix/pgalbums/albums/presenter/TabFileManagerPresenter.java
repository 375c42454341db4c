/*
 * Relays taps on the file manager tab back to the view. Each method forwards its argument, if any,
 * to the matching view callback and keeps no state or logic of its own, so getView must return an
 * attached view whenever one is called.
 */
package com.dranonix.pgalbums.albums.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.pgalbums.albums.contract.TabFileContract;

public class TabFileManagerPresenter extends MvpBasePersenter<TabFileContract.TabFileManagerView> implements TabFileContract.TabFileManagerPresenter {

    @Override
    public void onClickChangeDeleteStatus(boolean select) {

        getView().onClickDeleteStatus(select);
    }

    @Override
    public void onClickChangeSelectStatus(boolean select) {
        getView().onClickSelectStatus(select);
    }

    @Override
    public void onLongClickRecodeFile() {
        getView().onLongClick();
    }

    @Override
    public void onClickRecodeFileDetails(int position) {
        getView().onClickDetails(position);
    }
}
