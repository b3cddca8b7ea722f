/*
 * Writes a day-wheel pick into the model's selected date, normalizes it and has the picker
 * announce the change; no other wheel is refreshed.
 */
package datepicker.listener;

import com.example.newlivevideochat.utils.iosdatepicker.view.datePicker.DatePicker;

import app.live.chat.utils.datepicker.model.PickerModel;
import app.live.chat.utils.datepicker.bean.PickerDate;
import app.live.chat.utils.datepicker.view.wheel.ChangeListener;

public final class DayChangeListener implements ChangeListener {

    public final DatePicker picker;
    
    public DayChangeListener(DatePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onChange(int pos, String value) {
        PickerModel model = picker.model;
        PickerDate selected = model.selectedDate;
        // Wheel positions are zero-based, so position 0 becomes day 1 and position 30 becomes day
        // 31.
        selected.day = pos + 1;
        selected.normalize();
        ((DatePicker) model.callback).dispatchDateChanged();
    }
}
