/* Stand-in for Android-PickerView's wheel item interface (com.contrarywind), not served by any registry. */
package com.contrarywind.interfaces;

/** Items of a picker list that implement this are shown by their picker text instead of toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
