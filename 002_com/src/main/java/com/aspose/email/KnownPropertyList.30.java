package com.aspose.email;

/**
 *
 * <p>Class provide access to known MAPI property descriptors.</p>
 *
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{

    /**
     * Gets True if originator wants a non-delivery report for a failed delivery.
     */
    public static final PidTagPropertyDescriptor ORIGINATOR_NON_DELIVERY_REPORT_REQUESTED = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0xC08, 11);
    /**
     * True if contact synchronization is enabled
     */
    public static final PidTagPropertyDescriptor OSC_SYNC_ENABLED = new PidTagPropertyDescriptor(MapiUtil.decode(""), 0x7C24,
            11);
    /**
     * City of the other address
     */
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_CITY = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A5F, 31);
    /**
     * Country of the other address
     */
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_COUNTRY = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A60, 31);
    /**
     * Postal (ZIP) code of the other address
     */
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_POSTAL_CODE = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A61, 31);
    /**
     * Post office box of the other address
     */
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_POST_OFFICE_BOX = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A64, 31);
    /**
     * State or province of the other address
     */
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_STATE_OR_PROVINCE = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A62, 31);
    /**
     * Street of the other address
     */
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_STREET = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A63, 31);
    /**
     * First listed other phone number
     */
    public static final PidTagPropertyDescriptor OTHER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A1F, 31);
    /**
     * True if Auto Reply is enabled
     */
    public static final PidTagPropertyDescriptor OUT_OF_OFFICE_STATE = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x661D, 11);
    /**
     * Appointment's ID
     */
    public static final PidTagPropertyDescriptor OWNER_APPOINTMENT_ID = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x62, 3);
    /**
     * Contact's pager number
     */
    public static final PidTagPropertyDescriptor PAGER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A21, 31);
    /**
     * Entry ID of the parent folder
     */
    public static final PidTagPropertyDescriptor PARENT_ENTRY_ID = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0xE09, 258);
    /**
     * FolderID from which message deleted
     */
    public static final PidTagPropertyDescriptor PARENT_FOLDER_ID = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x6749, 20);
    /**
     * Value of the PR_SEARCH_KEY property for the parent folder
     */
    public static final PidTagPropertyDescriptor PARENT_KEY = new PidTagPropertyDescriptor(MapiUtil.decode(""), 0x25,
            258);
    /**
     * Source key of a message's parent folder
     */
    public static final PidTagPropertyDescriptor PARENT_SOURCE_KEY = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x65E1, 258);
    /**
     * Personal web page URL
     */
    public static final PidTagPropertyDescriptor PERSONAL_HOME_PAGE = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A50, 31);
    /**
     * Policy tag of the object
     */
    public static final PidTagPropertyDescriptor POLICY_TAG = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3019, 258);
    /**
     * Mailing address of the contact
     */
    public static final PidTagPropertyDescriptor POSTAL_ADDRESS = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A15, 31);
    /**
     * Postal code (ZIP code)
     */
    public static final PidTagPropertyDescriptor POSTAL_CODE = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A2A, 31);
    /**
     * Post office box
     */
    public static final PidTagPropertyDescriptor POST_OFFICE_BOX = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A2B, 31);
    /**
     * Predecessor change list of the object
     */
    public static final PidTagPropertyDescriptor PREDECESSOR_CHANGE_LIST = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x65E3, 258);
    /**
     * Contact's primary fax number
     */
    public static final PidTagPropertyDescriptor PRIMARY_FAX_NUMBER = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A23, 31);
    /**
     * ID of the account for sending the message
     */
    public static final PidTagPropertyDescriptor PRIMARY_SEND_ACCOUNT = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0xE28, 31);
    /**
     * Contact's primary telephone number
     */
    public static final PidTagPropertyDescriptor PRIMARY_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A1A, 31);
    /**
     * Priority of the message
     */
    public static final PidTagPropertyDescriptor PRIORITY = new PidTagPropertyDescriptor(MapiUtil.decode(""),
            0x26, 3);
    /**
     * True if the Outlook client processed this receipt
     */
    public static final PidTagPropertyDescriptor PROCESSED = new PidTagPropertyDescriptor(MapiUtil.decode(""),
            0x7D01, 11);
    /**
     * Profession or occupation
     */
    public static final PidTagPropertyDescriptor PROFESSION = new PidTagPropertyDescriptor(MapiUtil.decode(""),
            0x3A46, 31);
    /**
     * Mailbox size in KB which triggers Exchange to prohibit the user from receiving
     * incoming email
     */
    public static final PidTagPropertyDescriptor PROHIBIT_RECEIVE_QUOTA = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x666A, 3);
    /**
     * Mailbox size in KB which triggers Exchange to prohibit the user from sending email
     */
    public static final PidTagPropertyDescriptor PROHIBIT_SEND_QUOTA = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x666E, 3);
    /**
     * Domain of the purported sender of the message
     */
    public static final PidTagPropertyDescriptor PURPORTED_SENDER_DOMAIN = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x4083, 31);
    /**
     * Contact's radio-telephone number
     */
    public static final PidTagPropertyDescriptor RADIO_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3A1D, 31);
    /**
     * True if the message has been read
     */
    public static final PidTagPropertyDescriptor READ = new PidTagPropertyDescriptor(MapiUtil.decode(""), 0x0E69,
            11);
    /**
     * Address type of the read receipt recipient
     */
    public static final PidTagPropertyDescriptor READ_RECEIPT_ADDRESS_TYPE = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x4029, 31);
    /**
     * Read receipt email address
     */
    public static final PidTagPropertyDescriptor READ_RECEIPT_EMAIL_ADDRESS = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x402A, 31);
    /**
     * Entry ID of the user who requested the read receipt
     */
    public static final PidTagPropertyDescriptor READ_RECEIPT_ENTRY_ID = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x46, 258);
    /**
     * Read receipt name
     */
    public static final PidTagPropertyDescriptor READ_RECEIPT_NAME = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x402B, 31);
    /**
     * True if the message has a read receipt request
     */
    public static final PidTagPropertyDescriptor READ_RECEIPT_REQUESTED = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x29, 11);
    /**
     * Search key value of read receipt
     */
    public static final PidTagPropertyDescriptor READ_RECEIPT_SEARCH_KEY = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x53, 258);
    /**
     * Read receipt SMTP address
     */
    public static final PidTagPropertyDescriptor READ_RECEIPT_SMTP_ADDRESS = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x5D05, 31);
    /**
     * Time of the receipt
     */
    public static final PidTagPropertyDescriptor RECEIPT_TIME = new PidTagPropertyDescriptor(MapiUtil.decode(""),
            0x2A, 64);
    /**
     * Address type of receipient
     */
    public static final PidTagPropertyDescriptor RECEIVED_BY_ADDRESS_TYPE = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x75, 31);
    /**
     * Email address of receipient
     */
    public static final PidTagPropertyDescriptor RECEIVED_BY_EMAIL_ADDRESS = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x76, 31);
    /**
     * Entry ID of receipient
     */
    public static final PidTagPropertyDescriptor RECEIVED_BY_ENTRY_ID = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x3F, 258);
    /**
     * Display name of receipient
     */
    public static final PidTagPropertyDescriptor RECEIVED_BY_NAME = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x40, 31);
    /**
     * Search key value of receipient
     */
    public static final PidTagPropertyDescriptor RECEIVED_BY_SEARCH_KEY = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x51, 258);
    /**
     * SMTP email address of receipient
     */
    public static final PidTagPropertyDescriptor RECEIVED_BY_SMTP_ADDRESS = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x5D07, 31);
    /**
     * Address type of message delegate
     */
    public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x77, 31);
    /**
     * Email address of message delegate
     */
    public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x78, 31);
    /**
     * Entry ID of message delegate
     */
    public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor(
            MapiUtil.decode(""), 0x43, 258);

}
