/*
 * STAND-IN for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the
 * members the app calls. The time picker is built on Android's DatePicker and TimePicker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called with the picked time and the view the picker was shown for. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
