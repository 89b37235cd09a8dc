package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

/// <summary>
/// 	<para>Represents a free busy response object.</para>
/// </summary>
public class FreebusyResponse
{
	/// <summary>
	/// 	<para>Gets the type description of response.</para>
	/// </summary>
	public static final String KIND = XorStringDecoder.decode(new byte[] {});

	private DateTime timeMinValue = new DateTime();

	private DateTime timeMaxValue = new DateTime();

	private final Dictionary<String, FreebusyGroupInfo> groups;

	private final Dictionary<String, FreebusyCalendarInfo> calendars;

	/// <summary>
	/// 	<para>Initializes a new instance of the class.</para>
	/// </summary>
	public FreebusyResponse()
	{
		this.groups = new Dictionary<String, FreebusyGroupInfo>();
		this.calendars = new Dictionary<String, FreebusyCalendarInfo>();
	}

	/// <summary>
	/// 	<para>Initializes a new instance of the class.</para>
	/// </summary>
	/// <param name="timeMin">The minimum timestamp to be considered.</param>
	/// <param name="timeMax">The maximum timestamp to be considered.</param>
	public FreebusyResponse(Date timeMin, Date timeMax)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax));
	}

	FreebusyResponse(DateTime timeMin, DateTime timeMax)
	{
		this(timeMin.Clone(), timeMax.Clone(), null, null);
	}

	/// <summary>
	/// 	<para>Initializes a new instance of the class.</para>
	/// </summary>
	/// <param name="timeMin">The minimum timestamp to be considered.</param>
	/// <param name="timeMax">The maximum timestamp to be considered.</param>
	/// <param name="groups">The groups for which information is requested.</param>
	/// <param name="calendars">The calendars for which information has been returned.</param>
	public FreebusyResponse(Date timeMin, Date timeMax, Dictionary<String, FreebusyGroupInfo> groups, Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), groups, calendars);
	}

	FreebusyResponse(DateTime timeMin, DateTime timeMax, Dictionary<String, FreebusyGroupInfo> groups, Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		this.groups = new Dictionary<String, FreebusyGroupInfo>();
		this.calendars = new Dictionary<String, FreebusyCalendarInfo>();
		if (timeMin != null)
		{
			setTimeMinInternal(timeMin);
		}

		if (timeMax != null)
		{
			setTimeMaxInternal(timeMax);
		}

		if (groups != null)
		{
			for (KeyValuePair<String, FreebusyGroupInfo> pair : groups)
			{
				this.groups.addItem(pair.getKey(), pair.getValue());
			}
		}

		if (calendars != null)
		{
			for (KeyValuePair<String, FreebusyCalendarInfo> pair : calendars)
			{
				this.calendars.addItem(pair.getKey(), pair.getValue());
			}
		}
	}

	/// <summary>
	/// 	<para>Returns the minimum timestamp that is considered in the query.</para>
	/// </summary>
	/// <value>Returns the minimum timestamp that is considered in the query.</value>
	public final Date getTimeMin()
	{
		return DateTime.toJava(getTimeMinInternal());
	}

	DateTime getTimeMinInternal()
	{
		return timeMinValue;
	}

	/// <summary>
	/// 	<para>Returns the minimum timestamp that is considered in the query.</para>
	/// </summary>
	/// <value>Returns the minimum timestamp that is considered in the query.</value>
	public final void setTimeMin(Date value)
	{
		setTimeMinInternal(DateTime.fromJava(value));
	}

	void setTimeMinInternal(DateTime value)
	{
		value.CloneTo(timeMinValue);
	}

	/// <summary>
	/// 	<para>Returns the maximum timestamp that is considered in the query.</para>
	/// </summary>
	/// <value>Returns the maximum timestamp that is considered in the query.</value>
	public final Date getTimeMax()
	{
		return DateTime.toJava(getTimeMaxInternal());
	}

	DateTime getTimeMaxInternal()
	{
		return timeMaxValue;
	}

	/// <summary>
	/// 	<para>Returns the maximum timestamp that is considered in the query.</para>
	/// </summary>
	/// <value>Returns the maximum timestamp that is considered in the query.</value>
	public final void setTimeMax(Date value)
	{
		setTimeMaxInternal(DateTime.fromJava(value));
	}

	void setTimeMaxInternal(DateTime value)
	{
		value.CloneTo(timeMaxValue);
	}

	/// <summary>
	/// 	<para>Returns a dictionary of <see cref="T:Aspose.Email.FreebusyGroupInfo" /> objects, indexed by their requested identifiers.</para>
	/// </summary>
	public final Dictionary<String, FreebusyGroupInfo> getGroups()
	{
		return groups;
	}

	/// <summary>
	/// 	<para>Returns a dictionary of <see cref="T:Aspose.Email.FreebusyCalendarInfo" /> objects, indexed by their requested identifiers.</para>
	/// </summary>
	public final Dictionary<String, FreebusyCalendarInfo> getCalendars()
	{
		return calendars;
	}
}
