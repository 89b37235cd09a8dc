/*
 * Declares a fixed table of named-property descriptors as public constants. Each is built from two
 * strings fetched through ErrorMessageLookup, an integer code, and a Guid made from a third
 * fetched string. Static fields initialize top to bottom when the class first loads, so each
 * lookup and Guid construction runs once, and every reader shares those instances.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

/**
 * Declared final, so no subclass can add to these constants; typed as iterable over
 * PropertyDescriptor, so callers can walk it with a for-each loop.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    
    /**
     * The third argument varies across the table, and 11 is used by this constant alone.
     */
    public static final PidNamePropertyDescriptor EXCHANGE_NO_MODIFY_EXCEPTIONS = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 11, new Guid(ErrorMessageLookup.lookup("")));

    
    /**
     * EXCHANGE_PATTERN_START below passes the same code, 64, but each new call yields a separate
     * object, so comparing the two by reference never matches.
     */
    public static final PidNamePropertyDescriptor EXCHANGE_PATTERN_END = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 64, new Guid(ErrorMessageLookup.lookup("")));

    
    public static final PidNamePropertyDescriptor EXCHANGE_PATTERN_START = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 64, new Guid(ErrorMessageLookup.lookup("")));

    
    /**
     * Shares code 3 with HIDDEN_COUNT at the end of the table.
     */
    public static final PidNamePropertyDescriptor EXCHANGE_REMINDER_INTERVAL = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 3, new Guid(ErrorMessageLookup.lookup("")));

    
    /**
     * This and the next constant both pass 4127, the largest code in the table.
     */
    public static final PidNamePropertyDescriptor EXCH_DATABASE_SCHEMA = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 4127, new Guid(ErrorMessageLookup.lookup("")));

    
    public static final PidNamePropertyDescriptor EXCH_DATA_EXPECTED_CONTENT_CLASS = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 4127, new Guid(ErrorMessageLookup.lookup("")));

    
    /**
     * From here through FROM, nine constants pass 31, the most common code here.
     */
    public static final PidNamePropertyDescriptor EXCH_DATA_SCHEMA_COLLECTION_REFERENCE = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));

    
    public static final PidNamePropertyDescriptor EXTRACTED_ADDRESSES = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));

    
    public static final PidNamePropertyDescriptor EXTRACTED_CONTACTS = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));

    
    public static final PidNamePropertyDescriptor EXTRACTED_EMAILS = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));

    
    public static final PidNamePropertyDescriptor EXTRACTED_MEETINGS = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));

    
    public static final PidNamePropertyDescriptor EXTRACTED_PHONES = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));

    
    public static final PidNamePropertyDescriptor EXTRACTED_TASKS = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));

    
    public static final PidNamePropertyDescriptor EXTRACTED_URLS = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));

    
    public static final PidNamePropertyDescriptor FROM = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));

    
    /**
     * No other constant passes 258.
     */
    public static final PidNamePropertyDescriptor HEADING_PAIRS = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 258, new Guid(ErrorMessageLookup.lookup("")));

    
    /**
     * Last in declaration order, so it is initialized after every other constant.
     */
    public static final PidNamePropertyDescriptor HIDDEN_COUNT = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 3, new Guid(ErrorMessageLookup.lookup("")));

}
