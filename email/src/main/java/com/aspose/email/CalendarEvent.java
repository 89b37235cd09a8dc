/*
 * iCalendar VEVENT component whose typed getters look up DESCRIPTION, DTSTART, LOCATION, ORGANIZER
 * and SUMMARY by name and cast the result; it also carries a nested list of components.
 */
package com.aspose.email;

class CalendarEvent extends CalendarComponent
{

	private PropertyList components;

	public final PropertyList getComponents()
	{
		return this.components;
	}

	public final DescriptionProperty getDescription()
	{
		return (DescriptionProperty)getProperty("DESCRIPTION");
	}

	public final DtStartProperty getStart()
	{
		return (DtStartProperty)getProperty("DTSTART");
	}

	public final LocationProperty getLocation()
	{
		return (LocationProperty)getProperty("LOCATION");
	}

	public final OrganizerProperty getOrganizer()
	{
		return (OrganizerProperty)getProperty("ORGANIZER");
	}

	public final SummaryProperty getSummary()
	{
		return (SummaryProperty)getProperty("SUMMARY");
	}

	@Override
	public String toString()
	{
		// Output is BEGIN:VEVENT, the properties, the nested components and END:VEVENT, and each
		// marker line ends in CRLF.
		StringBuffer buffer = new StringBuffer();
		buffer.append("BEGIN");
		buffer.append(':');
		buffer.append(getName());
		buffer.append("\r\n");
		buffer.append(getProperties());


		buffer.append(this.components);
		buffer.append("END");
		buffer.append(':');
		buffer.append(getName());
		buffer.append("\r\n");
		return buffer.toString();
	}

	/**
	 * Only this constructor adds a DtStampProperty; the others use the given properties as they
	 * are.
	 */
	public CalendarEvent()
	{
		super("VEVENT");
		this.components = new PropertyList();
		getProperties().add(new DtStampProperty());
	}

	public CalendarEvent(CalendarContext properties)
	{
		super("VEVENT", properties);
		this.components = new PropertyList();
	}

	/**
	 * The given list is stored by reference, so later changes to it show up in this event.
	 */
	public CalendarEvent(CalendarContext properties, PropertyList components)
	{
		super("VEVENT", properties);

		this.components = components;
	}
}
