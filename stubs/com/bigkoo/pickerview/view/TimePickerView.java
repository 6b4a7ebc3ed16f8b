// Stand-in for Android-PickerView's TimePickerView (not served on Maven Central):
// year, month, day, hour, minute and second wheels (setType chooses which show), starting on the
// current time kept inside the range; returnData() hands the wheels' date, kept inside the range,
// to the OnTimeSelectListener. A range whose end lies before its start keeps only its start.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        initViews("timepicker");
        start = options.startDate;
        end = options.endDate != null && (start == null || !options.endDate.before(start)) ? options.endDate : null;
        for (int i = 0; i < wheels.length; i++) {
            int offset = options.textXOffset != null && i < options.textXOffset.length ? options.textXOffset[i] : 0;
            // The wheel labels here are always the fixed year, month, day, hour, minute and second
            // characters; any labels set on the builder are ignored, while the library shows them.
            wheels[i] = addWheel(LABELS[i], offset);
            boolean visible = options.type == null || i >= options.type.length || options.type[i];
            setWheelVisible(wheels[i], visible);
        }
        // The wheels start on the current time even when a date was set on the builder; the
        // library starts on that date.
        Calendar initial = clamp(Calendar.getInstance());
        int firstYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int lastYear = end != null ? end.get(Calendar.YEAR) : 2100;
        setRange(wheels[0], firstYear, Math.max(firstYear, lastYear));
        setRange(wheels[1], 1, 12);
        setRange(wheels[3], 0, 23);
        setRange(wheels[4], 0, 59);
        setRange(wheels[5], 0, 59);
        wheels[0].setValue(initial.get(Calendar.YEAR));
        wheels[1].setValue(initial.get(Calendar.MONTH) + 1);
        updateDays();
        wheels[2].setValue(initial.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(initial.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(initial.get(Calendar.MINUTE));
        wheels[5].setValue(initial.get(Calendar.SECOND));
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
    }

    private static void setRange(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
    }

    /** The day wheel follows the chosen year and month. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        int day = wheels[2].getValue();
        setRange(wheels[2], 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setValue(Math.max(1, Math.min(day, wheels[2].getMaxValue())));
    }

    private Calendar clamp(Calendar date) {
        if (start != null && date.before(start)) {
            return (Calendar) start.clone();
        }
        if (end != null && date.after(end)) {
            return (Calendar) end.clone();
        }
        return date;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        Date date = clamp(chosen).getTime();
        mPickerOptions.timeSelectListener.onTimeSelect(date, clickView);
    }
}
