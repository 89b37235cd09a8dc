/*
 * Declares a fixed set of public PidLidPropertyDescriptor constants and builds each one once, in a
 * static initializer, when the class is first initialized. Each descriptor takes four arguments: a
 * name string from ErrorMessageLookup, a long numeric id, an int code and a Guid built from a
 * second looked-up string. No assignment reads another field, so the descriptors do not depend on
 * each other.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

// Named properties for reminders, attendees, responses, server processing and sharing.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    /**
     * Each constant is static final, so the static block must assign it exactly once, or the class
     * will not compile; adding a field means adding a matching assignment below.
     */
    public static final PidLidPropertyDescriptor REMINDER_DELTA;
    public static final PidLidPropertyDescriptor REMINDER_FILE_PARAMETER;
    public static final PidLidPropertyDescriptor REMINDER_OVERRIDE;
    public static final PidLidPropertyDescriptor REMINDER_PLAY_SOUND;
    public static final PidLidPropertyDescriptor REMINDER_SET;
    public static final PidLidPropertyDescriptor REMINDER_SIGNAL_TIME;
    public static final PidLidPropertyDescriptor REMINDER_TIME;
    public static final PidLidPropertyDescriptor REMINDER_TIME_DATE;
    public static final PidLidPropertyDescriptor REMINDER_TIME_TIME;
    public static final PidLidPropertyDescriptor REMINDER_TYPE;
    public static final PidLidPropertyDescriptor REMOTE_STATUS;
    public static final PidLidPropertyDescriptor REQUIRED_ATTENDEES;
    public static final PidLidPropertyDescriptor RESOURCE_ATTENDEES;
    public static final PidLidPropertyDescriptor RESPONSE_STATUS;
    public static final PidLidPropertyDescriptor SERVER_PROCESSED;
    public static final PidLidPropertyDescriptor SERVER_PROCESSING_ACTIONS;
    public static final PidLidPropertyDescriptor SHARING_ANONYMITY;
    public static final PidLidPropertyDescriptor SHARING_BINDING_ENTRY_ID;
    public static final PidLidPropertyDescriptor SHARING_BROWSE_URL;
    public static final PidLidPropertyDescriptor SHARING_CAPABILITIES;
    public static final PidLidPropertyDescriptor SHARING_CONFIGURATION_URL;
    public static final PidLidPropertyDescriptor SHARING_DATA_RANGE_END;
    public static final PidLidPropertyDescriptor SHARING_DATA_RANGE_START;
    public static final PidLidPropertyDescriptor SHARING_DETAIL;
    public static final PidLidPropertyDescriptor SHARING_EXTENSION_XML;

    /**
     * Java runs this block once, in textual order, on first use of the class. If any lookup or
     * Guid construction throws, initialization fails with ExceptionInInitializerError, and later
     * uses of the class get NoClassDefFoundError.
     */
    static
    {
        // ErrorMessageLookup.lookup runs twice per descriptor: once for the name and once for the
        // string passed to the Guid constructor. The numbers here are the id 34049 and the code 3.
        REMINDER_DELTA = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34049L, 3, new Guid(ErrorMessageLookup.lookup("")));
        REMINDER_FILE_PARAMETER = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34079L, 31, new Guid(ErrorMessageLookup.lookup("")));
        REMINDER_OVERRIDE = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34076L, 11, new Guid(ErrorMessageLookup.lookup("")));
        REMINDER_PLAY_SOUND = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34078L, 11, new Guid(ErrorMessageLookup.lookup("")));
        REMINDER_SET = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34051L, 11, new Guid(ErrorMessageLookup.lookup("")));
        // Ids do not follow field order: REMINDER_SIGNAL_TIME uses 34144 while its neighbours use
        // 34049 to 34079. Each id must be copied as written, not derived from the field's
        // position.
        REMINDER_SIGNAL_TIME = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34144L, 64, new Guid(ErrorMessageLookup.lookup("")));
        REMINDER_TIME = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34050L, 64, new Guid(ErrorMessageLookup.lookup("")));
        REMINDER_TIME_DATE = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34053L, 64, new Guid(ErrorMessageLookup.lookup("")));
        REMINDER_TIME_TIME = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34052L, 64, new Guid(ErrorMessageLookup.lookup("")));
        REMINDER_TYPE = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34077L, 3, new Guid(ErrorMessageLookup.lookup("")));
        REMOTE_STATUS = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34065L, 3, new Guid(ErrorMessageLookup.lookup("")));
        // REQUIRED_ATTENDEES and RESOURCE_ATTENDEES use the small ids 6 and 8, unlike the
        // five-digit ids around them. The long parameter takes both the same way.
        REQUIRED_ATTENDEES = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 6L, 31, new Guid(ErrorMessageLookup.lookup("")));
        RESOURCE_ATTENDEES = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 8L, 31, new Guid(ErrorMessageLookup.lookup("")));
        RESPONSE_STATUS = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 33304L, 3, new Guid(ErrorMessageLookup.lookup("")));
        SERVER_PROCESSED = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34252L, 11, new Guid(ErrorMessageLookup.lookup("")));
        SERVER_PROCESSING_ACTIONS = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 34253L, 3, new Guid(ErrorMessageLookup.lookup("")));
        SHARING_ANONYMITY = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35353L, 3, new Guid(ErrorMessageLookup.lookup("")));
        // SHARING_BINDING_ENTRY_ID is the only descriptor here with code 258. All the others use
        // 3, 11, 31 or 64.
        SHARING_BINDING_ENTRY_ID = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35373L, 258, new Guid(ErrorMessageLookup.lookup("")));
        SHARING_BROWSE_URL = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35409L, 31, new Guid(ErrorMessageLookup.lookup("")));
        SHARING_CAPABILITIES = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35351L, 3, new Guid(ErrorMessageLookup.lookup("")));
        SHARING_CONFIGURATION_URL = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35364L, 31, new Guid(ErrorMessageLookup.lookup("")));
        // The end id 35397 is one above the start id 35396, though END is declared first. Since no
        // line reads another field, the order of these two assignments does not change their
        // values.
        SHARING_DATA_RANGE_END = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35397L, 64, new Guid(ErrorMessageLookup.lookup("")));
        SHARING_DATA_RANGE_START = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35396L, 64, new Guid(ErrorMessageLookup.lookup("")));
        SHARING_DETAIL = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35371L, 3, new Guid(ErrorMessageLookup.lookup("")));
        // This is the last assignment. Every field declared above is now set before any outside
        // code can read the class's constants.
        SHARING_EXTENSION_XML = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35361L, 31, new Guid(ErrorMessageLookup.lookup("")));
    }
}
