/*
 * Holds a fixed set of shared PidTagPropertyDescriptor constants. The static initializer builds
 * each one once, in declaration order, from three arguments: a string fetched through
 * ErrorMessageLookup.get, a numeric property id and a numeric type code. The lookup therefore runs
 * 53 times when the class loads, and any exception it throws surfaces as a class initialization
 * failure. Because the class implements Iterable<PropertyDescriptor>, callers can walk descriptors
 * with a for-each loop.
 */
package com.aspose.email;

// Static descriptors for known MAPI tag properties: internet mail, IPM folder entry IDs, junk mail, list,
// locale, mailbox, member and message properties.
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
  /**
   * Every constructor call uses the same argument order: the lookup string, then the id, then the
   * type code. Nothing here checks the two ints, so their position alone decides which is which.
   */
  public static final PidTagPropertyDescriptor INTERNET_MAIL_OVERRIDE_FORMAT = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 22786, 3);
  /**
   * The ids 4149 and 4153 are not adjacent because the constants are ordered by field name, not by
   * id.
   */
  public static final PidTagPropertyDescriptor INTERNET_MESSAGE_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 4149, 31);
  public static final PidTagPropertyDescriptor INTERNET_REFERENCES = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 4153, 31);
  /**
   * The six IPM_*_ENTRY_ID descriptors use ids 14032 to 14036 and 14039, all with type code 258.
   * Since the list follows name order, IPM_DRAFTS_ENTRY_ID (14039) comes before
   * IPM_JOURNAL_ENTRY_ID (14034).
   */
  public static final PidTagPropertyDescriptor IPM_APPOINTMENT_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14032, 258);
  public static final PidTagPropertyDescriptor IPM_CONTACT_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14033, 258);
  public static final PidTagPropertyDescriptor IPM_DRAFTS_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14039, 258);
  public static final PidTagPropertyDescriptor IPM_JOURNAL_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14034, 258);
  public static final PidTagPropertyDescriptor IPM_NOTE_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14035, 258);
  public static final PidTagPropertyDescriptor IPM_TASK_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14036, 258);
  public static final PidTagPropertyDescriptor ISDN_NUMBER = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14893, 31);
  /**
   * The junk settings occupy ids 24832 to 24835 plus 24839. Four of them use type code 3, while
   * JUNK_PHISHING_ENABLE_LINKS uses 11.
   */
  public static final PidTagPropertyDescriptor JUNK_ADD_RECIPIENTS_TO_SAFE_SENDERS_LIST = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 24835, 3);
  public static final PidTagPropertyDescriptor JUNK_INCLUDE_CONTACTS = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 24832, 3);
  public static final PidTagPropertyDescriptor JUNK_PERMANENTLY_DELETE = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 24834, 3);
  /**
   * Type code 11 appears on only three entries: this one, MESSAGE_CC_ME and MESSAGE_RECIPIENT_ME.
   */
  public static final PidTagPropertyDescriptor JUNK_PHISHING_ENABLE_LINKS = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 24839, 11);
  public static final PidTagPropertyDescriptor JUNK_THRESHOLD = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 24833, 3);
  public static final PidTagPropertyDescriptor KEYWORD = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14859, 31);
  public static final PidTagPropertyDescriptor LANGUAGE = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14860, 31);
  /**
   * Every field named as a time (LAST_MODIFICATION_TIME, LAST_VERB_EXECUTION_TIME,
   * LOCAL_COMMIT_TIME, LOCAL_COMMIT_TIME_MAX, MESSAGE_DELIVERY_TIME) carries type code 64.
   */
  public static final PidTagPropertyDescriptor LAST_MODIFICATION_TIME = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 12296, 64);
  public static final PidTagPropertyDescriptor LAST_MODIFIER_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 16379, 258);
  public static final PidTagPropertyDescriptor LAST_MODIFIER_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 16378, 31);
  public static final PidTagPropertyDescriptor LAST_VERB_EXECUTED = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 4225, 3);
  public static final PidTagPropertyDescriptor LAST_VERB_EXECUTION_TIME = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 4226, 64);
  public static final PidTagPropertyDescriptor LIST_HELP = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 4163, 31);
  public static final PidTagPropertyDescriptor LIST_SUBSCRIBE = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 4164, 31);
  public static final PidTagPropertyDescriptor LIST_UNSUBSCRIBE = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 4165, 31);
  public static final PidTagPropertyDescriptor LOCAL_COMMIT_TIME = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 26377, 64);
  public static final PidTagPropertyDescriptor LOCAL_COMMIT_TIME_MAX = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 26378, 64);
  /**
   * LOCALE_ID (26273) and MESSAGE_LOCALE_ID (16369) share type code 3 but have different ids, so
   * they are separate descriptors despite their similar names.
   */
  public static final PidTagPropertyDescriptor LOCALE_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 26273, 3);
  public static final PidTagPropertyDescriptor LOCALITY = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14887, 31);
  /**
   * TAG_LOCATION sits between LOCALITY and MAILBOX_OWNER_ENTRY_ID, which breaks the name ordering
   * of the surrounding fields, so refer to it by this exact field name.
   */
  public static final PidTagPropertyDescriptor TAG_LOCATION = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14861, 31);
  public static final PidTagPropertyDescriptor MAILBOX_OWNER_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 26139, 258);
  public static final PidTagPropertyDescriptor MAILBOX_OWNER_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 26140, 31);
  public static final PidTagPropertyDescriptor MANAGER_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14926, 31);
  public static final PidTagPropertyDescriptor MAPPING_SIGNATURE = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 4088, 258);
  public static final PidTagPropertyDescriptor MAXIMUM_SUBMIT_MESSAGE_SIZE = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 26221, 3);
  /**
   * MEMBER_ID, MEMBER_NAME and MEMBER_RIGHTS take the consecutive ids 26225 to 26227 but three
   * different type codes: 20, 31 and 3.
   */
  public static final PidTagPropertyDescriptor MEMBER_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 26225, 20);
  public static final PidTagPropertyDescriptor MEMBER_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 26226, 31);
  public static final PidTagPropertyDescriptor MEMBER_RIGHTS = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 26227, 3);
  /**
   * MESSAGE_ATTACHMENTS (3603) and MESSAGE_RECIPIENTS (3602) are the only descriptors here with
   * type code 13.
   */
  public static final PidTagPropertyDescriptor MESSAGE_ATTACHMENTS = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 3603, 13);
  public static final PidTagPropertyDescriptor MESSAGE_CC_ME = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 88, 11);
  public static final PidTagPropertyDescriptor MESSAGE_CLASS = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 26, 31);
  public static final PidTagPropertyDescriptor MESSAGE_CODEPAGE = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 16381, 3);
  public static final PidTagPropertyDescriptor MESSAGE_DELIVERY_TIME = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 3590, 64);
  public static final PidTagPropertyDescriptor MESSAGE_EDITOR_FORMAT = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 22793, 3);
  public static final PidTagPropertyDescriptor MESSAGE_FLAGS = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 3591, 3);
  public static final PidTagPropertyDescriptor MESSAGE_HANDLING_SYSTEM_COMMON_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 14863, 31);
  public static final PidTagPropertyDescriptor MESSAGE_LOCALE_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 16369, 3);
  public static final PidTagPropertyDescriptor MESSAGE_RECIPIENT_ME = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 89, 11);
  public static final PidTagPropertyDescriptor MESSAGE_RECIPIENTS = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 3602, 13);
  public static final PidTagPropertyDescriptor MESSAGE_SIZE = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 3592, 3);
  /**
   * MESSAGE_SIZE_EXTENDED reuses id 3592 from MESSAGE_SIZE and differs only in its type code (20
   * instead of 3). It is the only id used twice in this list, so matching one of these two
   * constants needs both numbers, not the id alone.
   */
  public static final PidTagPropertyDescriptor MESSAGE_SIZE_EXTENDED = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 3592, 20);
  public static final PidTagPropertyDescriptor MESSAGE_STATUS = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 3607, 3);
  /**
   * The last constant uses id 71 with type code 258, the same code as the IPM entry-id
   * descriptors, LAST_MODIFIER_ENTRY_ID, MAILBOX_OWNER_ENTRY_ID and MAPPING_SIGNATURE.
   */
  public static final PidTagPropertyDescriptor MESSAGE_SUBMISSION_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.get(""), 71, 258);
}
