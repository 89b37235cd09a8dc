/*
 * Holds a fixed set of named-property descriptors as public static final constants, one per
 * SHARING_ entry. Each constant is created once, during class initialization, from four inputs
 * given to the PidLidPropertyDescriptor constructor: a name string and a GUID string both obtained
 * from ErrorMessageLookup.lookup, a numeric id, and an int type code. Java runs every static
 * initializer before the class is first used, so callers need no setup step.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

// The SHARING_* named property descriptors, each built from a name, a property id,
// a property type code and a property set GUID.
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
    /**
     * Static initializers run top to bottom, so if any lookup or constructor call in this list
     * throws, initialization of the whole class fails and any later access raises
     * NoClassDefFoundError. Every id is written as a long literal and lies between 0x8A00 and
     * 0x8A5B.
     */
    public static final PidLidPropertyDescriptor SHARING_PROVIDER_GUID = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A01L, 258, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_PROVIDER_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A02L, 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_PROVIDER_URL = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A03L, 31, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * Constants follow name order, not id order: RANGE_END (0x8A47) is declared before RANGE_START
     * (0x8A46), so a field's position says nothing about its id.
     */
    public static final PidLidPropertyDescriptor SHARING_RANGE_END = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A47L, 3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_RANGE_START = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A46L, 3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_RECIPROCATION = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A1AL, 3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_REMOTE_BYTE_SIZE = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A4BL, 3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_REMOTE_COMMENT = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A2FL, 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_REMOTE_CRC = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A4CL, 3, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * Four type codes occur in this list: 258, 31, 3 and 64. This entry, RESPONSE_TIME and START
     * are the three that use 64.
     */
    public static final PidLidPropertyDescriptor SHARING_REMOTE_LAST_MODIFICATION_TIME = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A22L, 64, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_REMOTE_MESSAGE_COUNT = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A4FL, 3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_REMOTE_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A05L, 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_REMOTE_PASS = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A0DL, 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_REMOTE_PATH = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A04L, 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_REMOTE_STORE_UID = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A48L, 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_REMOTE_TYPE = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A1DL, 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_REMOTE_UID = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A06L, 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_REMOTE_USER = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A0CL, 31, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * REMOTE_VERSION has the highest id in the list, 0x8A5B.
     */
    public static final PidLidPropertyDescriptor SHARING_REMOTE_VERSION = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A5BL, 31, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_RESPONSE_TIME = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A28L, 64, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_RESPONSE_TYPE = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A27L, 3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_ROAM_LOG = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A4EL, 3, new Guid(ErrorMessageLookup.lookup("")));
    public static final PidLidPropertyDescriptor SHARING_START = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A25L, 64, new Guid(ErrorMessageLookup.lookup("")));
    /**
     * STATUS has the lowest id, 0x8A00, yet comes last because of name order. A new entry needs an
     * id not already used here, because nothing in this class rejects a duplicate id.
     */
    public static final PidLidPropertyDescriptor SHARING_STATUS = new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8A00L, 3, new Guid(ErrorMessageLookup.lookup("")));
}
