package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;

/**
 * Contains the identifiers of known property set categories.
 */
public class KnownPropertySets {
    /**
     * Meeting property set.
     */
    public static final ByteBlob MEETING = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Appointment property set.
     */
    public static final ByteBlob APPOINTMENT = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Common property set.
     */
    public static final ByteBlob COMMON = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Public Strings property set.
     */
    public static final ByteBlob PUBLIC_STRINGS = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Address property set.
     */
    public static final ByteBlob ADDRESS = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Internet Headers property set.
     */
    public static final ByteBlob INTERNET_HEADERS = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Calendar Assistant property set.
     */
    public static final ByteBlob CALENDAR_ASSISTANT = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Unified Messaging property set.
     */
    public static final ByteBlob UNIFIED_MESSAGING = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Task property set.
     */
    public static final ByteBlob TASK = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Sharing property set.
     */
    public static final ByteBlob SHARING = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Log property set.
     */
    public static final ByteBlob LOG = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Messaging property set.
     */
    public static final ByteBlob MESSAGING = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Note property set.
     */
    public static final ByteBlob NOTE = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Post RSS property set.
     */
    public static final ByteBlob POST_RSS = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Mapi property set.
     */
    public static final ByteBlob MAPI = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Air Sync property set.
     */
    public static final ByteBlob AIR_SYNC = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Entities property set.
     */
    public static final ByteBlob ENTITIES = new ByteBlob(StringDecoder.decode(new byte[]{}));
    /**
     * Attachment property set.
     */
    public static final ByteBlob ATTACHMENT = new ByteBlob(StringDecoder.decode(new byte[]{}));

}
