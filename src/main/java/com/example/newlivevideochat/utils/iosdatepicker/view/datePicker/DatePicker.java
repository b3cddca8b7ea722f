package com.example.newlivevideochat.utils.iosdatepicker.view.datePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.live.chat.utils.datepicker.bean.PickerDate;
import app.live.chat.utils.datepicker.model.PickerModel;
import app.live.chat.utils.datepicker.view.wheel.ChangeListener;
import datepicker.listener.YearChangeListener;
import datepicker.listener.DayChangeListener;
import datepicker.listener.MonthChangeListener;

/**
 * Year, month and day wheels side by side. The picked day never passes the maximum date, which
 * is today unless set; the minimum date is 1 January 1900.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public static final String[] MONTH_NAMES = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec"};

    public final PickerModel model;
    public final NumberPicker yearWheel;
    public final NumberPicker monthWheel;
    public final NumberPicker dayWheel;
    public final ChangeListener yearListener;
    public final ChangeListener monthListener;
    public final ChangeListener dayListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        PickerDate today = new PickerDate(0, 0, 0);
        today.setMillis(System.currentTimeMillis());
        model = new PickerModel(this, new PickerDate(today.year, today.month, today.day),
                new PickerDate(1900, 1, 1), today);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearListener = new YearChangeListener(this);
        monthListener = new MonthChangeListener(this);
        dayListener = new DayChangeListener(this);
        updateWheels();
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocks the text field inside the wheel, so no keyboard opens.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener(this);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /**
     * Called by a wheel when the user scrolls it; passes the new position and its text on to
     * that wheel's listener.
     */
    @Override
    public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
        String value = wheel.getDisplayedValues()[newVal];
        if (wheel == yearWheel) {
            yearListener.onChange(newVal, value);
        } else if (wheel == monthWheel) {
            monthListener.onChange(newVal, value);
        } else {
            dayListener.onChange(newVal, value);
        }
    }

    /**
     * Replaces the wheel's texts, positions 0 to values.length - 1, and selects one of them.
     */
    private static void setValues(NumberPicker wheel, String[] values, int pos) {
        // Cleared first: a longer list than the old one would otherwise be read past its end.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(pos);
    }

    private void updateWheels() {
        PickerDate min = model.minDate;
        String[] years = new String[model.maxDate.year - min.year + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(min.year + i);
        }
        setValues(yearWheel, years, model.selectedDate.year - min.year);
        updateMonthWheel();
        updateDayWheel();
    }

    /**
     * Lists the months allowed in the selected year and moves the selected month inside them.
     */
    public void updateMonthWheel() {
        PickerDate selected = model.selectedDate;
        int first = selected.year == model.minDate.year ? model.minDate.month : 1;
        int last = selected.year == model.maxDate.year ? model.maxDate.month : 12;
        selected.month = Math.max(first, Math.min(last, selected.month));
        selected.normalize();
        model.monthOffset = first;
        String[] months = new String[last - first + 1];
        for (int i = 0; i < months.length; i++) {
            months[i] = MONTH_NAMES[first + i - 1];
        }
        setValues(monthWheel, months, selected.month - first);
    }

    /**
     * Lists days 1 to the last allowed day of the selected month and moves the selected day
     * inside the allowed range.
     */
    public void updateDayWheel() {
        PickerDate selected = model.selectedDate;
        PickerDate min = model.minDate;
        PickerDate max = model.maxDate;
        int last = PickerDate.daysInMonth(selected.year, selected.month);
        if (selected.year == max.year && selected.month == max.month) {
            last = max.day;
        }
        selected.day = Math.min(last, selected.day);
        if (selected.year == min.year && selected.month == min.month) {
            selected.day = Math.max(min.day, selected.day);
        }
        String[] days = new String[last];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.valueOf(i + 1);
        }
        setValues(dayWheel, days, selected.day - 1);
    }

    /**
     * Called after a wheel changed the selected date; nothing listens yet.
     */
    public void dispatchDateChanged() {
    }

    /**
     * The picked day as local midnight in milliseconds.
     */
    public long getDate() {
        return model.selectedDate.toMillis();
    }

    /**
     * Selects the day the given time falls on, kept between the minimum and maximum dates.
     */
    public void setDate(long millis) {
        model.selectedDate.setMillis(millis);
        clampSelected();
        updateWheels();
    }

    /**
     * Sets the last day that can be picked and pulls the selected day back to it if later.
     */
    public void setMaxDate(long millis) {
        model.maxDate.setMillis(millis);
        clampSelected();
        updateWheels();
    }

    private void clampSelected() {
        long date = model.selectedDate.toMillis();
        long min = model.minDate.toMillis();
        long max = model.maxDate.toMillis();
        model.selectedDate.setMillis(Math.max(min, Math.min(max, date)));
    }
}
