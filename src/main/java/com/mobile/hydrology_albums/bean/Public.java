package com.mobile.hydrology_albums.bean;

/**
 * An entry of the album's "public" grid (fragment_tabfile's public_manager). The grid is never
 * filled, so the entry has no fields yet.
 */
public class Public {
}
