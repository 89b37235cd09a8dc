package com.aspose.email;

/**
 * Holds static descriptors for known MAPI properties, such as web link,
 * view, voice message and counting properties.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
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
}
