package com.aspose.email;

/**
 * Descriptors of known MAPI named properties.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	/**
	 * Represents the ordinal position of the appointment item in the sequence of a series to which it belongs.
	 * Same as property tag 0x00008201L 
	 *
	 * Property type: int
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_SEQUENCE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33281L, 3, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Represents the time the appointment item was incremented in the sequence of a series to which it belongs.
	 * Same as property tag 0x00008202L 
	 *
	 * Property type: SystemTime
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_SEQUENCE_TIME =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33282L, 64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Represents the start date/time of the appointment item, in UTC time.
	 * Same as property tag 0x00008212L 
	 *
	 * Property type: SystemTime
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_START_DATE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33298L, 64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Represents the date and time at which an appointment item begins, in the user's time zone.
	 * Same as property tag 0x0000820FL 
	 *
	 * Property type: DateTime
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_START_TIME =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33295L, 64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Reprents the start date/time of the Appointement, in Ad time zone.
	 * Same as property tag 0x0000820DL 
	 *
	 * Property type: DateTime
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_START_WHOLE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33293L, 64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Reprents the state flags for an Appointment item.
	 * Same as property tag 0x00008217L 
	 *
	 * Property type: int
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_STATE_FLAGS =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33303L, 3, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Specifies the type of the Appointment item for display icon sub-type.
	 * Same as property tag 0x00008215L 
	 *
	 * Property type: boolean
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_SUB_TYPE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33301L, 11, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Reprents the time zone data in RecurrencePattern structure.
	 * Same as property tag 0x0000825FL 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_END_DISPLAY =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33375L, 258, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Reprents the time zone data in RecurrencePattern structure.
	 * Same as property tag 0x00008260L 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_RECUR =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33376L, 258, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Reprents the time zone data in RecurrencePattern structure.
	 * Same as property tag 0x0000825EL 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_START_DISPLAY =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33374L, 258, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Represents a collection of Entry-identifier data that specifies recipients who cannot be sent the meeting request.
	 * Same as property tag 0x0000825DL 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_UNSENDABLE_RECIPIENTS =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33373L, 258, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Represents the date/time the appointment was last updated.
	 * Same as property tag 0x00008226L 
	 *
	 * Property type: DateTime
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_UPDATE_TIME =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33318L, 64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Specifies the date and time of the attendee's critical change.
	 * Same as property tag 0x00000001L 
	 *
	 * Property type: DateTime
	 */
	public static final PidLidPropertyDescriptor ATTENDEE_CRITICAL_CHANGE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			1L, 64, KnownPropertySets.MEETING.toPropertySetId());

	/**
	 * Specifies that Outlook fills the item location by looking up the GOID in the Location Distribution List.
	 * Same as property tag 0x0000823AL 
	 *
	 * Property type: boolean
	 */
	public static final PidLidPropertyDescriptor AUTO_FILL_LOCATION =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33338L, 11, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Specifies whether Outlook logs sent actions associated with an item.
	 * Same as property tag 0x00008025L 
	 *
	 * Property type: boolean
	 */
	public static final PidLidPropertyDescriptor AUTO_LOG =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			32805L, 11, KnownPropertySets.ADDRESS.toPropertySetId());

	/**
	 * This property is used internally to determine the status of the automatic processing of the Time Zone Data Structure.
	 * Same as property tag 0x0000851AL 
	 *
	 * Property type: int
	 */
	public static final PidLidPropertyDescriptor AUTO_PROCESS_STATE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			34074L, 3, KnownPropertySets.COMMON.toPropertySetId());

	/**
	 * Specifies whether previous scheduling collisions are enumerated for each appointment item in a series.
	 * Same as property tag 0x00008244L 
	 *
	 * Property type: boolean
	 */
	public static final PidLidPropertyDescriptor AUTO_START_CHECK =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33348L, 11, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Stores billing information.
	 * Same as property tag 0x00008535L 
	 *
	 * Property type: string
	 */
	public static final PidLidPropertyDescriptor BILLING =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			34101L, 31, KnownPropertySets.COMMON.toPropertySetId());

	/**
	 * Indicates which event in the calendar is associated with the contact.
	 * Same as property tag 0x0000804DL 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor BIRTHDAY_EVENT_ENTRY_ID =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			32845L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

	/**
	 * Specifies the datetime when the birthday occurs in local time.
	 * Same as property tag 0x000080DEL 
	 *
	 * Property type: DateTime
	 */
	public static final PidLidPropertyDescriptor BIRTHDAY_LOCAL =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			32990L, 64, KnownPropertySets.ADDRESS.toPropertySetId());

	/**
	 * Represents the map information in a business card view information Blob.
	 * Same as property tag 0x00008041L 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor BUSINESS_CARD_CARD_PICTURE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			32833L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

	/**
	 * Represents the map information in a business card view information blob.
	 * Same as property tag 0x00008040L 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor BUSINESS_CARD_DISPLAY_DEFINITION =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			32832L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

	/**
	 * Represents the free/busy status of an appointment item.
	 * Same as property tag 0x00008205L 
	 *
	 * Property type: int
	 */
	public static final PidLidPropertyDescriptor BUSY_STATUS =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33285L, 3, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Specifies the calendar type.
	 * Same as property tag 0x0000001CL 
	 *
	 * Property type: int
	 */
	public static final PidLidPropertyDescriptor CALENDAR_TYPE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			28L, 3, KnownPropertySets.MEETING.toPropertySetId());

	/**
	 * Represents the categories where the object can be categorized.
	 * Same as property tag 0x00009000L 
	 *
	 * Property type: string[]
	 */
	public static final PidLidPropertyDescriptor CATEGORIES =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			36864L, 4127, KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

	/**
	 * Represents the total list of names of all optional recipients for an appointment item.
	 * Same as property tag 0x0000823CL 
	 *
	 * Property type: string
	 */
	public static final PidLidPropertyDescriptor CC_ATTENDEES_STRING =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""),
			33340L, 31, KnownPropertySets.APPOINTMENT.toPropertySetId());
}
