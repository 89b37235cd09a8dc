/*
 * Declares a fixed set of public static final descriptor constants. Each is built once, when the
 * class is initialized, by calling the PidNamePropertyDescriptor constructor with two strings from
 * ErrorMessageLookup.lookup, an int code, and a Guid made from a third looked-up string. The
 * initializers run top to bottom in declaration order. Because the fields are final, every caller
 * shares the same descriptor objects and none can reassign them. An exception thrown by lookup or
 * by the Guid constructor in any initializer surfaces as ExceptionInInitializerError and leaves
 * the class unusable for the rest of the run.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

/**
 * Being final, the class cannot be subclassed. Implementing Iterable of PropertyDescriptor lets
 * callers walk it with a for-each loop through its iterator method.
 */
public final class KnownPropertyList implements java.lang.Iterable<PropertyDescriptor> {
    /**
     * Every constant uses the same argument shape: two looked-up strings, then an int code, then a
     * Guid. The lookup keys are opaque here, so the name and GUID each constant carries are
     * decided entirely inside ErrorMessageLookup.
     */
    public static final PidNamePropertyDescriptor OMS_SOURCE_TYPE =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor PAGE_COUNT =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor PARAGRAPH_COUNT =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor PHISHING_STAMP =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    3, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * Only the int code varies between constants. For example, PAGE_COUNT, PARAGRAPH_COUNT and
     * WORD_COUNT all pass 3, while this constant, TITLE and SUBJECT pass 31.
     */
    public static final PidNamePropertyDescriptor PRESENTATION_FORMAT =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor QUARANTINE_ORIGINAL_SENDER =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor REVISION_NUMBER =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    31, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * This constant passes 4354, the largest code in the list. THUMBNAIL passes 258, and these two
     * are the only codes above 255.
     */
    public static final PidNamePropertyDescriptor RIGHTS_MANAGEMENT_LICENSE =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    4354, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * SCALE and X_REQUIRE_PROTECTED_PLAY_ON_PHONE are the only two constants that pass 11.
     */
    public static final PidNamePropertyDescriptor SCALE =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    11, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor SECURITY =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor SLIDE_COUNT =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor SUBJECT =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor TEMPLATE =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor THUMBNAIL =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    258, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor TITLE =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor WORD_COUNT =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor X_CALL_ID =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    31, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * This is the only constant that passes 2, the smallest code in the list.
     */
    public static final PidNamePropertyDescriptor X_FAX_NUMBER_OF_PAGES =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    2, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor X_REQUIRE_PROTECTED_PLAY_ON_PHONE =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    11, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor X_SENDER_TELEPHONE_NUMBER =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    31, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * This is the last initializer to run. A failure here still makes every constant above
     * unusable, because the class initialization as a whole fails.
     */
    public static final PidNamePropertyDescriptor X_SHARING_BROWSE_URL =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    31, new Guid(ErrorMessageLookup.lookup("")));
}
