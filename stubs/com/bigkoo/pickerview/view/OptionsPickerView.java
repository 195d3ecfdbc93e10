/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry: only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** One wheel per level; the second level follows the item chosen on the first. */
public class OptionsPickerView extends BasePickerView {
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private List<? extends List<?>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        this.options2Items = options2Items;
        wheelsLayout.removeAllViews();
        wheel1 = addWheel(null);
        setWheelValues(wheel1, texts(options1Items), mPickerOptions.option1);
        wheel2 = null;
        if (options2Items != null) {
            wheel2 = addWheel(null);
            fillSecond(0);
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) ->
                    fillSecond(mPickerOptions.isRestoreItem ? 0 : wheel2.getValue()));
        }
    }

    private void fillSecond(int index) {
        int first = wheel1.getValue();
        List<?> items = first < options2Items.size() ? options2Items.get(first) : null;
        setWheelValues(wheel2, texts(items), index);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null && wheel1 != null) {
            // The third option is always reported as 0, since this stub builds at most two wheels,
            // unlike Android-PickerView, which can link a third level.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2 != null ? wheel2.getValue() : 0, 0, v);
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) {
            Object item = items.get(i);
            out[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return out;
    }
}
