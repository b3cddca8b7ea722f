package app.live.chat.utils.datepicker.view.wheel;

/**
 * Told when a wheel of the date picker stops on a new position.
 */
public interface ChangeListener {

    /**
     * @param pos   the wheel position, starting at 0
     * @param value the text shown at that position
     */
    void onChange(int pos, String value);
}
