package com.mobile.tddatasdk.event_bus;

/**
 * EventBus event: the favourite group list changed and should be read again.
 */
public class RefreshFavouriteGroupList {
}
