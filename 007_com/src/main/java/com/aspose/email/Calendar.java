package com.aspose.email;

/** 
 Represents a calendar with its summary, description, location and time zone.
*/

public class Calendar extends BaseDataObject
{
	public static final String CALENDAR_KIND = beg.a(new byte[]{});

	private String summary;
	private String description;
	private String location;
	private String timeZone;
	private final ConferenceProperties conferenceProperties = new ConferenceProperties();

	/** 
	 Initializes a new instance of the  class.
	*/
	public Calendar()
	{
		super(CALENDAR_KIND);
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param summary The summary.
	*/
	public Calendar(String summary)
	{
		this(null, null, summary, null, null, null);
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param id The identifier.
	 @param summary The summary.
	*/
	public Calendar(String id, String summary)
	{
		this(id, null, summary, null, null, null);
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param summary The summary.
	 @param description The description.
	 @param location The place the event is at.
	 @param timeZone The time zone.
	*/
	public Calendar(String summary, String description, String location, String timeZone)
	{
		this(null, null, summary, description, location, timeZone);
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param id The identifier.
	 @param summary The summary.
	 @param description The description.
	 @param location The place the event is at.
	 @param timeZone The time zone.
	*/
	public Calendar(String id, String summary, String description, String location, String timeZone)
	{
		this(id, null, summary, description, location, timeZone);
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param id The identifier.
	 @param etag The entity tag.
	 @param summary The summary.
	 @param description The description.
	 @param location The place the event is at.
	 @param timeZone The time zone.
	*/
	public Calendar(String id, String etag, String summary, String description, String location, String timeZone)
	{
		this(id, etag, CALENDAR_KIND, summary, description, location, timeZone);
	}

	Calendar(String id, String etag, String kind, String summary, String description, String location, String timeZone)
	{
		super(kind, id, etag);

		this.summary = summary;
		this.description = description;
		this.location = location;
		this.timeZone = timeZone;
	}

	/** 
	 Gets or sets the summary. Provide the summary of the calendar representation.
	*/
	public String getSummary()
	{
		return summary;
	}
	public void setSummary(String value)
	{
		summary = value;
	}

	/** 
	 Gets or sets the description. To provide more details about the calendar.
	*/
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String value)
	{
		description = value;
	}

	/** 
	 Gets or sets the location of the event.
	*/
	public String getLocation()
	{
		return location;
	}
	public void setLocation(String value)
	{
		location = value;
	}

	/** 
	 Gets or sets value specifying time zone of the event.
	*/
	public String getTimeZone()
	{
		return timeZone;
	}
	public void setTimeZone(String value)
	{
		timeZone = value;
	}

	/** 
	 Gets the calendar conference properties.
	*/
	public ConferenceProperties getConferenceProperties()
	{
		return conferenceProperties;
	}

	@Override
	public String toString()
	{
		return new CalendarSerializer().serialize(this);
	}
}
