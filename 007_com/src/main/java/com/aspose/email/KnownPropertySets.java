/*
 * Holds shared PropertyGroup constants, one for each named property set, each created once when
 * the class is initialized. Each group's identifying string comes from StringDecoder.decode,
 * called during that initialization. The fields are public static final, so every caller sees the
 * same instance for a set, and no field can be reassigned.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;

/**
 * A failure in StringDecoder.decode or in the PropertyGroup constructor during static
 * initialization surfaces as ExceptionInInitializerError the first time the class is used.
 */
public class KnownPropertySets {
    /**
     * The field name only labels the set; which group a field holds depends solely on the decoded
     * string passed to its constructor.
     */
    public static final PropertyGroup MEETING = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup APPOINTMENT = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup COMMON = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup PUBLIC_STRINGS = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup ADDRESS = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup INTERNET_HEADERS = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup CALENDAR_ASSISTANT = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup UNIFIED_MESSAGING = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup TASK = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup SHARING = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup LOG = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup MESSAGING = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup NOTE = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup POST_RSS = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup MAPI = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup AIR_SYNC = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup ENTITIES = new PropertyGroup(StringDecoder.decode(new byte[] {}));
    public static final PropertyGroup ATTACHMENT = new PropertyGroup(StringDecoder.decode(new byte[] {}));
}
