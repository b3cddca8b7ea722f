package app.live.chat.utils.datepicker.model;

import app.live.chat.utils.datepicker.bean.PickerDate;

/**
 * State shared by the date picker and its wheel listeners.
 */
public class PickerModel {

    public final Object callback;
    public final PickerDate selectedDate;
    public final PickerDate minDate;
    public final PickerDate maxDate;
    /** The month (1-12) at position 0 of the month wheel. */
    public int monthOffset = 1;

    public PickerModel(Object callback, PickerDate selectedDate, PickerDate minDate,
                       PickerDate maxDate) {
        this.callback = callback;
        this.selectedDate = selectedDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }
}
