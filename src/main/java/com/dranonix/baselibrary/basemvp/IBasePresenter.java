package com.dranonix.baselibrary.basemvp;

/**
 * Marker for the presenter side of an MVP contract.
 */
public interface IBasePresenter {
}
