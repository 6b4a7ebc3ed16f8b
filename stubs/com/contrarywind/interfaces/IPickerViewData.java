// Stand-in for Android-PickerView's wheel item interface (not served on Maven Central):
// an item that gives the text a picker wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
