package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	/**
	 * Contains the wedding anniversary date in the local time zone.
	 */
	public static final PidLidPropertyDescriptor WEDDING_ANNIVERSARY_LOCAL = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x80DF, 64 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Interval in weeks.
	 */
	public static final PidLidPropertyDescriptor WEEK_INTERVAL = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x0012, 2 , com.aspose.email.KnownPropertySets.MEETING.copy()) ;
	
	/**
	 * Contains the location of the appointment that is specified in free text.
	 */
	public static final PidLidPropertyDescriptor WHERE = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x0002, 31 , com.aspose.email.KnownPropertySets.MEETING.copy()) ;
	
	/**
	 * Contains the full postal address of the contact's work information.
	 */
	public static final PidLidPropertyDescriptor WORK_ADDRESS = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x801B, 31 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Contains the city part of the work address of the contact.
	 */
	public static final PidLidPropertyDescriptor WORK_ADDRESS_CITY = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x8046, 31 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Contains country or region part of the contact's work address.
	 */
	public static final PidLidPropertyDescriptor WORK_ADDRESS_COUNTRY = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x8049, 31 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Defines the work address as 2-letter ISO country code.
	 */
	public static final PidLidPropertyDescriptor WORK_ADDRESS_COUNTRY_CODE = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x80DB, 31 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Contains the postal address ZIP code of the contact's work address.
	 */
	public static final PidLidPropertyDescriptor WORK_ADDRESS_POSTAL_CODE = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x8048, 31 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Contains the post office box number in the country/region, city, and postal address of the contact's work information.
	 */
	public static final PidLidPropertyDescriptor WORK_ADDRESS_POST_OFFICE_BOX = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x804A, 31 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Contains the state part of the postal address of the contact's work information.
	 */
	public static final PidLidPropertyDescriptor WORK_ADDRESS_STATE = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x8047, 31 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Contains the street address of the contact's work information.
	 */
	public static final PidLidPropertyDescriptor WORK_ADDRESS_STREET = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x8045, 31 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Interval in years.
	 */
	public static final PidLidPropertyDescriptor YEAR_INTERVAL = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x0014, 2 , com.aspose.email.KnownPropertySets.MEETING.copy()) ;
	
	/**
	 * Contains the kana/yomi reading of the organizational name of the contact.
	 */
	public static final PidLidPropertyDescriptor YOMI_COMPANY_NAME = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x802E, 31 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Contains the phonetic pronunciation of the contact's first name.
	 */
	public static final PidLidPropertyDescriptor YOMI_FIRST_NAME = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x802C, 31 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Contains the phonetic pronunciation of the contact's last name.
	 */
	public static final PidLidPropertyDescriptor YOMI_LAST_NAME = new com.aspose.email.PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode("") , (long)0x802D, 31 , com.aspose.email.KnownPropertySets.ADDRESS.copy()) ;
	
	/**
	 * Value of the accept-language header field.
	 */
	public static final PidNamePropertyDescriptor ACCEPT_LANGUAGE = new com.aspose.email.PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 31 , com.aspose.email.KnownPropertySets.INTERNET_HEADERS.copy()) ;
	
	/**
	 * Contains the name of the application that created the item or another item related to the item.
	 */
	public static final PidNamePropertyDescriptor APPLICATION_NAME = new com.aspose.email.PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 31 , com.aspose.email.KnownPropertySets.PUBLIC_STRINGS.copy()) ;
	
	/**
	 * Indicates the MIME content type of the attachment data when viewed as a Macintosh resource.
	 */
	public static final PidNamePropertyDescriptor ATTACHMENT_MAC_CONTENT_TYPE = new com.aspose.email.PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 31 , com.aspose.email.KnownPropertySets.ATTACHMENT.copy()) ;
	
	/**
	 * Values for Mac-formatted attachments.
	 */
	public static final PidNamePropertyDescriptor ATTACHMENT_MAC_INFO = new com.aspose.email.PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 258 , com.aspose.email.KnownPropertySets.ATTACHMENT.copy()) ;
	
	/**
	 * Contains a record of the audio notes that were played when the user replied to a UM Call Answering message as though the UM Call Answering message was a voice mail message.
	 */
	public static final PidNamePropertyDescriptor AUDIO_NOTES = new com.aspose.email.PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 31 , com.aspose.email.KnownPropertySets.UNIFIED_MESSAGING.copy()) ;
	
	/**
	 * Contains the original sender's display name.
	 */
	public static final PidNamePropertyDescriptor AUTHOR = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 31, com.aspose.email.KnownPropertySets.PUBLIC_STRINGS.copy());
	
	/**
	 * Contains the audio data that is associated with automatic speech recognition.
	 */
	public static final PidNamePropertyDescriptor AUTOMATIC_SPEECH_RECOGNITION_DATA = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 258, com.aspose.email.KnownPropertySets.UNIFIED_MESSAGING.copy());
	
	/**
	 * Size of the message.
	 */
	public static final PidNamePropertyDescriptor BYTE_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 3, com.aspose.email.KnownPropertySets.PUBLIC_STRINGS.copy());
	
	/**
	 * Represents the role of the attendee of a meeting.
	 */
	public static final PidNamePropertyDescriptor CALENDAR_ATTENDEE_ROLE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 3, com.aspose.email.KnownPropertySets.PUBLIC_STRINGS.copy());
	
	/**
	 * Indicates the default free/busy status of the calendar item represented by the calendar entry.
	 */
	public static final PidNamePropertyDescriptor CALENDAR_BUSYSTATUS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 31, com.aspose.email.KnownPropertySets.PUBLIC_STRINGS.copy());
	
	/**
	 * Indicates the default contact name for the calendar item represented by the calendar entry.
	 */
	public static final PidNamePropertyDescriptor CALENDAR_CONTACT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 31, com.aspose.email.KnownPropertySets.PUBLIC_STRINGS.copy());
	
	/**
	 * Indicates the default contact URL for the calendar item represented by the calendar entry.
	 */
	public static final PidNamePropertyDescriptor CALENDAR_CONTACT_URL = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 31, com.aspose.email.KnownPropertySets.PUBLIC_STRINGS.copy());
}
