// Stand-in for Android-PickerView (not served on Maven Central):
// called whenever a wheel of an options picker moves, with the current index of each wheel.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
