/*
 * Builds a fixed set of public static property descriptors when the class initializes. Each
 * descriptor pairs name text with a numeric type code and a Guid. The name strings and the Guid
 * text come from ErrorMessageLookup.get calls instead of literals, so every field depends on those
 * calls during class initialization. If any lookup or constructor throws, the class fails to
 * initialize and none of its fields can be used. Fields are created in the order they are written.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

// Known MAPI property descriptors, among them the YOMI last name, accept language
// and calendar-related properties.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    /**
     * This is the only PidLid descriptor here. Its second argument is the long value 32813, where
     * the PidName descriptors below take a second string. Its type code 31 is shared with most
     * entries in this file.
     */
    public static final PidLidPropertyDescriptor YOMI_LAST_NAME
        = new PidLidPropertyDescriptor(
            ErrorMessageLookup.get(""),
            32813L,
            31,
            new Guid(ErrorMessageLookup.get("")));

    /**
     * PidName descriptors take two looked-up strings, a type code and a Guid. A change to the
     * argument order would pass the wrong text into the constructor without any compile error,
     * because both string arguments have the same type.
     */
    public static final PidNamePropertyDescriptor ACCEPT_LANGUAGE
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            31,
            new Guid(ErrorMessageLookup.get("")));
    /**
     * Each field constructs its own Guid instance, so descriptors never share a Guid object, even
     * when their Guid text matches.
     */
    public static final PidNamePropertyDescriptor APPLICATION_NAME
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            31,
            new Guid(ErrorMessageLookup.get("")));
    public static final PidNamePropertyDescriptor ATTACHMENT_MAC_CONTENT_TYPE
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            31,
            new Guid(ErrorMessageLookup.get("")));
    /**
     * ATTACHMENT_MAC_INFO uses type code 258 instead of the 31 of its neighbours.
     * AUTOMATIC_SPEECH_RECOGNITION_DATA is the only other entry with this code.
     */
    public static final PidNamePropertyDescriptor ATTACHMENT_MAC_INFO
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            258,
            new Guid(ErrorMessageLookup.get("")));
    public static final PidNamePropertyDescriptor AUDIO_NOTES
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            31,
            new Guid(ErrorMessageLookup.get("")));
    public static final PidNamePropertyDescriptor AUTHOR
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            31,
            new Guid(ErrorMessageLookup.get("")));
    public static final PidNamePropertyDescriptor AUTOMATIC_SPEECH_RECOGNITION_DATA
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            258,
            new Guid(ErrorMessageLookup.get("")));
    /**
     * BYTE_COUNT uses type code 3. CALENDAR_ATTENDEE_ROLE and CALENDAR_DURATION share that code.
     */
    public static final PidNamePropertyDescriptor BYTE_COUNT
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            3,
            new Guid(ErrorMessageLookup.get("")));
    public static final PidNamePropertyDescriptor CALENDAR_ATTENDEE_ROLE
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            3,
            new Guid(ErrorMessageLookup.get("")));
    public static final PidNamePropertyDescriptor CALENDAR_BUSYSTATUS
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            31,
            new Guid(ErrorMessageLookup.get("")));
    public static final PidNamePropertyDescriptor CALENDAR_CONTACT
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            31,
            new Guid(ErrorMessageLookup.get("")));
    public static final PidNamePropertyDescriptor CALENDAR_CONTACT_URL
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            31,
            new Guid(ErrorMessageLookup.get("")));
    /**
     * CALENDAR_CREATED uses type code 64. CALENDAR_EXCEPTION_DATE below uses 4160, which is 64
     * plus 4096.
     */
    public static final PidNamePropertyDescriptor CALENDAR_CREATED
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            64,
            new Guid(ErrorMessageLookup.get("")));
    public static final PidNamePropertyDescriptor CALENDAR_DESCRIPTION_URL
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            31,
            new Guid(ErrorMessageLookup.get("")));
    public static final PidNamePropertyDescriptor CALENDAR_DURATION
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            3,
            new Guid(ErrorMessageLookup.get("")));
    public static final PidNamePropertyDescriptor CALENDAR_EXCEPTION_DATE
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            4160,
            new Guid(ErrorMessageLookup.get("")));
    /**
     * CALENDAR_EXCEPTION_RULE uses 4127, which is 31 plus 4096. This mirrors how 4160 relates to
     * 64 in the entry above.
     */
    public static final PidNamePropertyDescriptor CALENDAR_EXCEPTION_RULE
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            4127,
            new Guid(ErrorMessageLookup.get("")));
    /**
     * CALENDAR_GEO_LATITUDE is the only entry with type code 5. As the last field, it is built
     * after every other descriptor in this file.
     */
    public static final PidNamePropertyDescriptor CALENDAR_GEO_LATITUDE
        = new PidNamePropertyDescriptor(
            ErrorMessageLookup.get(""),
            ErrorMessageLookup.get(""),
            5,
            new Guid(ErrorMessageLookup.get("")));
}
