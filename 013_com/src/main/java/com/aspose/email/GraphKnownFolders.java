package com.aspose.email;

/**
* Constants for graph folders.
*/
public class GraphKnownFolders
{
    /**
     * Todo tasks folder.
    */
    public static final String TodoTasks = EntryIdentifier.encodeId(new EntryIdentifier(2, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    /**
     * Calendars folder.
    */
    public static final String Calendars = EntryIdentifier.encodeId(new EntryIdentifier(6, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    /**
     * Contacts folder.
    */
    public static final String Contacts = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    /**
     * ContactFolders folder.
    */
    public static final String ContactFolders = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    /**
     * Mail folders.
    */
    public static final String MailFolders = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    /**
     * Archive folder.
    */
    public static final String Archive = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    /**
     * These constants follow the same pattern with first argument 3. Because each value comes from
     * a method call, none is a compile-time constant: other classes read it at run time rather
     * than inlining it. A failure in StringDecoder.decode or encodeId here would surface as a
     * class initialization error the first time GraphKnownFolders is used, affecting every
     * constant at once.
     */
    public static final String Clutter = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String Conflicts = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String ConversationHistory = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String DeletedItems = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String Drafts = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String Inbox = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String Junkemail = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String LocalFailures = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String MsgFolderRoot = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String Outbox = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String RecoverableItemsDeletions = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String Scheduled = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String SearchFolders = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String SentItems = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String ServerFailures = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
    public static final String SyncIssues = EntryIdentifier.encodeId(new EntryIdentifier(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
}
