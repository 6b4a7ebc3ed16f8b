// Stand-in for Android-PickerView (not served on Maven Central):
// called by returnData() with the date the time picker's wheels show.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
