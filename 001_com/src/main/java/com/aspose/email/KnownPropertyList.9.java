package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	public static final PidLidPropertyDescriptor RECURRING = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 33315L, 11, KnownPropertySets.APPOINTMENT.toGuid());
	
	public static final PidLidPropertyDescriptor REFERENCE_ENTRY_ID = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34237L, 258, KnownPropertySets.COMMON.toGuid());
	
	public static final PidLidPropertyDescriptor REMINDER_DELTA = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34049L, 3, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_FILE_PARAMETER = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34079L, 31, KnownPropertySets.COMMON.toGuid());

	public static final PidLidPropertyDescriptor REMINDER_OVERRIDE = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34076L, 11, KnownPropertySets.COMMON.toGuid());
	
    public static final PidLidPropertyDescriptor REMINDER_PLAY_SOUND = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34078L, 11, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_SET = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34051L, 11, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_SIGNAL_TIME = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34144L, 64, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_TIME = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34050L, 64, KnownPropertySets.COMMON.toGuid());
	
    public static final PidLidPropertyDescriptor REMINDER_TIME_DATE = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34053L, 64, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_TIME_TIME = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34052L, 64, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMINDER_TYPE = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34077L, 3, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REMOTE_STATUS = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34065L, 3, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor REQUIRED_ATTENDEES = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 6L, 31, KnownPropertySets.MEETING.toGuid());
	
	public static final PidLidPropertyDescriptor RESOURCE_ATTENDEES = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 8L, 31, KnownPropertySets.MEETING.toGuid());
	
    public static final PidLidPropertyDescriptor RESPONSE_STATUS = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 33304L, 3, KnownPropertySets.APPOINTMENT.toGuid());

    public static final PidLidPropertyDescriptor SERVER_PROCESSED = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34252L, 11, KnownPropertySets.CALENDAR_ASSISTANT.toGuid());

    public static final PidLidPropertyDescriptor SERVER_PROCESSING_ACTIONS = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 34253L, 3, KnownPropertySets.CALENDAR_ASSISTANT.toGuid());

    public static final PidLidPropertyDescriptor SHARING_ANONYMITY = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 35353L, 3, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_BINDING_ENTRY_ID = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 35373L, 258, KnownPropertySets.SHARING.toGuid());
	
	public static final PidLidPropertyDescriptor SHARING_BROWSE_URL = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 35409L, 31, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_CAPABILITIES = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 35351L, 3, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_CONFIGURATION_URL = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 35364L, 31, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_DATA_RANGE_END = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 35397L, 64, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_DATA_RANGE_START = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 35396L, 64, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_DETAIL = new PidLidPropertyDescriptor(
    		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 35371L, 3, KnownPropertySets.SHARING.toGuid());
	
	public static final PidLidPropertyDescriptor SHARING_EXTENSION_XML = new PidLidPropertyDescriptor(
		ExtendedPropertiesComparisonField.Appointment.decodeString(""), ExtendedPropertiesComparisonField.Appointment.decodeString(""), 35361L, 31, KnownPropertySets.SHARING.toGuid());
}
