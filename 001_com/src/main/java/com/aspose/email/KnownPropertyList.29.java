package com.aspose.email;

/// <summary>
/// Represents the list of all known property descriptors.
/// </summary>
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	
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

}
