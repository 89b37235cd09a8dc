/*
 * Builds a fixed table of public constant descriptors, one per field, each created when the class
 * is initialized by passing the result of ErrorMessageLookup.lookup, a hexadecimal code and a
 * small integer to the PidTagPropertyDescriptor constructor. Callers read these constants
 * directly, and nothing in this class changes them after creation. The final modifiers stop the
 * references from being reassigned but do not by themselves make the descriptor objects
 * unchangeable. Static fields are initialized in the order written, so if the lookup or the
 * constructor throws for any one of them, class initialization fails with an
 * ExceptionInInitializerError and later access to the class fails too.
 */
package com.aspose.email;

/** 
 <p>Contains fields which used by known MAPI properties.</p>
*/
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
        
    /// <summary>
    /// Represents a <see cref="PropertyDescriptor"/>.
    /// Contains the full name of the representing foreign entity.
    /// </summary>
    public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_NAME = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0044, 31);
 
    /// <summary>
    /// Represents a <see cref="PropertyDescriptor"/>.
    /// Contains a search key for the user represented by the message's delegate.
    /// </summary>
    public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_SEARCH_KEY = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0052, 258);
 
    /**
     * The code 0x5D08 lies far from the 0x0044 and 0x0052 used by the two fields above with the
     * same name prefix, so a shared prefix does not mean neighboring codes; each code has to be
     * taken from its own field.
     */
    public static final PidTagPropertyDescriptor RECEIVED_REPRESENTING_SMTP_ADDRESS = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x5D08, 31);
 
    /**
     * The codes 0x5FF6 here and 0x5FF7 on the next field are consecutive, yet the third arguments
     * differ (31 and 258), so the third value does not follow from the code.
     */
    public static final PidTagPropertyDescriptor RECIPIENT_DISPLAY_NAME = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x5FF6, 31);
 
    public static final PidTagPropertyDescriptor RECIPIENT_ENTRY_ID = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x5FF7, 258);
 
    /**
     * The third argument 3 recurs across the flag, order, status, type, period and count style
     * fields below, such as RECIPIENT_ORDER, RECIPIENT_TYPE, RULE_ERROR and RETENTION_FLAGS.
     */
    public static final PidTagPropertyDescriptor RECIPIENT_FLAGS = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x5FFD, 3);
 
    public static final PidTagPropertyDescriptor RECIPIENT_ORDER = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x5FDF, 3);
 
    /**
     * The third argument 11 is shared with RECIPIENT_REASSIGNMENT_PROHIBITED, REPLY_REQUESTED,
     * RESPONSE_REQUESTED, RESPONSIBILITY and RTF_IN_SYNC.
     */
    public static final PidTagPropertyDescriptor RECIPIENT_PROPOSED = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x5FE1, 11);
 
    /**
     * The end time uses 0x5FE4 but is declared before the start time at 0x5FE3, so declaration
     * order does not follow code order; both pass 64, as do the other time- and date-named fields
     * here.
     */
    public static final PidTagPropertyDescriptor RECIPIENT_PROPOSED_END_TIME = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x5FE4, 64);
 
    public static final PidTagPropertyDescriptor RECIPIENT_PROPOSED_START_TIME = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x5FE3, 64);
 
    /// <summary>
    /// Represents a <see cref="PropertyDescriptor"/>.
    /// Specifies whether to restrict the ability to reassign the message.
    /// </summary>
    public static final PidTagPropertyDescriptor RECIPIENT_REASSIGNMENT_PROHIBITED = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x002B, 11);
 
    /**
     * The tracking status uses 0x5FFF while its time companion on the next field uses 0x5FFB, four
     * below it, with third arguments 3 and 64.
     */
    public static final PidTagPropertyDescriptor RECIPIENT_TRACK_STATUS = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x5FFF, 3);
 
    public static final PidTagPropertyDescriptor RECIPIENT_TRACK_STATUS_TIME = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x5FFB, 64);
 
    public static final PidTagPropertyDescriptor RECIPIENT_TYPE = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0C15, 3);
 
    /**
     * A code in the 0x0FF9 region, like ROW_TYPE at 0x0FF5, which also sits below 0x1000.
     */
    public static final PidTagPropertyDescriptor RECORD_KEY = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0FF9, 258);
 
    public static final PidTagPropertyDescriptor REFERRED_BY_NAME = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x3A47, 31);
 
    public static final PidTagPropertyDescriptor REMINDERS_ONLINE_ENTRY_ID = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x36D5, 258);
 
    /// <summary>
    /// Represents a <see cref="PropertyDescriptor"/>.
    /// </summary>
    public static final PidTagPropertyDescriptor REMOTE_MESSAGE_TRANSFER_AGENT = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0C21, 31);
 
    public static final PidTagPropertyDescriptor RENDERING_POSITION = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x370B, 3);
 
    /// <summary>
    /// Represents a <see cref="PropertyDescriptor"/>.
    /// Represents the entry identifiers to use when replying to the message.
    /// </summary>
    public static final PidTagPropertyDescriptor REPLY_RECIPIENT_ENTRIES = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x004F, 258);
 
    /// <summary>
    /// Represents a <see cref="PropertyDescriptor"/>.
    /// Represents the e-mail address lists to use when replying to the message.
    /// </summary>
    public static final PidTagPropertyDescriptor REPLY_RECIPIENT_NAMES = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0050, 31);
 
    public static final PidTagPropertyDescriptor REPLY_REQUESTED = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0C17, 11);
 
    /// <summary>
    /// Represents a <see cref="PropertyDescriptor"/>.
    /// Represents a GUID that identifies a template message.
    /// </summary>
    public static final PidTagPropertyDescriptor REPLY_TEMPLATE_ID = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x65C2, 258);
 
    /// <summary>
    /// Represents a <see cref="PropertyDescriptor"/>.
    /// It contains the time that this Message object was first replied to, as determined by the
    /// messaging system.
    /// </summary>
    public static final PidTagPropertyDescriptor REPLY_TIME = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0030, 64);
 
    /**
     * This field and the next use the consecutive codes 0x0080 and 0x0081 and both pass 31.
     */
    public static final PidTagPropertyDescriptor REPORT_DISPOSITION = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0080, 31);
 
    public static final PidTagPropertyDescriptor REPORT_DISPOSITION_MODE = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x0081, 31);
 
    /**
     * REPORT_ENTRY_ID, REPORT_SEARCH_KEY and REPORT_TAG all pass 258, while REPORT_NAME and
     * REPORT_TEXT pass 31, so fields with the same prefix can still differ in the third value.
     */
    public static final PidTagPropertyDescriptor REPORT_ENTRY_ID = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0045, 258);
 
    /**
     * Despite its similar name, this field's code 0x6820 is unrelated to the 0x0C21 of
     * REMOTE_MESSAGE_TRANSFER_AGENT above.
     */
    public static final PidTagPropertyDescriptor REPORTING_MESSAGE_TRANSFER_AGENT = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x6820, 31);
 
    public static final PidTagPropertyDescriptor REPORT_NAME = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x003A, 31);
 
    public static final PidTagPropertyDescriptor REPORT_SEARCH_KEY = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0054, 258);
 
    public static final PidTagPropertyDescriptor REPORT_TAG = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0031, 258);
 
    /**
     * At 0x1001 this field sits near RTF_COMPRESSED at 0x1009 but passes 31 rather than 258.
     */
    public static final PidTagPropertyDescriptor REPORT_TEXT = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x1001, 31);
 
    /// <summary>
    /// Represents a <see cref="PropertyDescriptor"/>.
    /// Represents the date and time on which the recipient received the message.
    /// </summary>
    public static final PidTagPropertyDescriptor REPORT_TIME = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0032, 64);
 
    public static final PidTagPropertyDescriptor RESOLVE_METHOD = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x3FE7, 3);
 
    /// <summary>
    /// Represents a <see cref="PropertyDescriptor"/>.
    /// Represents the sender has requested a reply from the recipient.
    /// </summary>
    public static final PidTagPropertyDescriptor RESPONSE_REQUESTED = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0063, 11);
 
    public static final PidTagPropertyDescriptor RESPONSIBILITY = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0E0F, 11);
 
    /// <summary>
    /// Represents a <see cref="PropertyDescriptor"/>.
    /// </summary>
    public static final PidTagPropertyDescriptor RETENTION_DATE = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x301C, 64);
 
    /**
     * The three RETENTION fields use 0x301C, 0x301D and 0x301A, declared out of numeric order,
     * with DATE passing 64 and the other two passing 3.
     */
    public static final PidTagPropertyDescriptor RETENTION_FLAGS = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x301D, 3);
 
    public static final PidTagPropertyDescriptor RETENTION_PERIOD = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x301A, 3);
 
    public static final PidTagPropertyDescriptor RIGHTS = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x6639, 3);
 
    /**
     * The three ROAMING fields take the consecutive codes 0x7C06 to 0x7C08; only DATATYPES passes
     * 3, and the other two pass 258.
     */
    public static final PidTagPropertyDescriptor ROAMING_DATATYPES = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x7C06, 3);
 
    public static final PidTagPropertyDescriptor ROAMING_DICTIONARY = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x7C07, 258);
 
    public static final PidTagPropertyDescriptor ROAMING_XML_STREAM = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x7C08, 258);
 
    /**
     * ROWID at 0x3000 is the lowest code in the 0x3xxx range among these fields, just below the
     * RETENTION group.
     */
    public static final PidTagPropertyDescriptor ROWID = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x3000, 3);
 
    public static final PidTagPropertyDescriptor ROW_TYPE = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0FF5, 3);
 
    public static final PidTagPropertyDescriptor RTF_COMPRESSED = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x1009, 258);
 
    public static final PidTagPropertyDescriptor RTF_IN_SYNC = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""),0x0E1F, 11);
 
    /**
     * The RULE fields from here to the end all fall between 0x6648 and 0x6680 but are not declared
     * in numeric order; RULE_ERROR at 0x6648 is the lowest and RULE_ACTIONS at 0x6680 the highest.
     */
    public static final PidTagPropertyDescriptor RULE_ACTION_NUMBER = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x6650, 3);
 
    /**
     * The third argument 254 appears only on this field among those declared here.
     */
    public static final PidTagPropertyDescriptor RULE_ACTIONS = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x6680, 254);
 
    public static final PidTagPropertyDescriptor RULE_ACTION_TYPE = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x6649, 3);
 
    /**
     * The third argument 253 appears only on this field among those declared here, one below
     * RULE_ACTIONS.
     */
    public static final PidTagPropertyDescriptor RULE_CONDITION = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x6679, 253);
 
    public static final PidTagPropertyDescriptor RULE_ERROR = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x6648, 3);
 
    public static final PidTagPropertyDescriptor RULE_FOLDER_ENTRY_ID = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x6651, 258);
 
    /**
     * The third argument 20 appears only here; among the fields shown, no two pass the same
     * second-argument code.
     */
    public static final PidTagPropertyDescriptor RULE_ID = new PidTagPropertyDescriptor(
     ErrorMessageLookup.lookup(""), 0x6674, 20);
 

}
