/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry: only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/** Wheels for the fields enabled by setType (year, month, day, hour, minute, second) within the date range. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final int[] mins = new int[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : year(1900, 0, 1);
        end = options.endDate != null ? options.endDate : year(2100, 11, 31);
        current = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                wheels[i] = addWheel(options.isCenterLabel ? options.labels[i] : null);
                final int field = i;
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(field, newVal));
            }
        }
        refresh();
    }

    private static Calendar year(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, 0, 0, 0);
        return c;
    }

    private void onWheel(int index, int value) {
        int v = mins[index] + value;
        if (index == 2) {
            current.set(Calendar.DAY_OF_MONTH, v);
        } else {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], index == 1 ? v - 1 : v);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        refresh();
    }

    /** Sets each wheel's range from the date range and the fields above it, and selects the current value. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            int min = i == 1 || i == 2 ? 1 : 0;
            int max = i == 0 ? end.get(Calendar.YEAR) : i == 1 ? 12 : i == 2
                    ? current.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            if (i == 0) {
                min = start.get(Calendar.YEAR);
            } else {
                if (atStart) {
                    min = Math.max(min, start.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                }
                if (atEnd) {
                    max = Math.min(max, end.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                }
            }
            atStart &= value == (i == 0 ? start.get(Calendar.YEAR) : min);
            atEnd &= value == max;
            mins[i] = min;
            if (wheels[i] != null) {
                String label = mPickerOptions.isCenterLabel ? "" : mPickerOptions.labels[i];
                String[] texts = new String[max - min + 1];
                for (int k = 0; k < texts.length; k++) {
                    texts[k] = (i == 0 ? String.valueOf(min + k) : String.format("%02d", min + k)) + label;
                }
                setWheelValues(wheels[i], texts, value - min);
            }
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }
}
