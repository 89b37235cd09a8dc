/*
 * Data object for a calendar with text fields for summary, description, location and time zone,
 * plus a data owner and conference settings. Each public constructor that takes arguments passes
 * the fixed kind value to the package-private constructor. That constructor hands kind, id and
 * eTag to the base class and stores the text fields. Omitted arguments become null, and dataOwner
 * is set only through its setter. Text output is produced by CalendarTextWriter2.
 */
package com.aspose.email;

public class Calendar extends BaseDataObject
{
	public static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});

	private String summary;
	private String description;
	private String location;
	private String timeZone;
	private String dataOwner;
	/**
	 * Created with the object and never replaced, so callers change conference settings through
	 * the instance that the getter returns.
	 */
	private final ConferenceProperties conferenceProperties = new ConferenceProperties();

	/**
	 * Passes only the kind to the base class, and every text field stays null.
	 */
	public Calendar()
	{
		super(CALENDAR_KIND);
	}

	public Calendar(String summary)
	{
		this(/*id*/null, /*eTag*/null, CALENDAR_KIND, summary,
			/*description*/null,
			/*location*/null,
			/*timeZone*/null);
	}

	public Calendar(String id, String summary)
	{
		this(id, /*eTag*/null, CALENDAR_KIND, summary,
			/*description*/null,
			/*location*/null,
			/*timeZone*/null);
	}

	public Calendar(String summary, String description, String location, String timeZone)
	{
		this(/*id*/null, /*eTag*/null, CALENDAR_KIND, summary, description, location, timeZone);
	}

	public Calendar(String id, String summary, String description, String location, String timeZone)
	{
		this(id, /*eTag*/null, CALENDAR_KIND, summary, description, location, timeZone);
	}

	public Calendar(String id, String eTag, String summary, String description, String location, String timeZone)
	{
		this(id, eTag, CALENDAR_KIND, summary, description, location, timeZone);
	}

	/**
	 * Accepts a kind other than the constant, which none of the public constructors exposes.
	 */
	Calendar(String id, String eTag, String kind, String summary, String description, String location, String timeZone)
	{
		super(kind, id, eTag);

		this.summary = summary;
		this.description = description;
		this.location = location;
		this.timeZone = timeZone;
	}

	public String getSummary()
	{
		return this.summary;
	}

	public void setSummary(String value)
	{
		this.summary = value;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(String value)
	{
		this.description = value;
	}

	public String getLocation()
	{
		return this.location;
	}

	public void setLocation(String value)
	{
		this.location = value;
	}

	public String getTimeZone()
	{
		return this.timeZone;
	}

	public void setTimeZone(String value)
	{
		this.timeZone = value;
	}

	public String getDataOwner()
	{
		return this.dataOwner;
	}

	public void setDataOwner(String value)
	{
		this.dataOwner = value;
	}

	public ConferenceProperties getConferenceProperties()
	{
		return this.conferenceProperties;
	}

	@Override
	public String toString()
	{
		// A new writer is created on each call, so no writer state carries over between calls.
		return (new CalendarTextWriter2()).calendarToString(this);
	}
}
