/*
 * Declares a fixed set of public constant property descriptors, each built once, when the class is
 * initialized, by passing a name returned by ErrorMessageLookup.decode, a numeric property id and
 * a numeric property type to the PidTagPropertyDescriptor constructor. Callers read the constants
 * directly as static fields, and the first access to any one of them initializes every field in
 * the order written.
 */
package com.aspose.email;

// Known MAPI property descriptors, each built from a decoded name, a property id and a property type.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    /**
     * Java runs these initializers in textual order during class initialization, so each decode
     * call happens once per class load. If any decode call throws, the first access to the class
     * fails with ExceptionInInitializerError and later accesses fail with NoClassDefFoundError.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_SHOW_IN_DEPARTMENTS = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 35988, 13);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_HOME_MESSAGE_DATABASE = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32774, 30);

    /**
     * Ids in this list run from 2 to 65532, so each fits in an unsigned 16-bit value. This id,
     * 65531, and ADDRESS_BOOK_PARENT_ENTRY_ID's 65532 are the two largest.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_IS_MASTER = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 65531, 11);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_IS_MEMBER_OF_DISTRIBUTION_LIST = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32776, 30);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_MANAGE_DISTRIBUTION_LIST = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 26372, 13);

    /**
     * Id 32773 is reused by ADDRESS_BOOK_MANAGER_DISTINGUISHED_NAME with type 31 instead of 13, so
     * code matching descriptors has to compare both id and type to tell these two apart; matching
     * on id alone would treat them as one property.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_MANAGER = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32773, 13);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_MANAGER_DISTINGUISHED_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32773, 31);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_MEMBER = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32777, 13);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_MESSAGE_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 26447, 20);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_MODERATION_ENABLED = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 36021, 11);

    /**
     * Type 4127 is shared here by the network address, proxy addresses, room containers and sender
     * hint translations constants, so a type value alone never identifies a property in this list.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_NETWORK_ADDRESS = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 33136, 4127);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_OBJECT_DISTINGUISHED_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32828, 31);

    /**
     * Type 258 is also shared, by this constant, ADDRESS_BOOK_PARENT_ENTRY_ID and ARCHIVE_TAG,
     * whose ids are all different.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_OBJECT_GUID = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 35949, 258);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_ORGANIZATIONAL_UNIT_ROOT_DISTINGUISHED_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 36008, 31);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_OWNER = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32780, 13);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_OWNER_BACK_LINK = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32804, 13);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_PARENT_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 65532, 258);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_COMPANY_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 35985, 31);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_DEPARTMENT_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 35984, 31);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_DISPLAY_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 35986, 31);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_GIVEN_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 35982, 31);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_PHONETIC_SURNAME = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 35983, 31);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_PROXY_ADDRESSES = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32783, 4127);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_PUBLIC_DELEGATES = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32789, 13);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_REPORTS = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32782, 13);

    /**
     * Ids 2055 and 2057 sit among constants with ids above 32000, so the fields are not ordered by
     * id and their position in the source says nothing about id order.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_ROOM_CAPACITY = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 2055, 3);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_ROOM_CONTAINERS = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 35990, 4127);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_ROOM_DESCRIPTION = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 2057, 31);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_SENDER_HINT_TRANSLATIONS = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 36012, 4127);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_SENIORITY_INDEX = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 36000, 3);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_TARGET_ADDRESS = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 32785, 31);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_UNAUTHORIZED_SENDERS = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 36057, 13);

    public static final PidTagPropertyDescriptor ADDRESS_BOOK_X_509_CERTIFICATE = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 35946, 4354);

    public static final PidTagPropertyDescriptor ADDRESS_TYPE = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 12290, 31);

    /**
     * Id 2 is the smallest in the list, and this class makes no range check on any id or type
     * before passing it to the constructor.
     */
    public static final PidTagPropertyDescriptor ALTERNATE_RECIPIENT_ALLOWED = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 2, 11);

    public static final PidTagPropertyDescriptor ANR = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 13836, 31);

    public static final PidTagPropertyDescriptor ARCHIVE_DATE = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 12319, 64);

    public static final PidTagPropertyDescriptor ARCHIVE_PERIOD = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 12318, 3);

    public static final PidTagPropertyDescriptor ARCHIVE_TAG = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 12312, 258);

    public static final PidTagPropertyDescriptor ASSISTANT = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 14896, 31);

    public static final PidTagPropertyDescriptor ASSISTANT_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 14894, 31);

    /**
     * This is the last constant. A new descriptor added as another public static final field gets
     * its decode call run during the same class initialization, after all the fields declared
     * above it.
     */
    public static final PidTagPropertyDescriptor ASSOCIATED = new PidTagPropertyDescriptor(ErrorMessageLookup.decode(""), 26538, 11);
}
