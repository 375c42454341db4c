/*
 * Passes each click and long-click event unchanged to the view, which holds the delete and
 * selection state; getView() is not null-checked, so a view must be attached.
 */
package com.mobile.hydrology_albums.albums.presenter;

import com.mobile.hydrology_albums.albums.contract.TabFileContract;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class TabFileManagerPresenter extends MvpBasePersenter<TabFileContract.TabFileManagerView> implements TabFileContract.TabFileManagerPresenter {


    @Override
    public void onClickChangeDeleteStatus(boolean isDelete) {
        getView().onClickDeleteStatus(isDelete);
    }

    @Override
    public void onClickChangeSelectStatus(boolean isAllSelect) {
        getView().onClickSelectStatus(isAllSelect);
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
