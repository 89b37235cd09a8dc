/*
 * Defines a fixed catalogue of named-property descriptors as public static constants, which
 * callers reference directly instead of building their own. Each constant is built once, during
 * class initialization, from two strings and a Guid text that each come from
 * ErrorMessageLookup.decode, plus an integer code passed to the PidNamePropertyDescriptor
 * constructor. Fields initialize in the order written, so a failure in any decode call or Guid
 * parse aborts initialization of the whole class, and later uses then fail with
 * NoClassDefFoundError.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

/**
 * Final, so no subclass can add to or shadow these constants.
 */
public final class KnownPropertyList extends Object implements Iterable<PropertyDescriptor>
{

    /**
     * Arguments are: first decoded string, second decoded string, integer code, Guid; a change to
     * that constructor's signature must be applied to every constant here.
     */
    public final static PidNamePropertyDescriptor CALENDAR_VERSION = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor CATEGORY = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    /**
     * Uses code 3, which it shares in this list only with EXCHANGE_JUNK_EMAIL_MOVE_STAMP; most
     * constants here use 31.
     */
    public final static PidNamePropertyDescriptor CHARACTER_COUNT = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 3, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor COMMENTS = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor COMPANY = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor CONTENT_BASE = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor CONTENT_CLASS = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor CONTENT_TYPE = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    /**
     * Only constant in this list given code 64.
     */
    public final static PidNamePropertyDescriptor CREATE_DATE_TIME_READ_ONLY = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 64, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor CROSS_REFERENCE = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor DAV_ID = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    /**
     * This and DAV_IS_STRUCTURED_DOCUMENT are the only two constants here given code 11.
     */
    public final static PidNamePropertyDescriptor DAV_IS_COLLECTION = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 11, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor DAV_IS_STRUCTURED_DOCUMENT = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 11, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor DAV_PARENT_NAME = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor DAV_UID = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    /**
     * Code 4127 is the only one here above 4096; it equals 4096 + 31, where 31 is the code most
     * other constants here use.
     */
    public final static PidNamePropertyDescriptor DOCUMENT_PARTS = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 4127, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor EDIT_TIME = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor EXCHANGE_INTENDED_BUSY_STATUS = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 31, new Guid(ErrorMessageLookup.decode("")));

    public final static PidNamePropertyDescriptor EXCHANGE_JUNK_EMAIL_MOVE_STAMP = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 3, new Guid(ErrorMessageLookup.decode("")));

    /**
     * Only constant here with code 258; it ends the list, so it is the last field set during class
     * initialization.
     */
    public final static PidNamePropertyDescriptor EXCHANGE_MODIFY_EXCEPTION_STRUCTURE = new PidNamePropertyDescriptor(ErrorMessageLookup.decode(""), ErrorMessageLookup.decode(""), 258, new Guid(ErrorMessageLookup.decode("")));

}
