package com.aspose.email;

/** 
 <summary>
 Represents recipient properties of an appointment item.
 </summary>
*/
public final class MapiCalendarAttendees
{
	/**
	 * Filled from the attendee list data when read from a message; the public constructor starts
	 * it empty.
	 */
	private MapiRecipientCollection attendees;
	private MapiRecipientCollection appointmentRecipients;
	private boolean notAllowPropose;
	private boolean responseRequested;
	 
	/** 
	 Initializes a new instance of the MapiCalendarAttendees class.
	 
	*/
	public MapiCalendarAttendees()
	{
		attendees = new MapiRecipientCollection();
		appointmentRecipients = new MapiRecipientCollection();
	}
	 
	/** 
	 Uses to initialize a new instance of the MapiCalendarAttendees class.
	 
	 @param msg The MAPI message that contains the attendees property.
	*/
	MapiCalendarAttendees(MapiMessage msg)
	{
		byte[] recipientStruct;
		recipientStruct = msg.tryGetPropertyData(msg.getNamedTagById(0x825D));
		// Missing or zero-length data gives an empty collection, so attendees is never null after
		// either constructor.
		if (recipientStruct != null && recipientStruct.length > 0)
			attendees = RecipientListParser.parseRecipients(recipientStruct);
		else
			attendees = new MapiRecipientCollection();
        long notAllowProposeTag = msg.getNamedTagById(0x825A);
		// An absent property reads as null and is stored as false.
		notAllowPropose = msg.getPropertyBoolean(notAllowProposeTag ) != null? msg.getPropertyBoolean(notAllowProposeTag ) : false;
        // Same default as above: false when the property is absent.
        responseRequested = msg.getPropertyBoolean(0x0063000BL) != null? msg.getPropertyBoolean(0x0063000BL) : false;
		appointmentRecipients = msg.getRecipients();
	}
	
	/** 
	 Gets or sets a value that indicates whether an e-mail notification is requested by the sender in order to respond.
	 
	 true if an e-mail notification is requested by the sender in order to respond; otherwise, false.
	*/
	public boolean getResponseRequested()
	{
		return responseRequested;
	}
	
	/** 
	 Gets or sets a value that indicates whether an e-mail notification is requested by the sender in order to respond.
	 
	 @param value true if an e-mail notification is requested by the sender in order to respond; otherwise, false.
	*/
	public void setResponseRequested(boolean value)
	{
		responseRequested = value;
	}
	
	/** 
	 Gets or sets a value that indicates whether meeting requests are allowed.
	 
	 true if meeting requests are allowed; otherwise, false.
	*/
	public boolean getNotAllowPropose()
	{
		return notAllowPropose;
	}
	
	/** 
	 Gets or sets a value that indicates whether meeting requests are allowed.
	 
	 @param value true if meeting requests are allowed; otherwise, false.
	*/
	public void setNotAllowPropose(boolean value)
	{
		notAllowPropose = value;
	}
	
	/** 
	 Gets or sets any additional recipients of the appointment item that must be included in attendee list but are not specifically part of the attendee list.
	 
	*/
	public MapiRecipientCollection getAppointmentRecipients()
	{
		return appointmentRecipients;
	}
	
	/** 
	 Gets or sets any additional recipients of the appointment item that must be included in attendee list but are not specifically part of the attendee list.
	 
	*/
	public void setAppointmentRecipients(MapiRecipientCollection value)
	{
		appointmentRecipients = value;
	}
	
	/**
	 * Adds one calendar property per appointment recipient to the component; nothing is added when
	 * the collection is null or empty.
	 */
	void addAttendees(CalendarComponent calendarComponent)
	{
		PropertyCollection propertyCollection = calendarComponent.getProperties();
		if (appointmentRecipients != null && appointmentRecipients.size() > 0)
		{
			for (MapiRecipient r : appointmentRecipients)
			{
				// The organizer check runs again for each recipient, after the previous
				// recipient's property was added.
				if (calendarComponent.getProperty("ORGANIZER") == null)
					propertyCollection.add(r.toCalendarProperty(true));
				else
					propertyCollection.add(r.toCalendarProperty(false));
			}
		}

	}
}
