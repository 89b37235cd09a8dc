package com.aspose.email;

import com.aspose.email.internal.util.Guid;

/**
 * Declares the static property descriptors of known named properties, such as the address book
 * and appointment properties.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>  {

	/** 
	 The array of the service providers for global address book. 
	 
	*/	
	public final static PidLidPropertyDescriptor ADDRESS_BOOK_PROVIDER_ARRAY_TYPE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8029L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 An array of integers for provider type.
	*/	
	public final static PidLidPropertyDescriptor ADDRESS_BOOK_PROVIDER_EMAIL_LIST = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8028L, 4099, new Guid(ErrorMessageLookup.decode("")));

	/** 
	  Country/Region code (eg, "1" for USA; "44" for U.K.; and "61" for Australia). This property stores the ITU as the country/region code code. 	
	*/	
	public final static PidLidPropertyDescriptor ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x80DDL, 31, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Flag that indicate if nonarchived data is immune from aging.	
	*/	
	public final static PidLidPropertyDescriptor AGING_DONT_AGE_ME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x850EL, 11, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Declares all of the attendees of this object.
	*/	
	public final static PidLidPropertyDescriptor ALL_ATTENDEES_STRING = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8238L, 31, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 A flag that indicates whether the external check is allowed.	
	*/	
	public final static PidLidPropertyDescriptor ALLOW_EXTERNAL_CHECK = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8246L, 11, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 A binary array that contains the ID of an anniversary event.
	*/	
	public final static PidLidPropertyDescriptor ANNIVERSARY_EVENT_ENTRY_ID = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x804EL, 258, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 A 32-bit integer of flags used by Outlook for extra event behaviors such as turbo booking and entourage forms.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_AUXILIARY_FLAGS = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8207L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The background color from the GUI when this object was last displayed.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_COLOR = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8214L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Set if this appointment has a resent counter proposal.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_COUNTER_PROPOSAL = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8257L, 11, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Duration, in minutes, between the start and end times of a meeting, appointment or event.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_DURATION = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8213L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The end date of a calendar item(e.g.meeting, appointment, etc.)
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_END_DATE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8211L, 64, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The  end time of a calendar item (e.g. meeting, appointment, etc.)
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_END_TIME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8210L, 64, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The end date and time of the calendar item (e.g., meeting or appointment).
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_END_WHOLE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x820EL, 64, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 An integer indicating the last sequence value that was assigned to an appointment. 
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_LAST_SEQUENCE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8203L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The message class of a Message.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_MESSAGE_CLASS = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x24L, 31, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Set if the organizer does not allow for response proposals, any receivieng user agents should not offer counter proposal. 
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_NOT_ALLOW_PROPOSE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x825AL, 11, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Indicates the attendee's proposal number.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_PROPOSAL_NUMBER = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8259L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Duration, in minutes, between the start and end times of a proposed new appointment.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_PROPOSED_DURATION = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8256L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The end date and time of a proposed new appointment.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_PROPOSED_END_WHOLE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8251L, 64, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The start date and time of a proposed appoinment.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_PROPOSED_START_WHOLE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8250L, 64, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 A binary array of structures that describe the time, recurrence pattern, and location of a calendar item.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_RECUR = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8216L, 258, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 A string containing the display name of the reply recipient.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_REPLY_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8230L, 31, new Guid(ErrorMessageLookup.decode("")));
}
