package com.aspose.email;

/**
Represents a calendar.
**/
public  class Calendar extends  BaseDataObject
{
	
	private String summary;
	
	private String description;
	
	private String location;
	
	private String timeZone;
	
	private String dataOwner;
	
	/**
	String literal used in derived classes to define value of Kind.
	**/
	public static final String CALENDAR_KIND = zbpb.a(new byte[]{});
	
	/**
	Conference properties.
	**/
	private final ConferenceProperties conferenceProperties = new ConferenceProperties();
	
	/**
	Creates a new instance of Calendar.
	**/
	public Calendar() {
		
		super(CALENDAR_KIND);

    }

	/**
	Creates a new instance of Calendar.
	**/
	public  Calendar(String summary)
	{
		this(null, null, summary, null, null, null);
	}
	
	/**
	Creates a new instance of Calendar.
	**/
	public  Calendar(String id, String summary)
	{
		this(id, null, summary, null, null, null);
	}
	
	/**
	Creates a new instance of Calendar.
	**/
	public  Calendar(String summary, String description, String location, String timeZone)
	{
		this(null, null, summary, description, location, timeZone);
	}
	
	/**
	Creates a new instance of Calendar.
	**/
	public  Calendar(String id, String summary, String description, String location, String timeZone)
	{
		this(id, null, summary, description, location, timeZone);
	}
	
	/**
	Creates a new instance of Calendar.
	**/
	public  Calendar(String id, String etag, String summary, String description, String location, String timeZone)
	{
		this(id, etag, CALENDAR_KIND, summary, description, location, timeZone);
	}
	
	/**
	Creates a new instance of Calendar.
	**/
	Calendar(String id, String etag, String kind, String summary, String description, String location, String timeZone)
	{
		super(kind, id, etag);
		
		this.summary = summary;
		this.description = description;
		this.location = location;
		this.timeZone = timeZone;
	}
	
	/**
	Text summary of the calendar.
	**/
	public String getSummary()
	{
		return this.summary;
	}
	
	/**
	Text summary of the calendar.
	**/
	public void setSummary( String value)
	{
		this.summary = value;
	}

	/**
	Description of the calendar.
	**/
	public String getDescription()
	{
		return this.description;
	}
	
	/**
	Description of the calendar.
	**/
	public void setDescription( String value)
	{
		this.description = value;
	}

	/**
	Location of the calendar.
	**/
	public String getLocation()
	{
		return this.location;
	}
	
	/**
	Location of the calendar.
	**/
	public void setLocation( String value)
	{
		this.location = value;
	}
	
	/**
	Gets or sets time zone identifier.
	**/
	public String getTimeZone()
	{
		return this.timeZone;
	}
	
	/**
	Gets or sets time zone identifier.
	**/
	public void setTimeZone( String value)
	{
		this.timeZone = value;
	}
	
	/**
	Gets or sets Data Owner.
	**/
	public String getDataOwner()
	{
		return this.dataOwner;
	}
	
	/**
	Gets or sets Data Owner.
	**/
	public void setDataOwner( String value)
	{
		this.dataOwner = value;
	}
	
	/**
	Gets conference properties.
	**/
	public ConferenceProperties getConferenceProperties()
	{
		return this.conferenceProperties;
	}
	
	/**
	Returns string representation of the Calendar object.
	**/
	@Override
	public String toString()
	{
		return new CalendarSerializer().serialize(this);
	}
}
