package com.aspose.email;

/// <summary>
/// Provides known folders identifiers for Microsoft Graph.
/// </summary>
public class GraphKnownFolders

{

    /// <summary>
    /// Contact folders.
    /// </summary>
    public static final String ContactFolders = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// Mail folders.
    /// </summary>
    public static final String MailFolders = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// Archive folder.
    /// </summary>
    public static final String Archive = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// Clutter folder.
    /// </summary>
    public static final String Clutter = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// Conflicts folder.
    /// </summary>
    public static final String Conflicts = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// ConversationHistory folder.
    /// </summary>
    public static final String ConversationHistory = CompositeEntryId.toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// Deleted items folder.
    /// </summary>
    public static final String DeletedItems = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// Drafts folder.
    /// </summary>
    public static final String Drafts = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// Inbox items folder.
    /// </summary>
    public static final String Inbox = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// Junkemail items folder.
    /// </summary>
    public static final String Junkemail = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// LocalFailures items folder.
    /// </summary>
    public static final String LocalFailures = CompositeEntryId.toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// MsgFolderRoot items folder.
    /// </summary>
    public static final String MsgFolderRoot = CompositeEntryId.toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// Outbox items folder.
    /// </summary>
    public static final String Outbox = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// RecoverableItemsDeletions items folder.
    /// </summary>
    public static final String RecoverableItemsDeletions = CompositeEntryId.toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// Scheduled items folder.
    /// </summary>
    public static final String Scheduled = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// SearchFolders items folder.
    /// </summary>
    public static final String SearchFolders = CompositeEntryId.toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// SentItems items folder.
    /// </summary>
    public static final String SentItems = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// ServerFailures items folder.
    /// </summary>
    public static final String ServerFailures = CompositeEntryId.toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));

    /// <summary>
    /// SyncIssues items folder.
    /// </summary>
    public static final String SyncIssues = CompositeEntryId
            .toId(new CompositeEntryId(3, null, null, XorStringDecoder.decode(new byte[] {}), 0, null));
}
