package com.aspose.email;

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
}
