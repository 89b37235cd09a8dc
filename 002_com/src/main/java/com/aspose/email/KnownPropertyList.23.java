/*
 * Holds a fixed table of property descriptors as public static final constants, each built once at
 * class initialization by passing a decoded string and two integers to the
 * PidTagPropertyDescriptor constructor. The class holds nothing besides these final references, so
 * every caller sees the same descriptor objects. Constants are declared in alphabetical order of
 * their names, not by their numbers.
 */
package com.aspose.email;

/**
 * Known MAPI property descriptors.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
    /**
     * Static initializers run in textual order, so this is the first descriptor built and the
     * first decode call made; an exception in any of these calls stops the whole class from
     * initializing.
     */
    public static final PidTagPropertyDescriptor ADDITIONAL_REN_ENTRY_IDS = new PidTagPropertyDescriptor(StringDecoder.decode(""), 14040, 4354);
    /**
     * Every constant passes the same decode call as its first argument, so descriptors differ only
     * in their two integers, here 14041 and 258 against 14040 and 4354 above.
     */
    public static final PidTagPropertyDescriptor ADDITIONAL_REN_ENTRY_IDS_EX = new PidTagPropertyDescriptor(StringDecoder.decode(""), 14041, 258);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_AUTHORIZED_SENDERS = new PidTagPropertyDescriptor(StringDecoder.decode(""), 36056, 13);
    /**
     * At 65533 this is the largest second value in the table; code walking these fields must not
     * assume numeric order.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_CONTAINER_ID = new PidTagPropertyDescriptor(StringDecoder.decode(""), 65533, 3);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_DELIVERY_CONTENT_LENGTH = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32874, 3);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISPLAY_NAME_PRINTABLE = new PidTagPropertyDescriptor(StringDecoder.decode(""), 14847, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISPLAY_TYPE_EXTENDED = new PidTagPropertyDescriptor(StringDecoder.decode(""), 35987, 3);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_EXTERNAL_MEMBER_COUNT = new PidTagPropertyDescriptor(StringDecoder.decode(""), 36067, 3);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_MEMBER_COUNT = new PidTagPropertyDescriptor(StringDecoder.decode(""), 36066, 3);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_MEMBER_SUBMIT_ACCEPTED = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32883, 13);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_MEMBER_SUBMIT_REJECTED = new PidTagPropertyDescriptor(StringDecoder.decode(""), 36058, 13);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_DISTRIBUTION_LIST_REJECT_MESSAGES_FROM_DL_MEMBERS = new PidTagPropertyDescriptor(StringDecoder.decode(""), 36059, 13);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_ENTRY_ID = new PidTagPropertyDescriptor(StringDecoder.decode(""), 26171, 258);
    /**
     * Attributes 1 to 10 take consecutive second values, 32813 to 32822, and name order places
     * attribute 10 right after 1; all fifteen extension attributes share the third value 31.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_1 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32813, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_10 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32822, 31);
    /**
     * Attributes 11 to 15 leave that run: 11 to 13 take 35927 to 35929, then 14 and 15 jump to
     * 35936 and 35937, so the number cannot be derived from the attribute index.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_11 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 35927, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_12 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 35928, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_13 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 35929, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_14 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 35936, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_15 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 35937, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_2 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32814, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_3 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32815, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_4 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32816, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_5 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32817, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_6 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32818, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_7 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32819, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_8 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32820, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_EXTENSION_ATTRIBUTE_9 = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32821, 31);
    /**
     * At 32772 this falls below every extension attribute value, another place where name order
     * and numeric order differ.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_FOLDER_PATHNAME = new PidTagPropertyDescriptor(StringDecoder.decode(""), 32772, 31);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_CHILD_DEPARTMENTS = new PidTagPropertyDescriptor(StringDecoder.decode(""), 35994, 13);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_DEPARTMENT_MEMBERS = new PidTagPropertyDescriptor(StringDecoder.decode(""), 35991, 13);
    /**
     * This is the only entry with third value 11; its hierarchical neighbours use 13.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_IS_HIERARCHICAL_GROUP = new PidTagPropertyDescriptor(StringDecoder.decode(""), 36061, 11);
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_PARENT_DEPARTMENT = new PidTagPropertyDescriptor(StringDecoder.decode(""), 35993, 13);
    /**
     * The root department uses third value 30, unlike the parent department's 13, so related names
     * do not imply matching third values.
     */
    public static final PidTagPropertyDescriptor ADDRESS_BOOK_HIERARCHICAL_ROOT_DEPARTMENT = new PidTagPropertyDescriptor(StringDecoder.decode(""), 35992, 30);

}
