/*
 * Subscribes a consumer to a view's clicks and passes only the first click in each one-second
 * window. Dispose the returned handle to stop listening.
 */
package com.mobile.hydrology_albums.common;

import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StringUtil {
    public static <T extends View> Disposable rxClick(T t, Consumer consumer) {
        return RxView.clicks(t).throttleFirst(1, TimeUnit.SECONDS).subscribe(consumer);
    }
}
