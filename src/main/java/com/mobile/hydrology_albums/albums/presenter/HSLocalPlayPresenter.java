/*
 * Presenter for the local playback view; it declares no members of its own, so all its behaviour
 * comes from MvpBasePersenter.
 */
package com.mobile.hydrology_albums.albums.presenter;

import com.mobile.hydrology_albums.albums.contract.AlbumsContract;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class HSLocalPlayPresenter extends MvpBasePersenter<AlbumsContract.LocalPlayView>
implements AlbumsContract.LocalPlayListener {

}
