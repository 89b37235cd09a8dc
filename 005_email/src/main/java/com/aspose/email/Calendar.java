/*
 * Holds a calendar's summary, description, location, time zone and conference properties. The
 * public constructors pass CALENDAR_KIND as the kind, along with id and eTag, to the base data
 * object. Most of them do this through the package-private seven-argument constructor, and missing
 * arguments become null. toString returns the text produced by CalendarSerializer.
 */
package com.aspose.email;

public class Calendar extends BaseDataObject {

	/**
	 * Kind that every public constructor hands to the base class.
	 */
	public static final String CALENDAR_KIND = ResourceStringDecoder.decode(new byte[]{});
	
	private String summary;
	
	private String description;

	private String location;
	
	private String timeZone;
	
	/**
	 * Created with the object and never replaced; callers edit it through the instance returned by
	 * getConferenceProperties.
	 */
	private final ConferenceProperties conferenceProperties = new ConferenceProperties();
	
	/**
	 * Sets only the kind, so id, eTag and all text fields stay null.
	 */
	public Calendar() {
		super(CALENDAR_KIND);
	}
	
	public Calendar(String summary) {
		this(null, null, summary, null, null, null);
	}
	
	public Calendar(String id, String summary) {
		this(id, null, summary, null, null, null);
	}
	
	public Calendar(String summary, String description, String location, String timeZone) {
		this(null, null, summary, description, location, timeZone);
	}
	
	public Calendar(String id, String summary, String description, String location, String timeZone) {
		this(id, null, summary, description, location, timeZone);
	}
	
	public Calendar(
			String id, 
			String eTag, 
			String summary,
			String description, 
			String location, 
			String timeZone) {
		this(id, eTag, CALENDAR_KIND, summary, description, location, timeZone);
	}

	/**
	 * Package-private, so code in this package can give a kind other than CALENDAR_KIND.
	 */
	Calendar(
			String id, 
			String eTag, 
			String kind, 
			String summary,
			String description, 
			String location, 
			String timeZone) {
		super(kind, id, eTag);
		
		this.summary = summary;
		this.description = description;
		this.location = location;
		this.timeZone = timeZone;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String value) {
		summary = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String value) {
		location = value;
	}
	
	public String getTimeZone() {
		return timeZone;
	}
	
	public void setTimeZone(String value) {
		timeZone = value;
	}
	
	public ConferenceProperties getConferenceProperties() {
		return conferenceProperties;
	}
	
	@Override
	public String toString() {
		// A new serializer is built on each call, so the output reflects the current field values.
		return new CalendarSerializer().serialize(this);
	}
}
