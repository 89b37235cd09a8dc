/*
 * Shared, immutable-reference descriptor constants for a run of message, contact and address-book
 * properties. Java creates all of them once, in source order, when the class is first initialized,
 * and decode is called once per field at that time. An exception from decode would therefore stop
 * the whole class from initializing, not just one field. No initializer reads another constant, so
 * reordering the fields changes no value. Fields are ordered alphabetically by name, not by id, so
 * neighbouring fields can carry far-apart ids, such as 87 followed by 26442.
 */
package com.aspose.email;

// Public static final PidTagPropertyDescriptor constants for message and Outlook property tags, each built
// from a resolved name string, a numeric property id and a property type.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	/**
	 * Ids and types are written in decimal: this id 87 is 0x0057 and type 11 is 0x000B, which is
	 * worth converting when comparing entries against hex listings.
	 */
	public static final PidTagPropertyDescriptor MESSAGE_TO_ME = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 87, 11);
    /**
     * Type 20 is used by no other field in this run; id 26442 is 0x674A.
     */
    public static final PidTagPropertyDescriptor MID = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 26442, 20);
    public static final PidTagPropertyDescriptor MIDDLE_NAME = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 14916, 31);
    /**
     * Type 258 (0x0102) is shared with every entry id and search key constant below, such as
     * ORIGINAL_AUTHOR_ENTRY_ID and ORIGINAL_SENDER_SEARCH_KEY.
     */
    public static final PidTagPropertyDescriptor MIME_SKELETON = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 25840, 258);
    public static final PidTagPropertyDescriptor MOBILE_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 14876, 31);
    public static final PidTagPropertyDescriptor NATIVE_BODY = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 4118, 3);
    public static final PidTagPropertyDescriptor NEXT_SEND_ACCT = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 3625, 31);
    public static final PidTagPropertyDescriptor NICKNAME = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 14927, 31);
    /**
     * The three non-delivery report codes use ids 3077, 3076 and 3104 (0x0C05, 0x0C04, 0x0C20),
     * all with type 3. Alphabetical order puts DIAG before REASON even though its id is one
     * higher.
     */
    public static final PidTagPropertyDescriptor NON_DELIVERY_REPORT_DIAG_CODE = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 3077, 3);
    public static final PidTagPropertyDescriptor NON_DELIVERY_REPORT_REASON_CODE = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 3076, 3);
    public static final PidTagPropertyDescriptor NON_DELIVERY_REPORT_STATUS_CODE = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 3104, 3);
    /**
     * Type 11 appears here and only on MESSAGE_TO_ME and ORIGINATOR_DELIVERY_REPORT_REQUESTED in
     * this run.
     */
    public static final PidTagPropertyDescriptor NON_RECEIPT_NOTIFICATION_REQUESTED = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 3078, 11);
    public static final PidTagPropertyDescriptor NORMALIZED_SUBJECT = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 3613, 31);
    public static final PidTagPropertyDescriptor OBJECT_TYPE = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 4094, 3);
    public static final PidTagPropertyDescriptor OFFICE_LOCATION = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 14873, 31);
    /**
     * The offline address book fields use the six consecutive ids 26624 to 26629 (0x6800 to
     * 0x6805) with mixed types: 31 for the name, 30 for the container guid and distinguished name,
     * 3 for the sequence and message class, and 4099 for the truncated properties.
     */
    public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_CONTAINER_GUID = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 26626, 30);
    public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_DISTINGUISHED_NAME = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 26628, 30);
    public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_MESSAGE_CLASS = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 26627, 3);
    public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_NAME = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 26624, 31);
    public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_SEQUENCE = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 26625, 3);
    /**
     * 4099 is 0x1003, the type value 3 used elsewhere here with bit 0x1000 added, and it is the
     * largest type in this run.
     */
    public static final PidTagPropertyDescriptor OFFLINE_ADDRESS_BOOK_TRUNCATED_PROPERTIES = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 26629, 4099);
    public static final PidTagPropertyDescriptor ORDINAL_MOST = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 14050, 3);
    public static final PidTagPropertyDescriptor ORGANIZATIONAL_ID_NUMBER = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 14864, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_ENTRY_ID = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 76, 258);
    public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_NAME = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 77, 31);
    /**
     * Type 64 is used only by the two time fields, ORIGINAL_DELIVERY_TIME with id 85 and
     * ORIGINAL_SUBMIT_TIME with id 78.
     */
    public static final PidTagPropertyDescriptor ORIGINAL_DELIVERY_TIME = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 85, 64);
    /**
     * The BCC, CC and TO display ids are the consecutive values 114, 115 and 116, in the same
     * order as the field names.
     */
    public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_BCC = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 114, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_CC = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 115, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_TO = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 116, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_ENTRY_ID = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 14866, 258);
    public static final PidTagPropertyDescriptor ORIGINAL_MESSAGE_CLASS = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 75, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_MESSAGE_ID = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 4166, 31);
    /**
     * The original sender group spans ids 90 to 92 for name, entry id and search key, plus 102 and
     * 103 for address type and email address. The sent-representing group mirrors this layout at
     * 93 to 95 and 104 to 105.
     */
    public static final PidTagPropertyDescriptor ORIGINAL_SENDER_ADDRESS_TYPE = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 102, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENDER_EMAIL_ADDRESS = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 103, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENDER_ENTRY_ID = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 91, 258);
    public static final PidTagPropertyDescriptor ORIGINAL_SENDER_NAME = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 90, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENDER_SEARCH_KEY = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 92, 258);
    public static final PidTagPropertyDescriptor ORIGINAL_SENSITIVITY = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 46, 3);
    public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 104, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 105, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 94, 258);
    public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_NAME = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 93, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_SENT_REPRESENTING_SEARCH_KEY = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 95, 258);
    public static final PidTagPropertyDescriptor ORIGINAL_SUBJECT = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 73, 31);
    public static final PidTagPropertyDescriptor ORIGINAL_SUBMIT_TIME = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 78, 64);
    /**
     * Id 35 is the smallest id in this run, yet it comes last because field order follows names
     * rather than ids.
     */
    public static final PidTagPropertyDescriptor ORIGINATOR_DELIVERY_REPORT_REQUESTED = new PidTagPropertyDescriptor(ResourceStrings.Decoder.decode(""), 35, 11);

}
