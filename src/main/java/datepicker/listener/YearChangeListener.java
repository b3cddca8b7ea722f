/*
 * Applies a year-wheel pick: it parses the year from the wheel's label, pulls the month back
 * inside the min or max bound when the year is a boundary year, normalizes, then rebuilds the
 * month and day wheels in that order before dispatching the change.
 */
package datepicker.listener;

import com.example.newlivevideochat.utils.iosdatepicker.view.datePicker.DatePicker;

import app.live.chat.utils.datepicker.model.PickerModel;
import app.live.chat.utils.datepicker.bean.PickerDate;
import app.live.chat.utils.datepicker.view.wheel.ChangeListener;

public final class YearChangeListener implements ChangeListener {

    public final DatePicker picker;

    public YearChangeListener(DatePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onChange(int pos, String value) {
        PickerModel model = picker.model;
        // The year comes from the label text, not the position, so a non-numeric label throws
        // NumberFormatException.
        int year = Integer.parseInt(value);
        PickerDate selected = model.selectedDate;
        selected.year = year;
        PickerDate min = model.minDate;
        // in the first and the last selectable year the month is kept inside the allowed bounds
        if (year == min.year) {
            if (selected.month < min.month) {
                selected.month = min.month;
            }
        }
        if (year == model.maxDate.year) {
            if (selected.month > model.maxDate.month) {
                selected.month = model.maxDate.month;
            }
        }
        selected.normalize();
        DatePicker view = (DatePicker) model.callback;
        // Both wheels are rebuilt because a year change can move the month, e.g. picking min.year
        // while month is 1 and min.month is 4 sets month 4.
        view.updateMonthWheel();
        view.updateDayWheel();
        view.dispatchDateChanged();
    }
}
