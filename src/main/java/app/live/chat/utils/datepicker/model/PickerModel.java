package app.live.chat.utils.datepicker.model;

import app.live.chat.utils.datepicker.bean.PickerRange;

/**
 * State shared by the date picker and its wheel listeners.
 */
public class PickerModel {

    public final Object callback;
    public final PickerRange selectedDate;
    public final PickerRange minDate;
    public final PickerRange maxDate;
    /** The month (1-12) at position 0 of the month wheel. */
    public int monthOffset = 1;

    public PickerModel(Object callback, PickerRange selectedDate, PickerRange minDate,
                       PickerRange maxDate) {
        this.callback = callback;
        this.selectedDate = selectedDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }
}
