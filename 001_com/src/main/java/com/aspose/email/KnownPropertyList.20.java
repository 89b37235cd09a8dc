package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	/** Specifies that the members of a distribution list have been given the same submit access rights as the distribution list itself. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_MEMBER_SUBMIT_ACCEPTED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32883,13);
	/** Specifies that the members of a distribution list have not been given the same submit access rights as the distribution list itself. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_MEMBER_SUBMIT_REJECTED = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),36058,13);
	/** Specifies that messages sent by the members of a distribution list should be rejected. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_REJECT_MESSAGES_FROM_DL_MEMBERS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),36059,13);
	/** Specifies the address book entry identifier (ID) of a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),26171,258);
	/** Specifies the first optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_1 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32813,31);
	/** Specifies the tenth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_10 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32822,31);
	/** Specifies the eleventh optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_11 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),35927,31);
	/** Specifies the twelfth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_12 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),35928,31);
	/** Specifies the thirteenth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_13 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),35929,31);
	/** Specifies the fourteenth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_14 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),35936,31);
	/** Specifies the fifteenth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_15 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),35937,31);
	/** Specifies the second optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_2 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32814,31);
	/** Specifies the third optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_3 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32815,31);
	/** Specifies the fourth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_4 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32816,31);
	/** Specifies the fifth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_5 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32817,31);
	/** Specifies the sixth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_6 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32818,31);
	/** Specifies the seventh optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_7 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32819,31);
	/** Specifies the eighth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_8 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32820,31);
	/** Specifies the ninth optional extension attribute for a directory object. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_9 = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32821,31);
	/** Specifies the full path of a folder that can be displayed in the address book. */
	public static final PidTagPropertyDescriptor ADDRESS_BOOK_FOLDER_PATHNAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),32772,31);
}
