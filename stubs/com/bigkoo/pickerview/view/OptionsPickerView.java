// Stand-in for Android-PickerView's OptionsPickerView (not served on Maven Central):
// up to three linked wheels (the second list depends on the first wheel's index, the third on the
// first two); items that are IPickerViewData show getPickerViewText(), others String.valueOf(item).
// returnData() hands the wheels' current indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The third wheel always starts at index 0 when the lists are set, because option3 is never read
 * here; the library starts it on the third selected option.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews("optionspicker");
        wheel1 = addWheel(options.label1, 0);
        wheel2 = addWheel(options.label2, 0);
        wheel3 = addWheel(options.label3, 0);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int o2 = mPickerOptions.restoreItem ? 0 : wheel2.getValue();
            int o3 = mPickerOptions.restoreItem ? 0 : wheel3.getValue();
            refreshLinked(newVal, o2, o3);
            notifyChanged();
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            refreshLinked(wheel1.getValue(), newVal, mPickerOptions.restoreItem ? 0 : wheel3.getValue());
            notifyChanged();
        });
        wheel3.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged());
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        int o1 = setWheelValues(wheel1, texts(items1), mPickerOptions.option1);
        setWheelVisible(wheel1, true);
        refreshLinked(o1, mPickerOptions.option2, 0);
    }

    private void refreshLinked(int o1, int o2, int o3) {
        List<T> second = items2 != null && o1 < items2.size() ? items2.get(o1) : null;
        setWheelVisible(wheel2, items2 != null);
        int shown2 = setWheelValues(wheel2, texts(second), o2);
        List<T> third = null;
        if (items3 != null && o1 < items3.size() && items3.get(o1) != null && shown2 < items3.get(o1).size()) {
            third = items3.get(o1).get(shown2);
        }
        setWheelVisible(wheel3, items3 != null);
        setWheelValues(wheel3, texts(third), o3);
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            int[] current = getCurrentItems();
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(current[0], current[1], current[2]);
        }
    }

    /** The index each wheel shows; 0 for a wheel without items. */
    private int[] getCurrentItems() {
        return new int[]{
                items1 == null || items1.isEmpty() ? 0 : wheel1.getValue(),
                items2 == null ? 0 : wheel2.getValue(),
                items3 == null ? 0 : wheel3.getValue()};
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] current = getCurrentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(current[0], current[1], current[2], clickView);
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            texts[i] = text == null ? "" : text;
        }
        return texts;
    }
}
