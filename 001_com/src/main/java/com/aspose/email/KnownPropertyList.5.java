package com.aspose.email;

/** 
 Provides access to the list of known property descriptors.
*/
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	/** 
	 Gets the original display name for the first e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_1_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8084L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets wrapped Windows Messaging format entry identifier for the first e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_1_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8085L, (int)258, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the address type for the second e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_2_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8092L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the display name for the second e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_2_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8090L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the second e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_2_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8093L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the original display name for the second e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_2_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8094L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets wrapped Windows Messaging format entry identifier for the second e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_2_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8095L, (int)258, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the address type for the third e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_3_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80A2L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the display name for the third e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_3_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80A0L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the third e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_3_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80A3L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the original display name for the third e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_3_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80A4L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets wrapped Windows Messaging format entry identifier for the third e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_3_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80A5L, (int)258, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets final occurrence date of a recurrent series.
	*/
	public static final PidLidPropertyDescriptor END_RECURRENCE_DATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0xFL, (int)3, KnownPropertySets.MEETING.toPropertySetId());

	/** 
	 Gets time of final occurrence of a recurrent series.
	*/
	public static final PidLidPropertyDescriptor END_RECURRENCE_TIME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x10L, (int)3, KnownPropertySets.MEETING.toPropertySetId());

	/** 
	 Gets original date of an occurrence that a meeting exception message rescheduled to a new time
	*/
	public static final PidLidPropertyDescriptor EXCEPTION_REPLACE_TIME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8228L, (int)64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/** 
	 Gets the first fax address type for a contact.
	*/
	public static final PidLidPropertyDescriptor FAX_1_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80B2L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the first fax address for a contact.
	*/
	public static final PidLidPropertyDescriptor FAX_1_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80B3L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the original display name for a contact&#39;s first fax address.
	*/
	public static final PidLidPropertyDescriptor FAX_1_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80B4L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the entry identifier for a contact&#39;s first e-mail fax address.
	*/
	public static final PidLidPropertyDescriptor FAX_1_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80B5L, (int)258, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the second fax address type for a contact.
	*/
	public static final PidLidPropertyDescriptor FAX_2_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80C2L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the second fax address for a contact.
	*/
	public static final PidLidPropertyDescriptor FAX_2_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80C3L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the original display name for a contact&#39;s second fax address.
	*/
	public static final PidLidPropertyDescriptor FAX_2_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80C4L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the entry identifier for a contact&#39;s second e-mail fax address.
	*/
	public static final PidLidPropertyDescriptor FAX_2_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80C5L, (int)258, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the third fax address type for the contact.
	*/
	public static final PidLidPropertyDescriptor FAX_3_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80D2L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the third fax address for a contact.
	*/
	public static final PidLidPropertyDescriptor FAX_3_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80D3L, (int)31, KnownPropertySets.ADDRESS.toPropertySetId());

}
