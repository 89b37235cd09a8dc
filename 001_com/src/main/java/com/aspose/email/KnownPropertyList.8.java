package com.aspose.email;

/**
 * Defines the list of known properties.
 **/
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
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
}
