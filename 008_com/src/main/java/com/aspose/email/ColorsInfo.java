package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * Colors
 */
public class ColorsInfo
{
	/**
	 * Gets the kind of an object.
	 */
	public static final String KIND = StringDecoder.decode(new byte[]{});

	/**
	 * Last updated time.
	 */
	private DateTime updated = new DateTime();


	/**
	 * Gets the updated.
	 */

	public final java.util.Date getUpdated() {
		return DateTime.toJava(getUpdatedDateTime());
	}

	DateTime getUpdatedDateTime() {
		return updated;
	}

	/**
	 * Setting the updated.
	 *
	 *
	 * @param value
	 *            The value.
	 */

	public final void setUpdated(java.util.Date value) {
		setUpdatedDateTime(DateTime.fromJava(value));
	}

	void setUpdatedDateTime(DateTime value) {
		value.CloneTo(updated);
	}

	/**
	 * The calendar color map.
	 */
	private final Dictionary<String, Colors> calendarColors = new Dictionary<String, Colors>();


	/**
	 * Gets the calendar.
	 */
	public final Dictionary<String, Colors> getCalendar()
	{
		return this.calendarColors;
	}

	/**
	 * The event color map.
	 */
	private final Dictionary<String, Colors> eventColors = new Dictionary<String, Colors>();


	/**
	 * Gets the event.
	 */
	public final Dictionary<String, Colors> getEvent()
	{
		return this.eventColors;
	}

	/**
	 * Initializes a new instance of the
	 * {@link ColorsInfo}
	 * class.
	 */
	public ColorsInfo()
	{
	}

	/**
	 * Initializes a new instance of the
	 * {@link ColorsInfo}
	 * class.
	 *
	 *
	 * @param updated
	 *            The updated date time.
	 * @param calendar
	 *            The calendar colors map.
	 * @param evnt
	 *            The event colors map.
	 */

	public ColorsInfo(java.util.Date updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> evnt) {
		this(DateTime.fromJava(updated), calendar, evnt);
	}

	ColorsInfo(DateTime updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> evnt) {
		updated.CloneTo(this.updated);
		if (calendar != null) {
			for (KeyValuePair<String, Colors> pair : calendar) {
				this.calendarColors.addItem(pair.getKey(), pair.getValue());
			}
		}
		if (evnt != null) {
			for (KeyValuePair<String, Colors> pair : evnt) {
				this.eventColors.addItem(pair.getKey(), pair.getValue());
			}
		}
	}
}
