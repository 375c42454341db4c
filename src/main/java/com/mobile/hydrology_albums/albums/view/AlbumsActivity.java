/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.mobile.hydrology_albums.albums.view;

public class AlbumsActivity {
}
