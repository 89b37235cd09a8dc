package com.aspose.email;

// Constant property descriptors for the address book, archive and assistant fields.
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
	/** address book - 35985 - 0x8C91 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_COMPANY_NAME = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35985, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 35984 - 0x8C90 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_DEPARTMENT_NAME = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35984, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 35986 - 0x8C92 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_DISPLAY_NAME = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35986, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 35982 - 0x8C8E */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_GIVEN_NAME = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35982, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 35983 - 0x8C8F */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_SURNAME = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35983, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 32783 - 0x800F */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PROXY_ADDRESSES = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32783, 4127
	/*
	 * PT_MV_UNICODE
	 */);

	/** address book - 32789 - 0x8015 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_PUBLIC_DELEGATES = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32789, 13
	/*
	 * PT_OBJECT
	 */);

	/** address book - 32782 - 0x800E */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_REPORTS = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32782, 13
	/*
	 * PT_OBJECT
	 */);

	/** address book - 2055 - 0x0807 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_ROOM_CAPACITY = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2055, 3);

	/** address book - 35990 - 0x8C96 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_ROOM_CONTAINERS = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35990, 4127
	/*
	 * PT_MV_UNICODE
	 */);

	/** address book - 2057 - 0x0809 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_ROOM_DESCRIPTION = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2057, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 36012 - 0x8CAC */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_SENDER_HINT_TRANSLATIONS = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 36012,
			4127/* PT_MV_UNICODE */);

	/** address book - 36000 - 0x8CA0 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_SENIORITY_INDEX = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 36000, 3);

	/** address book - 32785 - 0x8011 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_TARGET_ADDRESS = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32785, 31
	/*
	 * PT_UNICODE
	 */);

	/** address book - 36057 - 0x8CD9 */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_UNAUTHORIZED_SENDERS = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 36057, 13
	/*
	 * PT_OBJECT
	 */);

	/** address book - 35946 - 0x8C6A */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_X_509_CERTIFICATE = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 35946, 4354
	/*
	 * PT_MV_BINARY
	 */);

	public static final PidTagPropertyDescriptor ADDRESS_TYPE = 
			new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12290, 31
	/*
	 * PT_UNICODE
	 */
	);

	public static final PidTagPropertyDescriptor ALTERNATE_RECIPIENT_ALLOWED = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2, 11
	/*
	 * PT_BOOLEAN
	 */);

	public static final PidTagPropertyDescriptor ANR = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 13836, 31
	/*
	 * PT_UNICODE
	 */);

	public static final PidTagPropertyDescriptor ARCHIVE_DATE = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12319, 64);

	public static final PidTagPropertyDescriptor ARCHIVE_PERIOD = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12318, 3);

	public static final PidTagPropertyDescriptor ARCHIVE_TAG = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 12312, 258
	/*
	 * PT_BINARY
	 */);

	public static final PidTagPropertyDescriptor ASSISTANT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14896, 31
	/* PR_ASSISTANT */);

	public static final PidTagPropertyDescriptor ASSISTANT_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14894, 31
	/*
	 * PR_ASSISTANT_TELEPHONE_NUMBER
	 */);

	public static final PidTagPropertyDescriptor ASSOCIATED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null,
			26538, 11
	/*
	 * PT_BOOLEAN
	 */);

	public static final PidTagPropertyDescriptor ATTACH_ADDITIONAL_INFORMATION = new PidTagPropertyDescriptor(
			ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 14095, 258
	/*
	 * PT_BINARY
	 */);
}
