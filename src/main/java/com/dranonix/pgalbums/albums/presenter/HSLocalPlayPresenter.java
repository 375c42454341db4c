/*
 * Presenter for local playback that ties the view type to the base class and adds no members.
 */
package com.dranonix.pgalbums.albums.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.pgalbums.albums.contract.AlbumsContract;

public class HSLocalPlayPresenter extends MvpBasePersenter<AlbumsContract.LocalPlayView> implements AlbumsContract.LocalPlayListener {

}
