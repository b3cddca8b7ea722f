package app.live.chat.utils.datepicker.bean;

import java.util.Calendar;

/**
 * A calendar day of the date picker. Months run from 1 (January) to 12 (December).
 */
public class PickerDate {

    public int year;
    public int month;
    public int day;

    public PickerDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Days in the given month (1-12) of the given year, e.g. 29 for February 2024.
     */
    public static int daysInMonth(int year, int month) {
        if (month == 2) {
            boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
            return leap ? 29 : 28;
        }
        if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        }
        return 31;
    }

    /**
     * Keeps the day inside its month, e.g. 31 February 2023 becomes the 28th and day 0 becomes the
     * 1st.
     */
    public void normalize() {
        day = Math.max(1, Math.min(day, daysInMonth(year, month)));
    }

    /**
     * Takes the day (in the local time zone) that the given time falls on.
     */
    public void setMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Local midnight at the start of this day.
     */
    public long toMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
