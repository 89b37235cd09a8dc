package com.aspose.email;

import com.aspose.email.internal.b.Bytes;

public class KnownPropertySets
{
    /// <summary>
    /// Property set for Meeting schedulability properties.
    /// </summary>
    public static final Bytes MEETING = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for properties of an MS Outlook Calendar Item.
    /// </summary>
    public static final Bytes APPOINTMENT = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for Properties common to different messaging objects, except for Address Book objects.
    /// </summary>
    public static final Bytes COMMON = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for additional Common Message IPM subtree Properties.
    /// </summary>
    public static final Bytes PUBLIC_STRINGS = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for Address Information properties.
    /// </summary>
    public static final Bytes ADDRESS = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for Internet header properties.
    /// </summary>
    public static final Bytes INTERNET_HEADERS = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for Calendar assistant properties.
    /// </summary>
    public static final Bytes CALENDAR_ASSISTANT = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property Set for Central Object Store properties.
    /// </summary>
    public static final Bytes UNIFIED_MESSAGING = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for Outlook Task object properties.
    /// </summary>
    public static final Bytes TASK = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for Outlook Sharing Properties.
    /// </summary>
    public static final Bytes SHARING = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for properties of a Journal Entry object.
    /// </summary>
    public static final Bytes LOG = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for properties to configure some mail clients.
    /// </summary>
    public static final Bytes MESSAGING = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for properties of a Sticky Note object.
    /// </summary>
    public static final Bytes NOTE = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for Properties defined to help the receiver parse a sender’s post.
    /// </summary>
    public static final Bytes POST_RSS = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for Properties common to different messaging objects included by underlying transport services.
    /// </summary>
    public static final Bytes MAPI = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for Properties used to synchronize mail across Microsoft Direct Push technology.
    /// </summary>
    public static final Bytes AIR_SYNC = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Provides way to access to property sets that define contact information.
    /// </summary>
    public static final Bytes ENTITIES = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Property set for attachment properties.
    /// </summary>
    public static final Bytes ATTACHMENT = new Bytes(com.aspose.email.StringDecoder.decode(new byte[] {}));
}
