package com.aspose.email;

/**
 * Contains known property descriptors.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	public static final PidNamePropertyDescriptor EXCH_DATA_EXPECTED_CONTENT_CLASS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 4127, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor EXCH_DATA_SCHEMA_COLLECTION_REFERENCE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());

	public static final PidNamePropertyDescriptor EXTRACTED_ADDRESSES = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());
	
	public static final PidNamePropertyDescriptor EXTRACTED_CONTACTS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());
	
	public static final PidNamePropertyDescriptor EXTRACTED_EMAILS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());
	
	public static final PidNamePropertyDescriptor EXTRACTED_MEETINGS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());
	
	public static final PidNamePropertyDescriptor EXTRACTED_PHONES = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());
	
	public static final PidNamePropertyDescriptor EXTRACTED_TASKS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());
	
	public static final PidNamePropertyDescriptor EXTRACTED_URLS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.ENTITIES.getGuid());
	
	public static final PidNamePropertyDescriptor FROM = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.INTERNET_HEADERS.getGuid());
	
	public static final PidNamePropertyDescriptor HEADING_PAIRS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 258, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor HIDDEN_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 3, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor HTTPMAIL_CALENDAR = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor HTTPMAIL_HTML_DESCRIPTION = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor HTTPMAIL_SEND_MESSAGE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor I_CALENDAR_RECURRENCE_DATE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 4160, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor I_CALENDAR_RECURRENCE_RULE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 4127, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor INTERNET_SUBJECT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.INTERNET_HEADERS.getGuid());
	
	public static final PidNamePropertyDescriptor KEYWORDS = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 4127, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor LAST_AUTHOR = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor LAST_PRINTED = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 64, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor LAST_SAVE_DATE_TIME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 64, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor LINE_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 3, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor LINKS_DIRTY = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 11, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor LOCATION_URL = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor MANAGER = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 31, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor MULTIMEDIA_CLIP_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 3, KnownPropertySets.PUBLIC_STRINGS.getGuid());
	
	public static final PidNamePropertyDescriptor NOTE_COUNT = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField.Appointment.lookup(""), ExtendedPropertiesComparisonField.Appointment.lookup(""), 3, KnownPropertySets.PUBLIC_STRINGS.getGuid());
}
