/*
 * Walks the profile screens for name, birth date and gender through the first-run path and the
 * edit path, reading the results from the app's shared preferences. The date picker's wheels are
 * turned by setting a NumberPicker and then calling the picker's change handler by hand. The saved
 * birth date is checked against the picker's own model, so the assertions hold whatever the
 * minimum date and today's date are.
 */
package com.example.newlivevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.NumberPicker;

import com.example.newlivevideochat.activity.BirthDateActivity;
import com.example.newlivevideochat.activity.EnterNameActivity;
import com.example.newlivevideochat.activity.GenderActivity;
import com.example.newlivevideochat.utils.iosdatepicker.view.datePicker.DatePicker;
import com.momex.livevideocall.randomvideochat.R;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Name, birth date and gender, in setup and in edit mode. */
public class ProfileSetupTest extends AppTest {

    /**
     * The app's preference file; mode 0 is MODE_PRIVATE.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_pref_av", 0);
    }

    /**
     * EDIT true puts a screen in edit mode: its button reads DONE, and saving finishes the screen
     * instead of opening the next step.
     */
    static Intent edit(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("EDIT", true);
    }

    /**
     * NumberPicker.setValue does not notify listeners, so the change is passed on to the date
     * picker as a scroll would pass it, with the old and new wheel values.
     */
    static void turn(DatePicker picker, NumberPicker wheel, int position) {
        int old = wheel.getValue();
        wheel.setValue(position);
        picker.onValueChange(wheel, old, position);
    }

    @Test
    public void setupGoesFromNameThroughBirthDateAndGenderToHome() {
        EnterNameActivity name = start(EnterNameActivity.class);
        // A name made only of spaces counts as empty: it gives a toast and no next screen.
        name.nameEditText.setText("  ");
        name.nextButton.performClick();
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        assertNull(next(name));
        name.nameEditText.setText("Ann");
        name.nextButton.performClick();
        assertEquals("Ann", prefs().getString("NAME", ""));
        assertEquals("BirthDateActivity", next(name));

        BirthDateActivity birthDate = start(BirthDateActivity.class);
        DatePicker picker = birthDate.datePicker;
        // Wheel positions map onto the saved date as asserted below. Year position 90 gives
        // minDate.year + 90. Month position 4 gives Calendar.MONTH monthOffset + 3, which is 3
        // (April) when the offset is 0. Day position 9 gives day 10.
        turn(picker, picker.yearWheel, 90);
        turn(picker, picker.monthWheel, 4);
        turn(picker, picker.dayWheel, 9);
        birthDate.nextButton.performClick();
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(prefs().getLong("BIRTH_DATE", 0));
        assertEquals(picker.model.minDate.year + 90, saved.get(Calendar.YEAR));
        assertEquals(picker.model.monthOffset + 4 - 1, saved.get(Calendar.MONTH));
        assertEquals(10, saved.get(Calendar.DAY_OF_MONTH));
        assertEquals("GenderActivity", next(birthDate));

        GenderActivity gender = start(GenderActivity.class);
        gender.findViewById(R.id.tv_female).performClick();
        // Female is stored as false; the default of true makes the check fail if nothing was
        // written.
        assertEquals(false, prefs().getBoolean("GENDER", true));
        gender.nextText.performClick();
        assertEquals("MainActivity", next(gender));
        assertTrue(name.isFinishing() && birthDate.isFinishing() && gender.isFinishing());
    }

    @Test
    public void birthDateWheelsCannotPassToday() {
        BirthDateActivity birthDate = start(BirthDateActivity.class);
        DatePicker picker = birthDate.datePicker;
        // With every wheel at its maximum, the date must still not pass now, and the last year
        // must be the current one.
        turn(picker, picker.yearWheel, picker.yearWheel.getMaxValue());
        turn(picker, picker.monthWheel, picker.monthWheel.getMaxValue());
        turn(picker, picker.dayWheel, picker.dayWheel.getMaxValue());
        assertTrue(picker.getDate() <= System.currentTimeMillis());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), picker.model.selectedDate.year);
    }

    @Test
    public void theFirstYearKeepsAMonthThatTheLastYearWouldNotAllow() {
        BirthDateActivity birthDate = start(BirthDateActivity.class);
        DatePicker picker = birthDate.datePicker;
        Calendar march = Calendar.getInstance();
        march.set(Calendar.MONTH, Calendar.MARCH);
        // A March max date keeps later months out of the last year. At year position 50, month
        // position 4 (month 5) is expected to be allowed, and moving to year position 0 must keep
        // it.
        picker.setMaxDate(march.getTimeInMillis());
        turn(picker, picker.yearWheel, 50);
        turn(picker, picker.monthWheel, 4);
        turn(picker, picker.yearWheel, 0);
        assertEquals(5, picker.model.selectedDate.month);
    }

    @Test
    public void editModeSavesAndGoesBack() {
        EnterNameActivity name = start(EnterNameActivity.class, edit(EnterNameActivity.class));
        assertEquals("DONE", name.nextButton.getText().toString());
        name.nameEditText.setText("Bo");
        name.nextButton.performClick();
        assertEquals("Bo", prefs().getString("NAME", ""));
        assertNull(next(name));
        assertTrue(name.isFinishing());

        GenderActivity gender = start(GenderActivity.class, edit(GenderActivity.class));
        gender.nextText.performClick();
        assertTrue(gender.isFinishing());
        BirthDateActivity birthDate = start(BirthDateActivity.class, edit(BirthDateActivity.class));
        birthDate.nextButton.performClick();
        assertTrue(birthDate.isFinishing());
    }
}
