package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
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

}
