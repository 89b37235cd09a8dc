package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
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

}
