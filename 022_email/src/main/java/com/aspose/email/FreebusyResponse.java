package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

/**
 * Contains the information about the requested freebusy interval and the resulting freebusy information.
 */
public class FreebusyResponse
{

	// The beginning of the interval requested.
	private DateTime minTime;
	// The end of the interval requested.
	private DateTime maxTime;

	/**
	 * Expansion of groups.
	 */
	private final Dictionary<String, FreebusyGroupInfo> groups;

	/**
	 * Expansion of calendars.
	 */
	private final Dictionary<String, FreebusyCalendarInfo> calendars;

	/**
	 * The kind of this response.
	 */
	public final static String KIND = StringDecoder.decode(new byte[] {});

	/**
	 * Initializes a new instance of the FreebusyResponse class.
	 */
	public FreebusyResponse()
	{
		minTime = new DateTime();
		maxTime = new DateTime();
		groups = new Dictionary<String, FreebusyGroupInfo>();
		calendars = new Dictionary<String, FreebusyCalendarInfo>();
	}


	/**
	 * Initializes a new instance of the FreebusyResponse class.
	 *
	 * @param minTime The beginning of the interval requested.
	 * @param maxTime The end of the interval requested.
	 */
	public FreebusyResponse(Date minTime, Date maxTime)
	{
		this(DateTime.fromJava(minTime),
				DateTime.fromJava(maxTime));
	}

	/**
	 * Initializes a new instance of the FreebusyResponse class.
	 *
	 * @param minTime The beginning of the interval requested.
	 * @param maxTime The end of the interval requested.
	 */
	FreebusyResponse(DateTime minTime, DateTime maxTime)
	{
		this(minTime.Clone(), maxTime.Clone(), null, null);
	}

	/**
	 * Initializes a new instance of the FreebusyResponse class.
	 *
	 * @param minTime The beginning of the interval requested.
	 * @param maxTime The end of the interval requested.
	 * @param groups The expansions of groups requested.
	 * @param calendars The expansions of calendars requested.
	 */

	public FreebusyResponse(Date minTime,
			Date maxTime,
			Dictionary<String, FreebusyGroupInfo> groups,
			Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		this(DateTime.fromJava(minTime),
				DateTime.fromJava(maxTime),
				groups,
				calendars);
	}

	/**
	 * Initializes a new instance of the FreebusyResponse class.
	 *
	 * @param minTime The beginning of the interval requested.
	 * @param maxTime The end of the interval requested.
	 * @param groups The expansions of groups requested.
	 * @param calendars The expansions of calendars requested.
	 */
	FreebusyResponse(DateTime minTime,
			DateTime maxTime,
			Dictionary<String, FreebusyGroupInfo> groups,
			Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		this.minTime = new DateTime();
		this.maxTime = new DateTime();
		this.groups = new Dictionary<String, FreebusyGroupInfo>();
		this.calendars = new Dictionary<String, FreebusyCalendarInfo>();

		if (minTime != null) {
			setMinTime(minTime);
		}

		if (maxTime != null) {
			setMaxTime(maxTime);
		}

		if (groups != null) {
			for (KeyValuePair<String, FreebusyGroupInfo> kv : groups) {
				this.groups.addItem(kv.getKey(), kv.getValue());
			}
		}

		if (calendars != null) {
			for (KeyValuePair<String, FreebusyCalendarInfo> kv : calendars) {
				this.calendars.addItem(kv.getKey(), kv.getValue());
			}
		}
	}

	/**
	 * Gets the beginning of the interval requested.
	 * 
	 * @return The minimal DateTime value.
	 */
	public final Date getTimeMin() {
		return DateTime.toJava(getMinTime());
	}

	DateTime getMinTime() {
		return this.minTime;
	}

	/**
	 * Sets the beginning of the interval requested.
	 * 
	 * @param value The minimal DateTime value.
	 */
	public final void setTimeMin(Date value) {
		setMinTime(DateTime.fromJava(value));
	}

	void setMinTime(DateTime value) {
		value.CloneTo(this.minTime);
	}

	/**
	 * Gets the end of the interval requested.
	 * 
	 * @return The maximal DateTime value.
	 */
	public final Date getTimeMax() {
		return DateTime.toJava(getMaxTime());
	}

	DateTime getMaxTime() {
		return this.maxTime;
	}

	/**
	 * Sets the end of the interval requested.
	 * 
	 * @param value The maximal DateTime value.
	 */
	public final void setTimeMax(Date value)
	{
		setMaxTime(DateTime.fromJava(value));
	}

	void setMaxTime(DateTime value)
	{
		value.CloneTo(this.maxTime);
	}

	/**
	 * Gets the expansion of groups.
	 * 
	 * @return The expansion of groups.
	 */
	public final Dictionary<String, FreebusyGroupInfo> getGroups()
	{
		return this.groups;
	}

	/**
	 * Gets the expansion of calendars.
	 * 
	 * @return The expansion of calendars.
	 */
	public final Dictionary<String, FreebusyCalendarInfo> getCalendars()
	{
		return this.calendars;
	}

}
