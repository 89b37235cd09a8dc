package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor> {

	/** Indicates a short-term search folder. */
	public static final PidTagPropertyDescriptor SEARCH_FOLDER_STORAGE_TYPE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x6846,
		3);

	/** Indicates the client call that created the search folder. */
	public static final PidTagPropertyDescriptor SEARCH_FOLDER_TAG = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x6847,
		3);

	/** Identifies the template used to initialize a search folder. */
	public static final PidTagPropertyDescriptor SEARCH_FOLDER_TEMPLATE_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x6841,
		3);

	/** Uniquely identifies a message or folder. */
	public static final PidTagPropertyDescriptor SEARCH_KEY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x300B,
		258);

	/**
	 * Specifies the security descriptor for an object such as an attachment,
	 * message, or folder.
	 */
	public static final PidTagPropertyDescriptor SECURITY_DESCRIPTOR_AS_XML = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0E6A,
		31);

	/** Indicates whether the folder can be opened for the logged-on user. */
	public static final PidTagPropertyDescriptor SELECTABLE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x3609,
		11);

	/**
	 * Specifies the address type for the sender of a message, posted item, or link. For possible values, see OlAddressType.
	 */
	public static final PidTagPropertyDescriptor SENDER_ADDRESS_TYPE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0C1E,
		31);

	/** Specifies the e-mail address associated with the sender of a message, posted item, or link. */
	public static final PidTagPropertyDescriptor SENDER_EMAIL_ADDRESS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0C1F,
		31);

	/**
	 * Specifies the entry ID of the sender of a message, posted item, or link. If PR_SENDER_ENTRYID and PR_SENT_REPRESENTING_ENTRYID are identical, then the message was sent on behalf of the
	 * sender on the message.If these properties are different, then PR_SENT_REPRESENTING_ENTRYID represents a distribution list
	 * that the message was sent on behalf of.
	 */
	public static final PidTagPropertyDescriptor SENDER_ENTRY_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0C19,
		258);

	public static final PidTagPropertyDescriptor SENDER_ID_STATUS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x4079,
		3);

	/** Specifies the display name of the sender of a message, posted item, or link. */
	public static final PidTagPropertyDescriptor SENDER_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0C1A,
		31);

	/**
	 * Specifies the search key that identifies the message sender. Its value
	 * is equal to the concatenation of the value of PR_SENDER_ADDRTYPE, a
	 * colon, and either PR_SENDER_NAME or PR_SENDER_EMAIL_ADDRESS.
	 */
	public static final PidTagPropertyDescriptor SENDER_SEARCH_KEY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0C1D,
		258);

	/** Specifies the SMTP address of the sender of a message when the delivery format of the message is MIME. */
	public static final PidTagPropertyDescriptor SENDER_SMTP_ADDRESS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 0x5D01,
		31);

	public static final PidTagPropertyDescriptor SENDER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 0x6802,
		31);

	/** Indicates the MIME types used to encode a message sent over the Internet. */
	public static final PidTagPropertyDescriptor SEND_INTERNET_ENCODING = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x3A71,
		3);

	/** Indicates whether the store sends messages in rich text format. */
	public static final PidTagPropertyDescriptor SEND_RICH_INFO = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x3A40,
		11);

	/** Specifies the accessibility associated with a message, posted item, or link. */
	public static final PidTagPropertyDescriptor SENSITIVITY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0036,
		3);

	/** Specifies the entry identifier of the Sent Items folder of the account to which a message belongs. */
	public static final PidTagPropertyDescriptor SENT_MAIL_SVR_EID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 0x6740,
		251);

	/**
	 * Specifies the PR_ADDRTYPE for the user on whose behalf a message, posted item, or link was sent. If this property is absent, the message was sent by
	 * the user named by PR_SENT_REPRESENTING_NAME and PR_SENT_REPRESENTING_ENTRY_ID. If this property is present, it represents a distribution list that the message was sent on behalf of. The value of this property is the address type for the distribution list. Like the address type of the sender, the address type for this distribution list is necessary. For possible values, see OlAddressType.
	 */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0064,
		31);

	/**
	 * Specifies the e-mail address of the user on whose behalf a message, posted item, or link was sent. If this property is absent, the message was sent by
	 * the user named by PR_SENT_REPRESENTING_NAME and PR_SENT_REPRESENTING_ENTRY_ID. If this property is present, it represents a distribution list that the message was sent on behalf of The value of this property is the e-mail address
	 * for the distribution list. Like the e-mail address for the sender, the e-mail address for this distribution list is absolutely necessary and corresponds to the
	 * LegacyExchangeDN.
	 */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0065,
		31);

	/**
	 * Specifies the entry ID of the user on whose behalf a message, posted item, or link was sent. If this property is absent, the message was sent by
	 * the user named by PR_SENT_REPRESENTING_NAME and PR_SENT_REPRESENTING_ENTRY_ID. If this property is present, it represents a distribution list that the message was sent on behalf of. The value of this property is the entry ID of
	 * an address book container, rather than the entry ID of an address book messaging user object.
	 */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0041,
		258);

	public static final PidTagPropertyDescriptor SENT_REPRESENTING_FLAGS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 0x401A,
		3);

	/**
	 * Specifies the name of the user on whose behalf a message, posted item, or link was sent. If this property is absent, the message was sent by
	 * the user named by PR_SENT_REPRESENTING_NAME and PR_SENT_REPRESENTING_ENTRY_ID. If this property is present, it represents a distribution list that the message was sent on behalf of. The value of this property is the name of
	 * the distribution list that the message was sent on behalf of.
	 */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x0042,
		31);

	/** Specifies an identifier that represents the user on whose behalf a message, posted item or folder was sent. */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_SEARCH_KEY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x003B,
		258);

	/** Specifies the SMTP address of the user on whose behalf a message was sent. */
	public static final PidTagPropertyDescriptor SENT_REPRESENTING_SMTP_ADDRESS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x5D02,
		31);

	/** Specifies the SMTP address of the sender of a message when the delivery format of the message is Microsoft Exchange. */
	public static final PidTagPropertyDescriptor SMTP_ADDRESS = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x39FE,
		31);

	/** Identifies the locale of the sort key for the folder. */
	public static final PidTagPropertyDescriptor SORT_LOCALE_ID = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x6705,
		3);

	/** Identifies an object for conflict detection logic. */
	public static final PidTagPropertyDescriptor SOURCE_KEY = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x65E0,
		258);

	/**
	 * Specifies the contact object's spoken first, middle, and last name(s) or
	 * organization name. People preview applications, such as Microsoft Outlook
	 * Mobile and the contacts table view of Outlook, might use this text as
	 * metadata for text-to-speech synthesis (such as with Cortana) or speech
	 * recognition.
	 */
	public static final PidTagPropertyDescriptor SPOKEN_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x8CC2,
		258);

	/** Specifies the name of an individual's spouse. */
	public static final PidTagPropertyDescriptor SPOUSE_NAME = new PidTagPropertyDescriptor(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 0x3A48,
		31);

}
