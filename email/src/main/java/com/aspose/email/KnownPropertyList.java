package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import java.lang.reflect.Field;
import com.aspose.email.internal.runtime.BitHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import java.util.UUID;

/**
 * This class store constant values of MAPI Properties that are used in 
 * MSG File format
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
    /// <summary>
    /// Type: PT_LONG
    /// </summary>
    public static final PidLidPropertyDescriptor ADDRESS_BOOK_PROVIDER_ARRAY_TYPE = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8029L, 3,
            KnownPropertySets.ADDRESS.toPropertySetId());

    /// <summary>
	/// Type: PT_MV_LONG
	/// Description:	 <para>The PidLidAddressBookProviderEmailList property specifies the e-mail addresses 
	/// that are stored in the physical store as MAPI_PROP_TAG(PtypEmailAddress, 0x8560...0x857F) properties, 
    /// which can be indexed by using this property.  .</para>
    /// </summary>
    public static final PidLidPropertyDescriptor ADDRESS_BOOK_PROVIDER_EMAIL_LIST = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8028L, 4099,
            KnownPropertySets.ADDRESS.toPropertySetId());

    /// <summary>
    /// The PidLidAddressCountryCode property specifies the ISO 316603 country or region code that 
    /// specifies the country of this contact ([ISO316603]).
	/// Type: PT_UNICODE
    /// </summary>
    public static final PidLidPropertyDescriptor ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x80DDL, 31,
            KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor AGING_DONT_AGE_ME = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x850EL, 11,
            KnownPropertySets.COMMON.toPropertySetId());

    /// <summary>
	/// The PidLidAllAttendeesString property specifies all of the attendees for the appointment, in a 
    /// semicolon-delimited list, each displayed by display name andemail address ([RFC2047]).
	/// Type: PT_UNICODE
	/// The Named Property non-GUID part is:
    /// 0x00008238 
    /// </summary>
    public static final PidLidPropertyDescriptor ALL_ATTENDEES_STRING = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8238L, 31,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// For shared appointment Items, the PidLidAllowExternCheck property indicates whether external users 
    /// can access the free-busy information of internal users or not. 
	/// Type: PT_BOOLEAN.
	/// The Named Property non-GUID part is:
	/// 0x00008246
    /// </summary>
    public static final PidLidPropertyDescriptor ALLOW_EXTERNAL_CHECK = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8246L, 11,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// For Contact items, this property specifies an entry ID for an associated calendar item. The type, 
    /// "event type", and storage location for the associated calendar item is specified by the property 
    /// value. Clients can use this 
	/// property to synchronize changes to anniversary cases, by marking the Contact items and 
	/// their associated calendar items, and propagating the changes back to the local copy of the item. 
    /// Type: PT_BINARY
    /// </summary>
    public static final PidLidPropertyDescriptor ANNIVERSARY_EVENT_ENTRY_ID = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x804EL, 258,
            KnownPropertySets.ADDRESS.toPropertySetId());

    /// <summary>
	/// The PidLidAppointmentAuxiliaryFlags property stores various appointment items options and state for the 
    /// Meeting Workspace protocol, specified in [MS-OXWMEET]. 
	/// Type: PT_LONG
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_AUXILIARY_FLAGS = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8207L, 3,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// The PidLidAppointmentColor property specifies the color of the appointment Item in a Calendar 
    /// folder.
    /// Type: PT_LONG
	/// The Named Property non-GUID part is:
    /// 0x00008214
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_COLOR = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8214L, 3,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// The PidLidAppointmentCounterProposal property specifies that there is an attendee reply and that the 
    /// attendee proposed another meeting time. 
	/// Type: PT_BOOLEAN
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_COUNTER_PROPOSAL = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8257L, 11,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// The PidLidAppointmentDuration property specifies the duration of the appointement in minutes.
    /// Type: PT_LONG
    /// The Named Property non-GUID part is:
    /// 0x00008213
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_DURATION = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8213L, 3,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// The PidLidAppointmentEndDate property specifies the midnight at the end of the last day in the 
    /// appointment.
	/// Type: PT_SYSTIME
	/// The Named Property non-GUID part is:
    /// 0x00008211
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_END_DATE = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8211L, 64,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// The PidLidAppointmentEndTime property specifies on the appointment Item the end date and time of the 
    /// appointment.
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_END_TIME = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8210L, 64,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// The PidLidAppointmentEndWhole property specifies on the appointment Item the end time of the 
    /// appointment.
	/// Type: PT_SYSTIME
	/// The Named Property non-GUID part is:
    /// 0x0000820E 
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_END_WHOLE = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x820EL, 64,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
	/// The PidLidAppointmentLastSequence property specifies the sequence number stored in the Recurrence 
    /// Pattern property of the Appointment when PidLidAppointmentSequence was last 
    /// modified. 
	/// Type: PT_LONG
	/// The Named Property non-GUID part is:
    /// 0x00008203 
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_LAST_SEQUENCE = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8203L, 3,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// The PidLidAppointmentMessageClass property specifies the original message class before the 
    /// appointment was violated.
	/// Type: PT_UNICODE
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_MESSAGE_CLASS = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x24L, 31,
            KnownPropertySets.MEETING.toPropertySetId());

    /// <summary>
	/// The PidLidAppointmentNotAllowPropose property specifies that the organizer does not allow attendees to 
    /// send a proposal to reschedule the meeting request. 
	/// Type: PT_BOOLEAN
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_NOT_ALLOW_PROPOSE = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x825AL, 11,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
	/// The PidLidAppointmentProposalNumber property specifies the number of times an attendee has proposed to 
    /// change this appointment.
	/// Type: PT_LONG
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_PROPOSAL_NUMBER = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8259L, 3,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// The PidLidAppointmentProposedDuration property specifies the proposed duration of an appointment in 
    /// minutes.
	/// Type: PT_LONG
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_PROPOSED_DURATION = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8256L, 3,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
	/// The PidLidAppointmentProposedEndWhole property specifies the proposed end date and time of the 
    /// appointment.
	/// Type: PT_SYSTIME
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_PROPOSED_END_WHOLE = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8251L, 64,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
	/// The PidLidAppointmentProposedStartWhole property specifies the proposed start date and time of the 
    /// appointment.
	/// Type: PT_SYSTIME
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_PROPOSED_START_WHOLE = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8250L, 64,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
	/// The PidLidAppointmentRecur property specifies the schedule of a meeting or an appointement (delimited 
    /// as in [MS-OXOCNTC] as well as the time zone for the schedule (delimited as in [MS-OXOCAL]). 
	/// Type: PT_BINARY
	/// The Named Property non-GUID part is:
    /// 0x00008216 
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_RECUR = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8216L, 258,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// The PidLidAppointmentReplyName property specifies the name of the delegate that has the most recently 
    /// responded to meeting requests that also was sent to more than one delegate.
    /// Type: PT_UNICODE
	/// The Named Property non-GUID part is:
    /// 0x00008230
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_REPLY_NAME = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8230L, 31,
            KnownPropertySets.APPOINTMENT.toPropertySetId());

    /// <summary>
    /// The PidLidAppointmentReplyTime property specifies the time that a meeting request was responded to.
    /// Type: PT_SYSTIME
    /// The Named Property non-GUID part is:
    /// 0x00008220
    /// </summary>
    public static final PidLidPropertyDescriptor APPOINTMENT_REPLY_TIME = new PidLidPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            0x8220L, 64,
            KnownPropertySets.APPOINTMENT.toPropertySetId());


	/**
	 * Represents the ordinal position of the appointment item in the sequence of a series to which it belongs.
	 * Same as property tag 0x00008201L 
	 *
	 * Property type: int
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_SEQUENCE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33281L, 3, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Represents the time the appointment item was incremented in the sequence of a series to which it belongs.
	 * Same as property tag 0x00008202L 
	 *
	 * Property type: SystemTime
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_SEQUENCE_TIME =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33282L, 64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Represents the start date/time of the appointment item, in UTC time.
	 * Same as property tag 0x00008212L 
	 *
	 * Property type: SystemTime
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_START_DATE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33298L, 64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Represents the date and time at which an appointment item begins, in the user's time zone.
	 * Same as property tag 0x0000820FL 
	 *
	 * Property type: DateTime
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_START_TIME =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33295L, 64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Reprents the start date/time of the Appointement, in Ad time zone.
	 * Same as property tag 0x0000820DL 
	 *
	 * Property type: DateTime
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_START_WHOLE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33293L, 64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Reprents the state flags for an Appointment item.
	 * Same as property tag 0x00008217L 
	 *
	 * Property type: int
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_STATE_FLAGS =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33303L, 3, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Specifies the type of the Appointment item for display icon sub-type.
	 * Same as property tag 0x00008215L 
	 *
	 * Property type: boolean
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_SUB_TYPE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33301L, 11, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Reprents the time zone data in RecurrencePattern structure.
	 * Same as property tag 0x0000825FL 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_END_DISPLAY =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33375L, 258, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Reprents the time zone data in RecurrencePattern structure.
	 * Same as property tag 0x00008260L 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_RECUR =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33376L, 258, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Reprents the time zone data in RecurrencePattern structure.
	 * Same as property tag 0x0000825EL 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_START_DISPLAY =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33374L, 258, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Represents a collection of Entry-identifier data that specifies recipients who cannot be sent the meeting request.
	 * Same as property tag 0x0000825DL 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_UNSENDABLE_RECIPIENTS =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33373L, 258, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Represents the date/time the appointment was last updated.
	 * Same as property tag 0x00008226L 
	 *
	 * Property type: DateTime
	 */
	public static final PidLidPropertyDescriptor APPOINTMENT_UPDATE_TIME =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33318L, 64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Specifies the date and time of the attendee's critical change.
	 * Same as property tag 0x00000001L 
	 *
	 * Property type: DateTime
	 */
	public static final PidLidPropertyDescriptor ATTENDEE_CRITICAL_CHANGE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			1L, 64, KnownPropertySets.MEETING.toPropertySetId());

	/**
	 * Specifies that Outlook fills the item location by looking up the GOID in the Location Distribution List.
	 * Same as property tag 0x0000823AL 
	 *
	 * Property type: boolean
	 */
	public static final PidLidPropertyDescriptor AUTO_FILL_LOCATION =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33338L, 11, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Specifies whether Outlook logs sent actions associated with an item.
	 * Same as property tag 0x00008025L 
	 *
	 * Property type: boolean
	 */
	public static final PidLidPropertyDescriptor AUTO_LOG =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			32805L, 11, KnownPropertySets.ADDRESS.toPropertySetId());

	/**
	 * This property is used internally to determine the status of the automatic processing of the Time Zone Data Structure.
	 * Same as property tag 0x0000851AL 
	 *
	 * Property type: int
	 */
	public static final PidLidPropertyDescriptor AUTO_PROCESS_STATE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			34074L, 3, KnownPropertySets.COMMON.toPropertySetId());

	/**
	 * Specifies whether previous scheduling collisions are enumerated for each appointment item in a series.
	 * Same as property tag 0x00008244L 
	 *
	 * Property type: boolean
	 */
	public static final PidLidPropertyDescriptor AUTO_START_CHECK =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33348L, 11, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Stores billing information.
	 * Same as property tag 0x00008535L 
	 *
	 * Property type: string
	 */
	public static final PidLidPropertyDescriptor BILLING =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			34101L, 31, KnownPropertySets.COMMON.toPropertySetId());

	/**
	 * Indicates which event in the calendar is associated with the contact.
	 * Same as property tag 0x0000804DL 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor BIRTHDAY_EVENT_ENTRY_ID =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			32845L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

	/**
	 * Specifies the datetime when the birthday occurs in local time.
	 * Same as property tag 0x000080DEL 
	 *
	 * Property type: DateTime
	 */
	public static final PidLidPropertyDescriptor BIRTHDAY_LOCAL =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			32990L, 64, KnownPropertySets.ADDRESS.toPropertySetId());

	/**
	 * Represents the map information in a business card view information Blob.
	 * Same as property tag 0x00008041L 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor BUSINESS_CARD_CARD_PICTURE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			32833L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

	/**
	 * Represents the map information in a business card view information blob.
	 * Same as property tag 0x00008040L 
	 *
	 * Property type: byte[]
	 */
	public static final PidLidPropertyDescriptor BUSINESS_CARD_DISPLAY_DEFINITION =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			32832L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

	/**
	 * Represents the free/busy status of an appointment item.
	 * Same as property tag 0x00008205L 
	 *
	 * Property type: int
	 */
	public static final PidLidPropertyDescriptor BUSY_STATUS =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33285L, 3, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/**
	 * Specifies the calendar type.
	 * Same as property tag 0x0000001CL 
	 *
	 * Property type: int
	 */
	public static final PidLidPropertyDescriptor CALENDAR_TYPE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			28L, 3, KnownPropertySets.MEETING.toPropertySetId());

	/**
	 * Represents the categories where the object can be categorized.
	 * Same as property tag 0x00009000L 
	 *
	 * Property type: string[]
	 */
	public static final PidLidPropertyDescriptor CATEGORIES =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			36864L, 4127, KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

	/**
	 * Represents the total list of names of all optional recipients for an appointment item.
	 * Same as property tag 0x0000823CL 
	 *
	 * Property type: string
	 */
	public static final PidLidPropertyDescriptor CC_ATTENDEES_STRING =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			33340L, 31, KnownPropertySets.APPOINTMENT.toPropertySetId());

	public static final PidLidPropertyDescriptor CHANGE_HIGHLIGHT = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			33284L, 3, KnownPropertySets.APPOINTMENT.toGuid());

	public static final PidLidPropertyDescriptor CLASSIFICATION = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34230L, 31, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor CLASSIFICATION_DESCRIPTION = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34231L, 31, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor CLASSIFICATION_GUID = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34232L, 31, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor CLASSIFICATION_KEEP = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34234L, 11, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor CLASSIFIED = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34229L, 11, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor CLEAN_GLOBAL_OBJECT_ID = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			35L, 258, KnownPropertySets.MEETING.toGuid());

	public static final PidLidPropertyDescriptor CLIENT_INTENT = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			21L, 3, KnownPropertySets.CALENDAR_ASSISTANT.toGuid());

	public static final PidLidPropertyDescriptor CLIP_END = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			33334L, 64, KnownPropertySets.APPOINTMENT.toGuid());

	public static final PidLidPropertyDescriptor CLIP_START = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			33333L, 64, KnownPropertySets.APPOINTMENT.toGuid());

	public static final PidLidPropertyDescriptor COLLABORATE_DOC = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			33351L, 31, KnownPropertySets.APPOINTMENT.toGuid());

	public static final PidLidPropertyDescriptor COMMON_END = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34071L, 64, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor COMMON_START = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34070L, 64, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor COMPANIES = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34105L, 4127, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor CONFERENCING_CHECK = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			33344L, 11, KnownPropertySets.APPOINTMENT.toGuid());

	public static final PidLidPropertyDescriptor CONFERENCING_TYPE = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			33345L, 3, KnownPropertySets.APPOINTMENT.toGuid());

	public static final PidLidPropertyDescriptor CONTACT_CHARACTER_SET = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			32803L, 3, KnownPropertySets.ADDRESS.toGuid());

	public static final PidLidPropertyDescriptor CONTACT_ITEM_DATA = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			32775L, 4099, KnownPropertySets.ADDRESS.toGuid());

	public static final PidLidPropertyDescriptor CONTACT_LINKED_GLOBAL_ADDRESS_LIST_ENTRY_ID = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			32994L, 258, KnownPropertySets.ADDRESS.toGuid());

	public static final PidLidPropertyDescriptor CONTACT_LINK_ENTRY = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34181L, 258, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor CONTACT_LINK_GLOBAL_ADDRESS_LIST_LINK_ID = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			33000L, 72, KnownPropertySets.ADDRESS.toGuid());

	public static final PidLidPropertyDescriptor CONTACT_LINK_GLOBAL_ADDRESS_LIST_LINK_STATE = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			32998L, 3, KnownPropertySets.ADDRESS.toGuid());

	public static final PidLidPropertyDescriptor CONTACT_LINK_LINK_REJECT_HISTORY = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			32997L, 4354, KnownPropertySets.ADDRESS.toGuid());

	public static final PidLidPropertyDescriptor CONTACT_LINK_NAME = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34182L, 31, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor CONTACT_LINK_SEARCH_KEY = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34180L, 258, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor CONTACT_LINK_SMTP_ADDRESS_CACHE = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			32995L, 4127, KnownPropertySets.ADDRESS.toGuid());

	public static final PidLidPropertyDescriptor CONTACTS = new PidLidPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
			34106L, 4127, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_1 = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32847L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_2 = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32848L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_3 = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32849L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_4 = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32850L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_LAST_APPLIED_TIME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34250L, 64, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MAX_DELIVERY_TIME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34248L, 64, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MOVE_FOLDER_EID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34246L, 258, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MOVE_STORE_EID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34247L, 258, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_VERSION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34251L, 3, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_PROCESSED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34249L, 3, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CURRENT_VERSION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34130L, 3, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CURRENT_VERSION_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34132L, 31, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor DAY_INTERVAL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 17L, 2, KnownPropertySets.MEETING.toPropertySetId());

    public static final PidLidPropertyDescriptor DAY_OF_MONTH = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 4096L, 3, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor DELEGATE_MAIL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 9L, 11, KnownPropertySets.MEETING.toPropertySetId());

    public static final PidLidPropertyDescriptor DEPARTMENT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32784L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor DIRECTORY = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 33346L, 31, KnownPropertySets.APPOINTMENT.toPropertySetId());

    public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_CHECKSUM = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32844L, 3, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_MEMBERS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32853L, 4354, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32851L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_ONE_OFF_MEMBERS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32852L, 4354, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_STREAM = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32868L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor EMAIL_1_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32898L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor EMAIL_1_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32896L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor EMAIL_1_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32899L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the original display name for the first e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_1_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8084L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets wrapped Windows Messaging format entry identifier for the first e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_1_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8085L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the address type for the second e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_2_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8092L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the display name for the second e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_2_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8090L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the second e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_2_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8093L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the original display name for the second e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_2_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8094L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets wrapped Windows Messaging format entry identifier for the second e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_2_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8095L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the address type for the third e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_3_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80A2L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the display name for the third e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_3_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80A0L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the third e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_3_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80A3L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the original display name for the third e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_3_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80A4L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets wrapped Windows Messaging format entry identifier for the third e-mail address for the contact.
	*/
	public static final PidLidPropertyDescriptor EMAIL_3_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80A5L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets final occurrence date of a recurrent series.
	*/
	public static final PidLidPropertyDescriptor END_RECURRENCE_DATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0xFL, 3, KnownPropertySets.MEETING.toPropertySetId());

	/** 
	 Gets time of final occurrence of a recurrent series.
	*/
	public static final PidLidPropertyDescriptor END_RECURRENCE_TIME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x10L, 3, KnownPropertySets.MEETING.toPropertySetId());

	/** 
	 Gets original date of an occurrence that a meeting exception message rescheduled to a new time
	*/
	public static final PidLidPropertyDescriptor EXCEPTION_REPLACE_TIME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8228L, 64, KnownPropertySets.APPOINTMENT.toPropertySetId());

	/** 
	 Gets the first fax address type for a contact.
	*/
	public static final PidLidPropertyDescriptor FAX_1_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80B2L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the first fax address for a contact.
	*/
	public static final PidLidPropertyDescriptor FAX_1_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80B3L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the original display name for a contact&#39;s first fax address.
	*/
	public static final PidLidPropertyDescriptor FAX_1_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80B4L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the entry identifier for a contact&#39;s first e-mail fax address.
	*/
	public static final PidLidPropertyDescriptor FAX_1_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80B5L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the second fax address type for a contact.
	*/
	public static final PidLidPropertyDescriptor FAX_2_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80C2L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the second fax address for a contact.
	*/
	public static final PidLidPropertyDescriptor FAX_2_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80C3L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the original display name for a contact&#39;s second fax address.
	*/
	public static final PidLidPropertyDescriptor FAX_2_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80C4L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the entry identifier for a contact&#39;s second e-mail fax address.
	*/
	public static final PidLidPropertyDescriptor FAX_2_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80C5L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the third fax address type for the contact.
	*/
	public static final PidLidPropertyDescriptor FAX_3_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80D2L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	/** 
	 Gets the third fax address for a contact.
	*/
	public static final PidLidPropertyDescriptor FAX_3_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x80D3L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

	public static final PidLidPropertyDescriptor FAX_3_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80D4L, 31, KnownPropertySets.ADDRESS.getPropertySetId());

	public static final PidLidPropertyDescriptor FAX_3_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80D5L, 258, KnownPropertySets.ADDRESS.getPropertySetId());

	public static final PidLidPropertyDescriptor F_EXCEPTIONAL_ATTENDEES = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x822BL, 11, KnownPropertySets.APPOINTMENT.getPropertySetId());

	public static final PidLidPropertyDescriptor F_EXCEPTIONAL_BODY = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8206L, 11, KnownPropertySets.APPOINTMENT.getPropertySetId());

	public static final PidLidPropertyDescriptor FILE_UNDER = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8005L, 31, KnownPropertySets.ADDRESS.getPropertySetId());

	public static final PidLidPropertyDescriptor FILE_UNDER_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8006L, 3, KnownPropertySets.ADDRESS.getPropertySetId());

	public static final PidLidPropertyDescriptor FILE_UNDER_LIST = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8026L, 4099, KnownPropertySets.ADDRESS.getPropertySetId());

	public static final PidLidPropertyDescriptor F_INVITED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8229L, 11, KnownPropertySets.APPOINTMENT.getPropertySetId());

	public static final PidLidPropertyDescriptor FLAG_REQUEST = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8530L, 31, KnownPropertySets.COMMON.getPropertySetId());

	public static final PidLidPropertyDescriptor FLAG_STRING = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x85C0L, 3, KnownPropertySets.COMMON.getPropertySetId());

	public static final PidLidPropertyDescriptor FORWARD_INSTANCE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x820AL, 11, KnownPropertySets.APPOINTMENT.getPropertySetId());

	public static final PidLidPropertyDescriptor FORWARD_NOTIFICATION_RECIPIENTS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8261L, 258, KnownPropertySets.APPOINTMENT.getPropertySetId());

	public static final PidLidPropertyDescriptor F_OTHERS_APPOINTMENT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x822FL, 11, KnownPropertySets.APPOINTMENT.getPropertySetId());

	public static final PidLidPropertyDescriptor FREE_BUSY_LOCATION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80D8L, 31, KnownPropertySets.ADDRESS.getPropertySetId());

	public static final PidLidPropertyDescriptor GLOBAL_OBJECT_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3L, 258, KnownPropertySets.MEETING.getPropertySetId());

	public static final PidLidPropertyDescriptor HAS_PICTURE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8015L, 11, KnownPropertySets.ADDRESS.getPropertySetId());

	public static final PidLidPropertyDescriptor HOME_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x801AL, 31, KnownPropertySets.ADDRESS.getPropertySetId());

	public static final PidLidPropertyDescriptor HOME_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80DAL, 31, KnownPropertySets.ADDRESS.getPropertySetId());

	public static final PidLidPropertyDescriptor HTML = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x802BL, 31, KnownPropertySets.ADDRESS.getPropertySetId());

	// This descriptor has no second name.
	public static final PidLidPropertyDescriptor I_CALENDAR_DAY_OF_WEEK_MASK = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 0x1001L, 3, KnownPropertySets.COMMON.getPropertySetId());

	public static final PidLidPropertyDescriptor INBOUND_I_CAL_STREAM = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x827AL, 258, KnownPropertySets.APPOINTMENT.getPropertySetId());

	// This descriptor has no second name.
	public static final PidLidPropertyDescriptor INFO_PATH_FORM_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 0x85B1L, 31, KnownPropertySets.COMMON.getPropertySetId());

	public static final PidLidPropertyDescriptor INSTANT_MESSAGING_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8062L, 31, KnownPropertySets.ADDRESS.getPropertySetId());

	public static final PidLidPropertyDescriptor INTENDED_BUSY_STATUS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8224L, 3, KnownPropertySets.APPOINTMENT.getPropertySetId());

	public static final PidLidPropertyDescriptor INTERNET_ACCOUNT_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8580L, 31, KnownPropertySets.COMMON.getPropertySetId());

	public static final PidLidPropertyDescriptor INTERNET_ACCOUNT_STAMP = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8581L, 31, KnownPropertySets.COMMON.getPropertySetId());

	public static final PidLidPropertyDescriptor IS_CONTACT_LINKED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80E0L, 11, KnownPropertySets.ADDRESS.getPropertySetId());

	public static final PidLidPropertyDescriptor IS_EXCEPTION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0xAL, 11, KnownPropertySets.MEETING.getPropertySetId());

	public static final PidLidPropertyDescriptor IS_RECURRING;

public static final PidLidPropertyDescriptor IS_SILENT;

public static final PidLidPropertyDescriptor LINKED_TASK_ITEMS;

public static final PidLidPropertyDescriptor LOCATION;

public static final PidLidPropertyDescriptor LOG_DOCUMENT_POSTED;

public static final PidLidPropertyDescriptor LOG_DOCUMENT_PRINTED;

public static final PidLidPropertyDescriptor LOG_DOCUMENT_ROUTED;

public static final PidLidPropertyDescriptor LOG_DOCUMENT_SAVED;

public static final PidLidPropertyDescriptor LOG_DURATION;

public static final PidLidPropertyDescriptor LOG_END;

public static final PidLidPropertyDescriptor LOG_FLAGS;

public static final PidLidPropertyDescriptor LOG_START;

public static final PidLidPropertyDescriptor LOG_TYPE;

public static final PidLidPropertyDescriptor LOG_TYPE_DESC;

public static final PidLidPropertyDescriptor MEETING_TYPE;

public static final PidLidPropertyDescriptor MEETING_WORKSPACE_URL;

public static final PidLidPropertyDescriptor MONTH_INTERVAL;

public static final PidLidPropertyDescriptor MONTH_OF_YEAR;

public static final PidLidPropertyDescriptor MONTH_OF_YEAR_MASK;

public static final PidLidPropertyDescriptor NET_SHOW_URL;

public static final PidLidPropertyDescriptor NO_END_DATE_FLAG;

public static final PidLidPropertyDescriptor NON_SENDABLE_BCC;

public static final PidLidPropertyDescriptor NON_SENDABLE_CC;

public static final PidLidPropertyDescriptor NON_SENDABLE_TO;

public static final PidLidPropertyDescriptor NON_SEND_BCC_TRACK_STATUS;

public static final PidLidPropertyDescriptor NON_SEND_CC_TRACK_STATUS;

public static final PidLidPropertyDescriptor NON_SEND_TO_TRACK_STATUS;

public static final PidLidPropertyDescriptor NOTE_COLOR;

public static final PidLidPropertyDescriptor NOTE_HEIGHT;

public static final PidLidPropertyDescriptor NOTE_WIDTH;

public static final PidLidPropertyDescriptor NOTE_X;

public static final PidLidPropertyDescriptor NOTE_Y;

	static {
		IS_RECURRING = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				5L, 11, KnownPropertySets.MEETING.toPropertySet());
		IS_SILENT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				4L, 11, KnownPropertySets.MEETING.toPropertySet());
		LINKED_TASK_ITEMS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				33292L, 4354, KnownPropertySets.APPOINTMENT.toPropertySet());
		LOCATION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				33288L, 31, KnownPropertySets.APPOINTMENT.toPropertySet());
		LOG_DOCUMENT_POSTED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34577L, 11, KnownPropertySets.LOG.toPropertySet());
		LOG_DOCUMENT_PRINTED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34574L, 11, KnownPropertySets.LOG.toPropertySet());
		LOG_DOCUMENT_ROUTED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34576L, 11, KnownPropertySets.LOG.toPropertySet());
		LOG_DOCUMENT_SAVED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34575L, 11, KnownPropertySets.LOG.toPropertySet());
		LOG_DURATION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34567L, 3, KnownPropertySets.LOG.toPropertySet());
		LOG_END = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34568L, 64, KnownPropertySets.LOG.toPropertySet());
		LOG_FLAGS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34572L, 3, KnownPropertySets.LOG.toPropertySet());
		LOG_START = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34566L, 64, KnownPropertySets.LOG.toPropertySet());
		LOG_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34560L, 31, KnownPropertySets.LOG.toPropertySet());
		LOG_TYPE_DESC = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34578L, 31, KnownPropertySets.LOG.toPropertySet());
		MEETING_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				38L, 3, KnownPropertySets.MEETING.toPropertySet());
		MEETING_WORKSPACE_URL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				33289L, 31, KnownPropertySets.APPOINTMENT.toPropertySet());
		MONTH_INTERVAL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				19L, 2, KnownPropertySets.MEETING.toPropertySet());
		MONTH_OF_YEAR = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				null,
				4102L, 3, KnownPropertySets.COMMON.toPropertySet());
		MONTH_OF_YEAR_MASK = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				23L, 3, KnownPropertySets.MEETING.toPropertySet());
		NET_SHOW_URL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				33352L, 31, KnownPropertySets.APPOINTMENT.toPropertySet());
		NO_END_DATE_FLAG = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				null,
				4107L, 11, KnownPropertySets.COMMON.toPropertySet());
		NON_SENDABLE_BCC = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34104L, 31, KnownPropertySets.COMMON.toPropertySet());
		NON_SENDABLE_CC = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34103L, 31, KnownPropertySets.COMMON.toPropertySet());
		NON_SENDABLE_TO = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34102L, 31, KnownPropertySets.COMMON.toPropertySet());
		NON_SEND_BCC_TRACK_STATUS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34117L, 4099, KnownPropertySets.COMMON.toPropertySet());
		NON_SEND_CC_TRACK_STATUS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34116L, 4099, KnownPropertySets.COMMON.toPropertySet());
		NON_SEND_TO_TRACK_STATUS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				34115L, 4099, KnownPropertySets.COMMON.toPropertySet());
		NOTE_COLOR = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				35584L, 3, KnownPropertySets.NOTE.toPropertySet());
		NOTE_HEIGHT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				35587L, 3, KnownPropertySets.NOTE.toPropertySet());
		NOTE_WIDTH = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				35586L, 3, KnownPropertySets.NOTE.toPropertySet());
		NOTE_X = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				35588L, 3, KnownPropertySets.NOTE.toPropertySet());
		NOTE_Y = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				ExtendedPropertiesComparisonField$Appointment.decodeString(""),
				35589L, 3, KnownPropertySets.NOTE.toPropertySet());
	}

	/**
	 * The number of occurrences in a recurring event.
	 **/
	public static final PidLidPropertyDescriptor OCCURRENCES = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 4101L, 3, KnownPropertySets.COMMON.getGuid());

/**
	 * The original location of a meeting.
	 **/
	public static final PidLidPropertyDescriptor OLD_LOCATION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 40L, 31, KnownPropertySets.MEETING.getGuid());

/**
	 * The original type of a recurring event.
	 **/
	public static final PidLidPropertyDescriptor OLD_RECURRENCE_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 24L, 2, KnownPropertySets.MEETING.getGuid());

/**
	 * The original end date and time of an appointment.
	 **/
	public static final PidLidPropertyDescriptor OLD_WHEN_END_WHOLE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 42L, 64, KnownPropertySets.MEETING.getGuid());

/**
	 * The original start date and time of an appointment.
	 **/
	public static final PidLidPropertyDescriptor OLD_WHEN_START_WHOLE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 41L, 64, KnownPropertySets.MEETING.getGuid());

/**
	 * The online appointment password.
	 **/
	public static final PidLidPropertyDescriptor ONLINE_PASSWORD = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 33353L, 31, KnownPropertySets.APPOINTMENT.getGuid());

/**
	 * Optional recipients for a meeting.
	 **/
	public static final PidLidPropertyDescriptor OPTIONAL_ATTENDEES = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 7L, 31, KnownPropertySets.MEETING.getGuid());

/**
	 * The organizer's alias.
	 **/
	public static final PidLidPropertyDescriptor ORGANIZER_ALIAS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 33347L, 31, KnownPropertySets.APPOINTMENT.getGuid());

/**
	 * The original EntryID of a calendar item.
	 **/
	public static final PidLidPropertyDescriptor ORIGINAL_STORE_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 33335L, 258, KnownPropertySets.APPOINTMENT.getGuid());

/**
	 * An "Other" address for a contact.
	 **/
	public static final PidLidPropertyDescriptor OTHER_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 32796L, 31, KnownPropertySets.ADDRESS.getGuid());

/**
	 * The country code of the "Other" address for a contact.
	 **/
	public static final PidLidPropertyDescriptor OTHER_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 32988L, 31, KnownPropertySets.ADDRESS.getGuid());

/**
	 * The last time that an important meeting property was changed.
	 **/
	public static final PidLidPropertyDescriptor OWNER_CRITICAL_CHANGE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 26L, 64, KnownPropertySets.MEETING.getGuid());

/**
	 * The display name of the meeting organizer.
	 **/
	public static final PidLidPropertyDescriptor OWNER_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 33326L, 31, KnownPropertySets.APPOINTMENT.getGuid());

/**
	 * The pending state of the document in Site Mailbox.
	 **/
	public static final PidLidPropertyDescriptor PENDING_STATE_FOR_SITE_MAILBOX_DOCUMENT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 34272L, 3, KnownPropertySets.COMMON.getGuid());

/**
	 * The percentage of task completion.
	 **/
	public static final PidLidPropertyDescriptor PERCENT_COMPLETE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 33026L, 5, KnownPropertySets.TASK.getGuid());

/**
	 * The postal address identifier for a contact.
	 **/
	public static final PidLidPropertyDescriptor POSTAL_ADDRESS_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 32802L, 3, KnownPropertySets.ADDRESS.getGuid());

/**
	 * The URI of an RSS feed.
	 **/
	public static final PidLidPropertyDescriptor POST_RSS_CHANNEL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35076L, 31, KnownPropertySets.POST_RSS.getGuid());

/**
	 * The Uniform Resource Locator (URL) for the RSS feed associated with this e-mail message.
	 **/
	public static final PidLidPropertyDescriptor POST_RSS_CHANNEL_LINK = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35072L, 31, KnownPropertySets.POST_RSS.getGuid());

/**
	 * The unique ID of an RSS item.
	 **/
	public static final PidLidPropertyDescriptor POST_RSS_ITEM_GUID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35075L, 31, KnownPropertySets.POST_RSS.getGuid());

/**
	 * The hash value of an RSS item.
	 **/
	public static final PidLidPropertyDescriptor POST_RSS_ITEM_HASH = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35074L, 3, KnownPropertySets.POST_RSS.getGuid());

/**
	 * The URL for an RSS item.
	 **/
	public static final PidLidPropertyDescriptor POST_RSS_ITEM_LINK = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35073L, 31, KnownPropertySets.POST_RSS.getGuid());

/**
	 * The RSS item in XML format.
	 **/
	public static final PidLidPropertyDescriptor POST_RSS_ITEM_XML = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35077L, 31, KnownPropertySets.POST_RSS.getGuid());

/**
	 * The content of an RSS subscription, in OPML format, for an RSS feed.
	 **/
	public static final PidLidPropertyDescriptor POST_RSS_SUBSCRIPTION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35078L, 31, KnownPropertySets.POST_RSS.getGuid());

/**
	 * Indicates whether an item is private.
	 **/
	public static final PidLidPropertyDescriptor PRIVATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 34054L, 11, KnownPropertySets.COMMON.getGuid());

/**
	 * If true, prompts the user to send meeting updates.
	 **/
	public static final PidLidPropertyDescriptor PROMPT_SEND_UPDATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 32837L, 11, KnownPropertySets.COMMON.getGuid());

/**
	 * The duration of the recurring event's appointments.
	 **/
	public static final PidLidPropertyDescriptor RECURRENCE_DURATION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 4109L, 3, KnownPropertySets.COMMON.getGuid());

/**
	 * A description of a recurrence pattern.
	 **/
	public static final PidLidPropertyDescriptor RECURRENCE_PATTERN = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 33330L, 31, KnownPropertySets.APPOINTMENT.getGuid());

/**
	 * The type of a recurring event.
	 **/
	public static final PidLidPropertyDescriptor RECURRENCE_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 33329L, 3, KnownPropertySets.APPOINTMENT.getGuid());

	public static final PidLidPropertyDescriptor RECURRING = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 33315L, 11, KnownPropertySets.APPOINTMENT.toGuid());

	public static final PidLidPropertyDescriptor REFERENCE_ENTRY_ID = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34237L, 258, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor REMINDER_DELTA = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34049L, 3, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_FILE_PARAMETER = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34079L, 31, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor REMINDER_OVERRIDE = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34076L, 11, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_PLAY_SOUND = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34078L, 11, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_SET = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34051L, 11, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_SIGNAL_TIME = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34144L, 64, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_TIME = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34050L, 64, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_TIME_DATE = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34053L, 64, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_TIME_TIME = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34052L, 64, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_TYPE = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34077L, 3, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMOTE_STATUS = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34065L, 3, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REQUIRED_ATTENDEES = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 6L, 31, KnownPropertySets.MEETING.toGuid());

	public static final PidLidPropertyDescriptor RESOURCE_ATTENDEES = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 8L, 31, KnownPropertySets.MEETING.toGuid());

    public static final PidLidPropertyDescriptor RESPONSE_STATUS = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 33304L, 3, KnownPropertySets.APPOINTMENT.toGuid());

    public static final PidLidPropertyDescriptor SERVER_PROCESSED = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34252L, 11, KnownPropertySets.CALENDAR_ASSISTANT.toGuid());

    public static final PidLidPropertyDescriptor SERVER_PROCESSING_ACTIONS = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34253L, 3, KnownPropertySets.CALENDAR_ASSISTANT.toGuid());

    public static final PidLidPropertyDescriptor SHARING_ANONYMITY = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35353L, 3, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_BINDING_ENTRY_ID = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35373L, 258, KnownPropertySets.SHARING.toGuid());

	public static final PidLidPropertyDescriptor SHARING_BROWSE_URL = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35409L, 31, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_CAPABILITIES = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35351L, 3, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_CONFIGURATION_URL = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35364L, 31, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_DATA_RANGE_END = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35397L, 64, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_DATA_RANGE_START = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35396L, 64, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_DETAIL = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35371L, 3, KnownPropertySets.SHARING.toGuid());

	public static final PidLidPropertyDescriptor SHARING_EXTENSION_XML = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35361L, 31, KnownPropertySets.SHARING.toGuid());

	/**
	 * The property identifies GUID of the provider involved in sharing the item.
	 */
	public static final PidLidPropertyDescriptor SHARING_PROVIDER_GUID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A01L,
		0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * The property describes display name of the provider involved in sharing the item.
	 */
	public static final PidLidPropertyDescriptor SHARING_PROVIDER_NAME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A02L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * The property describes extension of the sharing provider.
	 */
	public static final PidLidPropertyDescriptor SHARING_PROVIDER_EXTENSION = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A0BL,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * The property describes display name of the initiator of the sharing communication.
	 */
	public static final PidLidPropertyDescriptor SHARING_INITIATOR_NAME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A07L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * The property identifies SMTP address of the initiator of the sharing communication.
	 */
	public static final PidLidPropertyDescriptor SHARING_INITIATOR_SMTP = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A08L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds entry ID of the initiator of the sharing communication.
	 */
	public static final PidLidPropertyDescriptor SHARING_INITIATOR_ENTRY_ID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A09L,
		0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds local type of the shared item.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_TYPE = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A14L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * The property holds folder entry id. 
	 * DataType of the property is "PTBinary" that corresponds to "byte[]".
	 */
	public static final PidLidPropertyDescriptor SHARING_FOLDER_ENTRY_ID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A15L,
		0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds the sharing flavor.
	 */
	public static final PidLidPropertyDescriptor SHARING_FLAVOR = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A18L,
		0x0003,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds the sharing instance GUID.
	 */
	public static final PidLidPropertyDescriptor SHARING_INSTANCE_GUID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A1CL,
		0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds flags of the sharing.
	 * DataType of the property is "PTLong" that corresponds to "int".
	 */
	public static final PidLidPropertyDescriptor SHARING_FLAGS = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A0AL,
		0x0003,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds participants of the sharing.
	 */
	public static final PidLidPropertyDescriptor SHARING_PARTICIPANTS = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A1EL,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds parent binding entry identifier.
	 */
	public static final PidLidPropertyDescriptor SHARING_PARENT_BINDING_ENTRY_ID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A5CL,
		0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds last sync time property.
	 */
	public static final PidLidPropertyDescriptor SHARING_LAST_SYNC_TIME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A1FL,
		0x0040,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds the sharing filter.
	 */
	public static final PidLidPropertyDescriptor SHARING_FILTER = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A13L,
		0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds entry ID of the original message.
	 * DataType of the property is "PTBinary" that corresponds to "byte[]".
	 */
	public static final PidLidPropertyDescriptor SHARING_ORIGINAL_MESSAGE_ENTRY_ID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A29L,
		0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Records the auto sync time.
	 */
	public static final PidLidPropertyDescriptor SHARING_LAST_AUTO_SYNC_TIME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A55L,
		0x0040,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds permissions of the sharing.
	 */
	public static final PidLidPropertyDescriptor SHARING_PERMISSIONS = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A1BL,
		0x0003,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds local path.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_PATH = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A0EL,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds local name.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_NAME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A0FL,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds local store UID property.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_STORE_UID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A49L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds local UID.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_UID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A10L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds local comment.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_COMMENT = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A4DL,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Stores the value of local modification time.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_LAST_MODIFICATION_TIME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A23L,
		0x0040,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds index entry ID.
	 */
	public static final PidLidPropertyDescriptor SHARING_INDEX_ENTRY_ID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A2EL,
		0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);

    public static final PidLidPropertyDescriptor SHARING_PROVIDER_URL =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35331L, 31, KnownPropertySets.SHARING.c());

    public static final PidLidPropertyDescriptor SHARING_RANGE_END =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35399L, 3, KnownPropertySets.SHARING.c());

    public static final PidLidPropertyDescriptor SHARING_RANGE_START =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35398L, 3, KnownPropertySets.SHARING.c());

    public static final PidLidPropertyDescriptor SHARING_RECIPROCATION =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35354L, 3, KnownPropertySets.SHARING.c());

    public static final PidLidPropertyDescriptor SHARING_REMOTE_BYTE_SIZE =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35403L, 3, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_COMMENT =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35375L, 31, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_CRC =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35404L, 3, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_LAST_MODIFICATION_TIME =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35362L, 64, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_MESSAGE_COUNT =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35407L, 3, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_NAME =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35333L, 31, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_PASS =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35341L, 31, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_PATH =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35332L, 31, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_STORE_UID =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35400L, 31, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_TYPE =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35357L, 31, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_UID =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35334L, 31, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_USER =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35340L, 31, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_REMOTE_VERSION =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35419L, 31, KnownPropertySets.SHARING.c());

    public static final PidLidPropertyDescriptor SHARING_RESPONSE_TIME =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35368L, 64, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_RESPONSE_TYPE =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35367L, 3, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_ROAM_LOG =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35406L, 3, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_START =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35365L, 64, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_STATUS =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35328L, 3, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_STOP =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35366L, 64, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_SYNC_FLAGS =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35424L, 3, KnownPropertySets.SHARING.c());

public static final PidLidPropertyDescriptor SHARING_SYNC_INTERVAL =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35370L, 3, KnownPropertySets.SHARING.c());

    public static final PidLidPropertyDescriptor SHARING_TIME_TO_LIVE =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35372L, 3, KnownPropertySets.SHARING.c());

    // Named properties, each identified by its numeric id, property type and property set.
    public static final PidLidPropertyDescriptor SHARING_TIME_TO_LIVE_AUTO = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8a56L, 3, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_DAYS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8a42L, 3, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_END = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8a41L, 64, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_START = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8a40L, 64, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_TIME_ZONE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8a43L, 258, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SIDE_EFFECTS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8510L, 3, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor SINGLE_BODY_I_CAL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x827BL, 11, KnownPropertySets.APPOINTMENT.toGuid());

    public static final PidLidPropertyDescriptor SMART_NO_ATTACH = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8514L, 11, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor SPAM_ORIGINAL_FOLDER = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x859CL, 258, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor START_RECURRENCE_DATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x000DL, 3, KnownPropertySets.MEETING.toGuid());

    public static final PidLidPropertyDescriptor START_RECURRENCE_TIME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x000EL, 3, KnownPropertySets.MEETING.toGuid());

    public static final PidLidPropertyDescriptor TASK_ACCEPTANCE_STATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x812AL, 3, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_ACCEPTED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8108L, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_ACTUAL_EFFORT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8110L, 3, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_ASSIGNER = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8121L, 31, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_ASSIGNERS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8117L, 258, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_COMPLETE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x811CL, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_CUSTOM_FLAGS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8139L, 3, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_DATE_COMPLETED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x810FL, 64, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_DEAD_OCCURRENCE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8109L, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_DUE_DATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8105L, 64, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_ESTIMATED_EFFORT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8111L, 3, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_F_CREATOR = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x811EL, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_F_FIX_OFFLINE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x812CL, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_F_RECURRING = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8126L, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_GLOBAL_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8519L, 258, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor TASK_HISTORY = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x811aL, 3, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_LAST_DELEGATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8125L, 0x1F, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_LAST_UPDATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8115L, 0x40, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_LAST_USER = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8122L, 0x1F, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_MODE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8518L, 0x3, KnownPropertySets.COMMON.getId());

public static final PidLidPropertyDescriptor TASK_MULTIPLE_RECIPIENTS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8120L, 0x3, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_NO_COMPUTE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8124L, 0xB, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_ORDINAL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8123L, 0x3, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_OWNER = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x811FL, 0x1F, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_OWNERSHIP = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8129L, 0x3, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_RECURRENCE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8116L, 0x102, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_RESET_REMINDER = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8107L, 0xB, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_ROLE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8127L, 0x1F, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_START_DATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8104L, 0x40, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_STATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8113L, 0x3, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_STATUS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8101L, 0x3, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_STATUS_ON_COMPLETE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8119L, 0xB, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_UPDATES = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x811BL, 0xB, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TASK_VERSION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8112L, 0x3, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TEAM_TASK = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8103L, 0xB, KnownPropertySets.TASK.getId());

public static final PidLidPropertyDescriptor TIME_ZONE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0xCL, 0x3, KnownPropertySets.MEETING.getId());

public static final PidLidPropertyDescriptor TIME_ZONE_DESCRIPTION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8234L, 0x1F, KnownPropertySets.APPOINTMENT.getId());

public static final PidLidPropertyDescriptor TIME_ZONE_STRUCT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8233L, 0x102, KnownPropertySets.APPOINTMENT.getId());

public static final PidLidPropertyDescriptor TO_ATTENDEES_STRING = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x823bL, 0x1F, KnownPropertySets.APPOINTMENT.getId());

public static final PidLidPropertyDescriptor TO_DO_ORDINAL_DATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x85A0L, 0x40, KnownPropertySets.COMMON.getId());

public static final PidLidPropertyDescriptor TO_DO_SUB_ORDINAL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x85A1L, 0x1F, KnownPropertySets.COMMON.getId());

public static final PidLidPropertyDescriptor TO_DO_TITLE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x85A4L, 0x1F, KnownPropertySets.COMMON.getId());

public static final PidLidPropertyDescriptor USE_TNEF = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8582L, 0xB, KnownPropertySets.COMMON.getId());

public static final PidLidPropertyDescriptor VALID_FLAG_STRING_PROOF = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x85BFL, 0x40, KnownPropertySets.COMMON.getId());

public static final PidLidPropertyDescriptor VERB_RESPONSE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8524L, 0x1F, KnownPropertySets.COMMON.getId());

public static final PidLidPropertyDescriptor VERB_STREAM = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8520L, 0x102, KnownPropertySets.COMMON.getId());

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

    /**
     * This property specifies the date and time that the calendar object was
     * created by the calendar user.
     */
    public static final PidNamePropertyDescriptor CALENDAR_CREATED = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        64 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    /**
     * This property defines a uniform resource identifier (URL) that contains or references the definitive description of this Reminder.
     */
    public static final PidNamePropertyDescriptor CALENDAR_DESCRIPTION_URL = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    /**
     * This property specifies the duration of the iCalendar event in seconds.
     */
    public static final PidNamePropertyDescriptor CALENDAR_DURATION = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        3,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    /**
     * This named property specifies an array of exact date values of exceptions to an appointment 
     * instance. Each element is a FILETIME in UTC value at midnight, i.e. the 
     * year-month-day precision. The client uses this field to locate and delete 
     * appointment instances when the user deletes an appointment instance.
     */
    public static final PidNamePropertyDescriptor CALENDAR_EXCEPTION_DATE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        4160 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    /**
     * This named property specifies an array of iCalendar RECUR values.
     * Each RECUR value represents an exception to a recurring appointment.
     */
    public static final PidNamePropertyDescriptor CALENDAR_EXCEPTION_RULE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        4127 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    public static final PidNamePropertyDescriptor CALENDAR_GEO_LATITUDE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        5,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_GEO_LONGITUDE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        5 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    /**
     * This property specifies a whole number corresponding to the instance type. 
     * The value MUST be one of the following possible values, ordered from most 
     * restrictive to least restrictive.
     * <code>
     *  0x00000000  The instance is a single appointment.
     *  0x00000001  The instance is the master appointment of a recurring appointment.
     *  0x00000002  The instance is a recurring appointment instance whose only difference from the master appointment is one or more of Resources, Calendar, Reminder, and Sequence.
     *  0x00000003  The instance is a recurring appointment instance that is modified in a way that is more restrictive than a type 2 instance.
     * </code>
     */
    public static final PidNamePropertyDescriptor CALENDAR_INSTANCE_TYPE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        3,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    public static final PidNamePropertyDescriptor CALENDAR_IS_ORGANIZER = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        11,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_LAST_MODIFIED = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        64 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_LOCATION_URL = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_MEETING_STATUS = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_METHOD = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_PRODUCT_ID = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_RECURRENCE_ID_RANGE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_REMINDER_OFFSET = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        3,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_RESOURCES = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_RSVP = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        11,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_SEQUENCE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        3,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_TIME_ZONE = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_TIME_ZONE_ID = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        3,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_TRANSPARENT = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

public static final PidNamePropertyDescriptor CALENDAR_UID = new PidNamePropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        ExtendedPropertiesComparisonField$Appointment.decodeString(""),
        31 ,
        KnownPropertySets.PUBLIC_STRINGS.toPropertySetId());

    // <summary>
    // <para>Contains calendar version.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CALENDAR_VERSION = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Contains the categories a user assigned to the item. </para>
    // <para>Type: String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CATEGORY = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Character Count</para>
    // <para>Type: int32</para>
    // </summary>
    public static final PidNamePropertyDescriptor CHARACTER_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Comments associated with the document</para>
    // <para>Type: String</para>
    // </summary>
    public static final PidNamePropertyDescriptor COMMENTS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>The property specifies the company associated with DAV items.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor COMPANY = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Specifies the parent Uniform Resource Identifier (URI) for a MIME entity.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CONTENT_BASE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.getId());

    // <summary>
    // <para>Contains content class.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CONTENT_CLASS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.getId());

    // <summary>
    // <para>Content-Type</para>
    // <para>Type: String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CONTENT_TYPE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.getId());

    // <summary>
    // <para>Creation Time, as reported by the local DAV store</para>
    // <para>Type: Date</para>
    // </summary>
    public static final PidNamePropertyDescriptor CREATE_DATE_TIME_READ_ONLY = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 64, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Cross reference header of a MIME entity.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor CROSS_REFERENCE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.getId());

    // <summary>
    // <para>The property specifies a dav identifier.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor DAV_ID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Distributed Authoring and Versioning (DAV): DavIsCollection</para>
    // <para>Type: Boolean</para>
    // </summary>
    public static final PidNamePropertyDescriptor DAV_IS_COLLECTION = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 11, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Distributed Authoring and Versioning (DAV): DavIsStructuredDocument</para>
    // <para>Type: Boolean</para>
    // </summary>
    public static final PidNamePropertyDescriptor DAV_IS_STRUCTURED_DOCUMENT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 11, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>The property specifies a parent name of a dav item.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor DAV_PARENT_NAME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>The property specifies a dav identifier.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor DAV_UID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Headings for document parts</para>
    // <para>Type: PT_MV_UNICODE</para>
    // </summary>
    public static final PidNamePropertyDescriptor DOCUMENT_PARTS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4127, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Edit Time</para>
    // <para>Type: String</para>
    // </summary>
    public static final PidNamePropertyDescriptor EDIT_TIME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>This property specifies a time block's intended busy status.</para>
    // <para>Type : String</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_INTENDED_BUSY_STATUS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Integer</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_JUNK_EMAIL_MOVE_STAMP = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Binary</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_MODIFY_EXCEPTION_STRUCTURE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0102, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Boolean</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_NO_MODIFY_EXCEPTIONS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 11, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Date</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_PATTERN_END = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 64, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Date</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_PATTERN_START = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 64, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>Type : Integer</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCHANGE_REMINDER_INTERVAL = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.getId());

    // <summary>
    // <para>The property specifies the database schema of an item.</para>
    // <para>Type : PT_MV_UNICODE</para>
    // </summary>
    public static final PidNamePropertyDescriptor EXCH_DATABASE_SCHEMA = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4127, KnownPropertySets.PUBLIC_STRINGS.getId());

	public static final PidNamePropertyDescriptor EXCH_DATA_EXPECTED_CONTENT_CLASS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 4127, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor EXCH_DATA_SCHEMA_COLLECTION_REFERENCE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor EXTRACTED_ADDRESSES = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());

	public static final PidNamePropertyDescriptor EXTRACTED_CONTACTS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());

	public static final PidNamePropertyDescriptor EXTRACTED_EMAILS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());

	public static final PidNamePropertyDescriptor EXTRACTED_MEETINGS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());

	public static final PidNamePropertyDescriptor EXTRACTED_PHONES = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());

	public static final PidNamePropertyDescriptor EXTRACTED_TASKS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());

	public static final PidNamePropertyDescriptor EXTRACTED_URLS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());

	public static final PidNamePropertyDescriptor FROM = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.INTERNET_HEADERS.getGuid());

	public static final PidNamePropertyDescriptor HEADING_PAIRS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 258, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor HIDDEN_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 3, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor HTTPMAIL_CALENDAR = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor HTTPMAIL_HTML_DESCRIPTION = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor HTTPMAIL_SEND_MESSAGE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor I_CALENDAR_RECURRENCE_DATE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 4160, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor I_CALENDAR_RECURRENCE_RULE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 4127, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor INTERNET_SUBJECT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.INTERNET_HEADERS.getGuid());

	public static final PidNamePropertyDescriptor KEYWORDS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 4127, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor LAST_AUTHOR = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor LAST_PRINTED = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 64, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor LAST_SAVE_DATE_TIME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 64, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor LINE_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 3, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor LINKS_DIRTY = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 11, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor LOCATION_URL = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor MANAGER = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor MULTIMEDIA_CLIP_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 3, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor NOTE_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.lookup(""), ExtendedPropertiesComparisonField$Appointment.lookup(""), 3, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	/// <summary>
	/// The value is a string containing text.
	/// </summary>
	public static final PidNamePropertyDescriptor OMS_ACCOUNT_GUID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The value is a string containing text.
	/// </summary>
	public static final PidNamePropertyDescriptor OMS_MOBILE_MODEL = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The value is a Time.
	/// </summary>
	public static final PidNamePropertyDescriptor OMS_SCHEDULE_TIME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 64, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The value is an integer.
	/// </summary>
	public static final PidNamePropertyDescriptor OMS_SERVICE_TYPE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The value is an integer.
	/// </summary>
	public static final PidNamePropertyDescriptor OMS_SOURCE_TYPE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for page count
	/// The value is an integer.
	/// </summary>
	public static final PidNamePropertyDescriptor PAGE_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for paragraph count
	/// The value is an integer.
	/// </summary>
	public static final PidNamePropertyDescriptor PARAGRAPH_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The value is a integer.
	/// </summary>
	public static final PidNamePropertyDescriptor PHISHING_STAMP = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for presentation format.
	/// The value is a string.
	/// </summary>
	public static final PidNamePropertyDescriptor PRESENTATION_FORMAT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The value is a string containing text.
	/// </summary>
	public static final PidNamePropertyDescriptor QUARANTINE_ORIGINAL_SENDER = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for revision number.
	/// The value is a string.
	/// </summary>
	public static final PidNamePropertyDescriptor REVISION_NUMBER = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for rights management license.
	/// </summary>
	public static final PidNamePropertyDescriptor RIGHTS_MANAGEMENT_LICENSE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4354, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for scale.
	/// The value is a boolean.
	/// </summary>
	public static final PidNamePropertyDescriptor SCALE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 11, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for security.
	/// The value is an integer.
	/// </summary>
	public static final PidNamePropertyDescriptor SECURITY = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for slide count.
	/// The value is an integer.
	/// </summary>
	public static final PidNamePropertyDescriptor SLIDE_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for subject.
	/// The value is a string.
	/// </summary>
	public static final PidNamePropertyDescriptor SUBJECT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for template.
	/// The value is a string.
	/// </summary>
	public static final PidNamePropertyDescriptor TEMPLATE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for thumbnail.
	/// </summary>
	public static final PidNamePropertyDescriptor THUMBNAIL = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 258, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for title.
	/// The value is a string.
	/// </summary>
	public static final PidNamePropertyDescriptor TITLE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for word count.
	/// The value is a integer.
	/// </summary>
	public static final PidNamePropertyDescriptor WORD_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3, KnownPropertySets.PUBLIC_STRINGS.toGuid());

	/// <summary>
	/// The property descriptor for X-CallID.
	/// The value is a string.
	/// </summary>
	public static final PidNamePropertyDescriptor X_CALL_ID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.toGuid());

	/// <summary>
	/// The property for number of pages sent in a fax.
	/// The value is a short integer.
	/// </summary>
	public static final PidNamePropertyDescriptor X_FAX_NUMBER_OF_PAGES = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2, KnownPropertySets.INTERNET_HEADERS.toGuid());

	/// <summary>
	/// The "X-Require-Protected-Play-On-Phone" MIME header field
	/// The value is a boolean value.
	/// </summary>
	public static final PidNamePropertyDescriptor X_REQUIRE_PROTECTED_PLAY_ON_PHONE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 11, KnownPropertySets.INTERNET_HEADERS.toGuid());

	/// <summary>
	/// The "x-SenderTelephoneNumber" MIME header field
	/// The value is a string containing text.
	/// </summary>
	public static final PidNamePropertyDescriptor X_SENDER_TELEPHONE_NUMBER = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.toGuid());

	/// <summary>
	/// The X-SharingBrowseUrl MIME header field
	/// The value is a string containing text.
	/// </summary>
	public static final PidNamePropertyDescriptor X_SHARING_BROWSE_URL = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.toGuid());

	/// <summary>
	/// The X-SharingCapabilities MIME header field
	/// The value is a string containing text.
	/// </summary>
	public static final PidNamePropertyDescriptor X_SHARING_CAPABILITIES = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.toGuid());

	/// <summary>
	/// The X-SharingConfigUrl MIME header field
	/// The value is a string containing text.
	/// </summary>
	public static final PidNamePropertyDescriptor X_SHARING_CONFIG_URL = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.toGuid());

	/// <summary>
	/// The X-SharingExendedCaps MIME header field
	/// The value is a string containing text.
	/// </summary>
	public static final PidNamePropertyDescriptor X_SHARING_EXENDED_CAPS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.toGuid());

	/// <summary>
	/// The X-SharingFlavor MIME header field
	/// The value is a string containing text.
	/// </summary>
	public static final PidNamePropertyDescriptor X_SHARING_FLAVOR = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.toGuid());

	/// <summary>
	/// The X-SharingInstanceGuid MIME header field
	/// The value is a string containing text.
	/// </summary>
	public static final PidNamePropertyDescriptor X_SHARING_INSTANCE_GUID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31, KnownPropertySets.INTERNET_HEADERS.toGuid());

	    /**
	 * 
	 * Tag for the Microsoft Outlook local sharing type.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_LOCAL_TYPE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Local sharing type
	        /**
	 * 
	 * Tag for the Microsoft Outlook sharing provider GUID.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_PROVIDER_GUID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Sharing provider GUID
	        /**
	 * 
	 * Tag for the Microsoft Outlook sharing provider name.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_PROVIDER_NAME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Sharing provider name
	        /**
	 * 
	 * Tag for the Microsoft Outlook sharing provider URL.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_PROVIDER_URL = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Sharing provider URL
	        /**
	 * 
	 * Tag for the Microsoft Outlook remote sharing name.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_NAME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Remote sharing name
	        /**
	 * 
	 * Tag for the Microsoft Outlook remote sharing path.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_PATH = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Remote sharing path
	        /**
	 * 
	 * Tag for the Microsoft Outlook remote sharing store UID.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_STORE_UID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Remote sharing store UID
	        /**
	 * 
	 * Tag for the Microsoft Outlook remote sharing type.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_TYPE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Remote sharing type
	        /**
	 * 
	 * Tag for the Microsoft Outlook remote sharing UID.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_UID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Remote sharing UID
	        /**
	 * 
	 * Tag for the Microsoft Outlook voice message attachment order.
	 *
	 */
	public static final PidNamePropertyDescriptor X_VOICE_MESSAGE_ATTACHMENT_ORDER = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Voice message attachment order
	        /**
	 * 
	 * Tag for the Microsoft Outlook voice message duration.
	 *
	 */
	public static final PidNamePropertyDescriptor X_VOICE_MESSAGE_DURATION = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x0002, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Voice message duration
	        /**
	 * 
	 * Tag for Microsoft Outlook voice message sender's name.
	 *
	 */
	public static final PidNamePropertyDescriptor X_VOICE_MESSAGE_SENDER_NAME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid());

// Voice message sender's name
	        /**
	 * 
	 * [0ff4][Integer32]: Specifies the type of access the user has to the object.
	 *
	 */
	public static final PidTagPropertyDescriptor ACCESS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x0ff4, 0x0003);

// Access
	        /**
	 * 
	 * [3FE0][Binary]: Represents the property PR_ACCESS_CONTROL_LIST_DATA
	 *
	 */
	public static final PidTagPropertyDescriptor ACCESS_CONTROL_LIST_DATA = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3FE0, 0x0102);

// Access control list data
	        /**
	 * 
	 * [0ff7][Integer32]: Specifies the access level
	 *
	 */
	public static final PidTagPropertyDescriptor ACCESS_LEVEL = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x0ff7, 0x0003);

// Access level
	        /**
	 * 
	 * [3A00][String]: Contains an account name.
	 *
	 */
	public static final PidTagPropertyDescriptor ACCOUNT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a00, 0x001f);

// Account
	        /**
	 * 
	 * [36D8][MultiValueBinary]: Represents an array of all pre-assigned receive folders not set to the default value.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDITIONAL_REN_ENTRY_IDS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x36D8, 0x1102);

// Additional REN entry IDs
	        /**
	 * 
	 * [36D9][Binary]: Represents an extension to PR_ADDITIONAL_REN_ENTRYIDS, for extending the message classes that can be received.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDITIONAL_REN_ENTRY_IDS_EX = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x36D9, 0x0102);

// Additional REN entry IDs extended
	        /**
	 * 
	 * [8CD8][Object]: Represents the list of senders that are allowed to send messages to the recipient.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_AUTHORIZED_SENDERS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8CD8, 0x000d);

// Address book authorized senders
	        /**
	 * 
	 * [FFFD][Integer32]: Specifies the identifier of an address book container.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_CONTAINER_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0xFFFD, 0x0003);

// Address book container id
	        /**
	 * 
	 * [806A][Integer32]: Represents a hint the Messaging Application Programming Interface (MAPI) can use to pre-allocate space in the message store.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DELIVERY_CONTENT_LENGTH = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806a, 0x0003);

// Address book delivery content length
	        /**
	 * 
	 * [39FF][String]: Contains the printable version of the display name.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISPLAY_NAME_PRINTABLE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x39ff, 0x001f);

// Address book display name printable
	        /**
	 * 
	 * [8C93][Integer32]: Represents a 32-bit extended address book container display type
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISPLAY_TYPE_EXTENDED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8c93, 0x0003);

// Address book display type extended
	        /**
	 * 
	 * [8CE3][Integer32]: Represents the count of external members in a distribution list.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_EXTERNAL_MEMBER_COUNT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8ce3, 0x0003);

// Address book distribution list external member count
	        /**
	 * 
	 * [8CE2][Integer32]: Represents the number of members in a distribution list.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_MEMBER_COUNT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8ce2, 0x0003);

	/** Specifies that the members of a distribution list have been given the same submit access rights as the distribution list itself. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_MEMBER_SUBMIT_ACCEPTED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32883,13);

/** Specifies that the members of a distribution list have not been given the same submit access rights as the distribution list itself. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_MEMBER_SUBMIT_REJECTED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),36058,13);

/** Specifies that messages sent by the members of a distribution list should be rejected. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_REJECT_MESSAGES_FROM_DL_MEMBERS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),36059,13);

/** Specifies the address book entry identifier (ID) of a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),26171,258);

/** Specifies the first optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_1 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32813,31);

/** Specifies the tenth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_10 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32822,31);

/** Specifies the eleventh optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_11 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),35927,31);

/** Specifies the twelfth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_12 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),35928,31);

/** Specifies the thirteenth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_13 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),35929,31);

/** Specifies the fourteenth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_14 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),35936,31);

/** Specifies the fifteenth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_15 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),35937,31);

/** Specifies the second optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_2 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32814,31);

/** Specifies the third optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_3 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32815,31);

/** Specifies the fourth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_4 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32816,31);

/** Specifies the fifth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_5 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32817,31);

/** Specifies the sixth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_6 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32818,31);

/** Specifies the seventh optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_7 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32819,31);

/** Specifies the eighth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_8 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32820,31);

/** Specifies the ninth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_9 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32821,31);

/** Specifies the full path of a folder that can be displayed in the address book. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_FOLDER_PATHNAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32772,31);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_CHILD_DEPARTMENTS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35994, 13);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_DEPARTMENT_MEMBERS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35991, 13);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_IS_HIERARCHICAL_GROUP = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 36061, 11);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_PARENT_DEPARTMENT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35993, 13);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_ROOT_DEPARTMENT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35992, 30);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_SHOW_IN_DEPARTMENTS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35988, 13);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_HOME_MESSAGE_DATABASE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32774, 30);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_IS_MASTER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 65531, 11);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_IS_MEMBER_OF_DISTRIBUTION_LIST = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32776, 30);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_MANAGE_DISTRIBUTION_LIST = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 26372, 13);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_MANAGER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32773, 13);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_MANAGER_DISTINGUISHED_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32773, 31);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_MEMBER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32777, 13);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_MESSAGE_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 26447, 20);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_MODERATION_ENABLED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 36021, 11);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_NETWORK_ADDRESS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 33136, 4127);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_OBJECT_DISTINGUISHED_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32828, 31);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_OBJECT_GUID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35949, 258);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_ORGANIZATIONAL_UNIT_ROOT_DISTINGUISHED_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 36008, 31);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_OWNER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32780, 13);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_OWNER_BACK_LINK = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32804, 13);

public static final PidTagPropertyDescriptor ADDRESS_BOOK_PARENT_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 65532, 258);

	/** address book - 35985 - 0x8C91 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_COMPANY_NAME = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35985, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 35984 - 0x8C90 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_DEPARTMENT_NAME = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35984, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 35986 - 0x8C92 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_DISPLAY_NAME = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35986, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 35982 - 0x8C8E */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_GIVEN_NAME = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35982, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 35983 - 0x8C8F */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_SURNAME = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35983, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 32783 - 0x800F */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PROXY_ADDRESSES = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32783, 4127
	/*
	 * PT_MV_UNICODE
	 */);

	/** address book - 32789 - 0x8015 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PUBLIC_DELEGATES = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32789, 13
	/*
	 * PT_OBJECT
	 */);

	/** address book - 32782 - 0x800E */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_REPORTS = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32782, 13
	/*
	 * PT_OBJECT
	 */);

	/** address book - 2055 - 0x0807 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_ROOM_CAPACITY = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2055, 3);

	/** address book - 35990 - 0x8C96 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_ROOM_CONTAINERS = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35990, 4127
	/*
	 * PT_MV_UNICODE
	 */);

	/** address book - 2057 - 0x0809 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_ROOM_DESCRIPTION = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2057, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 36012 - 0x8CAC */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_SENDER_HINT_TRANSLATIONS = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 36012,
			4127/* PT_MV_UNICODE */);

	/** address book - 36000 - 0x8CA0 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_SENIORITY_INDEX = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 36000, 3);

	/** address book - 32785 - 0x8011 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_TARGET_ADDRESS = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32785, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 36057 - 0x8CD9 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_UNAUTHORIZED_SENDERS = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 36057, 13
	/*
	 * PT_OBJECT
	 */);

	/** address book - 35946 - 0x8C6A */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_X_509_CERTIFICATE = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35946, 4354
	/*
	 * PT_MV_BINARY
	 */);

	public static final PidTagPropertyDescriptor ADDRESS_TYPE = 
			new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12290, 31
	/*
	 * PT_UNICODE
	 */
	);

	public static final PidTagPropertyDescriptor ALTERNATE_RECIPIENT_ALLOWED = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2, 11
	/*
	 * PT_BOOLEAN
	 */);

	public static final PidTagPropertyDescriptor ANR = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 13836, 31
	/*
	 * PT_UNICODE
	 */);

	public static final PidTagPropertyDescriptor ARCHIVE_DATE = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12319, 64);

	public static final PidTagPropertyDescriptor ARCHIVE_PERIOD = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12318, 3);

	public static final PidTagPropertyDescriptor ARCHIVE_TAG = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12312, 258
	/*
	 * PT_BINARY
	 */);

	public static final PidTagPropertyDescriptor ASSISTANT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14896, 31
	/* PR_ASSISTANT */);

	public static final PidTagPropertyDescriptor ASSISTANT_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14894, 31
	/*
	 * PR_ASSISTANT_TELEPHONE_NUMBER
	 */);

	public static final PidTagPropertyDescriptor ASSOCIATED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null,
			26538, 11
	/*
	 * PT_BOOLEAN
	 */);

	public static final PidTagPropertyDescriptor ATTACH_ADDITIONAL_INFORMATION = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14095, 258
	/*
	 * PT_BINARY
	 */);

    public static final PidTagPropertyDescriptor ATTACH_CONTENT_BASE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 14081 + 16, 34 - 3);

public static final PidTagPropertyDescriptor ATTACH_CONTENT_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 17, 34 - 3);

public static final PidTagPropertyDescriptor ATTACH_CONTENT_LOCATION = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 18, 34 - 3);

public static final PidTagPropertyDescriptor ATTACH_DATA_BINARY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081, (204 + 18) + 36);

public static final PidTagPropertyDescriptor ATTACH_DATA_OBJECT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081, 13);

public static final PidTagPropertyDescriptor ATTACH_ENCODING = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 1, (204 + 18) + 36);

public static final PidTagPropertyDescriptor ATTACH_EXTENSION = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 2, 34 - 3);

public static final PidTagPropertyDescriptor ATTACH_FILENAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 3, 34 - 3);

public static final PidTagPropertyDescriptor ATTACH_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 19, 10 - 7);

public static final PidTagPropertyDescriptor ATTACH_LONG_FILENAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 6, 34 - 3);

public static final PidTagPropertyDescriptor ATTACH_LONG_PATHNAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 12, 34 - 3);

public static final PidTagPropertyDescriptor ATTACHMENT_CONTACT_PHOTO = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32767, 22 - 11);

public static final PidTagPropertyDescriptor ATTACHMENT_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32768 - 3, 3);

public static final PidTagPropertyDescriptor ATTACHMENT_HIDDEN = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32768 - 2, 22 - 11);

public static final PidTagPropertyDescriptor ATTACHMENT_LINK_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32768 - 6, 10 - 7);

public static final PidTagPropertyDescriptor ATTACH_METHOD = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 4, 10 - 7);

public static final PidTagPropertyDescriptor ATTACH_MIME_TAG = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 13, 34 - 3);

public static final PidTagPropertyDescriptor ATTACH_NUMBER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3617, 10 - 7);

public static final PidTagPropertyDescriptor ATTACH_PATHNAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 7, 34 - 3);

public static final PidTagPropertyDescriptor ATTACH_PAYLOAD_CLASS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 25, 34 - 3);

public static final PidTagPropertyDescriptor ATTACH_PAYLOAD_PROVIDER_GUID_STRING = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 24, 34 - 3);

public static final PidTagPropertyDescriptor ATTACH_RENDERING = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 8, (204 + 18) + 36);

public static final PidTagPropertyDescriptor ATTACH_SIZE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3616, 10 - 7);

public static final PidTagPropertyDescriptor ATTACH_TAG = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 9, (204 + 18) + 36);

public static final PidTagPropertyDescriptor ATTACH_TRANSPORT_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14081 + 11, 34 - 3);

public static final PidTagPropertyDescriptor ATTRIBUTE_HIDDEN = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4244 + 96, 22 - 11);

public static final PidTagPropertyDescriptor ATTRIBUTE_READ_ONLY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4342, 22 - 11);

public static final PidTagPropertyDescriptor AUTO_FORWARD_COMMENT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4, 34 - 3);

public static final PidTagPropertyDescriptor AUTO_FORWARDED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 9 - 4, 22 - 11);

public static final PidTagPropertyDescriptor AUTO_RESPONSE_SUPPRESS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 16288 + 63, 3);

	/**
	This tag contains the date on which the recipient was born.<br>
	*/
	public static final PidTagPropertyDescriptor BIRTHDAY = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A42,
	64);

	/**
	This tag contains the blocking status associated with a calendar item.<br>
	*/
	public static final PidTagPropertyDescriptor BLOCK_STATUS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1096,
	3);

	/**
	Contains the message body.<br>
	*/
	public static final PidTagPropertyDescriptor BODY = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1000,
	31);

	/**
	This tag contains the MIME content identifier (cid) of the body.<br>
	*/
	public static final PidTagPropertyDescriptor BODY_CONTENT_ID = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1015,
	31);

	/**
	This tag contains the MIME content-location of the body.<br>
	*/
	public static final PidTagPropertyDescriptor BODY_CONTENT_LOCATION = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1014,
	31);

	/**
	Represents body message in HTML format.<br>
	*/
	public static final PidTagPropertyDescriptor BODY_HTML = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1013,
	31);

	/**
	This tag contains an alternate business telephone number.<br>
	*/
	public static final PidTagPropertyDescriptor BUSINESS_2_TELEPHONE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A1B,
	31);

	/**
	This tag contains alternate business telephone numbers.<br>
	*/
	public static final PidTagPropertyDescriptor BUSINESS_2_TELEPHONE_NUMBERS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A1B,
	4127);

	/**
	This tag contains the business fax number.<br>
	*/
	public static final PidTagPropertyDescriptor BUSINESS_FAX_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A24,
	31);

	/**
	This tag contains the URL of the business home page.<br>
	*/
	public static final PidTagPropertyDescriptor BUSINESS_HOME_PAGE = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A51,
	31);

	/**
	This tag contains the primary business phone number.<br>
	*/
	public static final PidTagPropertyDescriptor BUSINESS_TELEPHONE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A08,
	31);

	/**
	This tag contains the best call back number to reach a caller.<br>
	*/
	public static final PidTagPropertyDescriptor CALLBACK_TELEPHONE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A02,
	31);

	/**
	This tag contains a call identifier.<br>
	*/
	public static final PidTagPropertyDescriptor CALL_ID = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 0x6806,
	31);

	/**
	This tag contains the car telephone number.<br>
	*/
	public static final PidTagPropertyDescriptor CAR_TELEPHONE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A1E,
	31);

	/**
	Appointment recurrence identifier date.<br>
	*/
	public static final PidTagPropertyDescriptor CDO_RECURRENCEID = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x10C5,
	64);

	/**
	This tag contains a change key.<br>
	*/
	public static final PidTagPropertyDescriptor CHANGE_KEY = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x65E2,
	258);

	/**
	This tag contains a change number.<br>
	*/
	public static final PidTagPropertyDescriptor CHANGE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 0x67A4,
	20);

	/**
	This tag contains information concerning names of certain recipient's children.<br>
	*/
	public static final PidTagPropertyDescriptor CHILDRENS_NAMES = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A58,
	4127);

	/**
	This tag contains the list of client actions.<br>
	*/
	public static final PidTagPropertyDescriptor CLIENT_ACTIONS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x6645,
	258);

	/**
	This tag contains the time supplied by the client when submitting an e-mail message.<br>
	*/
	public static final PidTagPropertyDescriptor CLIENT_SUBMIT_TIME = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x0039,
	64);

	/**
	This tag contains an ID for a code page.<br>
	*/
	public static final PidTagPropertyDescriptor CODE_PAGE_ID = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x66C3,
	3);

	/**
	This tag contains a comment associated with an item.<br>
	*/
	public static final PidTagPropertyDescriptor COMMENT = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3004,
	31);

	/**
	This tag contains the company main telephone number.<br>
	*/
	public static final PidTagPropertyDescriptor COMPANY_MAIN_TELEPHONE_NUMBER = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A57,
	31);

	/**
	This tag contains the company name.<br>
	*/
	public static final PidTagPropertyDescriptor COMPANY_NAME = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A16,
	31);

	/**
	This tag contains the computer network name.<br>
	*/
	public static final PidTagPropertyDescriptor COMPUTER_NETWORK_NAME = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3A49,
	31);

	/**
	Represents a value of the entry ID element  from a conflicting item.<br>
	*/
	public static final PidTagPropertyDescriptor CONFLICT_ENTRY_ID = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3FF0,
	258);

	/**
	This tag contains the container class.<br>
	*/
	public static final PidTagPropertyDescriptor CONTAINER_CLASS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3613,
	31);

	/**
	This tag contains the contents table of a container.<br>
	*/
	public static final PidTagPropertyDescriptor CONTAINER_CONTENTS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x360F,
	13);

	/**
	This tag contains the container flags.<br>
	*/
	public static final PidTagPropertyDescriptor CONTAINER_FLAGS = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3600,
	3);

	/**
	This tag contains a table with descriptions of subfolders within a specific folder.<br>
	*/
	public static final PidTagPropertyDescriptor CONTAINER_HIERARCHY = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x360E,
	13);

	/**
	This tag contains a content count.<br>
	*/
	public static final PidTagPropertyDescriptor CONTENT_COUNT = 
	new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), 
	ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3602,
	3);

    public static final PidTagPropertyDescriptor CONTENT_FILTER_SPAM_CONFIDENCE_LEVEL = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 16502, 3);

public static final PidTagPropertyDescriptor CONTENT_UNREAD_COUNT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 13827, 3);

public static final PidTagPropertyDescriptor CONVERSATION_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 12307, 258);

public static final PidTagPropertyDescriptor CONVERSATION_INDEX = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 113, 258);

public static final PidTagPropertyDescriptor CONVERSATION_INDEX_TRACKING = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 12310, 11);

public static final PidTagPropertyDescriptor CONVERSATION_TOPIC = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 112, 31);

public static final PidTagPropertyDescriptor COUNTRY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 14886, 31);

public static final PidTagPropertyDescriptor CREATION_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 12295, 64);

public static final PidTagPropertyDescriptor CREATOR_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 16377, 258);

public static final PidTagPropertyDescriptor CREATOR_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 16376, 31);

public static final PidTagPropertyDescriptor CUSTOMER_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 14922, 31);

public static final PidTagPropertyDescriptor DAM_BACK_PATCHED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 26183, 11);

public static final PidTagPropertyDescriptor DAM_ORIGINAL_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 26182, 258);

public static final PidTagPropertyDescriptor DEFAULT_POST_MESSAGE_CLASS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 14053, 31);

public static final PidTagPropertyDescriptor DEFERRED_ACTION_MESSAGE_ORIGINAL_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 26433, 251);

public static final PidTagPropertyDescriptor DEFERRED_DELIVERY_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 15, 64);

public static final PidTagPropertyDescriptor DEFERRED_SEND_NUMBER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 16363, 3);

public static final PidTagPropertyDescriptor DEFERRED_SEND_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 16367, 64);

public static final PidTagPropertyDescriptor DEFERRED_SEND_UNITS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 16364, 3);

public static final PidTagPropertyDescriptor DELEGATED_BY_RULE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 16355, 11);

public static final PidTagPropertyDescriptor DELEGATE_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 26731, 4099);

public static final PidTagPropertyDescriptor DELETE_AFTER_SUBMIT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 3585, 11);

public static final PidTagPropertyDescriptor DELETED_COUNT_TOTAL = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 26379, 3);

public static final PidTagPropertyDescriptor DELETED_ON = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 26255, 64);

public static final PidTagPropertyDescriptor DELIVER_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 16, 64);

public static final PidTagPropertyDescriptor DEPARTMENT_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 14872, 31);

public static final PidTagPropertyDescriptor DEPTH = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 12293, 3);

public static final PidTagPropertyDescriptor DISPLAY_BCC = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 3586, 31);

public static final PidTagPropertyDescriptor DISPLAY_CC = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 3587, 31);

public static final PidTagPropertyDescriptor DISPLAY_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.resolveString(""), ExtendedPropertiesComparisonField$Appointment.resolveString(""), 12289, 31);

	// Each descriptor takes two names, the property id and the MAPI property type.
	public static final PidTagPropertyDescriptor DISPLAY_NAME_PREFIX = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14917,
		31);

	public static final PidTagPropertyDescriptor DISPLAY_TO = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3588,
		31);

	public static final PidTagPropertyDescriptor DISPLAY_TYPE = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14592,
		3);

	public static final PidTagPropertyDescriptor DISPLAY_TYPE_EX = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14597,
		3);

	public static final PidTagPropertyDescriptor EMAIL_ADDRESS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		12291,
		31);

	public static final PidTagPropertyDescriptor END_DATE = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		97,
		64);

	public static final PidTagPropertyDescriptor ENTRY_ID = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4095,
		258);

	public static final PidTagPropertyDescriptor EXCEPTION_END_TIME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		32764,
		64);

	public static final PidTagPropertyDescriptor TAG_EXCEPTION_REPLACE_TIME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		32761,
		64);

	public static final PidTagPropertyDescriptor EXCEPTION_START_TIME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		32763,
		64);

	public static final PidTagPropertyDescriptor EXCHANGE_NT_SECURITY_DESCRIPTOR = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		null,
		3716,
		258);

	public static final PidTagPropertyDescriptor EXPIRY_NUMBER = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		16365,
		3);

	public static final PidTagPropertyDescriptor EXPIRY_TIME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		21,
		64);

	public static final PidTagPropertyDescriptor EXPIRY_UNITS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		16366,
		3);

	public static final PidTagPropertyDescriptor EXTENDED_FOLDER_FLAGS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14042,
		258);

	public static final PidTagPropertyDescriptor EXTENDED_RULE_MESSAGE_ACTIONS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3737,
		258);

	public static final PidTagPropertyDescriptor EXTENDED_RULE_MESSAGE_CONDITION = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3738,
		258);

	public static final PidTagPropertyDescriptor EXTENDED_RULE_SIZE_LIMIT = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3739,
		3);

	public static final PidTagPropertyDescriptor FAX_NUMBER_OF_PAGES = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		null,
		26628,
		3);

	public static final PidTagPropertyDescriptor FLAG_COMPLETE_TIME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4241,
		64);

	public static final PidTagPropertyDescriptor FLAG_STATUS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4240,
		3);

	public static final PidTagPropertyDescriptor FLAT_URL_NAME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26382,
		31);

	public static final PidTagPropertyDescriptor FOLDER_ASSOCIATED_CONTENTS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		13840,
		13);

	public static final PidTagPropertyDescriptor FOLDER_ID = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		null,
		26440,
		20);

	public static final PidTagPropertyDescriptor FOLDER_FLAGS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26280,
		3);

	public static final PidTagPropertyDescriptor FOLDER_TYPE = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		13825,
		3);

	public static final PidTagPropertyDescriptor FOLLOWUP_ICON = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4245,
		3);

	public static final PidTagPropertyDescriptor FREE_BUSY_COUNT_MONTHS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26729,
		3);

	public static final PidTagPropertyDescriptor FREE_BUSY_ENTRY_IDS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14052,
		4354);

	public static final PidTagPropertyDescriptor FREE_BUSY_MESSAGE_EMAIL_ADDRESS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26697,
		31);

	public static final PidTagPropertyDescriptor FREE_BUSY_PUBLISH_END = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26696,
		3);

    /// <summary>
    ///     PidTagFreeBusyPublishStart (0x68470003)
    ///     Integer that indicates the first Grains-Since-1601 of the free/busy grid being published. Grains-Since-1601 is the integer portion of the number of days since 1601.
    /// </summary>
    public static final PidTagPropertyDescriptor FREE_BUSY_PUBLISH_START =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x6847, 3);

    /// <summary>
    ///     PidTagFreeBusyRangeTimestamp (0x68680040)
    ///     The time corresponding to when the free/busy date range information being published for each grain was generated.
    /// </summary>
    public static final PidTagPropertyDescriptor FREE_BUSY_RANGE_TIMESTAMP =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x6868, 64);

    /// <summary>
    ///     PidTagFtpSite (0x3A4C001F)
    ///     Specifies the Internet Fully Qualified Domain Name (FQDN) of the FTP site with which the contact is associated.
    /// </summary>
    public static final PidTagPropertyDescriptor FTP_SITE =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a4c, 31);

    /// <summary>
    ///     PidTagGatewayNeedsToRefresh (0x6846000B)
    ///     Indicates whether a message store provider needs to be refreshed.
    /// </summary>
    public static final PidTagPropertyDescriptor GATEWAY_NEEDS_TO_REFRESH =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x6846, 11);

    /// <summary>
    ///     PidTagGender(0x3A4D0002)
    ///     Specifies the gender of the contact.
    /// </summary>
    public static final PidTagPropertyDescriptor GENDER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a4d, 2);

    /// <summary>
    ///     PidTagGeneration (0x3A05001F)
    ///     Specifies a contact's suffix.
    /// </summary>
    public static final PidTagPropertyDescriptor GENERATION =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a05, 31);

    /// <summary> PidTagGivenName (0x3A06001F)
    ///     Specifies a contact's given name.
    /// </summary>
    public static final PidTagPropertyDescriptor GIVEN_NAME =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a06, 31);

    /// <summary>
    ///     PidTagGovernmentIdNumber (0x3A07001F)
    ///     Specifies the contact's identification number in a government database.
    /// </summary>
    public static final PidTagPropertyDescriptor GOVERNMENT_ID_NUMBER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a07, 31);

    /// <summary>
    ///     PidTagHasAttachments(0x0E1B000B)
    ///     Indicates whether a message has attached files.
    /// </summary>
    public static final PidTagPropertyDescriptor HAS_ATTACHMENTS =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x0e1b, 11);

    /// <summary>
    ///     PidTagHasDeferredActionMessages (0x3FEA000B)
    ///     Indicates whether a folder contains deferred action messages.
    /// </summary>
    public static final PidTagPropertyDescriptor HAS_DEFERRED_ACTION_MESSAGES =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3fea, 11);

    /// <summary>
    ///     PidTagHasNamedProperties (0x664A000B)
    ///     Indicates whether a message store provider
    ///     object has named properties on the object.
    /// </summary>
    public static final PidTagPropertyDescriptor HAS_NAMED_PROPERTIES =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x664a, 11);

    /// <summary>
    ///     PidTagHasRules(0x663A000B)
    ///     Indicates whether a folder or message store has any server-side rules associated with it.
    /// </summary>
    public static final PidTagPropertyDescriptor HAS_RULES =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x663a, 11);

    /// <summary>
    ///     PidTagHierarchyChangeNumber (0x663E0003)
    ///     Integer that specifies the change number that is set each time a change is made to the hierarchy of subfolders for a folder.
    /// </summary>
    public static final PidTagPropertyDescriptor HIERARCHY_CHANGE_NUMBER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x663e, 3);

    /// <summary>
    ///     PidTagHierRev(0x40820040)
    ///     Indicates the last time a hierarchy of subfolders was modified for a folder. Hierarchy modification includes adding, deleting, or modifying a subfolder.
    /// </summary>
    public static final PidTagPropertyDescriptor HIER_REV =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x4082, 64);

    /// <summary>
    ///     PidTagHobbies (0x3A43001F)
    ///     Specifies a contact's leisure activities
    /// </summary>
    public static final PidTagPropertyDescriptor HOBBIES =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a43, 31);

    /// <summary> PidTagHome2TelephoneNumber (0x3A2F001F)
    ///     Contains an alternate home telephone number for the contact.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_2_TELEPHONE_NUMBER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a2f, 31);

    /// <summary>
    ///     PidTagHome2TelephoneNumbers (0x3A2F101F)
    ///     Contains alternate home telephone numbers for the contact.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_2_TELEPHONE_NUMBERS =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a2f, 4127);

    /// <summary>
    ///     PidTagHomeAddressCity (0x3A59001F)
    ///     Specifies the alternate city portion of the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_CITY =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a59, 31);

    /// <summary>
    ///     PidTagHomeAddressCountry (0x3A5A001F)
    ///     Specifies the alternate country portion of the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_COUNTRY =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a5a, 31);

    /// <summary>
    ///     PidTagHomeAddressPostalCode (0x3A5B001F)
    ///     Specifies the alternate postal code portion of  the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_POSTAL_CODE =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a5b, 31);

    /// <summary>
    ///     PidTagHomeAddressPostOfficeBox (0x3A5E001F)
    ///     Specifies the alternate post office box portion of the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_POST_OFFICE_BOX =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a5e, 31);

    /// <summary>
    ///     PidTagHomeAddressStateOrProvince (0x3A5C001F)
    ///     Specifies the alternate state or province portion of the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_STATE_OR_PROVINCE =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a5c, 31);

    /// <summary>
    ///     PidTagHomeAddressStreet (0x3A5D001F)
    ///     Specifies the alternate street portion of the contact's home address.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_ADDRESS_STREET =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a5d, 31);

    /// <summary>
    ///     PidTagHomeFaxNumber (0x3A25001F)
    ///     Specifies the contact's fax number at home.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_FAX_NUMBER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a25, 31);

    /// <summary>
    ///     PidTagHomeTelephoneNumber (0x3A09001F)
    ///     Specifies the contact's primary telephone number at home.
    /// </summary>
    public static final PidTagPropertyDescriptor HOME_TELEPHONE_NUMBER =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a09, 31);

    /// <summary>
    ///     PidTagHtml(0x10130102)
    ///     Specifies the HTML body for a message.
    /// </summary>
    public static final PidTagPropertyDescriptor TAG_HTML =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1013, 258);

    /// <summary>
    ///     PidTagICalendarEndTime (0x10C40040)
    ///     Indicates the date and time when a meeting or appointment ends.
    /// </summary>
    public static final PidTagPropertyDescriptor I_CALENDAR_END_TIME =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 0x10c4, 64);

    /// <summary>
    ///     PidTagICalendarReminderNextTime (0x10CA0040)
    ///     Indicates the next time that a reminder triggers for a message.
    /// </summary>
    public static final PidTagPropertyDescriptor I_CALENDAR_REMINDER_NEXT_TIME =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 0x10ca, 64);

    /// <summary>
    ///     PidTagICalendarStartTime (0x10C30040)
    ///     Indicates the date and time when a meeting or appointment starts
    /// </summary>
    public static final PidTagPropertyDescriptor I_CALENDAR_START_TIME =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 0x10c3, 64);

    /// <summary>
    ///     PidTagIconIndex (0x10800003)
    ///     Specifies the index of the icon to be displayed for a message class.
    /// </summary>
    public static final PidTagPropertyDescriptor ICON_INDEX =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x1080, 3);

    /// <summary>
    ///     PidTagImportance(0x00170003)
    ///     Specifies a message's level of importance.
    /// </summary>
    public static final PidTagPropertyDescriptor IMPORTANCE =
        new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x0017, 3);

    public static final PidTagPropertyDescriptor IN_CONFLICT = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            26220, 11);

    public static final PidTagPropertyDescriptor INITIAL_DETAILS_PANE = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            16136, 3);

    public static final PidTagPropertyDescriptor INITIALS = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14858, 31);

    public static final PidTagPropertyDescriptor IN_REPLY_TO_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4162, 31);

    public static final PidTagPropertyDescriptor INSTANCE_KEY = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4086, 258);

    public static final PidTagPropertyDescriptor INSTANCE_NUM = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            null, 26446, 3);

    public static final PidTagPropertyDescriptor INST_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            null, 26445, 20);

    public static final PidTagPropertyDescriptor INTERNET_CODEPAGE = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            16350, 3);

    public static final PidTagPropertyDescriptor INTERNET_MAIL_OVERRIDE_FORMAT = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            22786, 3);

    public static final PidTagPropertyDescriptor INTERNET_MESSAGE_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4149, 31);

    public static final PidTagPropertyDescriptor INTERNET_REFERENCES = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4153, 31);

    public static final PidTagPropertyDescriptor IPM_APPOINTMENT_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14032, 258);

    public static final PidTagPropertyDescriptor IPM_CONTACT_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14033, 258);

    public static final PidTagPropertyDescriptor IPM_DRAFTS_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14039, 258);

    public static final PidTagPropertyDescriptor IPM_JOURNAL_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14034, 258);

    public static final PidTagPropertyDescriptor IPM_NOTE_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14035, 258);

    public static final PidTagPropertyDescriptor IPM_TASK_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14036, 258);

    public static final PidTagPropertyDescriptor ISDN_NUMBER = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14893, 31);

    public static final PidTagPropertyDescriptor JUNK_ADD_RECIPIENTS_TO_SAFE_SENDERS_LIST = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            24835, 3);

    public static final PidTagPropertyDescriptor JUNK_INCLUDE_CONTACTS = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            24832, 3);

    public static final PidTagPropertyDescriptor JUNK_PERMANENTLY_DELETE = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            24834, 3);

    public static final PidTagPropertyDescriptor JUNK_PHISHING_ENABLE_LINKS = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            24839, 11);

    public static final PidTagPropertyDescriptor JUNK_THRESHOLD = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            24833, 3);

    public static final PidTagPropertyDescriptor KEYWORD = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14859, 31);

    public static final PidTagPropertyDescriptor LANGUAGE = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14860, 31);

    public static final PidTagPropertyDescriptor LAST_MODIFICATION_TIME = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            12296, 64);

    public static final PidTagPropertyDescriptor LAST_MODIFIER_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            16379, 258);

    public static final PidTagPropertyDescriptor LAST_MODIFIER_NAME = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            16378, 31);

    public static final PidTagPropertyDescriptor LAST_VERB_EXECUTED = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4225, 3);

    public static final PidTagPropertyDescriptor LAST_VERB_EXECUTION_TIME = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4226, 64);

	public static final PidTagPropertyDescriptor LIST_HELP = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4163, 31);

	public static final PidTagPropertyDescriptor LIST_SUBSCRIBE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4164, 31);

	public static final PidTagPropertyDescriptor LIST_UNSUBSCRIBE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4165, 31);

	public static final PidTagPropertyDescriptor LOCAL_COMMIT_TIME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26377, 64);

	public static final PidTagPropertyDescriptor LOCAL_COMMIT_TIME_MAX = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26378, 64);

	public static final PidTagPropertyDescriptor LOCALE_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26273, 3);

	public static final PidTagPropertyDescriptor LOCALITY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14887, 31);

	public static final PidTagPropertyDescriptor TAG_LOCATION = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14861, 31);

	public static final PidTagPropertyDescriptor MAILBOX_OWNER_ENTRY_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26139, 258);

	public static final PidTagPropertyDescriptor MAILBOX_OWNER_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26140, 31);

	public static final PidTagPropertyDescriptor MANAGER_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14926, 31);

	public static final PidTagPropertyDescriptor MAPPING_SIGNATURE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4088, 258);

	public static final PidTagPropertyDescriptor MAXIMUM_SUBMIT_MESSAGE_SIZE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26221, 3);

	public static final PidTagPropertyDescriptor MEMBER_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26225, 20);

	public static final PidTagPropertyDescriptor MEMBER_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26226, 31);

	public static final PidTagPropertyDescriptor MEMBER_RIGHTS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26227, 3);

	public static final PidTagPropertyDescriptor MESSAGE_ATTACHMENTS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3603, 13);

	public static final PidTagPropertyDescriptor MESSAGE_CC_ME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		88, 11);

	public static final PidTagPropertyDescriptor MESSAGE_CLASS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26, 31);

	public static final PidTagPropertyDescriptor MESSAGE_CODEPAGE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		16381, 3);

	public static final PidTagPropertyDescriptor MESSAGE_DELIVERY_TIME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3590, 64);

	public static final PidTagPropertyDescriptor MESSAGE_EDITOR_FORMAT = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		22793, 3);

	public static final PidTagPropertyDescriptor MESSAGE_FLAGS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3591, 3);

	public static final PidTagPropertyDescriptor MESSAGE_HANDLING_SYSTEM_COMMON_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14863, 31);

	public static final PidTagPropertyDescriptor MESSAGE_LOCALE_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		16369, 3);

	public static final PidTagPropertyDescriptor MESSAGE_RECIPIENT_ME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		89, 11);

	public static final PidTagPropertyDescriptor MESSAGE_RECIPIENTS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3602, 13);

	public static final PidTagPropertyDescriptor MESSAGE_SIZE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3592, 3);

	public static final PidTagPropertyDescriptor MESSAGE_SIZE_EXTENDED = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3592, 20);

	public static final PidTagPropertyDescriptor MESSAGE_STATUS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3607, 3);

	public static final PidTagPropertyDescriptor MESSAGE_SUBMISSION_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		71, 258);

    public static final PidTagPropertyDescriptor MESSAGE_TO_ME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 87, 11);

public static final PidTagPropertyDescriptor MID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 26442, 20);

public static final PidTagPropertyDescriptor MIDDLE_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 14916, 31);

public static final PidTagPropertyDescriptor MIME_SKELETON = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 25840, 258);

public static final PidTagPropertyDescriptor MOBILE_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 14876, 31);

public static final PidTagPropertyDescriptor NATIVE_BODY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 4118, 3);

public static final PidTagPropertyDescriptor NEXT_SEND_ACCT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 3625, 31);

public static final PidTagPropertyDescriptor NICKNAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 14927, 31);

public static final PidTagPropertyDescriptor NON_DELIVERY_REPORT_DIAG_CODE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 3077, 3);

public static final PidTagPropertyDescriptor NON_DELIVERY_REPORT_REASON_CODE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 3076, 3);

public static final PidTagPropertyDescriptor NON_DELIVERY_REPORT_STATUS_CODE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 3104, 3);

public static final PidTagPropertyDescriptor NON_RECEIPT_NOTIFICATION_REQUESTED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 3078, 11);

public static final PidTagPropertyDescriptor NORMALIZED_SUBJECT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 3613, 31);

public static final PidTagPropertyDescriptor OBJECT_TYPE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 4094, 3);

public static final PidTagPropertyDescriptor OFFICE_LOCATION = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 14873, 31);

public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_CONTAINER_GUID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 26626, 30);

public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_DISTINGUISHED_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 26628, 30);

public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_MESSAGE_CLASS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 26627, 3);

public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 26624, 31);

public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_SEQUENCE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 26625, 3);

public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_TRUNCATED_PROPERTIES = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 26629, 4099);

public static final PidTagPropertyDescriptor ORDINAL_MOST = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 14050, 3);

public static final PidTagPropertyDescriptor ORGANIZATIONAL_ID_NUMBER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 14864, 31);

public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 76, 258);

public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 77, 31);

public static final PidTagPropertyDescriptor ORIGINAL_DELIVERY_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 85, 64);

public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_BCC = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 114, 31);

public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_CC = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 115, 31);

    public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_TO = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        116,31);

public static final PidTagPropertyDescriptor ORIGINAL_ENTRY_ID = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        14866,258);

public static final PidTagPropertyDescriptor ORIGINAL_MESSAGE_CLASS = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        75,31);

public static final PidTagPropertyDescriptor ORIGINAL_MESSAGE_ID = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 
        4166,31);

public static final PidTagPropertyDescriptor ORIGINAL_SENDER_ADDRESS_TYPE = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        102,31);

public static final PidTagPropertyDescriptor ORIGINAL_SENDER_EMAIL_ADDRESS = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        103,31);

public static final PidTagPropertyDescriptor ORIGINAL_SENDER_ENTRY_ID = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        91,258);

public static final PidTagPropertyDescriptor ORIGINAL_SENDER_NAME = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        90,31);

public static final PidTagPropertyDescriptor ORIGINAL_SENDER_SEARCH_KEY = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        92,258);

public static final PidTagPropertyDescriptor ORIGINAL_SENSITIVITY = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        46,3);

public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        104,31);

public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        105,31);

public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        94,258);

public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_NAME = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        93,31);

public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_SEARCH_KEY = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        95,258);

public static final PidTagPropertyDescriptor ORIGINAL_SUBJECT = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        73,31);

public static final PidTagPropertyDescriptor ORIGINAL_SUBMIT_TIME = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        78,64);

public static final PidTagPropertyDescriptor ORIGINATOR_DELIVERY_REPORT_REQUESTED = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        35,11);

public static final PidTagPropertyDescriptor ORIGINATOR_NON_DELIVERY_REPORT_REQUESTED = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        3080,11);

public static final PidTagPropertyDescriptor OSC_SYNC_ENABLED = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        31780,11);

public static final PidTagPropertyDescriptor OTHER_ADDRESS_CITY = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        14943,31);

public static final PidTagPropertyDescriptor OTHER_ADDRESS_COUNTRY = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        14944,31);

public static final PidTagPropertyDescriptor OTHER_ADDRESS_POSTAL_CODE = new PidTagPropertyDescriptor(
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        ExtendedPropertiesComparisonField$Appointment.decodeString(""), 
        14945,31);

    /// <summary>
    /// Specifies the other address post office box.
    /// </summary>
    public final static PidTagPropertyDescriptor OTHER_ADDRESS_POST_OFFICE_BOX =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A64, 31);

    /// <summary>
    /// Specifies the other address state or province.
    /// </summary>
    public final static PidTagPropertyDescriptor OTHER_ADDRESS_STATE_OR_PROVINCE =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A62, 31);

    /// <summary>
    /// Specifies the other address street.
    /// </summary>
    public final static PidTagPropertyDescriptor OTHER_ADDRESS_STREET =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A63, 31);

    /// <summary>
    /// Specifies the other telephone number.
    /// </summary>
    public final static PidTagPropertyDescriptor OTHER_TELEPHONE_NUMBER =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A1F, 31);

    /// <summary>
    /// Specifies whether the Out-of-office Assistant is enabled or disabled.
    /// </summary>
    public final static PidTagPropertyDescriptor OUT_OF_OFFICE_STATE =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x661D, 11);

    /// <summary>
    /// Specifies owner appointment id.
    /// </summary>
    public final static PidTagPropertyDescriptor OWNER_APPOINTMENT_ID =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0062, 3);

    /// <summary>
    /// Specifies the pager telephone number.
    /// </summary>
    public final static PidTagPropertyDescriptor PAGER_TELEPHONE_NUMBER =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A21, 31);

    /// <summary>
    /// Specifies the entry identifier of the parent object.
    /// </summary>
    public final static PidTagPropertyDescriptor PARENT_ENTRY_ID =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0E09, 258);

    /// <summary>
    /// Specifies the identifier of the parent folder.
    /// </summary>
    public final static PidTagPropertyDescriptor PARENT_FOLDER_ID =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null,
            0x6749, 20);

    /// <summary>
    /// Specifies the key of the parent object.
    /// </summary>
    public final static PidTagPropertyDescriptor PARENT_KEY =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0025, 258);

    /// <summary>
    /// Specifies the source key of the parent object.
    /// </summary>
    public final static PidTagPropertyDescriptor PARENT_SOURCE_KEY =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x65E1, 258);

    /// <summary>
    /// Specifies the personal home page.
    /// </summary>
    public final static PidTagPropertyDescriptor PERSONAL_HOME_PAGE =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A50, 31);

    /// <summary>
    /// Specifies a policy tag.
    /// </summary>
    public final static PidTagPropertyDescriptor POLICY_TAG =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3019, 258);

    /// <summary>
    /// Specifies the postal address.
    /// </summary>
    public final static PidTagPropertyDescriptor POSTAL_ADDRESS =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A15, 31);

    /// <summary>
    /// Specifies the postal code.
    /// </summary>
    public final static PidTagPropertyDescriptor POSTAL_CODE =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A2A, 31);

    /// <summary>
    /// Specifies the post office box.
    /// </summary>
    public final static PidTagPropertyDescriptor POST_OFFICE_BOX =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A2B, 31);

    /// <summary>
    /// Specifies predecessor change list array.
    /// </summary>
    public final static PidTagPropertyDescriptor PREDECESSOR_CHANGE_LIST =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x65E3, 258);

    /// <summary>
    /// Specifies the primary fax number.
    /// </summary>
    public final static PidTagPropertyDescriptor PRIMARY_FAX_NUMBER =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A23, 31);

    /// <summary>
    /// Specifies the primary send account.
    /// </summary>
    public final static PidTagPropertyDescriptor PRIMARY_SEND_ACCOUNT =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0E28, 31);

    /// <summary>
    /// Specifies the primary telephone number.
    /// </summary>
    public final static PidTagPropertyDescriptor PRIMARY_TELEPHONE_NUMBER =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A1A, 31);

    /// <summary>
    /// Specifies the priority of the item.
    /// </summary>
    public final static PidTagPropertyDescriptor PRIORITY =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0026, 3);

    /// <summary>
    /// Specifies whether the message has been processed.
    /// </summary>
    public final static PidTagPropertyDescriptor PROCESSED =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x7D01, 11);

    /// <summary>
    /// Specifies the contact's profession.
    /// </summary>
    public final static PidTagPropertyDescriptor PROFESSION =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A46, 31);

    /// <summary>
    /// Specifies the prohibit receive quota.
    /// </summary>
    public final static PidTagPropertyDescriptor PROHIBIT_RECEIVE_QUOTA =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x666A, 3);

    /// <summary>
    /// Specifies the prohibit send quota.
    /// </summary>
    public final static PidTagPropertyDescriptor PROHIBIT_SEND_QUOTA =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x666E, 3);

    /// <summary>
    /// Specifies domain from whence the email supposedly came.
    /// </summary>
    public final static PidTagPropertyDescriptor PURPORTED_SENDER_DOMAIN =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x4083, 31);

    /// <summary>
    /// Specifies the radio telephone number.
    /// </summary>
    public final static PidTagPropertyDescriptor RADIO_TELEPHONE_NUMBER =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x3A1D, 31);

    /// <summary>
    /// Specifies read state of the message.
    /// </summary>
    public final static PidTagPropertyDescriptor READ =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""),
            0x0E69, 11);

    /// <summary>
    /// Specifies the type of read receipt address requested.
    /// </summary>
    public final static PidTagPropertyDescriptor READ_RECEIPT_ADDRESS_TYPE =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null,
            0x4029, 31);

    /// <summary>
    /// Specifies email address to which a read receipt request is sent.
    /// </summary>
    public final static PidTagPropertyDescriptor READ_RECEIPT_EMAIL_ADDRESS =
            new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null,
            0x402A, 31);

    public final static PidTagPropertyDescriptor READ_RECEIPT_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 70, 258);

public final static PidTagPropertyDescriptor READ_RECEIPT_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 16427, 31);

public final static PidTagPropertyDescriptor READ_RECEIPT_REQUESTED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 41, 11);

public final static PidTagPropertyDescriptor READ_RECEIPT_SEARCH_KEY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 83, 258);

public final static PidTagPropertyDescriptor READ_RECEIPT_SMTP_ADDRESS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 23813, 31);

public final static PidTagPropertyDescriptor RECEIPT_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 42, 64);

public final static PidTagPropertyDescriptor RECEIVED_BY_ADDRESS_TYPE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 117, 31);

public final static PidTagPropertyDescriptor RECEIVED_BY_EMAIL_ADDRESS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 118, 31);

public final static PidTagPropertyDescriptor RECEIVED_BY_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 63, 258);

public final static PidTagPropertyDescriptor RECEIVED_BY_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 64, 31);

public final static PidTagPropertyDescriptor RECEIVED_BY_SEARCH_KEY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 81, 258);

public final static PidTagPropertyDescriptor RECEIVED_BY_SMTP_ADDRESS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 23815, 31);

public final static PidTagPropertyDescriptor RECEIVED_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 119, 31);

public final static PidTagPropertyDescriptor RECEIVED_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 120, 31);

public final static PidTagPropertyDescriptor RECEIVED_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 67, 258);

public final static PidTagPropertyDescriptor RECEIVED_REPRESENTING_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 68, 31);

public final static PidTagPropertyDescriptor RECEIVED_REPRESENTING_SEARCH_KEY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 82, 258);

public final static PidTagPropertyDescriptor RECEIVED_REPRESENTING_SMTP_ADDRESS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 23816, 31);

public final static PidTagPropertyDescriptor RECIPIENT_DISPLAY_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 24566, 31);

public final static PidTagPropertyDescriptor RECIPIENT_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 24567, 258);

public final static PidTagPropertyDescriptor RECIPIENT_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""), 24573, 3);

public final static PidTagPropertyDescriptor RECIPIENT_ORDER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 24543, 3);

public final static PidTagPropertyDescriptor RECIPIENT_PROPOSED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 24545, 11);

public final static PidTagPropertyDescriptor RECIPIENT_PROPOSED_END_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 24548, 64);

public final static PidTagPropertyDescriptor RECIPIENT_PROPOSED_START_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 24547, 64);

public final static PidTagPropertyDescriptor RECIPIENT_REASSIGNMENT_PROHIBITED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 43, 11);

public final static PidTagPropertyDescriptor RECIPIENT_TRACK_STATUS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 24575, 3);

    public static final PidTagPropertyDescriptor RECIPIENT_TRACK_STATUS_TIME;

public static final PidTagPropertyDescriptor RECIPIENT_TYPE;

public static final PidTagPropertyDescriptor RECORD_KEY;

public static final PidTagPropertyDescriptor REFERRED_BY_NAME;

public static final PidTagPropertyDescriptor REMINDERS_ONLINE_ENTRY_ID;

public static final PidTagPropertyDescriptor REMOTE_MESSAGE_TRANSFER_AGENT;

public static final PidTagPropertyDescriptor RENDERING_POSITION;

public static final PidTagPropertyDescriptor REPLY_RECIPIENT_ENTRIES;

public static final PidTagPropertyDescriptor REPLY_RECIPIENT_NAMES;

public static final PidTagPropertyDescriptor REPLY_REQUESTED;

public static final PidTagPropertyDescriptor REPLY_TEMPLATE_ID;

public static final PidTagPropertyDescriptor REPLY_TIME;

public static final PidTagPropertyDescriptor REPORT_DISPOSITION;

public static final PidTagPropertyDescriptor REPORT_DISPOSITION_MODE;

public static final PidTagPropertyDescriptor REPORT_ENTRY_ID;

public static final PidTagPropertyDescriptor REPORTING_MESSAGE_TRANSFER_AGENT;

public static final PidTagPropertyDescriptor REPORT_NAME;

public static final PidTagPropertyDescriptor REPORT_SEARCH_KEY;

public static final PidTagPropertyDescriptor REPORT_TAG;

public static final PidTagPropertyDescriptor REPORT_TEXT;

public static final PidTagPropertyDescriptor REPORT_TIME;

public static final PidTagPropertyDescriptor RESOLVE_METHOD;

public static final PidTagPropertyDescriptor RESPONSE_REQUESTED;

public static final PidTagPropertyDescriptor RESPONSIBILITY;

public static final PidTagPropertyDescriptor RETENTION_DATE;

public static final PidTagPropertyDescriptor RETENTION_FLAGS;

public static final PidTagPropertyDescriptor RETENTION_PERIOD;

public static final PidTagPropertyDescriptor RIGHTS;

public static final PidTagPropertyDescriptor ROAMING_DATATYPES;

public static final PidTagPropertyDescriptor ROAMING_DICTIONARY;

public static final PidTagPropertyDescriptor ROAMING_XML_STREAM;

static {
    RECIPIENT_TRACK_STATUS_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 24571, 64);
    RECIPIENT_TYPE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3093, 3);
    RECORD_KEY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4089, 258);
    REFERRED_BY_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14919, 31);
    REMINDERS_ONLINE_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14037, 258);
    REMOTE_MESSAGE_TRANSFER_AGENT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3105, 31);
    RENDERING_POSITION = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14091, 3);
    REPLY_RECIPIENT_ENTRIES = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 79, 258);
    REPLY_RECIPIENT_NAMES = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 80, 31);
    REPLY_REQUESTED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3095, 11);
    REPLY_TEMPLATE_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 26050, 258);
    REPLY_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 48, 64);
    REPORT_DISPOSITION = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 128, 31);
    REPORT_DISPOSITION_MODE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 129, 31);
    REPORT_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 69, 258);
    REPORTING_MESSAGE_TRANSFER_AGENT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 26656, 31);
    REPORT_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 58, 31);
    REPORT_SEARCH_KEY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 84, 258);
    REPORT_TAG = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 49, 258);
    REPORT_TEXT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4097, 31);
    REPORT_TIME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 50, 64);
    RESOLVE_METHOD = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 16359, 3);
    RESPONSE_REQUESTED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 99, 11);
    RESPONSIBILITY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3599, 11);
    RETENTION_DATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12316, 64);
    RETENTION_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12317, 3);
    RETENTION_PERIOD = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12314, 3);
    RIGHTS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 26169, 3);
    ROAMING_DATATYPES = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31750, 3);
    ROAMING_DICTIONARY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31751, 258);
    ROAMING_XML_STREAM = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 31752, 258);
    }

	/**
	* Identifies a row of a contents table or of a search results table.
	*/
	public static final PidTagPropertyDescriptor ROWID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3000,3);

	/**
	* Flag telling the client what operation is being performed on a row of a contents 
	table or a hierarchy table.
	*/
	public static final PidTagPropertyDescriptor ROW_TYPE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0xff5,3);

	/**
	* The compressed RTF body of the message.
	*/
	public static final PidTagPropertyDescriptor RTF_COMPRESSED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x1009,258);

	/**
	* Whether the RTF body and the plain text body of the message are in sync.
	*/
	public static final PidTagPropertyDescriptor RTF_IN_SYNC = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0xe1f,11);

	/**
	* Rule sequence number used internally by the transport provider.
	*/
	public static final PidTagPropertyDescriptor RULE_ACTION_NUMBER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6650,3);

	/**
	* The sequence of actions to execute in this rule.
	*/
	public static final PidTagPropertyDescriptor RULE_ACTIONS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6680,254);

	/**
	* The action type for this action.
	*/
	public static final PidTagPropertyDescriptor RULE_ACTION_TYPE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6649,3);

	/**
	* The restriction (condition) for this rule.
	*/
	public static final PidTagPropertyDescriptor RULE_CONDITION = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6679,253);

	/**
	* For the OP_DEFER action, the error number to return to the sending application.
	*/
	public static final PidTagPropertyDescriptor RULE_ERROR = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6648,3);

	/**
	* For the OP_MOVE and OP_COPY actions, specifies the destination folder.
	*/
	public static final PidTagPropertyDescriptor RULE_FOLDER_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6651,258);

	/**
	* A unique value that identifies the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6674,20);

	/**
	* A variable-length list of unique identifiers in binary format.
	*/
	public static final PidTagPropertyDescriptor RULE_IDS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6675,258);

	/**
	* Rule level flag sent by the execution engine to indicate at which level the rule 
	was evaluated.
	*/
	public static final PidTagPropertyDescriptor RULE_LEVEL = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6683,3);

	/**
	* Rule level of a rule stored in message format.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_LEVEL = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x65ed,3);

	/**
	* A rule name.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),null,0x65ec,31);

	/**
	* The provider of a rule stored in message format.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_PROVIDER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),null,0x65eb,31);

	/**
	* Data that the client provides to enable the rules engine to identify the transport 
	provider.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_PROVIDER_DATA = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x65ee,258);

	/**
	* Rule sequence number used internally by the execution engine.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_SEQUENCE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x65f3,3);

	/**
	* Enabled or disabled state (and other states on some messages) of a rule in message 
	format.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_STATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x65e9,3);

	/**
	* Flags that represent the user state of the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_MESSAGE_USER_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x65ea,3);

	/**
	* The name of the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6682,31);

	/**
	* The name of the transport provider that ran the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_PROVIDER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6681,31);

	/**
	* Transport provider-defined data, if any.
	*/
	public static final PidTagPropertyDescriptor RULE_PROVIDER_DATA = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6684,258);

	/**
	* Ordering of rule processing under the same rule level.
	*/
	public static final PidTagPropertyDescriptor RULE_SEQUENCE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6676,3);

	/**
	* Enabled or disabled state of the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_STATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6677,3);

	/**
	* Flags that represent the user state of the rule.
	*/
	public static final PidTagPropertyDescriptor RULE_USER_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6678,3);

	/**
	* The stream holding the rules.
	*/
	public static final PidTagPropertyDescriptor RW_RULES_STREAM = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6802,258);

	/**
	* Information about deleted appointments published as part of the free/busy information.
	*/
	public static final PidTagPropertyDescriptor SCHEDULE_INFO_APPOINTMENT_TOMBSTONE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x686a,258);

	/**
	* Whether the client calendar is configured to automatically process meeting messages 
	and update the calendar.
	*/
	public static final PidTagPropertyDescriptor SCHEDULE_INFO_AUTO_ACCEPT_APPOINTMENTS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x686d,11);

	/**
	* The EntryIDs of the delegates of the user.
	*/
	public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATE_ENTRY_IDS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6845,4354);

	/**
	* The names of the delegates of the user.
	*/
	public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATE_NAMES = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6844,4127);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATE_NAMES_W =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26698,
                    4127);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATOR_WANTS_COPY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26690,
                    11);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATOR_WANTS_INFO =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26699,
                    11);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DISALLOW_OVERLAPPING_APPTS =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26735,
                    11);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DISALLOW_RECURRING_APPTS =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26734,
                    11);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DONT_MAIL_DELEGATES =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26691,
                    11);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26732,
                    258);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_AWAY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26710,
                    4354);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_BUSY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26708,
                    4354);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_MERGED =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26704,
                    4354);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_TENTATIVE =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26706,
                    4354);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_AWAY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26709,
                    4099);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_BUSY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26707,
                    4099);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_MERGED =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26703,
                    4099);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_TENTATIVE =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26705,
                    4099);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_RESOURCE_TYPE =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26689,
                    3);

    public static final PidTagPropertyDescriptor SCHEDULE_PLUS_FREE_BUSY_ENTRY_ID =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26146,
                    258);

    public static final PidTagPropertyDescriptor SCRIPT_DATA =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    4,
                    258);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_DEFINITION =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26693,
                    258);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_EFP_FLAGS =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26696,
                    3);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_EXPIRATION =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26682,
                    3);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_ID =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26690,
                    258);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_LAST_USED =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26676,
                    3);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_RECREATE_INFO =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26692,
                    258);

	/** Indicates a short-term search folder. */
	public static final PidTagPropertyDescriptor SEARCH_FOLDER_STORAGE_TYPE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x6846,
		3);

	/** Indicates the client call that created the search folder. */
	public static final PidTagPropertyDescriptor SEARCH_FOLDER_TAG = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x6847,
		3);

	/** Identifies the template used to initialize a search folder. */
	public static final PidTagPropertyDescriptor SEARCH_FOLDER_TEMPLATE_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x6841,
		3);

	/** Uniquely identifies a message or folder. */
	public static final PidTagPropertyDescriptor SEARCH_KEY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x300B,
		258);

	/**
	 * Specifies the security descriptor for an object such as an attachment,
	 * message, or folder.
	 */
	public static final PidTagPropertyDescriptor SECURITY_DESCRIPTOR_AS_XML = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0E6A,
		31);

	/** Indicates whether the folder can be opened for the logged-on user. */
	public static final PidTagPropertyDescriptor SELECTABLE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x3609,
		11);

	/**
	 * Specifies the address type for the sender of a message, posted item, or link. For possible values, see OlAddressType.
	 */
	public static final PidTagPropertyDescriptor SENDER_ADDRESS_TYPE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0C1E,
		31);

	/** Specifies the e-mail address associated with the sender of a message, posted item, or link. */
	public static final PidTagPropertyDescriptor SENDER_EMAIL_ADDRESS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0C1F,
		31);

	/**
	 * Specifies the entry ID of the sender of a message, posted item, or link. If PR_SENDER_ENTRYID and PR_SENT_REPRESENTING_ENTRYID are identical, then the message was sent on behalf of the
	 * sender on the message.If these properties are different, then PR_SENT_REPRESENTING_ENTRYID represents a distribution list
	 * that the message was sent on behalf of.
	 */
	public static final PidTagPropertyDescriptor SENDER_ENTRY_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0C19,
		258);

	public static final PidTagPropertyDescriptor SENDER_ID_STATUS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x4079,
		3);

	/** Specifies the display name of the sender of a message, posted item, or link. */
	public static final PidTagPropertyDescriptor SENDER_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0C1A,
		31);

	/**
	 * Specifies the search key that identifies the message sender. Its value
	 * is equal to the concatenation of the value of PR_SENDER_ADDRTYPE, a
	 * colon, and either PR_SENDER_NAME or PR_SENDER_EMAIL_ADDRESS.
	 */
	public static final PidTagPropertyDescriptor SENDER_SEARCH_KEY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0C1D,
		258);

	/** Specifies the SMTP address of the sender of a message when the delivery format of the message is MIME. */
	public static final PidTagPropertyDescriptor SENDER_SMTP_ADDRESS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 0x5D01,
		31);

	public static final PidTagPropertyDescriptor SENDER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 0x6802,
		31);

	/** Indicates the MIME types used to encode a message sent over the Internet. */
	public static final PidTagPropertyDescriptor SEND_INTERNET_ENCODING = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x3A71,
		3);

	/** Indicates whether the store sends messages in rich text format. */
	public static final PidTagPropertyDescriptor SEND_RICH_INFO = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x3A40,
		11);

	/** Specifies the accessibility associated with a message, posted item, or link. */
	public static final PidTagPropertyDescriptor SENSITIVITY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0036,
		3);

	/** Specifies the entry identifier of the Sent Items folder of the account to which a message belongs. */
	public static final PidTagPropertyDescriptor SENT_MAIL_SVR_EID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 0x6740,
		251);

	/**
	 * Specifies the PR_ADDRTYPE for the user on whose behalf a message, posted item, or link was sent. If this property is absent, the message was sent by
	 * the user named by PR_SENT_REPRESENTING_NAME and PR_SENT_REPRESENTING_ENTRY_ID. If this property is present, it represents a distribution list that the message was sent on behalf of. The value of this property is the address type for the distribution list. Like the address type of the sender, the address type for this distribution list is necessary. For possible values, see OlAddressType.
	 */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0064,
		31);

	/**
	 * Specifies the e-mail address of the user on whose behalf a message, posted item, or link was sent. If this property is absent, the message was sent by
	 * the user named by PR_SENT_REPRESENTING_NAME and PR_SENT_REPRESENTING_ENTRY_ID. If this property is present, it represents a distribution list that the message was sent on behalf of The value of this property is the e-mail address
	 * for the distribution list. Like the e-mail address for the sender, the e-mail address for this distribution list is absolutely necessary and corresponds to the
	 * LegacyExchangeDN.
	 */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0065,
		31);

	/**
	 * Specifies the entry ID of the user on whose behalf a message, posted item, or link was sent. If this property is absent, the message was sent by
	 * the user named by PR_SENT_REPRESENTING_NAME and PR_SENT_REPRESENTING_ENTRY_ID. If this property is present, it represents a distribution list that the message was sent on behalf of. The value of this property is the entry ID of
	 * an address book container, rather than the entry ID of an address book messaging user object.
	 */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0041,
		258);

	public static final PidTagPropertyDescriptor SENT_REPRESENTING_FLAGS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 0x401A,
		3);

	/**
	 * Specifies the name of the user on whose behalf a message, posted item, or link was sent. If this property is absent, the message was sent by
	 * the user named by PR_SENT_REPRESENTING_NAME and PR_SENT_REPRESENTING_ENTRY_ID. If this property is present, it represents a distribution list that the message was sent on behalf of. The value of this property is the name of
	 * the distribution list that the message was sent on behalf of.
	 */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0042,
		31);

	/** Specifies an identifier that represents the user on whose behalf a message, posted item or folder was sent. */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_SEARCH_KEY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x003B,
		258);

	/** Specifies the SMTP address of the user on whose behalf a message was sent. */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_SMTP_ADDRESS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x5D02,
		31);

	/** Specifies the SMTP address of the sender of a message when the delivery format of the message is Microsoft Exchange. */
	public static final PidTagPropertyDescriptor SMTP_ADDRESS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x39FE,
		31);

	/** Identifies the locale of the sort key for the folder. */
	public static final PidTagPropertyDescriptor SORT_LOCALE_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x6705,
		3);

	/** Identifies an object for conflict detection logic. */
	public static final PidTagPropertyDescriptor SOURCE_KEY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x65E0,
		258);

	/**
	 * Specifies the contact object's spoken first, middle, and last name(s) or
	 * organization name. People preview applications, such as Microsoft Outlook
	 * Mobile and the contacts table view of Outlook, might use this text as
	 * metadata for text-to-speech synthesis (such as with Cortana) or speech
	 * recognition.
	 */
	public static final PidTagPropertyDescriptor SPOKEN_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8CC2,
		258);

	/** Specifies the name of an individual's spouse. */
	public static final PidTagPropertyDescriptor SPOUSE_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x3A48,
		31);

    /**
     Describes the PR_START_DATE property.
    
     Tag: 0x0060
     Type: PT_SYSTIME
    
    */    
    public static final PidTagPropertyDescriptor START_DATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0060,0x0040);

    /**
     Describes the PR_STARTDATE_ETC property.
    
     Tag: 0x301B
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor START_DATE_ETC = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x301B,0x0102);

    /**
     Describes the PR_STATE_OR_PROVINCE property.
    
     Tag: 0x3A28
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor STATE_OR_PROVINCE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A28,0x001F);

    /**
     Describes the PR_STORE_ENTRYID property.
    
     Tag: 0x0FFB
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor STORE_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0FFB,0x0102);

    /**
     Describes the PR_STORE_STATE property.
    
     Tag: 0x340E
     Type: PT_LONG
    
    */    
    public static final PidTagPropertyDescriptor STORE_STATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x340E,0x0003);

    /**
     Describes the PR_STORE_SUPPORT_MASK property.
    
     Tag: 0x340D
     Type: PT_LONG
    
    */    
    public static final PidTagPropertyDescriptor STORE_SUPPORT_MASK = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x340D,0x0003);

    /**
     Describes the PR_STREET_ADDRESS property.
    
     Tag: 0x3A29
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor STREET_ADDRESS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A29,0x001F);

    /**
     Describes the PR_SUBFOLDERS property.
    
     Tag: 0x360A
     Type: PT_BOOLEAN
    
    */    
    public static final PidTagPropertyDescriptor SUBFOLDERS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x360A,0x000B);

    /**
     Describes the PR_SUBJECT property.

     Tag: 0x0037
     Type: PT_UNICODE

    */
    public static final PidTagPropertyDescriptor TAG_SUBJECT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0037,0x001F);

    /**
     Describes the PR_SUBJECT_PREFIX property.
    
     Tag: 0x003D
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor SUBJECT_PREFIX = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x003D,0x001F);

    /**
     Describes the PR_SUPPLEMENTARY_INFO property.
    
     Tag: 0x0C1B
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor SUPPLEMENTARY_INFO = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0C1B,0x001F);

    /**
     Describes the PR_SURNAME property.
    
     Tag: 0x3A11
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor SURNAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A11,0x001F);

    /**
     Describes the PR_SWAPPED_TODO_DATA property.
    
     Tag: 0x0E2D
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor SWAPPED_TO_DO_DATA = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0E2D,0x0102);

    /**
     Describes the PR_SWAPPED_TODO_STORE property.
    
     Tag: 0x0E2C
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor SWAPPED_TO_DO_STORE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0E2C,0x0102);

    /**
     Describes the PR_TARGET_ENTRYID property.
    
     Tag: 0x3010
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor TARGET_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3010,0x0102);

    /**
     Describes the PR_TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER property.
    
     Tag: 0x3A4B
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A4B,0x001F);

    /**
     Describes the PR_TELEX_NUMBER property.
    
     Tag: 0x3A2C
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor TELEX_NUMBER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A2C,0x001F);

    /**
     Describes the PR_TEMPLATE_DATA property.
    
     Tag: 0x0001
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor TEMPLATE_DATA = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0001,0x0102);

    /**
     Describes the PR_TEMPLATEID property.
    
     Tag: 0x3902
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor TEMPLATEID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3902,0x0102);

    /**
     Describes the PR_TEXT_ATTACHMENT_CHARSET property.
    
     Tag: 0x371B
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor TEXT_ATTACHMENT_CHARSET = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),null,0x371B,0x001F);

    /**
     Describes the PR_THUMBNAIL_PHOTO property.
    
     Tag: 0x8C9E
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor THUMBNAIL_PHOTO = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x8C9E,0x0102);

    /**
     Describes the PR_TITLE property.
    
     Tag: 0x3A17
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor TAG_TITLE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A17,0x001F);

    /**
     Describes the PR_TNEF_CORRELATION_KEY property.
    
     Tag: 0x007F
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor TNEF_CORRELATION_KEY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x007F,0x0102);

    /**
     Describes the PR_TODO_ITEM_FLAGS property.
    
     Tag: 0x0E2B
     Type: PT_LONG
    
    */    
    public static final PidTagPropertyDescriptor TO_DO_ITEM_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0E2B,0x0003);

    /**
     Describes the PR_TRANSMITABLE_DISPLAY_NAME property.
    
     Tag: 0x3A20
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor TRANSMITTABLE_DISPLAY_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A20,0x001F);

    /**
     Describes the PR_TRANSPORT_MESSAGE_HEADERS property.

     Tag: 0x007D
     Type: PT_UNICODE

    */
    public static final PidTagPropertyDescriptor TRANSPORT_MESSAGE_HEADERS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x007D,0x001F);

    /**
     Describes the PR_TRUST_SENDER property.
    
     Tag: 0x0E79
     Type: PT_LONG
    
    */    
    public static final PidTagPropertyDescriptor TRUST_SENDER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0E79,0x0003);

    /**
     Describes the PR_USER_CERTIFICATE property.
    
     Tag: 0x3A22
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor USER_CERTIFICATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A22,0x0102);

    /**
     Describes the PR_USER_ENTRYID property.
    
     Tag: 0x6619
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor USER_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6619,0x0102);

    /**
     Describes the PR_USER_X509_CERTIFICATE property.
    
     Tag: 0x3A70
     Type: PT_MV_BINARY
    
    */    
    public static final PidTagPropertyDescriptor USER_X_509_CERTIFICATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A70,0x1102);

    /**
     Describes the PR_VIEW_DESCRIPTOR_BINARY property.
    
     Tag: 0x7001
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor VIEW_DESCRIPTOR_BINARY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x7001,0x0102);

    /**
     Describes the PR_VIEW_DESCRIPTOR_NAME property.
    
     Tag: 0x7006
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor VIEW_DESCRIPTOR_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x7006,0x001F);

	/**
	 * Gets the descriptor for a value containing the view descriptor strings.
	 */
	public static final PidTagPropertyDescriptor VIEW_DESCRIPTOR_STRINGS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 28674, 31);

	/**
	 * Gets the descriptor for a value containing the view descriptor version.
	 */
	public static final PidTagPropertyDescriptor VIEW_DESCRIPTOR_VERSION = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 28679, 3);

	/**
	 * Gets the descriptor for a value containing the order of the voice
	 * message attachments.
	 */
	public static final PidTagPropertyDescriptor VOICE_MESSAGE_ATTACHMENT_ORDER = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), null, 26629, 31);

	/**
	 * Gets the descriptor for a value containing the duration of the voice
	 * message.
	 */
	public static final PidTagPropertyDescriptor VOICE_MESSAGE_DURATION = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), null, 26625, 3);

	/**
	 * Gets the descriptor for a value containing a string displaying the
	 * sender's name.
	 */
	public static final PidTagPropertyDescriptor VOICE_MESSAGE_SENDER_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), null, 26627, 31);

	/**
	 * Gets the descriptor for a value containing The wedding anniversary of the
	 * contact.
	 */
	public static final PidTagPropertyDescriptor WEDDING_ANNIVERSARY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 14913, 64);

	/**
	 * Gets the descriptor for a value containing The wlink address book EID.
	 */
	public static final PidTagPropertyDescriptor WLINK_ADDRESS_BOOK_EID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26708, 258);

	/**
	 * Gets the descriptor for a value containing the wlink address book store
	 * EID.
	 */
	public static final PidTagPropertyDescriptor WLINK_ADDRESS_BOOK_STORE_EID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26769, 258);

	/**
	 * Gets the descriptor for a value containing the wlink calendar color.
	 */
	public static final PidTagPropertyDescriptor WLINK_CALENDAR_COLOR = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26707, 3);

	/**
	 * Gets the descriptor for a value containing the wlink client ID.
	 */
	public static final PidTagPropertyDescriptor WLINK_CLIENT_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26768, 258);

	/**
	 * Gets the descriptor for a value containing the wlink entry id.
	 */
	public static final PidTagPropertyDescriptor WLINK_ENTRY_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26700, 258);

	/**
	 * Gets the descriptor for a value containing the wlink flags.
	 */
	public static final PidTagPropertyDescriptor WLINK_FLAGS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26698, 3);

	/**
	 * Gets the descriptor for a value containing the wlink folder type.
	 */
	public static final PidTagPropertyDescriptor WLINK_FOLDER_TYPE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26703, 258);

	/**
	 * Gets the descriptor for a value containing the group class id.
	 */
	public static final PidTagPropertyDescriptor WLINK_GROUP_CLSID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26704, 258);

	/**
	 * Gets the descriptor for a value containing the wlink group header id.
	 */
	public static final PidTagPropertyDescriptor WLINK_GROUP_HEADER_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), null, 26690, 258);

	/**
	 * Gets the descriptor for a value containing the group name.
	 */
	public static final PidTagPropertyDescriptor WLINK_GROUP_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26705, 31);

	/**
	 * Gets the descriptor for a value containing the wlink ordinal.
	 */
	public static final PidTagPropertyDescriptor WLINK_ORDINAL = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26699, 258);

	/**
	 * Gets the descriptor for a value containing the wlink record key.
	 */
	public static final PidTagPropertyDescriptor WLINK_RECORD_KEY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26701, 258);

	/**
	 * Gets the descriptor for a value containing the wlink ro group type.
	 */
	public static final PidTagPropertyDescriptor WLINK_RO_GROUP_TYPE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26770, 3);

	/**
	 * Gets the descriptor for a value containing the wlink save stamp.
	 */
	public static final PidTagPropertyDescriptor WLINK_SAVE_STAMP = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), null, 26695, 3);

	/**
	 * Gets the descriptor for a value containing the wlink section.
	 */
	public static final PidTagPropertyDescriptor WLINK_SECTION = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26706, 3);

	/**
	 * Gets the descriptor for a value containing the wlink store entry id.
	 */
	public static final PidTagPropertyDescriptor WLINK_STORE_ENTRY_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26702, 258);

	/**
	 * Gets the descriptor for a value containing the wlink type information.
	 */
	public static final PidTagPropertyDescriptor WLINK_TYPE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decode(""), 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 26697, 3);

	/**
	 * Gets the descriptor for a value containing the abstract of the contents
	 * of a message object.
	 */
	public static final PidTagPropertyDescriptor ABSTRACT = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1071251486L);

	/**
	 * Gets the descriptor for a value containing the entry id of the active
	 * user.
	 */
	public static final PidTagPropertyDescriptor ACTIVE_USER_ENTRYID = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1716650242L);

	/**
	 * Gets the descriptor for a value containing the entry id of an address
	 * book with information about the local site.
	 */
	public static final PidTagPropertyDescriptor ADDRBOOK_FOR_LOCAL_SITE_ENTRYID = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1713766658L);

	/**
	 * Gets the descriptor for a value containing the display name of a
	 * recipient in an address book.
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISPLAY_NAME = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1072168990L);

	/**
	 * Gets the descriptor for a value containing the time of the most recent
	 * delivery.
	 */
	public static final PidTagPropertyDescriptor ARRIVAL_TIME = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1717502016L);

	/**
	 * Gets the descriptor for a value containing The size, in bytes, of an
	 * associated message as it is stored in the message store.
	 */
	public static final PidTagPropertyDescriptor ASSOC_MESSAGE_SIZE = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1723072515L);

	/**
	 * Gets the descriptor for a value containing The size, in bytes, of an
	 * associated message as it is stored in the message store.
	 */
	public static final PidTagPropertyDescriptor ASSOC_MESSAGE_SIZE_EXTENDED = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1723072532L);

	/**
	 * Gets the descriptor for a value containing the number of associated
	 * messages that have attachments.
	 */
	public static final PidTagPropertyDescriptor ASSOC_MSG_W_ATTACH_COUNT = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1722679299L);

	/**
	 * Gets the descriptor for a value containing the number of attachments on
	 * associated messages.
	 */
	public static final PidTagPropertyDescriptor ATTACH_ON_ASSOC_MSG_COUNT = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1722941443L);

	/**
	 * Gets the descriptor for a value containing the number of attachments on
	 * normal messages.
	 */
	public static final PidTagPropertyDescriptor ATTACH_ON_NORMAL_MSG_COUNT = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1722875907L);

	/**
	 * Gets the descriptor for a value indicating whether new folders are
	 * automatically added to the subscription list.
	 */
	public static final PidTagPropertyDescriptor AUTO_ADD_NEW_SUBS = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1709506571L);

	/**
	 * Gets the descriptor for a value containing the bilateral information.
	 */
	public static final PidTagPropertyDescriptor BILATERAL_INFO = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1071382786L);

	/**
	 * Gets the descriptor for a value containing the current number of columns
	 * in the cache.
	 */
	public static final PidTagPropertyDescriptor CACHED_COLUMN_COUNT = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1722548227L);

	/**
	 * Gets the descriptor for a value containing the number of instances of the
	 * high-level table category.
	 */
	public static final PidTagPropertyDescriptor CATEG_COUNT = new PidTagPropertyDescriptor("", 
		ExtendedPropertiesComparisonField$Appointment.decode(""), 1722482691L);

    public static final PidTagPropertyDescriptor CHANGE_ADVISOR = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1714683917L);

    public static final PidTagPropertyDescriptor CHANGE_NOTIFICATION_GUID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1714880584L);

    public static final PidTagPropertyDescriptor COLLECTOR = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1714290701L);

    public static final PidTagPropertyDescriptor CONTACT_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1723269123L);

    public static final PidTagPropertyDescriptor CONTENT_SEARCH_KEY = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1717960962L);

    public static final PidTagPropertyDescriptor CONTENTS_SYNCHRONIZER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1714225165L);

    public static final PidTagPropertyDescriptor DELETED_ASSOC_MESSAGE_SIZE_EXTENDED = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1721565204L);

    public static final PidTagPropertyDescriptor DELETED_ASSOC_MSG_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1715666947L);

    public static final PidTagPropertyDescriptor DELETED_FOLDER_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1715535875L);

    public static final PidTagPropertyDescriptor DELETED_MESSAGE_SIZE_EXTENDED = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1721434132L);

    public static final PidTagPropertyDescriptor DELETED_MSG_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1715470339L);

    public static final PidTagPropertyDescriptor DELETED_NORMAL_MESSAGE_SIZE_EXTENDED = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1721499668L);

    public static final PidTagPropertyDescriptor DESIGN_IN_PROGRESS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1071906827L);

    public static final PidTagPropertyDescriptor DISABLE_FULL_FIDELITY = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            284295179L);

    public static final PidTagPropertyDescriptor DISABLE_WINSOCK = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1712848899L);

    public static final PidTagPropertyDescriptor DL_REPORT_FLAGS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1071316995L);

    public static final PidTagPropertyDescriptor EFORMS_FOR_LOCALE_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1713635586L);

    public static final PidTagPropertyDescriptor EFORMS_LOCALE_ID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1072234499L);

    public static final PidTagPropertyDescriptor EFORMS_REGISTRY_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1713438978L);

    public static final PidTagPropertyDescriptor EMS_AB_ACCESS_CATEGORY = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2151940099L);

    public static final PidTagPropertyDescriptor EMS_AB_ACTIVATION_SCHEDULE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152005890L);

    public static final PidTagPropertyDescriptor EMS_AB_ACTIVATION_STYLE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152071171L);

    public static final PidTagPropertyDescriptor EMS_AB_ADDRESS_ENTRY_DISPLAY_TABLE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2148991234L);

    public static final PidTagPropertyDescriptor EMS_AB_ADDRESS_ENTRY_DISPLAY_TABLE_MSDOS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152136962L);

    public static final PidTagPropertyDescriptor EMS_AB_ADDRESS_SYNTAX = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2149056770L);

    public static final PidTagPropertyDescriptor EMS_AB_ADDRESS_TYPE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152202270L);

    public static final PidTagPropertyDescriptor EMS_AB_ADMD = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152267806L);

    public static final PidTagPropertyDescriptor EMS_AB_ADMIN_DESCRIPTION = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152333342L);

    public static final PidTagPropertyDescriptor EMS_AB_ADMIN_DISPLAY_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152398878L);

    public static final PidTagPropertyDescriptor EMS_AB_ADMIN_EXTENSION_DLL = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152464414L);

    public static final PidTagPropertyDescriptor EMS_AB_ALIASED_OBJECT_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152529950L);

    public static final PidTagPropertyDescriptor EMS_AB_ALIASED_OBJECT_NAME_O = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152529933L);

    public static final PidTagPropertyDescriptor EMS_AB_ALT_RECIPIENT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152595486L);

    public static final PidTagPropertyDescriptor EMS_AB_ALT_RECIPIENT_BL = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152665118L);

    public static final PidTagPropertyDescriptor EMS_AB_ALT_RECIPIENT_BL_O = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152661005L);

    public static final PidTagPropertyDescriptor EMS_AB_ALT_RECIPIENT_O = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152595469L);

    public static final PidTagPropertyDescriptor EMS_AB_ANCESTOR_ID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152726786L);

    public static final PidTagPropertyDescriptor EMS_AB_ANONYMOUS_ACCESS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2173108235L);

    public static final PidTagPropertyDescriptor EMS_AB_ANONYMOUS_ACCOUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2351300638L);

    public static final PidTagPropertyDescriptor EMS_AB_ASSOC_NT_ACCOUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2150039810L);

    public static final PidTagPropertyDescriptor EMS_AB_ASSOC_PROTOCOL_CFG_NNTP = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2175074334L);

    public static final PidTagPropertyDescriptor EMS_AB_ASSOC_PROTOCOL_CFG_NNTP_O = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2175074317L);

    public static final PidTagPropertyDescriptor EMS_AB_ASSOC_REMOTE_DXA = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152796190L);

    public static final PidTagPropertyDescriptor EMS_AB_ASSOC_REMOTE_DXA_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8051000DL);

public static final PidTagPropertyDescriptor EMS_AB_ASSOCIATION_LIFETIME = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x80520003L);

public static final PidTagPropertyDescriptor EMS_AB_ATTRIBUTE_CERTIFICATE = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8C451102L);

public static final PidTagPropertyDescriptor EMS_AB_AUTH_ORIG_BL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8053101EL);

public static final PidTagPropertyDescriptor EMS_AB_AUTH_ORIG_BL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8053000DL);

public static final PidTagPropertyDescriptor EMS_AB_AUTHENTICATION_TO_USE = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x819A001EL);

public static final PidTagPropertyDescriptor EMS_AB_AUTHORITY_REVOCATION_LIST = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x80261102L);

public static final PidTagPropertyDescriptor EMS_AB_AUTHORIZED_DOMAIN = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8054001EL);

public static final PidTagPropertyDescriptor EMS_AB_AUTHORIZED_PASSWORD = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x80550102L);

public static final PidTagPropertyDescriptor EMS_AB_AUTHORIZED_PASSWORD_CONFIRM = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x81920102L);

public static final PidTagPropertyDescriptor EMS_AB_AUTHORIZED_USER = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8056001EL);

public static final PidTagPropertyDescriptor EMS_AB_AUTOREPLY = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x800B000BL);

public static final PidTagPropertyDescriptor EMS_AB_AUTOREPLY_MESSAGE = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x800A001EL);

public static final PidTagPropertyDescriptor EMS_AB_AUTOREPLY_SUBJECT = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x803E001EL);

public static final PidTagPropertyDescriptor EMS_AB_AVAILABLE_AUTHORIZATION_PACKAGES = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8181101EL);

public static final PidTagPropertyDescriptor EMS_AB_AVAILABLE_DISTRIBUTIONS = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x818B001EL);

public static final PidTagPropertyDescriptor EMS_AB_BRIDGEHEAD_SERVERS = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8174101EL);

public static final PidTagPropertyDescriptor EMS_AB_BRIDGEHEAD_SERVERS_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8174000DL);

public static final PidTagPropertyDescriptor EMS_AB_BUSINESS_CATEGORY = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8057101EL);

public static final PidTagPropertyDescriptor EMS_AB_BUSINESS_ROLES = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x80230102L);

public static final PidTagPropertyDescriptor EMS_AB_CA_CERTIFICATE = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x80031102L);

public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8058101EL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_BL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8059101EL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_BL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8059000DL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_DL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805A101EL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_DL_BL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805B101EL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_DL_BL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805B000DL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_DL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805A000DL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8058000DL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805C101EL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_BL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805D101EL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_BL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805D000DL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_DL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805E101EL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_DL_BL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805F101EL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_DL_BL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805F000DL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_DL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805E000DL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x805C000DL);

public static final PidTagPropertyDescriptor EMS_AB_CAN_PRESERVE_DNS = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8060000BL);

public static final PidTagPropertyDescriptor EMS_AB_CERTIFICATE_CHAIN_V_3 = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),0x8C270102L);

    public static final PidTagPropertyDescriptor EMS_AB_CERTIFICATE_REVOCATION_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80160102L);

public static final PidTagPropertyDescriptor EMS_AB_CERTIFICATE_REVOCATION_LIST_V_1 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C290102L);

public static final PidTagPropertyDescriptor EMS_AB_CERTIFICATE_REVOCATION_LIST_V_3 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C280102L);

public static final PidTagPropertyDescriptor EMS_AB_CHARACTER_SET = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8185001EL);

public static final PidTagPropertyDescriptor EMS_AB_CHARACTER_SET_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8182101EL);

public static final PidTagPropertyDescriptor EMS_AB_CHILD_RDNS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0xFFF8101EL);

public static final PidTagPropertyDescriptor EMS_AB_CLIENT_ACCESS_ENABLED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C24000BL);

public static final PidTagPropertyDescriptor EMS_AB_CLOCK_ALERT_OFFSET = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80610003L);

public static final PidTagPropertyDescriptor EMS_AB_CLOCK_ALERT_REPAIR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8062000BL);

public static final PidTagPropertyDescriptor EMS_AB_CLOCK_WARNING_OFFSET = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80630003L);

public static final PidTagPropertyDescriptor EMS_AB_CLOCK_WARNING_REPAIR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8064000BL);

public static final PidTagPropertyDescriptor EMS_AB_COMPROMISED_KEY_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81C40102L);

public static final PidTagPropertyDescriptor EMS_AB_COMPUTER_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8065001EL);

public static final PidTagPropertyDescriptor EMS_AB_CONNECTED_DOMAINS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8066101EL);

public static final PidTagPropertyDescriptor EMS_AB_CONNECTION_LIST_FILTER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81800102L);

public static final PidTagPropertyDescriptor EMS_AB_CONNECTION_LIST_FILTER_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81B40003L);

public static final PidTagPropertyDescriptor EMS_AB_CONNECTION_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81B3000BL);

public static final PidTagPropertyDescriptor EMS_AB_CONTAINER_INFO = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80670003L);

public static final PidTagPropertyDescriptor EMS_AB_CONTENT_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81860003L);

public static final PidTagPropertyDescriptor EMS_AB_CONTROL_MSG_FOLDER_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81880102L);

public static final PidTagPropertyDescriptor EMS_AB_CONTROL_MSG_RULES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x818A0102L);

public static final PidTagPropertyDescriptor EMS_AB_COST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80680003L);

public static final PidTagPropertyDescriptor EMS_AB_COUNTRY_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8069001EL);

public static final PidTagPropertyDescriptor EMS_AB_CROSS_CERTIFICATE_CRL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C301102L);

public static final PidTagPropertyDescriptor EMS_AB_CROSS_CERTIFICATE_PAIR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80251102L);

public static final PidTagPropertyDescriptor EMS_AB_DEFAULT_MESSAGE_FORMAT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C37000BL);

public static final PidTagPropertyDescriptor EMS_AB_DELEGATE_USER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C49000BL);

public static final PidTagPropertyDescriptor EMS_AB_DELIV_EITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806B1102L);

public static final PidTagPropertyDescriptor EMS_AB_DELIV_EXT_CONT_TYPES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806C1102L);

public static final PidTagPropertyDescriptor EMS_AB_DELIVER_AND_REDIRECT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806D000BL);

public static final PidTagPropertyDescriptor EMS_AB_DELIVERY_MECHANISM = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806E0003L);

public static final PidTagPropertyDescriptor EMS_AB_DELTA_REVOCATION_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C461102L);

public static final PidTagPropertyDescriptor EMS_AB_DESCRIPTION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806F101EL);

public static final PidTagPropertyDescriptor EMS_AB_DESTINATION_INDICATOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8070101EL);

public static final PidTagPropertyDescriptor EMS_AB_DIAGNOSTIC_REG_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8071001EL);

public static final PidTagPropertyDescriptor EMS_AB_DISABLE_DEFERRED_COMMIT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C23000BL);

public static final PidTagPropertyDescriptor EMS_AB_DISABLED_GATEWAY_PROXY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81C3101EL);

public static final PidTagPropertyDescriptor EMS_AB_DISPLAY_NAME_OVERRIDE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8001000BL);

public static final PidTagPropertyDescriptor EMS_AB_DISPLAY_NAME_SUFFIX = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C44001EL);

public static final PidTagPropertyDescriptor EMS_AB_DL_MEM_REJECT_PERMS_BL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8072101EL);

	public static final PidTagPropertyDescriptor EMS_AB_DL_MEM_REJECT_PERMS_BL_O = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2154954765L);

public static final PidTagPropertyDescriptor EMS_AB_DL_MEMBER_RULE = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155090178L);

public static final PidTagPropertyDescriptor EMS_AB_DMD_NAME = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2354446366L);

public static final PidTagPropertyDescriptor EMS_AB_DO_OAB_VERSION = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2352611331L);

public static final PidTagPropertyDescriptor EMS_AB_DOMAIN_DEF_ALT_RECIP = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155151390L);

public static final PidTagPropertyDescriptor EMS_AB_DOMAIN_DEF_ALT_RECIP_O = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155151373L);

public static final PidTagPropertyDescriptor EMS_AB_DOMAIN_NAME = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155216926L);

public static final PidTagPropertyDescriptor EMS_AB_DSA_SIGNATURE = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155282690L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_ADMIN_COPY = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155347979L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_ADMIN_FORWARD = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155413515L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_ADMIN_UPDATE = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155479043L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_APPEND_REQCN = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155544587L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_CONF_CONTAINER_LIST = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155614238L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_CONF_CONTAINER_LIST_O = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155610125L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_CONF_REQ_TIME = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155675712L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_CONF_SEQ = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155741214L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_CONF_SEQ_USN = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155806723L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_EXCHANGE_OPTIONS = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155872259L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_EXPORT_NOW = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2155937803L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_FLAGS = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156003331L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_IMP_SEQ = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156068894L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_IMP_SEQ_TIME = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156134464L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_IMP_SEQ_USN = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156199939L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_IMPORT_NOW = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156265483L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_IN_TEMPLATE_MAP = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156335134L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_LOCAL_ADMIN = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156396574L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_LOCAL_ADMIN_O = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156396557L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_LOGGING_LEVEL = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156462083L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_NATIVE_ADDRESS_TYPE = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156527646L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_OUT_TEMPLATE_MAP = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156597278L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_PASSWORD = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156658718L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_EXCHANGE_OPTIONS = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156724227L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_EXPORT_NATIVE_ONLY = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156789771L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_IN_EXCHANGE_SENSITIVITY = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156855299L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_REMOTE_ENTRIES = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156920862L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_REMOTE_ENTRIES_O = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2156920845L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_REPLICATION_SENSITIVITY = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""),
		2156986371L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_TEMPLATE_OPTIONS = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""),
		2157051907L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_PREV_TYPES = new	PidTagPropertyDescriptor("",
		ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2157117443L);

public static final PidTagPropertyDescriptor EMS_AB_DXA_RECIPIENT_CP = new	PidTagPropertyDescriptor(
		"", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 2157183006L);

    public final static PidTagPropertyDescriptor EMS_AB_DXA_REMOTE_CLIENT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157248542L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_REMOTE_CLIENT_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157248525L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_REQ_SEQ = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157314078L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_REQ_SEQ_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157379648L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_REQ_SEQ_USN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157445123L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_REQNAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157510686L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_SVR_SEQ = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157576222L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_SVR_SEQ_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157641792L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_SVR_SEQ_USN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157707267L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_TASK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157772803L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_TEMPLATE_OPTIONS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157838339L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_TEMPLATE_TIMESTAMP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157903936L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_TYPES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2157969411L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_UNCONF_CONTAINER_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158039070L);

public final static PidTagPropertyDescriptor EMS_AB_DXA_UNCONF_CONTAINER_LIST_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158034957L);

public final static PidTagPropertyDescriptor EMS_AB_EMPLOYEE_NUMBER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2355560478L);

public final static PidTagPropertyDescriptor EMS_AB_EMPLOYEE_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2355691550L);

public final static PidTagPropertyDescriptor EMS_AB_ENABLE_COMPATIBILITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2352087051L);

public final static PidTagPropertyDescriptor EMS_AB_ENABLED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2350972939L);

public final static PidTagPropertyDescriptor EMS_AB_ENABLED_AUTHORIZATION_PACKAGES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2172915742L);

public final static PidTagPropertyDescriptor EMS_AB_ENABLED_PROTOCOL_CFG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2175270923L);

public final static PidTagPropertyDescriptor EMS_AB_ENABLED_PROTOCOLS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2172583939L);

public final static PidTagPropertyDescriptor EMS_AB_ENCAPSULATION_METHOD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158100483L);

public final static PidTagPropertyDescriptor EMS_AB_ENCRYPT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158166027L);

public final static PidTagPropertyDescriptor EMS_AB_ENCRYPT_ALG_LIST_NA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2151682078L);

public final static PidTagPropertyDescriptor EMS_AB_ENCRYPT_ALG_LIST_OTHER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2151747614L);

public final static PidTagPropertyDescriptor EMS_AB_ENCRYPT_ALG_SELECTED_NA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2151874590L);

public final static PidTagPropertyDescriptor EMS_AB_ENCRYPT_ALG_SELECTED_OTHER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2151481374L);

public final static PidTagPropertyDescriptor EMS_AB_EXPAND_DLS_LOCALLY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158231563L);

public final static PidTagPropertyDescriptor EMS_AB_EXPIRATION_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2150105152L);

public final static PidTagPropertyDescriptor EMS_AB_EXPORT_CONTAINERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158301214L);

public final static PidTagPropertyDescriptor EMS_AB_EXPORT_CONTAINERS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158297101L);

public final static PidTagPropertyDescriptor EMS_AB_EXPORT_CUSTOM_RECIPIENTS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158362635L);

public final static PidTagPropertyDescriptor EMS_AB_EXTENDED_CHARS_ALLOWED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158428171L);

public final static PidTagPropertyDescriptor EMS_AB_EXTENSION_DATA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158498050L);

public final static PidTagPropertyDescriptor EMS_AB_EXTENSION_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158563358L);

public final static PidTagPropertyDescriptor EMS_AB_EXTENSION_NAME_INHERITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158628894L);

public final static PidTagPropertyDescriptor EMS_AB_FACSIMILE_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158694658L);

public final static PidTagPropertyDescriptor EMS_AB_FILE_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158756098L);

public final static PidTagPropertyDescriptor EMS_AB_FILTER_LOCAL_ADDRESSES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158821387L);

public final static PidTagPropertyDescriptor EMS_AB_FOLDERS_CONTAINER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.parse(""), 2158886942L);

	public static final PidTagPropertyDescriptor EMS_AB_FOLDERS_CONTAINER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2158886925L);

public static final PidTagPropertyDescriptor EMS_AB_FORM_DATA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2355429634L);

public static final PidTagPropertyDescriptor EMS_AB_FORWARDING_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2355363870L);

public static final PidTagPropertyDescriptor EMS_AB_GARBAGE_COLL_PERIOD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2158952451L);

public static final PidTagPropertyDescriptor EMS_AB_GATEWAY_LOCAL_CRED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159018014L);

public static final PidTagPropertyDescriptor EMS_AB_GATEWAY_LOCAL_DESIG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159083550L);

public static final PidTagPropertyDescriptor EMS_AB_GATEWAY_PROXY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159153182L);

public static final PidTagPropertyDescriptor EMS_AB_GATEWAY_ROUTING_TREE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159214850L);

public static final PidTagPropertyDescriptor EMS_AB_GENERATION_QUALIFIER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2354249758L);

public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_1 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2176253982L);

public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_2 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2176319518L);

public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_3 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2176385054L);

public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_4 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2176450590L);

public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_VALUE_DN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2350514206L);

public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_VALUE_DN_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2350514189L);

public static final PidTagPropertyDescriptor EMS_AB_GROUP_BY_ATTR_VALUE_STR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2350448670L);

public static final PidTagPropertyDescriptor EMS_AB_GWART_LAST_MODIFIED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159280192L);

public static final PidTagPropertyDescriptor EMS_AB_HAS_FULL_REPLICA_NCS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159349790L);

public static final PidTagPropertyDescriptor EMS_AB_HAS_FULL_REPLICA_NCS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159345677L);

public static final PidTagPropertyDescriptor EMS_AB_HAS_MASTER_NCS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159415326L);

public static final PidTagPropertyDescriptor EMS_AB_HAS_MASTER_NCS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159411213L);

public static final PidTagPropertyDescriptor EMS_AB_HELP_DATA_16 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2151284994L);

public static final PidTagPropertyDescriptor EMS_AB_HELP_DATA_32 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2148532482L);

public static final PidTagPropertyDescriptor EMS_AB_HELP_FILE_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2151350302L);

public static final PidTagPropertyDescriptor EMS_AB_HEURISTICS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159476739L);

public static final PidTagPropertyDescriptor EMS_AB_HIDE_DL_MEMBERSHIP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159542283L);

public static final PidTagPropertyDescriptor EMS_AB_HIDE_FROM_ADDRESS_BOOK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159607819L);

public static final PidTagPropertyDescriptor EMS_AB_HIERARCHY_PATH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 4294508574L);

public static final PidTagPropertyDescriptor EMS_AB_HOME_MDB_BL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2148798494L);

public static final PidTagPropertyDescriptor EMS_AB_HOME_MDB_BL_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2148794381L);

public static final PidTagPropertyDescriptor EMS_AB_HOME_MTA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2147942430L);

public static final PidTagPropertyDescriptor EMS_AB_HOME_MTA_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2147942413L);

public static final PidTagPropertyDescriptor EMS_AB_HOME_PUBLIC_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2151612446L);

public static final PidTagPropertyDescriptor EMS_AB_HOME_PUBLIC_SERVER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2151612429L);

public static final PidTagPropertyDescriptor EMS_AB_HOUSE_IDENTIFIER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2354315294L);

public static final PidTagPropertyDescriptor EMS_AB_HTTP_PUB_AB_ATTRIBUTES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2175340574L);

public static final PidTagPropertyDescriptor EMS_AB_HTTP_PUB_GAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2174418955L);

public static final PidTagPropertyDescriptor EMS_AB_HTTP_PUB_GAL_LIMIT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2174484483L);

public static final PidTagPropertyDescriptor EMS_AB_HTTP_PUB_PF = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2174619906L);

public static final PidTagPropertyDescriptor EMS_AB_HTTP_SERVERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2175471646L);

public static final PidTagPropertyDescriptor EMS_AB_IMPORT_CONTAINER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159673374L);

public static final PidTagPropertyDescriptor EMS_AB_IMPORT_CONTAINER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.propertySetGuid(""), 2159673357L);

    // region Emsab Properties
    /// <summary>
    /// Specifies the import sensitivity for all messages sent by an agent.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_IMPORT_SENSITIVITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2159738883L);

    /// <summary>
    /// Specifies the import source for all messages sent by an agent.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_IMPORTED_FROM = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2151809054L);

    /// <summary>
    /// Specifies whether an agent allows all inbound messages or only inbound messages sent by the senders listed in PR_EMS_AB_INBOUND_DN(PidTagEmsAbInboundDn) or PR_EMS_AB_INBOUND_DN_O(PidTagEmsAbInboundDnO).
    /// TRUE-Allow all inbound messages
    /// FALSE-Reject all messages sent by senders not listed in PR_EMS_AB_INBOUND_DN(PidTagEmsAbInboundDn) or PR_EMS_AB_INBOUND_DN_O(PidTagEmsAbInboundDnO)
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_ACCEPT_ALL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2350907403L);

    /// <summary>
    /// Specifies the distinguished names of the senders from which the agent will accept messages.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_DN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2350776350L);

    /// <summary>
    /// Specifies the distinguished names of the senders from which the agent will accept messages.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_DN_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2350776333L);

    /// <summary>
    /// Specifies the name of the newsfeed host.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_HOST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2173571102L);

    /// <summary>
    /// Specifies the name of the inbound newsfeed.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_NEWSFEED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2173894686L);

    /// <summary>
    /// Specifies the type of the newsfeed.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_NEWSFEED_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2350841867L);

    /// <summary>
    /// Specifies the inbound sites from which messages are accepted. The sites are identified by their site distinguished names.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_SITES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2159808542L);

    /// <summary>
    /// Specifies the inbound sites from which messages are accepted. The sites are identified by their site distinguished names.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_SITES_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2159804429L);

    /// <summary>
    /// Specifies the maximum size, in kilobytes, for incoming messages.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INCOMING_MSG_SIZE_LIMIT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2173698051L);

    /// <summary>
    /// Specifies the string used to verify inbound newsfeed information.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INCOMING_PASSWORD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2175729922L);

    /// <summary>
    /// Specifies the legacy exchange distinguished name of the administrator of the agent.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INSADMIN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2177171486L);

    /// <summary>
    /// Specifies the legacy exchange distinguished name of the administrator of the agent.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INSADMIN_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2177171469L);

    /// <summary>
    /// Specifies the instance type.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INSTANCE_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2159869955L);

    /// <summary>
    /// Specifies the international ISDN phone number for a recipient.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INTERNATIONAL_ISDN_NUMBER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2159939614L);

    /// <summary>
    /// Uniquely identifies a replica.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INVOCATION_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160001282L);

    /// <summary>
    /// Specifies whether an object has been deleted.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_IS_DELETED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160066571L);

    /// <summary>
    /// PR_EMS_AB_IS_SINGLE_VALUED
    /// Specifies whether an object is single valued. If it is set to FALSE, the object can have multiple values.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_IS_SINGLE_VALUED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160132107L);

    /// <summary>
    /// Specifies the status of the Knowledge Consistency Checker (KCC).
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_KCC_STATUS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160201986L);

    /// <summary>
    /// Specifies the Knowledge Management Server name.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_KM_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2148335646L);

    /// <summary>
    /// Specifies the Knowledge Management Server name.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_KM_SERVER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2148335629L);

    /// <summary>
    /// Specifies the Knowledge Management (KM) information.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_KNOWLEDGE_INFORMATION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160267294L);

    /// <summary>
    /// Specifies the labeled Uniform Resource Identifier (URI) of a recipient.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LABELEDURI = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2354118686L);

    /// <summary>
    /// Specifies the language in which objects can receive non-delivery reports.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LANGUAGE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2172125187L);

    /// <summary>
    /// Specifies the ISO 639 two-character language codes.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LANGUAGE_ISO_639 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2355888158L);

    /// <summary>
    /// Specifies the Lightweight Directory Access Protocol (LDAP) directory display name.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LDAP_DISPLAY_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2171670558L);

    /// <summary>
    /// Specifies the LDAP searching configuration information.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LDAP_SEARCH_CFG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2350710787L);

    /// <summary>
    /// Specifies the maximum length of a line before a new line character should be inserted.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LINE_WRAP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160328707L);

    /// <summary>
    /// Specifies the internal mapping ID for a link between Directory Synchronization requestors.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LINK_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160394243L);

    /// <summary>
    /// Specifies whether public folders are listed.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LIST_PUBLIC_FOLDERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2354053131L);

    /// <summary>
    /// Specifies the distinguished name of the local mail transfer agent (MTA) to which the agent connects.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOCAL_BRIDGE_HEAD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160459806L);

    /// <summary>
    /// Address of local bridge head.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOCAL_BRIDGE_HEAD_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160525342L);

    /// <summary>
    /// Specifies whether the local side takes the initial turn.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOCAL_INITIAL_TURN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160590859L);

    /// <summary>
    /// Specifies a set of servers within a site.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOCAL_SCOPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160660510L);

    /// <summary>
    /// Specifies a set of servers within a site.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOCAL_SCOPE_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160656397L);

    /// <summary>
    /// Specifies the log file name.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOG_FILENAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160721950L);

    /// <summary>
    /// Specifies the log roll-over interval.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOG_ROLLOVER_INTERVAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160787459L);

    /// <summary>
    /// Specifies the drop location for mail.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MAIL_DROP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2355298334L);

    /// <summary>
    /// Specifies whether to keep a record of people or networks to whom an automatic reply is sent.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MAINTAIN_AUTOREPLY_HISTORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160853003L);

    /// <summary>
    /// Specifies the MAPI display type for the address book object.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MAPI_DISPLAY_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160918531L);

    /// <summary>
    /// Specifies the MAPI identifier.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MAPI_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2160984067L);

    /// <summary>
    /// Specifies the maximum allowable object identifier used.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MAXIMUM_OBJECT_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2171142402L);

    /// <summary>
    /// Specifies the maximum backoff time in seconds between attempts to connect to an Mdb.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MDB_BACKOFF_INTERVAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.resolveName(""), 2161049603L);

    public static final PidTagPropertyDescriptor EMS_AB_MDB_MSG_TIME_OUT_PERIOD 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161115139L);

    public static final PidTagPropertyDescriptor EMS_AB_MDB_OVER_QUOTA_LIMIT 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161180675L);

    public static final PidTagPropertyDescriptor EMS_AB_MDB_STORAGE_QUOTA 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161246211L);

    public static final PidTagPropertyDescriptor EMS_AB_MDB_UNREAD_LIMIT 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161311747L);

    public static final PidTagPropertyDescriptor EMS_AB_MDB_USE_DEFAULTS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161377291L);

    public static final PidTagPropertyDescriptor EMS_AB_MESSAGE_TRACKING_ENABLED 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161442827L);

    public static final PidTagPropertyDescriptor EMS_AB_MIME_TYPES 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2350645506L);

    public static final PidTagPropertyDescriptor EMS_AB_MODERATED 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2175533067L);

    public static final PidTagPropertyDescriptor EMS_AB_MODERATOR 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2174287902L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITOR_CLOCK 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161508363L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITOR_SERVERS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161573899L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITOR_SERVICES 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161639435L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORED_CONFIGURATIONS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161709086L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORED_CONFIGURATIONS_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161704973L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORED_SERVERS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161774622L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORED_SERVERS_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161770509L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORED_SERVICES 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161840158L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_ALERT_DELAY 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161901571L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_ALERT_UNITS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161967107L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_AVAILABILITY_STYLE 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162032643L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_AVAILABILITY_WINDOW 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162098434L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_CACHED_VIA_MAIL 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162167838L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_CACHED_VIA_MAIL_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162163725L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_CACHED_VIA_RPC 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162233374L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_CACHED_VIA_RPC_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162229261L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_ESCALATION_PROCEDURE 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162299138L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_HOTSITE_POLL_INTERVAL 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162360323L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_HOTSITE_POLL_UNITS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162425859L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_MAIL_UPDATE_INTERVAL 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162491395L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_MAIL_UPDATE_UNITS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162556931L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_NORMAL_POLL_INTERVAL 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162622467L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_NORMAL_POLL_UNITS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162688003L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_RECIPIENTS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162757662L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_RECIPIENTS_NDR 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162823198L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_RECIPIENTS_NDR_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162819085L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_RECIPIENTS_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162753549L);

    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_RPC_UPDATE_INTERVAL 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162884611L);

    public final static PidTagPropertyDescriptor EMS_AB_MONITORING_RPC_UPDATE_UNITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80EC0003L);

    public final static PidTagPropertyDescriptor EMS_AB_MONITORING_WARNING_DELAY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80ED0003L);

    public final static PidTagPropertyDescriptor EMS_AB_MONITORING_WARNING_UNITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80EE0003L);

    public final static PidTagPropertyDescriptor EMS_AB_MTA_LOCAL_CRED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80EF001EL);

    public final static PidTagPropertyDescriptor EMS_AB_MTA_LOCAL_DESIG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F0001EL);

    public final static PidTagPropertyDescriptor EMS_AB_N_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F10102L);

    public final static PidTagPropertyDescriptor EMS_AB_N_ADDRESS_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F20003L);

    public final static PidTagPropertyDescriptor EMS_AB_NEWSFEED_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81940003L);

    public final static PidTagPropertyDescriptor EMS_AB_NEWSGROUP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x8198001EL);

    public final static PidTagPropertyDescriptor EMS_AB_NEWSGROUP_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81960102L);

    public final static PidTagPropertyDescriptor EMS_AB_NNTP_CHARACTER_SET = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x817D001EL);

    public final static PidTagPropertyDescriptor EMS_AB_NNTP_CONTENT_FORMAT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x8176001EL);

    public final static PidTagPropertyDescriptor EMS_AB_NNTP_DISTRIBUTIONS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x8197101EL);

    public final static PidTagPropertyDescriptor EMS_AB_NNTP_DISTRIBUTIONS_FLAG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81A4000BL);

    public final static PidTagPropertyDescriptor EMS_AB_NNTP_NEWSFEEDS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81A6101EL);

    public final static PidTagPropertyDescriptor EMS_AB_NNTP_NEWSFEEDS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81A6000DL);

    public final static PidTagPropertyDescriptor EMS_AB_NT_MACHINE_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F3001EL);

    public final static PidTagPropertyDescriptor EMS_AB_NT_SECURITY_DESCRIPTOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80130102L);

    public final static PidTagPropertyDescriptor EMS_AB_NUM_OF_OPEN_RETRIES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F40003L);

    public final static PidTagPropertyDescriptor EMS_AB_NUM_OF_TRANSFER_RETRIES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F50003L);

    public final static PidTagPropertyDescriptor EMS_AB_OBJ_VIEW_CONTAINERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81C7101EL);

    public final static PidTagPropertyDescriptor EMS_AB_OBJ_VIEW_CONTAINERS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81C7000DL);

    public final static PidTagPropertyDescriptor EMS_AB_OBJECT_CLASS_CATEGORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F60003L);

    public final static PidTagPropertyDescriptor EMS_AB_OBJECT_OID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0xFFFA0102L);

    public final static PidTagPropertyDescriptor EMS_AB_OBJECT_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F70003L);

    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_CONTAINERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F8101EL);

    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_CONTAINERS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F8000DL);

    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_SCHEDULE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F90102L);

    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FA001EL);

    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_SERVER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FA000DL);

    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_STYLE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FB0003L);

    public final static PidTagPropertyDescriptor EMS_AB_OID_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FC0003L);

    public final static PidTagPropertyDescriptor EMS_AB_OM_OBJECT_CLASS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FD0102L);

    public final static PidTagPropertyDescriptor EMS_AB_OM_SYNTAX = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FE0003L);

    public final static PidTagPropertyDescriptor EMS_AB_OOF_REPLY_TO_ORIGINATOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FF000BL);

    public final static PidTagPropertyDescriptor EMS_AB_OPEN_RETRY_INTERVAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81000003L);

    public final static PidTagPropertyDescriptor EMS_AB_ORGANIZATION_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x8101101EL);

    public final static PidTagPropertyDescriptor EMS_AB_ORGANIZATIONAL_UNIT_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x8102101EL);

    public final static PidTagPropertyDescriptor EMS_AB_ORIGINAL_DISPLAY_TABLE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81030102L);

    public final static PidTagPropertyDescriptor EMS_AB_ORIGINAL_DISPLAY_TABLE_MSDOS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81040102L);

    public final static PidTagPropertyDescriptor EMS_AB_OTHER_RECIPS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0xF000000DL);

    // Fields
    public static final PidTagPropertyDescriptor EMS_AB_OUTBOUND_HOST = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2173501698L);

public static final PidTagPropertyDescriptor EMS_AB_OUTBOUND_HOST_TYPE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2175795211L);

public static final PidTagPropertyDescriptor EMS_AB_OUTBOUND_NEWSFEED = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2174025758L);

public static final PidTagPropertyDescriptor EMS_AB_OUTBOUND_SITES = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2164592670L);

public static final PidTagPropertyDescriptor EMS_AB_OUTBOUND_SITES_O = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2164588557L);

public static final PidTagPropertyDescriptor EMS_AB_OUTGOING_MSG_SIZE_LIMIT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2173632515L);

public static final PidTagPropertyDescriptor EMS_AB_OVERRIDE_NNTP_CONTENT_FORMAT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2177237003L);

public static final PidTagPropertyDescriptor EMS_AB_OWA_SERVER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2355494942L);

public static final PidTagPropertyDescriptor EMS_AB_P_SELECTOR = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2164654338L);

public static final PidTagPropertyDescriptor EMS_AB_P_SELECTOR_INBOUND = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2164719874L);

public static final PidTagPropertyDescriptor EMS_AB_PER_MSG_DIALOG_DISPLAY_TABLE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2164785410L);

public static final PidTagPropertyDescriptor EMS_AB_PER_RECIP_DIALOG_DISPLAY_TABLE = new PidTagPropertyDescriptor(
            "", ExtendedPropertiesComparisonField$Appointment.decode(""), 2164850946L);

public static final PidTagPropertyDescriptor EMS_AB_PERIOD_REP_SYNC_TIMES = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2164916482L);

public static final PidTagPropertyDescriptor EMS_AB_PERIOD_REPL_STAGGER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2164981763L);

public static final PidTagPropertyDescriptor EMS_AB_PERSONAL_TITLE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2355822622L);

public static final PidTagPropertyDescriptor EMS_AB_PF_CONTACTS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2151157790L);

public static final PidTagPropertyDescriptor EMS_AB_PF_CONTACTS_O = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2151153677L);

public static final PidTagPropertyDescriptor EMS_AB_POP_CHARACTER_SET = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2172190750L);

public static final PidTagPropertyDescriptor EMS_AB_POP_CONTENT_FORMAT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2172059678L);

public static final PidTagPropertyDescriptor EMS_AB_PORT_NUMBER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2176122883L);

public static final PidTagPropertyDescriptor EMS_AB_POSTAL_ADDRESS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165051650L);

public static final PidTagPropertyDescriptor EMS_AB_PREFERRED_DELIVERY_METHOD = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165116931L);

public static final PidTagPropertyDescriptor EMS_AB_PRESERVE_INTERNET_CONTENT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2351038475L);

public static final PidTagPropertyDescriptor EMS_AB_PRMD = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165178398L);

public static final PidTagPropertyDescriptor EMS_AB_PROMO_EXPIRATION = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2176974912L);

public static final PidTagPropertyDescriptor EMS_AB_PROTOCOL_SETTINGS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2176192542L);

public static final PidTagPropertyDescriptor EMS_AB_PROXY_GENERATION_ENABLED = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2175860747L);

public static final PidTagPropertyDescriptor EMS_AB_PROXY_GENERATOR_DLL = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165243934L);

public static final PidTagPropertyDescriptor EMS_AB_PUBLIC_DELEGATES_BL = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165313566L);

public static final PidTagPropertyDescriptor EMS_AB_PUBLIC_DELEGATES_BL_O = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165309453L);

public static final PidTagPropertyDescriptor EMS_AB_QUOTA_NOTIFICATION_SCHEDULE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165375234L);

public static final PidTagPropertyDescriptor EMS_AB_QUOTA_NOTIFICATION_STYLE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165440515L);

public static final PidTagPropertyDescriptor EMS_AB_RANGE_LOWER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165506051L);

public static final PidTagPropertyDescriptor EMS_AB_RANGE_UPPER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165571587L);

public static final PidTagPropertyDescriptor EMS_AB_RAS_ACCOUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2175598622L);

public static final PidTagPropertyDescriptor EMS_AB_RAS_CALLBACK_NUMBER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165637150L);

public static final PidTagPropertyDescriptor EMS_AB_RAS_PASSWORD = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2175664386L);

public static final PidTagPropertyDescriptor EMS_AB_RAS_PHONE_NUMBER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165702686L);

public static final PidTagPropertyDescriptor EMS_AB_RAS_PHONEBOOK_ENTRY_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165768222L);

public static final PidTagPropertyDescriptor EMS_AB_RAS_REMOTE_SRVR_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2165833758L);

public static final PidTagPropertyDescriptor EMS_AB_REFERRAL_LIST = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""), 2174947358L);

    public static final PidTagPropertyDescriptor EMS_AB_REGISTERED_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2165903618L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_BRIDGE_HEAD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2165964830L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_BRIDGE_HEAD_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166030366L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_OUT_BH_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166095902L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_OUT_BH_SERVER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166095885L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_SITE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166161438L);

    public static final PidTagPropertyDescriptor EMS_AB_REMOTE_SITE_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166161421L);

    public static final PidTagPropertyDescriptor EMS_AB_REPLICATED_OBJECT_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2355232771L);

    public static final PidTagPropertyDescriptor EMS_AB_REPLICATION_MAIL_MSG_SIZE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2171076611L);

    public static final PidTagPropertyDescriptor EMS_AB_REPLICATION_SENSITIVITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166226947L);

    public static final PidTagPropertyDescriptor EMS_AB_REPLICATION_STAGGER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166292483L);

    public static final PidTagPropertyDescriptor EMS_AB_REPORT_TO_ORIGINATOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166358027L);

    public static final PidTagPropertyDescriptor EMS_AB_REPORT_TO_OWNER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166423563L);

    public static final PidTagPropertyDescriptor EMS_AB_REQ_SEQ = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166489091L);

    public static final PidTagPropertyDescriptor EMS_AB_REQUIRE_SSL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2351235083L);

    public static final PidTagPropertyDescriptor EMS_AB_RESPONSIBLE_LOCAL_DXA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166554654L);

    public static final PidTagPropertyDescriptor EMS_AB_RESPONSIBLE_LOCAL_DXA_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166554637L);

    public static final PidTagPropertyDescriptor EMS_AB_RETURN_EXACT_MSG_SIZE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2354184203L);

    public static final PidTagPropertyDescriptor EMS_AB_RID_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166620190L);

    public static final PidTagPropertyDescriptor EMS_AB_RID_SERVER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166620173L);

    public static final PidTagPropertyDescriptor EMS_AB_ROLE_OCCUPANT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166689822L);

    public static final PidTagPropertyDescriptor EMS_AB_ROLE_OCCUPANT_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166685709L);

    public static final PidTagPropertyDescriptor EMS_AB_ROOT_NEWSGROUPS_FOLDER_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2175926530L);

    public static final PidTagPropertyDescriptor EMS_AB_ROUTING_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166755358L);

    public static final PidTagPropertyDescriptor EMS_AB_RTS_CHECKPOINT_SIZE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166816771L);

    public static final PidTagPropertyDescriptor EMS_AB_RTS_RECOVERY_TIMEOUT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166882307L);

    public static final PidTagPropertyDescriptor EMS_AB_RTS_WINDOW_SIZE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2166947843L);

    public static final PidTagPropertyDescriptor EMS_AB_RUNS_ON = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167017502L);

    public static final PidTagPropertyDescriptor EMS_AB_RUNS_ON_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167013389L);

    public static final PidTagPropertyDescriptor EMS_AB_S_SELECTOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167079170L);

    public static final PidTagPropertyDescriptor EMS_AB_S_SELECTOR_INBOUND = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167144706L);

    public static final PidTagPropertyDescriptor EMS_AB_SCHEMA_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2171797507L);

    public static final PidTagPropertyDescriptor EMS_AB_SCHEMA_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2172391427L);

    public static final PidTagPropertyDescriptor EMS_AB_SEARCH_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167209987L);

    public static final PidTagPropertyDescriptor EMS_AB_SEARCH_GUIDE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167279874L);

    public static final PidTagPropertyDescriptor EMS_AB_SECURITY_POLICY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2353467650L);

    public static final PidTagPropertyDescriptor EMS_AB_SECURITY_PROTOCOL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2151092482L);

    public static final PidTagPropertyDescriptor EMS_AB_SEE_ALSO = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167345182L);

    public static final PidTagPropertyDescriptor EMS_AB_SEE_ALSO_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167341069L);

    public static final PidTagPropertyDescriptor EMS_AB_SEND_EMAIL_MESSAGE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2352021515L);

    public static final PidTagPropertyDescriptor EMS_AB_SEND_TNEF = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2173763595L);

    public static final PidTagPropertyDescriptor EMS_AB_SERIAL_NUMBER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2167410718L);

    public static final PidTagPropertyDescriptor EMS_AB_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4294836254L);

	public static final PidTagPropertyDescriptor EMS_AB_SERVICE_ACTION_FIRST = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167472131L);

	public static final PidTagPropertyDescriptor EMS_AB_SERVICE_ACTION_OTHER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167537667L);

	public static final PidTagPropertyDescriptor EMS_AB_SERVICE_ACTION_SECOND = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167603203L);

	public static final PidTagPropertyDescriptor EMS_AB_SERVICE_RESTART_DELAY = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167668739L);

	public static final PidTagPropertyDescriptor EMS_AB_SERVICE_RESTART_MESSAGE = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167734302L);

	public static final PidTagPropertyDescriptor EMS_AB_SESSION_DISCONNECT_TIMER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167799811L);

	public static final PidTagPropertyDescriptor EMS_AB_SITE_AFFINITY = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167869470L);

	public static final PidTagPropertyDescriptor EMS_AB_SITE_FOLDER_GUID = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2170945794L);

	public static final PidTagPropertyDescriptor EMS_AB_SITE_FOLDER_SERVER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2171011102L);

	public static final PidTagPropertyDescriptor EMS_AB_SITE_FOLDER_SERVER_O = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2171011085L);

	public static final PidTagPropertyDescriptor EMS_AB_SITE_PROXY_SPACE = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167935006L);

	public static final PidTagPropertyDescriptor EMS_AB_SMIME_ALG_LIST_NA = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2352156702L);

	public static final PidTagPropertyDescriptor EMS_AB_SMIME_ALG_LIST_OTHER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2352222238L);

	public static final PidTagPropertyDescriptor EMS_AB_SMIME_ALG_SELECTED_NA = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2352283678L);

	public static final PidTagPropertyDescriptor EMS_AB_SMIME_ALG_SELECTED_OTHER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2352349214L);

	public static final PidTagPropertyDescriptor EMS_AB_SPACE_LAST_COMPUTED = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2167996480L);

	public static final PidTagPropertyDescriptor EMS_AB_STREET_ADDRESS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168061982L);

	public static final PidTagPropertyDescriptor EMS_AB_SUB_REFS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168131614L);

	public static final PidTagPropertyDescriptor EMS_AB_SUB_REFS_O = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168127501L);

	public static final PidTagPropertyDescriptor EMS_AB_SUB_SITE = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2172321822L);

	public static final PidTagPropertyDescriptor EMS_AB_SUBMISSION_CONT_LENGTH = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168193027L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORT_SMIME_SIGNATURES = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2353528843L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTED_ALGORITHMS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2354381058L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTED_APPLICATION_CONTEXT = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168262914L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTING_STACK = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168328222L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTING_STACK_BL = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168393758L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTING_STACK_BL_O = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168389645L);

	public static final PidTagPropertyDescriptor EMS_AB_SUPPORTING_STACK_O = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168324109L);

	public static final PidTagPropertyDescriptor EMS_AB_T_SELECTOR = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168455426L);

	public static final PidTagPropertyDescriptor EMS_AB_T_SELECTOR_INBOUND = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168520962L);

	public static final PidTagPropertyDescriptor EMS_AB_TARGET_MTAS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168590366L);

	public static final PidTagPropertyDescriptor EMS_AB_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2148667422L);

	public static final PidTagPropertyDescriptor EMS_AB_TELEPHONE_PERSONAL_PAGER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2355626014L);

	public static final PidTagPropertyDescriptor EMS_AB_TELETEX_TERMINAL_IDENTIFIER = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168656130L);

	public static final PidTagPropertyDescriptor EMS_AB_TEMP_ASSOC_THRESHOLD = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168717315L);

	public static final PidTagPropertyDescriptor EMS_AB_TOMBSTONE_LIFETIME = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168782851L);

	public static final PidTagPropertyDescriptor EMS_AB_TRACKING_LOG_PATH_NAME = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168848414L);

	public static final PidTagPropertyDescriptor EMS_AB_TRANS_RETRY_MINS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168913923L);

	public static final PidTagPropertyDescriptor EMS_AB_TRANS_TIMEOUT_MINS = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2168979459L);

	public static final PidTagPropertyDescriptor EMS_AB_TRANSFER_RETRY_INTERVAL = new PidTagPropertyDescriptor(""
	, ExtendedPropertiesComparisonField$Appointment.getDataType(""), 2169044995L);

    public static final PidTagPropertyDescriptor EMS_AB_TRANSFER_TIMEOUT_NON_URGENT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814A0003L);

public static final PidTagPropertyDescriptor EMS_AB_TRANSFER_TIMEOUT_NORMAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814B0003L);

public static final PidTagPropertyDescriptor EMS_AB_TRANSFER_TIMEOUT_URGENT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814C0003L);

public static final PidTagPropertyDescriptor EMS_AB_TRANSLATION_TABLE_USED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814D0003L);

public static final PidTagPropertyDescriptor EMS_AB_TRANSPORT_EXPEDITED_DATA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814E000BL);

public static final PidTagPropertyDescriptor EMS_AB_TRUST_LEVEL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x814F0003L);

public static final PidTagPropertyDescriptor EMS_AB_TURN_REQUEST_THRESHOLD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81500003L);

public static final PidTagPropertyDescriptor EMS_AB_TWO_WAY_ALTERNATE_FACILITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8151000BL);

public static final PidTagPropertyDescriptor EMS_AB_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C38001EL);

public static final PidTagPropertyDescriptor EMS_AB_UNAUTH_ORIG_BL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8152101EL);

public static final PidTagPropertyDescriptor EMS_AB_UNAUTH_ORIG_BL_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8152000DL);

public static final PidTagPropertyDescriptor EMS_AB_USE_SERVER_VALUES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x817E000BL);

public static final PidTagPropertyDescriptor EMS_AB_USE_SITE_VALUES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8183000BL);

public static final PidTagPropertyDescriptor EMS_AB_USENET_SITE_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8189001EL);

public static final PidTagPropertyDescriptor EMS_AB_USER_PASSWORD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81531102L);

public static final PidTagPropertyDescriptor EMS_AB_USN_CHANGED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80290003L);

public static final PidTagPropertyDescriptor EMS_AB_USN_CREATED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81540003L);

public static final PidTagPropertyDescriptor EMS_AB_USN_DSA_LAST_OBJ_REMOVED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81550003L);

public static final PidTagPropertyDescriptor EMS_AB_USN_INTERSITE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x817A0003L);

public static final PidTagPropertyDescriptor EMS_AB_USN_LAST_OBJ_REM = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81560003L);

public static final PidTagPropertyDescriptor EMS_AB_USN_SOURCE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81570003L);

public static final PidTagPropertyDescriptor EMS_AB_VIEW_CONTAINER_1 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81BF001EL);

public static final PidTagPropertyDescriptor EMS_AB_VIEW_CONTAINER_2 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81C0001EL);

public static final PidTagPropertyDescriptor EMS_AB_VIEW_CONTAINER_3 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81C1001EL);

public static final PidTagPropertyDescriptor EMS_AB_VIEW_DEFINITION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C1B1102L);

public static final PidTagPropertyDescriptor EMS_AB_VIEW_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C180003L);

public static final PidTagPropertyDescriptor EMS_AB_VIEW_SITE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81BE001EL);

public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C401102L);

public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_GREETINGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C3F101EL);

public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_PASSWORD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C3D001EL);

public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_RECORDED_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C3E0102L);

public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_RECORDING_LENGTH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C431003L);

public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_SPEED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C420003L);

public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_SYSTEM_GUID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C3B0102L);

public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_USER_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C3C001EL);

public static final PidTagPropertyDescriptor EMS_AB_VOICE_MAIL_VOLUME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8C410003L);

public static final PidTagPropertyDescriptor EMS_AB_WWW_HOME_PAGE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8175001EL);

public static final PidTagPropertyDescriptor EMS_AB_X_121_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8158101EL);

public static final PidTagPropertyDescriptor EMS_AB_X_25_CALL_USER_DATA_INCOMING = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x81590102L);

public static final PidTagPropertyDescriptor EMS_AB_X_25_CALL_USER_DATA_OUTGOING = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x815A0102L);

public static final PidTagPropertyDescriptor EMS_AB_X_25_FACILITIES_DATA_INCOMING = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 0x815B0102L);

	/// <summary>
	/// Transmittable X25 facilities on outgoing calls.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_25_FACILITIES_DATA_OUTGOING = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2170290434L);

/// <summary>
	/// The X25 port of a message transfer agent (MTA).
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_25_LEASED_LINE_PORT = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2170355970L);

/// <summary>
	/// Whether a connection is leased or switched.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_25_LEASED_OR_SWITCHED = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2170421259L);

/// <summary>
	/// The X25 address of a remote message transfer agent (MTA).
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_25_REMOTE_MTA_PHONE = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2170486814L);

public static final PidTagPropertyDescriptor EMS_AB_X_400_ATTACHMENT_TYPE = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2170552578L);

/// <summary>
	/// The selector(s) that the current recipient's MTA accepts on incoming messages.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_400_SELECTOR_SYNTAX = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2170617859L);

/// <summary>
	/// The access control list for a distribution list.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_500_ACCESS_CONTROL_LIST = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2170683650L);

public static final PidTagPropertyDescriptor EMS_AB_X_500_NC = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2174877726L);

/// <summary>
	/// The relative distinguished name (RDN) for an object in the directory.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_500_RDN = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2174812190L);

/// <summary>
	/// The period when a low-priority message expires.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_XMIT_TIMEOUT_NON_URGENT = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2170748931L);

/// <summary>
	/// The period when a normal-priority message expires.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_XMIT_TIMEOUT_NORMAL = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2170814467L);

/// <summary>
	/// The period when an urgent-priority message expires.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_XMIT_TIMEOUT_URGENT = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 2170880003L);

/// <summary>
	/// The EntryID of the Calendar folder.
	/// </summary>
	public static final PidTagPropertyDescriptor EVENTS_ROOT_FOLDER_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1720320258L);

/// <summary>
	/// The additional storage space used by the user.
	/// </summary>
	public static final PidTagPropertyDescriptor EXCESS_STORAGE_USED = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1073086467L);

/// <summary>
	/// The extended access control list (ACL) data.
	/// </summary>
	public static final PidTagPropertyDescriptor EXTENDED_ACL_DATA = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1073611010L);

public static final PidTagPropertyDescriptor FAST_TRANSFER = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1714356237L);

/// <summary>
	/// The default display name of the current favorite folder.
	/// </summary>
	public static final PidTagPropertyDescriptor FAVORITES_DEFAULT_NAME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1714749470L);

/// <summary>
	/// The number of folders inside a folder.
	/// </summary>
	public static final PidTagPropertyDescriptor FOLDER_CHILD_COUNT = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1714946051L);

/// <summary>
	/// The design flags of a folder.
	/// </summary>
	public static final PidTagPropertyDescriptor FOLDER_DESIGN_FLAGS = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1071775747L);

/// <summary>
	/// The full path name of a folder.
	/// </summary>
	public static final PidTagPropertyDescriptor FOLDER_PATHNAME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1723138078L);

public static final PidTagPropertyDescriptor FOREIGN_ID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1718026498L);

public static final PidTagPropertyDescriptor FOREIGN_REPORT_ID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1718092034L);

public static final PidTagPropertyDescriptor FOREIGN_SUBJECT_ID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1718157570L);

/// <summary>
	/// The EntryID of the site free/busy data store.
	/// </summary>
	public static final PidTagPropertyDescriptor FREE_BUSY_FOR_LOCAL_SITE_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1713701122L);

/// <summary>
	/// The attributes of the user account on a gateway.
	/// </summary>
	public static final PidTagPropertyDescriptor GW_ADMIN_OPERATIONS = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1717043203L);

/// <summary>
	/// The EntryID of the inbound Message Transfer Service (MTS) queue.
	/// </summary>
	public static final PidTagPropertyDescriptor GW_MTSIN_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1713897730L);

/// <summary>
	/// The EntryID of the outbound Message Transfer Service (MTS) queue.
	/// </summary>
	public static final PidTagPropertyDescriptor GW_MTSOUT_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1713963266L);

/// <summary>
	/// Whether a folder has moderator rules.
	/// </summary>
	public static final PidTagPropertyDescriptor HAS_MODERATOR_RULES = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1715404811L);

/// <summary>
	/// The display name of the host server for this hierarchy table.
	/// </summary>
	public static final PidTagPropertyDescriptor HIERARCHY_SERVER = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1713569822L);

/// <summary>
	/// A value that identifies the contents of the Hierarchy synchronizer stream.
	/// </summary>
	public static final PidTagPropertyDescriptor HIERARCHY_SYNCHRONIZER = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1714159629L);

/// <summary>
	/// The date and time when a message was received by the Internet Message Access Protocol (IMAP) server.
	/// </summary>
	public static final PidTagPropertyDescriptor IMAP_INTERNAL_DATE = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1710555200L);

/// <summary>
	/// Whether the message has never been uploaded to the message queue since its composition.
	/// </summary>
	public static final PidTagPropertyDescriptor IN_TRANSIT = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1712848907L);

/// <summary>
	/// The distinguished name (DN) of the subscription object that contains information about the configuration of the inbound newsfeed.
	/// </summary>
	public static final PidTagPropertyDescriptor INBOUND_NEWSFEED_DN = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1720516638L);

/// <summary>
	/// The character set of an RFC 822 message.
	/// </summary>
	public static final PidTagPropertyDescriptor INTERNET_CHARSET = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1721368606L);

/// <summary>
	/// The name of the newsgroup.
	/// </summary>
	public static final PidTagPropertyDescriptor INTERNET_NEWSGROUP_NAME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1722220574L);

public static final PidTagPropertyDescriptor IPM_DAF_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1713307906L);

/// <summary>
	/// The EntryID of the Favorites root folder.
	/// </summary>
	public static final PidTagPropertyDescriptor IPM_FAVORITES_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1714422018L);

/// <summary>
	/// The EntryID of the Public folder root folder in the foreign system.
	/// </summary>
	public static final PidTagPropertyDescriptor IPM_PUBLIC_FOLDERS_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1714487554L);

/// <summary>
	/// Whether the folder is a newsgroup.
	/// </summary>
	public static final PidTagPropertyDescriptor IS_NEWSGROUP = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1721171979L);

/// <summary>
	/// Whether the folder is an anchor point for newsgroup information.
	/// </summary>
	public static final PidTagPropertyDescriptor IS_NEWSGROUP_ANCHOR = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1721106443L);

/// <summary>
	/// The time the user last accessed Microsoft Exchange.
	/// </summary>
	public static final PidTagPropertyDescriptor LAST_ACCESS_TIME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1722351680L);

/// <summary>
	/// The date and time of the last full backup of the mailbox content.
	/// </summary>
	public static final PidTagPropertyDescriptor LAST_FULL_BACKUP = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1719992384L);

/// <summary>
	/// The date and time when the user last logged off from the database.
	/// </summary>
	public static final PidTagPropertyDescriptor LAST_LOGOFF_TIME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1721958464L);

/// <summary>
	/// The date and time when the user last logged on to the database.
	/// </summary>
	public static final PidTagPropertyDescriptor LAST_LOGON_TIME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1721892928L);

/// <summary>
	/// The EntryID of the message in a long-term store.
	/// </summary>
	public static final PidTagPropertyDescriptor LONGTERM_ENTRYID_FROM_TABLE = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1718616322L);

/// <summary>
	/// Whether a message was processed by the mailbox assistant.
	/// </summary>
	public static final PidTagPropertyDescriptor MESSAGE_PROCESSED = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField$Appointment.resolveString(""), 1709703179L);

    /**
     * Tagged Property with ID = 1709637662.
     */
    public static final PidTagPropertyDescriptor MESSAGE_SITE_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1709637662L);

    /**
     * Tagged Property with ID = 1072890114.
     */
    public static final PidTagPropertyDescriptor MOVE_TO_STORE_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1072890114L);

    /**
     * Tagged Property with ID = 1072955650.
     */
    public static final PidTagPropertyDescriptor MOVE_TO_FOLDER_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1072955650L);

    /**
     * Tagged Property with ID = 1071448067.
     */
    public static final PidTagPropertyDescriptor MSG_BODY_ID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1071448067L);

    /**
     * Tagged Property with ID = 1717764354.
     */
    public static final PidTagPropertyDescriptor MTS_SUBJECT_ID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1717764354L);

    /**
     * Tagged Property with ID = 1709572107.
     */
    public static final PidTagPropertyDescriptor NEW_SUBS_GET_AUTO_ADD = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1709572107L);

    /**
     * Tagged Property with ID = 1722155266.
     */
    public static final PidTagPropertyDescriptor NEWSFEED_INFO = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1722155266L);

    /**
     * Tagged Property with ID = 1722089502.
     */
    public static final PidTagPropertyDescriptor NEWSGROUP_COMPONENT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1722089502L);

    /**
     * Tagged Property with ID = 1720451330.
     */
    public static final PidTagPropertyDescriptor NEWSGROUP_ROOT_FOLDER_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1720451330L);

    /**
     * Tagged Property with ID = 1720320258.
     */
    public static final PidTagPropertyDescriptor NNTP_ARTICLE_FOLDER_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1720320258L);

    /**
     * Tagged Property with ID = 1720385794.
     */
    public static final PidTagPropertyDescriptor NNTP_CONTROL_FOLDER_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1720385794L);

    /**
     * Tagged Property with ID = 1713373442.
     */
    public static final PidTagPropertyDescriptor NON_IPM_SUBTREE_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1713373442L);

    /**
     * Tagged Property with ID = 1723006979.
     */
    public static final PidTagPropertyDescriptor NORMAL_MESSAGE_SIZE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1723006979L);

    /**
     * Tagged Property with ID = 1723006996.
     */
    public static final PidTagPropertyDescriptor NORMAL_MESSAGE_SIZE_EXTENDED = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1723006996L);

    /**
     * Tagged Property with ID = 1722613763.
     */
    public static final PidTagPropertyDescriptor NORMAL_MSG_W_ATTACH_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1722613763L);

    /**
     * Tagged Property with ID = 1721761822.
     */
    public static final PidTagPropertyDescriptor NT_USER_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1721761822L);

    /**
     * Tagged Property with ID = 1713570050.
     */
    public static final PidTagPropertyDescriptor OFFLINE_ADDRBOOK_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1713570050L);

    /**
     * Tagged Property with ID = 1715273731.
     */
    public static final PidTagPropertyDescriptor OFFLINE_FLAGS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1715273731L);

    /**
     * Tagged Property with ID = 1713832194.
     */
    public static final PidTagPropertyDescriptor OFFLINE_MESSAGE_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1713832194L);

    /**
     * Tagged Property with ID = 1715601472.
     */
    public static final PidTagPropertyDescriptor OLDEST_DELETED_ON = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1715601472L);

    /**
     * Tagged Property with ID = 1717305374.
     */
    public static final PidTagPropertyDescriptor ORIGINATOR_ADDR = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1717305374L);

    /**
     * Tagged Property with ID = 1717370910.
     */
    public static final PidTagPropertyDescriptor ORIGINATOR_ADDRTYPE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1717370910L);

    /**
     * Tagged Property with ID = 1717436674.
     */
    public static final PidTagPropertyDescriptor ORIGINATOR_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1717436674L);

    /**
     * Tagged Property with ID = 1717239838.
     */
    public static final PidTagPropertyDescriptor ORIGINATOR_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1717239838L);

    /**
     * Tagged Property with ID = 1728184323.
     */
    public static final PidTagPropertyDescriptor OST_ENCRYPTION = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1728184323L);

    /**
     * Tagged Property with ID = 1720582174.
     */
    public static final PidTagPropertyDescriptor OUTBOUND_NEWSFEED_DN = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1720582174L);

    /**
     * Tagged Property with ID = 1721303043.
     */
    public static final PidTagPropertyDescriptor OVERALL_AGE_LIMIT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1721303043L);

    /**
     * Tagged Property with ID = 1720909827.
     */
    public static final PidTagPropertyDescriptor OVERALL_MSG_AGE_LIMIT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1720909827L);

    /**
     * Tagged Property with ID = 284229662.
     */
    public static final PidTagPropertyDescriptor OWA_URL = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            284229662L);

    /**
     * Tagged Property with ID = 1723203587.
     */
    public static final PidTagPropertyDescriptor OWNER_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1723203587L);

    /**
     * Tagged Property with ID = 285212930.
     */
    public static final PidTagPropertyDescriptor P1_CONTENT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            285212930L);

    /**
     * Tagged Property with ID = 285278466.
     */
    public static final PidTagPropertyDescriptor P1_CONTENT_TYPE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            285278466L);

    /**
     * Tagged Property with ID = 1710489611.
     */
    public static final PidTagPropertyDescriptor PREVENT_MSG_CREATE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1710489611L);

    /**
     * Tagged Property with ID = 1071185950.
     */
    public static final PidTagPropertyDescriptor PREVIEW = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1071185950L);

    /**
     * Tagged Property with ID = 1071120414.
     */
    public static final PidTagPropertyDescriptor PREVIEW_UNREAD = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1071120414L);

    /**
     * Tagged Property with ID = 1712193566.
     */
    public static final PidTagPropertyDescriptor PROFILE_AB_FILES_PATH = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1712193566L);

    /**
     * Tagged Property with ID = 1720123650.
     */
    public static final PidTagPropertyDescriptor PROFILE_ADDR_INFO = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1720123650L);

    /**
     * Tagged Property with ID = 1712783390.
     */
    public static final PidTagPropertyDescriptor PROFILE_ALLPUB_COMMENT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1712783390L);

    /**
     * Tagged Property with ID = 1712717854.
     */
    public static final PidTagPropertyDescriptor PROFILE_ALLPUB_DISPLAY_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1712717854L);

    /**
     * Tagged Property with ID = 1711865886.
     */
    public static final PidTagPropertyDescriptor PROFILE_BINDING_ORDER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1711865886L);

    /**
     * Tagged Property with ID = 1711341571.
     */
    public static final PidTagPropertyDescriptor PROFILE_CONFIG_FLAGS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1711341571L);

    /**
     * Tagged Property with ID = 1711538179.
     */
    public static final PidTagPropertyDescriptor PROFILE_CONNECT_FLAGS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1711538179L);

    /**
     * Tagged Property with ID = 1712652318.
     */
    public static final PidTagPropertyDescriptor PROFILE_FAVFLD_COMMENT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1712652318L);

    /**
     * Tagged Property with ID = 1712259102.
     */
    public static final PidTagPropertyDescriptor PROFILE_FAVFLD_DISPLAY_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1712259102L);

    /**
     * Tagged Property with ID = 1711407134.
     */
    public static final PidTagPropertyDescriptor PROFILE_HOME_SERVER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1711407134L);

    /**
     * Tagged Property with ID = 1712525342.
     */
    public static final PidTagPropertyDescriptor PROFILE_HOME_SERVER_ADDRS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1712525342L);

    /**
     * Tagged Property with ID = 1712455710.
     */
    public static final PidTagPropertyDescriptor PROFILE_HOME_SERVER_DN = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1712455710L);

    /**
     * Tagged Property with ID = 1711996958.
     */
    public static final PidTagPropertyDescriptor PROFILE_MAILBOX = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1711996958L);

    public static final PidTagPropertyDescriptor PROFILE_MAX_RESTRICT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1712128003L);

public static final PidTagPropertyDescriptor PROFILE_MOAB = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1719336990L);

public static final PidTagPropertyDescriptor PROFILE_MOAB_GUID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1719402526L);

public static final PidTagPropertyDescriptor PROFILE_MOAB_SEQ = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1719468035L);

public static final PidTagPropertyDescriptor PROFILE_OFFLINE_INFO = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1712390402L);

public static final PidTagPropertyDescriptor PROFILE_OFFLINE_STORE_PATH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1712324638L);

public static final PidTagPropertyDescriptor PROFILE_OPEN_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1711865859L);

public static final PidTagPropertyDescriptor PROFILE_OPTIONS_DATA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1720254722L);

public static final PidTagPropertyDescriptor PROFILE_SECURE_MAILBOX = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1743782146L);

public static final PidTagPropertyDescriptor PROFILE_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1712062494L);

public static final PidTagPropertyDescriptor PROFILE_SERVER_DN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1712586782L);

public static final PidTagPropertyDescriptor PROFILE_TRANSPORT_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1711603715L);

public static final PidTagPropertyDescriptor PROFILE_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1711931395L);

public static final PidTagPropertyDescriptor PROFILE_UI_STATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1711669251L);

public static final PidTagPropertyDescriptor PROFILE_UNRESOLVED_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1711734814L);

public static final PidTagPropertyDescriptor PROFILE_UNRESOLVED_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1711800350L);

public static final PidTagPropertyDescriptor PROFILE_USER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1711472670L);

public static final PidTagPropertyDescriptor PROFILE_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1711276035L);

public static final PidTagPropertyDescriptor PST_ENCRYPTION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1728184323L);

public static final PidTagPropertyDescriptor PST_PATH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1728053278L);

public static final PidTagPropertyDescriptor PST_PW_SZ_OLD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1728249886L);

public static final PidTagPropertyDescriptor PST_REMEMBER_PW = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1728118795L);

public static final PidTagPropertyDescriptor PUBLIC_FOLDER_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1715208450L);

public static final PidTagPropertyDescriptor PUBLISH_IN_ADDRESS_BOOK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1072037899L);

public static final PidTagPropertyDescriptor RECIPIENT_NUMBER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1717698563L);

public static final PidTagPropertyDescriptor RECIPIENT_ON_ASSOC_MSG_COUNT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1722810371L);

public static final PidTagPropertyDescriptor RECIPIENT_ON_NORMAL_MSG_COUNT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1722744835L);

public static final PidTagPropertyDescriptor REPLICA_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1721237762L);

public static final PidTagPropertyDescriptor REPLICA_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1715732510L);

public static final PidTagPropertyDescriptor REPLICA_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1716191252L);

public static final PidTagPropertyDescriptor REPLICATION_ALWAYS_INTERVAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1720975363L);

public static final PidTagPropertyDescriptor REPLICATION_MESSAGE_PRIORITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1720844291L);

public static final PidTagPropertyDescriptor REPLICATION_MSG_SIZE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1721040899L);

public static final PidTagPropertyDescriptor REPLICATION_SCHEDULE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1720779010L);

public static final PidTagPropertyDescriptor REPLICATION_STYLE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1720713219L);

public static final PidTagPropertyDescriptor REPLY_RECIPIENT_SMTP_PROXIES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1073479710L);

public static final PidTagPropertyDescriptor REPORT_DESTINATION_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1717895426L);

public static final PidTagPropertyDescriptor REPORT_DESTINATION_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1717829662L);

public static final PidTagPropertyDescriptor RESTRICTION_COUNT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1722417155L);

public static final PidTagPropertyDescriptor RETENTION_AGE_LIMIT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1724121091L);

public static final PidTagPropertyDescriptor RULE_TRIGGER_HISTORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1072824578L);

public static final PidTagPropertyDescriptor RULES_DATA = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1071710466L);

public static final PidTagPropertyDescriptor RULES_TABLE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1071710221L);

public static final PidTagPropertyDescriptor SCHEDULE_FOLDER_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1713242370L);

public static final PidTagPropertyDescriptor SECURE_IN_SITE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1721630731L);

public static final PidTagPropertyDescriptor SECURE_ORIGINATION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1071972363L);

public static final PidTagPropertyDescriptor STORAGE_LIMIT_INFORMATION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1722023939L);

public static final PidTagPropertyDescriptor STORAGE_QUOTA_LIMIT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1073020931L);

public static final PidTagPropertyDescriptor STORE_OFFLINE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.getGuid(""), 1714552843L);

    // Each descriptor takes a name, a namespace lookup and the property tag (id in the high word, type in the low word).
    public static final PidTagPropertyDescriptor STORE_SLOWLINK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x7C0A000BL); 

public static final PidTagPropertyDescriptor SUBJECT_TRACE_INFO = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x66610102L); 

public static final PidTagPropertyDescriptor SVR_GENERATING_QUOTA_MSG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3FF7001EL); 

public static final PidTagPropertyDescriptor SYNCHRONIZE_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x65E40003L); 

public static final PidTagPropertyDescriptor SYS_CONFIG_FOLDER_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x66360102L); 

public static final PidTagPropertyDescriptor TEST_LINE_SPEED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x662B0102L); 

public static final PidTagPropertyDescriptor TRACE_INFO = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x66600102L); 

public static final PidTagPropertyDescriptor TRANSFER_ENABLED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x662A000BL); 

public static final PidTagPropertyDescriptor USER_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x661A001EL); 

public static final PidTagPropertyDescriptor X4_00_ENVELOPE_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x66530003L); 

public static final PidTagPropertyDescriptor AB_DEFAULT_DIR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3D060102L); 

public static final PidTagPropertyDescriptor AB_DEFAULT_PAB = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3D070102L); 

public static final PidTagPropertyDescriptor AB_PROVIDER_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x36150102L); 

public static final PidTagPropertyDescriptor AB_PROVIDERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3D010102L); 

public static final PidTagPropertyDescriptor AB_SEARCH_PATH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3D051102L); 

public static final PidTagPropertyDescriptor AB_SEARCH_PATH_UPDATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3D110102L);

public static final PidTagPropertyDescriptor ALTERNATE_RECIPIENT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A010102L); 

public static final PidTagPropertyDescriptor ASSOC_CONTENT_COUNT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x36170003L); 

public static final PidTagPropertyDescriptor ATTACHMENT_X_400_PARAMETERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x37000102L); 

public static final PidTagPropertyDescriptor AUTHORIZING_USERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x00030102L); 

public static final PidTagPropertyDescriptor BODY_CRC = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0E1C0003L); 

public static final PidTagPropertyDescriptor COMMON_VIEWS_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x35E60102L); 

public static final PidTagPropertyDescriptor CONTACT_ADDRTYPES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A54101EL);

public static final PidTagPropertyDescriptor CONTACT_DEFAULT_ADDRESS_INDEX = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A550003L); 

public static final PidTagPropertyDescriptor CONTACT_EMAIL_ADDRESSES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A56101EL); 

public static final PidTagPropertyDescriptor CONTACT_ENTRYIDS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A531102L); 

public static final PidTagPropertyDescriptor CONTACT_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A520048L); 

public static final PidTagPropertyDescriptor CONTAINER_MODIFY_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x36140014L); 

public static final PidTagPropertyDescriptor CONTENT_CONFIDENTIALITY_ALGORITHM_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x00060102L); 

public static final PidTagPropertyDescriptor CONTENT_CORRELATOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x00070102L); 

public static final PidTagPropertyDescriptor CONTENT_IDENTIFIER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0008001EL); 

public static final PidTagPropertyDescriptor CONTENT_INTEGRITY_CHECK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0c000102L); 

public static final PidTagPropertyDescriptor CONTENT_LENGTH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x00090003L); 

public static final PidTagPropertyDescriptor CONTENT_RETURN_REQUESTED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x000A000BL); 

public static final PidTagPropertyDescriptor CONTENTS_SORT_ORDER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x360D1003L); 

public static final PidTagPropertyDescriptor CONTROL_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3F000003L); 

public static final PidTagPropertyDescriptor CONTROL_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3F070102L); 

public static final PidTagPropertyDescriptor CONTROL_STRUCTURE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3F010102L); 

public static final PidTagPropertyDescriptor CONTROL_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3F020003L); 

public static final PidTagPropertyDescriptor CONVERSATION_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x000B0102L); 

public static final PidTagPropertyDescriptor CONVERSION_EITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x000C0102L); 

public static final PidTagPropertyDescriptor CONVERSION_PROHIBITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3A03000BL); 

public static final PidTagPropertyDescriptor CONVERSION_WITH_LOSS_PROHIBITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x000D000BL); 

public static final PidTagPropertyDescriptor CONVERTED_EITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x000E0102L); 

public static final PidTagPropertyDescriptor CORRELATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0E0C000BL); 

public static final PidTagPropertyDescriptor CORRELATE_MTSID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0E0D0102L); 

public static final PidTagPropertyDescriptor CREATE_TEMPLATES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x3604000DL); 

public static final PidTagPropertyDescriptor CREATION_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0E190014L); 

public static final PidTagPropertyDescriptor EX_CURRENT_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x0E000014L); 

public static final PidTagPropertyDescriptor DEF_CREATE_DL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guidOf(""), 0x36110102L);

    public static final PidTagPropertyDescriptor DEF_CREATE_MAILUSER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 907149570L);

public static final PidTagPropertyDescriptor DEFAULT_PROFILE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1023672331L);

public static final PidTagPropertyDescriptor DEFAULT_STORE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 872415243L);

public static final PidTagPropertyDescriptor DEFAULT_VIEW_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 907411714L);

public static final PidTagPropertyDescriptor DELEGATION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 8257794L);

public static final PidTagPropertyDescriptor DELIVERY_POINT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 201785347L);

public static final PidTagPropertyDescriptor DELTAX = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1057161219L);

public static final PidTagPropertyDescriptor DELTAY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1057226755L);

public static final PidTagPropertyDescriptor DETAILS_TABLE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 906297357L);

public static final PidTagPropertyDescriptor DISC_VAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 4849675L);

public static final PidTagPropertyDescriptor DISCARD_REASON = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1114115L);

public static final PidTagPropertyDescriptor DISCLOSE_RECIPIENTS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 973340683L);

public static final PidTagPropertyDescriptor DISCLOSURE_OF_RECIPIENTS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1179659L);

public static final PidTagPropertyDescriptor DISCRETE_VALUES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 235798539L);

public static final PidTagPropertyDescriptor DL_EXPANSION_HISTORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1245442L);

public static final PidTagPropertyDescriptor DL_EXPANSION_PROHIBITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1310731L);

public static final PidTagPropertyDescriptor EXPLICIT_CONVERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 201392131L);

public static final PidTagPropertyDescriptor FILTERING_HOOKS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1023934722L);

public static final PidTagPropertyDescriptor FINDER_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 904331522L);

public static final PidTagPropertyDescriptor FORM_CATEGORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 855900190L);

public static final PidTagPropertyDescriptor FORM_CATEGORY_SUB = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 855965726L);

public static final PidTagPropertyDescriptor FORM_CLSID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 855769160L);

public static final PidTagPropertyDescriptor FORM_CONTACT_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 855834654L);

public static final PidTagPropertyDescriptor FORM_DESIGNER_GUID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 856227912L);

public static final PidTagPropertyDescriptor FORM_DESIGNER_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 856162334L);

public static final PidTagPropertyDescriptor FORM_HIDDEN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 856096779L);

public static final PidTagPropertyDescriptor FORM_HOST_MAP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 856035331L);

public static final PidTagPropertyDescriptor FORM_MESSAGE_BEHAVIOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 856293379L);

public static final PidTagPropertyDescriptor FORM_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 855703582L);

public static final PidTagPropertyDescriptor HEADER_FOLDER_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040843010L);

public static final PidTagPropertyDescriptor ICON = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268239106L);

public static final PidTagPropertyDescriptor IDENTITY_DISPLAY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040187422L);

public static final PidTagPropertyDescriptor IDENTITY_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040253186L);

public static final PidTagPropertyDescriptor IDENTITY_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040515330L);

public static final PidTagPropertyDescriptor IMPLICIT_CONVERSION_PROHIBITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1441803L);

public static final PidTagPropertyDescriptor INCOMPLETE_COPY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 3473419L);

public static final PidTagPropertyDescriptor INTERNET_APPROVED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271581214L);

public static final PidTagPropertyDescriptor INTERNET_ARTICLE_NUMBER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 237174787L);

public static final PidTagPropertyDescriptor INTERNET_CONTROL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271646750L);

public static final PidTagPropertyDescriptor INTERNET_DISTRIBUTION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271712286L);

public static final PidTagPropertyDescriptor INTERNET_FOLLOWUP_TO = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271777822L);

public static final PidTagPropertyDescriptor INTERNET_LINES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271843331L);

public static final PidTagPropertyDescriptor INTERNET_NEWSGROUPS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271974430L);

public static final PidTagPropertyDescriptor INTERNET_NNTP_PATH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272105502L);

public static final PidTagPropertyDescriptor INTERNET_ORGANIZATION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272039966L);

public static final PidTagPropertyDescriptor INTERNET_PRECEDENCE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272695326L);

public static final PidTagPropertyDescriptor IPM_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1573122L);

public static final PidTagPropertyDescriptor IPM_OUTBOX_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 904003842L);

public static final PidTagPropertyDescriptor IPM_OUTBOX_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 873529602L);

public static final PidTagPropertyDescriptor IPM_RETURN_REQUESTED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 201457675L);

public static final PidTagPropertyDescriptor IPM_SENTMAIL_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 904134914L);

public static final PidTagPropertyDescriptor IPM_SENTMAIL_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 873660674L);

    // All Known Properties.
    public static final PidTagPropertyDescriptor IPM_SUBTREE_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 903872770L);

public static final PidTagPropertyDescriptor IPM_SUBTREE_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 873464066L);

public static final PidTagPropertyDescriptor IPM_WASTEBASKET_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 904069378L);

public static final PidTagPropertyDescriptor IPM_WASTEBASKET_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 873595138L);

public static final PidTagPropertyDescriptor LANGUAGES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3080222L);

public static final PidTagPropertyDescriptor LATEST_DELIVERY_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 1638464L);

public static final PidTagPropertyDescriptor MAIL_PERMISSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 973996043L);

public static final PidTagPropertyDescriptor MDB_PROVIDER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 873726210L);

public static final PidTagPropertyDescriptor MESSAGE_DELIVERY_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 1769730L);

public static final PidTagPropertyDescriptor MESSAGE_DOWNLOAD_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 236453891L);

public static final PidTagPropertyDescriptor MESSAGE_SECURITY_LABEL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 1966338L);

public static final PidTagPropertyDescriptor MESSAGE_TOKEN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 201523458L);

public static final PidTagPropertyDescriptor MINI_ICON = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 268173570L);

public static final PidTagPropertyDescriptor MODIFY_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 236584980L);

public static final PidTagPropertyDescriptor NEWSGROUP_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 237240350L);

public static final PidTagPropertyDescriptor NNTP_XREF = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 272629790L);

public static final PidTagPropertyDescriptor NON_RECEIPT_REASON = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4063235L);

public static final PidTagPropertyDescriptor OBSOLETED_IPMS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2031874L);

public static final PidTagPropertyDescriptor ORIGIN_CHECK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2556162L);

public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_ADDRTYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 7929886L);

public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_EMAIL_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 7995422L);

public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 5636354L);

public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 974323742L);

public static final PidTagPropertyDescriptor ORIGINAL_EITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2162946L);

public static final PidTagPropertyDescriptor ORIGINAL_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 974389506L);

public static final PidTagPropertyDescriptor ORIGINALLY_INTENDED_RECIP_ADDRTYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 8060958L);

public static final PidTagPropertyDescriptor ORIGINALLY_INTENDED_RECIP_EMAIL_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 8126494L);

public static final PidTagPropertyDescriptor ORIGINALLY_INTENDED_RECIP_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 269615362L);

public static final PidTagPropertyDescriptor ORIGINALLY_INTENDED_RECIPIENT_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2097410L);

public static final PidTagPropertyDescriptor ORIGINATING_MTA_CERTIFICATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 237306114L);

public static final PidTagPropertyDescriptor ORIGINATOR_AND_DL_EXPANSION_HISTORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 268566786L);

public static final PidTagPropertyDescriptor ORIGINATOR_CERTIFICATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2228482L);

public static final PidTagPropertyDescriptor ORIGINATOR_REQUESTED_ALTERNATE_RECIPIENT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 201916674L);

public static final PidTagPropertyDescriptor ORIGINATOR_RETURN_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2359554L);

public static final PidTagPropertyDescriptor OWN_STORE_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 1040580866L);

public static final PidTagPropertyDescriptor PARENT_DISPLAY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 235208734L);

public static final PidTagPropertyDescriptor PHYSICAL_DELIVERY_BUREAU_FAX_DELIVERY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 201981963L);

public static final PidTagPropertyDescriptor PHYSICAL_DELIVERY_MODE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202047491L);

public static final PidTagPropertyDescriptor PHYSICAL_DELIVERY_REPORT_REQUEST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202113027L);

public static final PidTagPropertyDescriptor PHYSICAL_FORWARDING_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202178818L);

public static final PidTagPropertyDescriptor PHYSICAL_FORWARDING_ADDRESS_REQUESTED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202244107L);

public static final PidTagPropertyDescriptor PHYSICAL_FORWARDING_PROHIBITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202309643L);

public static final PidTagPropertyDescriptor PHYSICAL_RENDITION_ATTRIBUTES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202375426L);

    /** Property descriptor. */
    public static final PidTagPropertyDescriptor POST_FOLDER_ENTRIES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272302338L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor POST_FOLDER_NAMES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272367646L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor POST_REPLY_DENIED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272564482L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor POST_REPLY_FOLDER_ENTRIES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272433410L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor POST_REPLY_FOLDER_NAMES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272498718L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PREPROCESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 237109259L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PRIMARY_CAPABILITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 956563714L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PROFILE_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024589854L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PROOF_OF_DELIVERY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202440962L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PROOF_OF_DELIVERY_REQUESTED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202506251L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PROOF_OF_SUBMISSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 237371650L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PROOF_OF_SUBMISSION_REQUESTED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 2621451L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PROVIDER_DISPLAY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 805699614L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PROVIDER_DLL_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 805961758L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PROVIDER_ORDINAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 806158339L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PROVIDER_SUBMIT_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 4718656L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor PROVIDER_UID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 806093058L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RECEIVE_FOLDER_SETTINGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 873791501L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RECIPIENT_CERTIFICATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202572034L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RECIPIENT_NUMBER_FOR_ADVICE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202637342L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RECIPIENT_STATUS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 236257283L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor REDIRECTION_HISTORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 2883842L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor REGISTERED_MAIL_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202768387L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RELATED_IPMS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 2949378L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor REMOTE_PROGRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040908291L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor REMOTE_PROGRESS_TEXT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040973854L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor REMOTE_VALIDATE_OK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1041039371L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor REPORTING_DL_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268632322L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor REPORTING_MTA_CERTIFICATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268697858L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor REQUESTED_DELIVERY_METHOD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202899459L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RESOURCE_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 805896195L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RESOURCE_METHODS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040318467L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RESOURCE_PATH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040646174L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RESOURCE_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040384003L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RETURNED_IPM = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 3342347L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RTF_SYNC_BODY_COUNT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268894211L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RTF_SYNC_BODY_CRC = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268828675L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RTF_SYNC_BODY_TAG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268959774L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RTF_SYNC_PREFIX_COUNT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 269484035L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor RTF_SYNC_TRAILING_COUNT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 269549571L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor SEARCH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 906428429L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor EX_SECURITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 3407875L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor SENTMAIL_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 235536642L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_DELETE_FILES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024462878L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_DLL_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024065566L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_ENTRY_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024131102L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_EXTRA_UIDS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024262402L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024000030L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_SUPPORT_FILES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024397342L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_UID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024196866L);

/** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024327938L);

	public static final PidTagPropertyDescriptor SPOOLER_STATUS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0E100003L);

	public static final PidTagPropertyDescriptor STATUS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x360B0003L);

	public static final PidTagPropertyDescriptor STATUS_CODE = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3E040003L);

	public static final PidTagPropertyDescriptor STATUS_STRING = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3E08001EL);

	public static final PidTagPropertyDescriptor STORE_PROVIDERS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3D000102L);

	public static final PidTagPropertyDescriptor STORE_RECORD_KEY = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0FFA0102L);

	public static final PidTagPropertyDescriptor SUBJECT_IPM = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x00380102L);

	public static final PidTagPropertyDescriptor SUBMIT_FLAGS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0E140003L);

	public static final PidTagPropertyDescriptor SUPERSEDES = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x103A001EL);

	public static final PidTagPropertyDescriptor TRANSPORT_KEY = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0E160003L);

	public static final PidTagPropertyDescriptor TRANSPORT_PROVIDERS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3D020102L);

	public static final PidTagPropertyDescriptor TRANSPORT_STATUS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0E110003L);

	public static final PidTagPropertyDescriptor TYPE_OF_MTS_USER = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x0C1C0003L);

	public static final PidTagPropertyDescriptor VALID_FOLDER_MASK = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x35DF0003L);

	public static final PidTagPropertyDescriptor VIEWS_ENTRYID = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x35E50102L);

	public static final PidTagPropertyDescriptor X4_00_CONTENT_TYPE = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x003C0102L);

	public static final PidTagPropertyDescriptor X4_00_DEFERRED_DELIVERY_CANCEL = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3E09000BL);

	public static final PidTagPropertyDescriptor XPOS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3F050003L);

	public static final PidTagPropertyDescriptor YPOS = new PidTagPropertyDescriptor("",
			ExtendedPropertiesComparisonField$Appointment.decode(""),
			0x3F060003L);

	/**
	 * Type: PT_UNICODE. The mileage (the distance) associated with the item (PidLidMileage).
	 */
	public static final PidLidPropertyDescriptor MILEAGE =
		new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""),
			0x8534L, 31, KnownPropertySets.COMMON.toPropertySetId());

	/**
	 * Type: PT_UNICODE. The address (URI) of the item on the server it came from.
	 */
	public static final PidNamePropertyDescriptor OBJECT_URI = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 31, KnownPropertySets.PUBLIC_STRINGS.copy());

	private final List<PropertyDescriptor> items;

private static final List<PropertyDescriptor> registry;

static
	{
		// Collect every public static descriptor field declared on this class
		registry = new List<PropertyDescriptor>();
		for (Field m : BitHelper.typeOf(KnownPropertyList.class).getFields())
		{
			if (java.lang.reflect.Modifier.isStatic(m.getModifiers())
					&& (m.getType() == BitHelper.typeOf(PropertyDescriptor.class)
					|| m.getType() == BitHelper.typeOf(PidLidPropertyDescriptor.class)
					|| m.getType() == BitHelper.typeOf(PidTagPropertyDescriptor.class)
					|| m.getType() == BitHelper.typeOf(PidNamePropertyDescriptor.class)))
			{
				PropertyDescriptor item = (PropertyDescriptor) valueOf(m);
				registry.addItem(item);
			}
		}
	}

	private static Object valueOf(Field field)
	{
		try
		{
			return field.get(null);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

public static KnownPropertyList getValues()
	{
		return new KnownPropertyList();
	}

/**
	 * Creates new instance of KnownPropertyList
	 */
	KnownPropertyList()
	{
		synchronized (registry)
		{
			this.items = new List<PropertyDescriptor>(registry);
		}
	}

	/**
	 * Gets element at specified index
	 */
	public PropertyDescriptor get_Item(int index)
	{
		return this.items.get_Item(index);
	}

/**
	 * Sets element at specified index
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public void set_Item(int i, PropertyDescriptor item)
	{
		throw new AsposeInvalidOperationException(ExtendedPropertiesComparisonField$Appointment.decode(""));
	}

	/**
	 * Returns the index of the specified item
	 */
	public int indexOf(PropertyDescriptor item)
	{
		return this.items.indexOf(item);
	}

	/**
	 * Inserts item at specified index
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public void insert(int index, PropertyDescriptor item)
	{
		throw new AsposeInvalidOperationException(ExtendedPropertiesComparisonField$Appointment.decode(""));
	}

	/**
	 * Removes item at specified index
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public void removeAt(int index)
	{
		throw new AsposeInvalidOperationException(ExtendedPropertiesComparisonField$Appointment.decode(""));
	}

	/**
	 * Returns the size of list
	 */
	public int size()
	{
		return this.items.size();
	}

	public boolean isReadOnly()
	{
		return true;
	}

	/**
	 * Adds specified item to the end of list
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public void add(PropertyDescriptor item)
	{
		throw new AsposeInvalidOperationException(LiteralStringsA.decode(""));
	}

	/**
	 * Removes all items from the list.
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public void clear()
	{
		throw new AsposeInvalidOperationException(ExtendedPropertiesComparisonField$Appointment.decode(""));
	}

	/**
	 * Checks whether list contains specified item or not
	 */
	public boolean contains(PropertyDescriptor item)
	{
		return this.items.containsItem(item);
	}

	/**
	 * Copies list data to array from specified index
	 */
	public void copyTo(PropertyDescriptor[] array, int arrayIndex)
	{
		this.items.copyToTArray(array, arrayIndex);
	}

	/**
	 * Removes specified item from list
	 * @throws AsposeInvalidOperationException Exception in case described operation is not available for current list
	 */
	public boolean remove(PropertyDescriptor item)
	{
		throw new AsposeInvalidOperationException(ExtendedPropertiesComparisonField$Appointment.decode(""));
	}

	/**
	 * Creates new enumerator
	 */
	@Override
	public IGenericEnumerator<PropertyDescriptor> iterator()
	{
		return this.items.iterator();
	}

	/**
	 * Finds index of property with given name
	 */
	public int indexOf(String name)
	{
		for (int i = 0; i < this.items.size(); i++)
		{
			PropertyDescriptor descriptor = this.items.get_Item(i);
			String canonicalName = descriptor.getCanonicalName();
			if(canonicalName == null)
			{
				canonicalName = "";
			}
			String propertyName = descriptor.getName();
			if(propertyName == null)
			{
				propertyName = "";
			}
			if (StringUtil.compareOptionsEquals(canonicalName, name, StringComparison.CurrentCulture)
					|| StringUtil.compareOptionsEquals(propertyName, name, StringComparison.CurrentCulture))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Finds named properties for specified GUIDs
	 */
	public PropertyDescriptor[] find(Guid... guids)
	{
		List<PropertyDescriptor> result = new List<PropertyDescriptor>();
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidLidPropertyDescriptor.class))
			{
				for (Guid guid : guids)
				{
					if (Guid.areEqual(((PidLidPropertyDescriptor) item).getPropertySetInfo(), guid))
					{
						result.addItem(item);
					}
				}
			}
			else if (BitHelper.isInstance(item, PidNamePropertyDescriptor.class))
			{
				for (Guid guid : guids)
				{
					if (Guid.areEqual(((PidNamePropertyDescriptor) item).getPropertySetInfo(), guid))
					{
						result.addItem(item);
					}
				}
			}
		}
		return result.toArray(new PropertyDescriptor[0]);
	}

	/**
	 * Returns searched property descriptor or specified argument if it was not found.
	 */
	public PropertyDescriptor findOrGetCurrent(PropertyDescriptor currentValue)
	{
		int result = this.items.indexOf(currentValue);
		return result == -1 ? currentValue : this.items.get_Item(result);
	}

	/**
	 * Finds property with name
	 */
	public PropertyDescriptor find(String name)
	{
		for (int i = 0; i < this.items.size(); i++)
		{
			PropertyDescriptor descriptor = this.items.get_Item(i);
			String canonicalName = descriptor.getCanonicalName();
			if(canonicalName == null)
			{
				canonicalName = "";
			}
			String propertyName = descriptor.getName();
			if(propertyName == null)
			{
				propertyName = "";
			}
			if (StringUtil.compareOptionsEquals(canonicalName, name, StringComparison.CurrentCulture)
					|| StringUtil.compareOptionsEquals(propertyName, name, StringComparison.CurrentCulture))
			{
				return descriptor;
			}
		}
		return null;
	}

	/**
	 * Finds property with given identifier and type
	 */
	public PidTagPropertyDescriptor find(int tag, int expectedDataType)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor candidate = (PidTagPropertyDescriptor)item;
				if (candidate.getId() == tag && candidate.getDataType() == expectedDataType)
				{
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * Finds properties by id (all possible namesakes)
	 */
	public PidTagPropertyDescriptor[] find_Rename_Namesake(int tag)
	{
		List<PidTagPropertyDescriptor> result = new List<PidTagPropertyDescriptor>();
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor candidate = (PidTagPropertyDescriptor)item;
				if (candidate.getId() == tag)
				{
					result.addItem(candidate);
				}
			}
		}
		return result.toArray(new PidTagPropertyDescriptor[0]);
	}

	/**
	 * Finds property by tag
	 */
	public PidTagPropertyDescriptor find(long tag)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor candidate = (PidTagPropertyDescriptor)item;
				if (candidate.getTag() == tag)
				{
					return candidate;
				}
			}
		}
		return null;
	}

	PidNamePropertyDescriptor findNamedProperty(String name, int variantType, Guid guid)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidNamePropertyDescriptor.class))
			{
				PidNamePropertyDescriptor candidate = (PidNamePropertyDescriptor)item;
				if (Guid.areEqual(candidate.getPropertySetInfo(), guid) && candidate.getDataType() == variantType
						&& StringUtil.equalsOrdinal(candidate.getName(), name))
				{
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * Finds named property descriptor by name, variant type, and GUID
	 */
	public PidNamePropertyDescriptor find(String propName, int variantType, UUID guid)
	{
		return this.findNamedProperty(propName, variantType, Guid.fromUuid(guid));
	}

	PidNamePropertyDescriptor findNamedPropertyByGuid(String name, Guid guid)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidNamePropertyDescriptor.class))
			{
				PidNamePropertyDescriptor candidate = (PidNamePropertyDescriptor)item;
				if (Guid.areEqual(candidate.getPropertySetInfo(), guid) && StringUtil.equalsOrdinal(candidate.getName(), name))
				{
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * Finds named property descriptor by name and GUID (while variant type is not known)
	 */
	public PidNamePropertyDescriptor find(String name, UUID guid)
	{
		return this.findNamedPropertyByGuid(name, Guid.fromUuid(guid));
	}

	PidLidPropertyDescriptor findLidProperty(long lid, int variantType, Guid guid)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidLidPropertyDescriptor.class))
			{
				PidLidPropertyDescriptor candidate = (PidLidPropertyDescriptor)item;
				if (Guid.areEqual(candidate.getPropertySetInfo(), guid) && candidate.getDataType() == variantType
						&& candidate.getLongId() == lid)
				{
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * Finds local ID descriptor by ID, variant type, and GUID (while property name is not known)
	 */
	public PidLidPropertyDescriptor find(long lid, int variantType, UUID guid)
	{
		return this.findLidProperty(lid, variantType, Guid.fromUuid(guid));
	}

	PidLidPropertyDescriptor findLidPropertyByGuid(long lid, Guid guid)
	{
		for (PropertyDescriptor item : this.items)
		{
			if (BitHelper.isInstance(item, PidLidPropertyDescriptor.class))
			{
				PidLidPropertyDescriptor candidate = (PidLidPropertyDescriptor)item;
				if (Guid.areEqual(candidate.getPropertySetInfo(), guid) && candidate.getLongId() == lid)
				{
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * Finds local ID descriptor by LID and GUID (while property name and variant type are not known)
	 */
	public PidLidPropertyDescriptor find(long lid, UUID guid)
	{
		return this.findLidPropertyByGuid(lid, Guid.fromUuid(guid));
	}
}
