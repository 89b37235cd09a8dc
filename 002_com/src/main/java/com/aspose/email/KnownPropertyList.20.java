/*
 * Declares a final, iterable holder of public static PidNamePropertyDescriptor constants, each
 * created once when the class is first initialized. Every constant is built the same way: two
 * strings from ErrorMessageLookup.lookup, an integer code, and a Guid constructed from a third
 * looked-up string. The JVM creates all the constants in declaration order during static
 * initialization. A failure in any lookup or Guid constructor therefore stops the whole class from
 * initializing, and every constant becomes unavailable.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

// Static descriptors for known document and calendar properties, such as HTTPMAIL_CALENDAR and LAST_AUTHOR.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    /**
     * The integer argument is where the descriptors differ most visibly. HTTPMAIL_CALENDAR is one
     * of nine fields that pass 31; changing the value here alters only this descriptor.
     */
    public static final PidNamePropertyDescriptor HTTPMAIL_CALENDAR = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * Each field constructs its own Guid, so two descriptors never share a Guid instance, even if
     * their looked-up strings match.
     */
    public static final PidNamePropertyDescriptor HTTPMAIL_HTML_DESCRIPTION =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor HTTPMAIL_SEND_MESSAGE =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    31, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * Passes 4160, a code that no other field in this class uses. I_CALENDAR_RECURRENCE_RULE below
     * and KEYWORDS are the two fields that pass 4127.
     */
    public static final PidNamePropertyDescriptor I_CALENDAR_RECURRENCE_DATE =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    4160, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor I_CALENDAR_RECURRENCE_RULE =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    4127, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor INTERNET_SUBJECT = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor KEYWORDS = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 4127, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor LAST_AUTHOR = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * LAST_PRINTED, LAST_SAVE_DATE_TIME and OMS_SCHEDULE_TIME are the three fields that pass 64.
     */
    public static final PidNamePropertyDescriptor LAST_PRINTED = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 64, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor LAST_SAVE_DATE_TIME = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 64, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * LINE_COUNT, MULTIMEDIA_CLIP_COUNT, NOTE_COUNT and OMS_SERVICE_TYPE are the four fields that
     * pass 3; LINKS_DIRTY below is the only field that passes 11.
     */
    public static final PidNamePropertyDescriptor LINE_COUNT = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor LINKS_DIRTY = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 11, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor LOCATION_URL = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor MANAGER = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor MULTIMEDIA_CLIP_COUNT =
            new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""),
                    3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor NOTE_COUNT = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 3, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * Because these are public static final references, every caller shares the same descriptor
     * object. The reference cannot be reassigned, but whether the object itself can change depends
     * on PidNamePropertyDescriptor.
     */
    public static final PidNamePropertyDescriptor OMS_ACCOUNT_GUID = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor OMS_MOBILE_MODEL = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor OMS_SCHEDULE_TIME = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 64, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidNamePropertyDescriptor OMS_SERVICE_TYPE = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""),
            ErrorMessageLookup.lookup(""), 3, new Guid(ErrorMessageLookup.lookup("")));

}
