package com.aspose.email;

// Named (PidLid) property descriptors for appointment, meeting, common, log and note properties.
// Each takes two strings, a numeric property id, a property type code and its property set.
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {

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
}
