package com.aspose.email;

/**
 *  Represents a list of known MAPI properties.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	    /**
	 * 
	 * Tag for the Microsoft Outlook local sharing type.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_LOCAL_TYPE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Local sharing type
	        /**
	 * 
	 * Tag for the Microsoft Outlook sharing provider GUID.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_PROVIDER_GUID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Sharing provider GUID
	        /**
	 * 
	 * Tag for the Microsoft Outlook sharing provider name.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_PROVIDER_NAME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Sharing provider name
	        /**
	 * 
	 * Tag for the Microsoft Outlook sharing provider URL.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_PROVIDER_URL = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Sharing provider URL
	        /**
	 * 
	 * Tag for the Microsoft Outlook remote sharing name.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_NAME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Remote sharing name
	        /**
	 * 
	 * Tag for the Microsoft Outlook remote sharing path.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_PATH = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Remote sharing path
	        /**
	 * 
	 * Tag for the Microsoft Outlook remote sharing store UID.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_STORE_UID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Remote sharing store UID
	        /**
	 * 
	 * Tag for the Microsoft Outlook remote sharing type.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_TYPE = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Remote sharing type
	        /**
	 * 
	 * Tag for the Microsoft Outlook remote sharing UID.
	 *
	 */
	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_UID = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Remote sharing UID
	        /**
	 * 
	 * Tag for the Microsoft Outlook voice message attachment order.
	 *
	 */
	public static final PidNamePropertyDescriptor X_VOICE_MESSAGE_ATTACHMENT_ORDER = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Voice message attachment order
	        /**
	 * 
	 * Tag for the Microsoft Outlook voice message duration.
	 *
	 */
	public static final PidNamePropertyDescriptor X_VOICE_MESSAGE_DURATION = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x0002, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Voice message duration
	        /**
	 * 
	 * Tag for Microsoft Outlook voice message sender's name.
	 *
	 */
	public static final PidNamePropertyDescriptor X_VOICE_MESSAGE_SENDER_NAME = new PidNamePropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x001f, KnownPropertySets.INTERNET_HEADERS.getGuid()); // Voice message sender's name
	        /**
	 * 
	 * [0ff4][Integer32]: Specifies the type of access the user has to the object.
	 *
	 */
	public static final PidTagPropertyDescriptor ACCESS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x0ff4, 0x0003); // Access
	        /**
	 * 
	 * [3FE0][Binary]: Represents the property PR_ACCESS_CONTROL_LIST_DATA
	 *
	 */
	public static final PidTagPropertyDescriptor ACCESS_CONTROL_LIST_DATA = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3FE0, 0x0102); // Access control list data
	        /**
	 * 
	 * [0ff7][Integer32]: Specifies the access level
	 *
	 */
	public static final PidTagPropertyDescriptor ACCESS_LEVEL = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x0ff7, 0x0003); // Access level
	        /**
	 * 
	 * [3A00][String]: Contains an account name.
	 *
	 */
	public static final PidTagPropertyDescriptor ACCOUNT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3a00, 0x001f); // Account
	        /**
	 * 
	 * [36D8][MultiValueBinary]: Represents an array of all pre-assigned receive folders not set to the default value.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDITIONAL_REN_ENTRY_IDS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x36D8, 0x1102); // Additional REN entry IDs
	        /**
	 * 
	 * [36D9][Binary]: Represents an extension to PR_ADDITIONAL_REN_ENTRYIDS, for extending the message classes that can be received.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDITIONAL_REN_ENTRY_IDS_EX = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x36D9, 0x0102); // Additional REN entry IDs extended
	        /**
	 * 
	 * [8CD8][Object]: Represents the list of senders that are allowed to send messages to the recipient.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_AUTHORIZED_SENDERS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8CD8, 0x000d); // Address book authorized senders
	        /**
	 * 
	 * [FFFD][Integer32]: Specifies the identifier of an address book container.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_CONTAINER_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0xFFFD, 0x0003); // Address book container id
	        /**
	 * 
	 * [806A][Integer32]: Represents a hint the Messaging Application Programming Interface (MAPI) can use to pre-allocate space in the message store.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DELIVERY_CONTENT_LENGTH = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x806a, 0x0003); // Address book delivery content length
	        /**
	 * 
	 * [39FF][String]: Contains the printable version of the display name.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISPLAY_NAME_PRINTABLE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x39ff, 0x001f); // Address book display name printable
	        /**
	 * 
	 * [8C93][Integer32]: Represents a 32-bit extended address book container display type
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISPLAY_TYPE_EXTENDED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8c93, 0x0003); // Address book display type extended
	        /**
	 * 
	 * [8CE3][Integer32]: Represents the count of external members in a distribution list.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_EXTERNAL_MEMBER_COUNT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8ce3, 0x0003); // Address book distribution list external member count
	        /**
	 * 
	 * [8CE2][Integer32]: Represents the number of members in a distribution list.
	 *
	 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_MEMBER_COUNT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8ce2, 0x0003); // Address book distribution list member count
}
