/*
 * Writes a month-wheel pick into the selected date, normalizes it, then rebuilds the day wheel
 * before the picker announces the change.
 */
package datepicker.listener;

import com.example.newlivevideochat.utils.iosdatepicker.view.datePicker.DatePicker;

import app.live.chat.utils.datepicker.model.PickerModel;
import app.live.chat.utils.datepicker.bean.PickerDate;
import app.live.chat.utils.datepicker.view.wheel.ChangeListener;

public final class MonthChangeListener implements ChangeListener {

    public final DatePicker picker;

    public MonthChangeListener(DatePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onChange(int pos, String value) {
        PickerModel model = picker.model;
        // The month wheel may begin after the first month, so its offset is added back: offset 3
        // and position 2 give month 5.
        int month = model.monthOffset + pos;
        PickerDate selected = model.selectedDate;
        selected.month = month;
        selected.normalize();
        DatePicker view = (DatePicker) model.callback;
        // The day wheel is rebuilt before dispatch, so it already matches the new month when
        // listeners run.
        view.updateDayWheel();
        view.dispatchDateChanged();
    }
}
