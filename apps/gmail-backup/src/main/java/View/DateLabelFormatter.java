/*
 * Formats a Calendar's time with a fixed year-month-day pattern and parses text back into the Date
 * that SimpleDateFormat returns. Display therefore takes a Calendar, while parsing gives back a
 * Date.
 */
package View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFormattedTextField.AbstractFormatter;

/**
 * Shows the date of a date picker as year-month-day and reads it back.
 */
public class DateLabelFormatter extends AbstractFormatter {

	private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public Object stringToValue(String text) throws ParseException {
		return dateFormatter.parseObject(text);
	}

	@Override
	public String valueToString(Object value) throws ParseException {
		if (value != null) {
			// A non-null value that is not a Calendar throws ClassCastException here.
			Calendar calendar = (Calendar) value;
			return dateFormatter.format(calendar.getTime());
		}
		// A null value shows as empty text instead of reaching the cast.
		return "";
	}
}
