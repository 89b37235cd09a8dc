package com.aspose.email;

import com.aspose.email.internal.b.IntRange;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * Information about a folder.
 */
public final class ImapFolderInfo {
    public static final String IN_BOX = StringDecoder.decode(new byte[]{});
    /**
     * Whether the folder may hold messages.
     * Default is True.
     */
    private boolean selectable = true;
    /**
     * Whether the folder is marked with one of the special folder attributes:
     * \Marked, \Unmarked, \Flagged or \Unflagged.
     */
    private boolean marked;
    /**
     * Whether the folder may have child folders.
     */
    private boolean hasChildren;
    /**
     * Folder type.
     */
    private int folderType = 0;
    /**
     * Whether the folder is on remote ("/remote").
     * Only for Cyrus IMAP.
     */
    private boolean remote;
    /**
     * Whether the folder is subscribed.
     */
    private boolean subscribed;
    /**
     * The folder doesn't exist on the server, but its mailboxes may have a subfolder.
     */
    private boolean nonExistent;
    /**
     * It is not possible for any child levels of hierarchy to exist.
     */
    private boolean noInferiors;
    /**
     * Folder name.
     */
    private String name;
    /**
     * The number of messages in a folder with the \recent flag.
     * Only for .ctor().
     */
    private int newMessageCount;
    /**
     * The \readonly folder access mode.
     * Only for .ctor().
     */
    private boolean readOnly;
    /**
     * The last SYNC.
     */
    private int messageCountBase;
    /**
     * Total message count in the folder.
     * Only for .ctor().
     */
    private int totalMessageCount;
    /**
     * Folder identifier.
     */
    private long validityId;
    /**
     * A unique IDs in a mailbox can change between sessions,
     */
    private boolean uidNotSticky;
    /**
     * The server does not support the persistent storage of mod-sequences.
     */
    private boolean noModSeq;
    /**
     * The next mod-sequence value that the server predicts will be used.
     */
    private long highestModSequence;
    /**
     * The next unique identifier (UID) value that the server predicts will
     * be assigned to a new message in the mailbox.
     */
    private long uidNext;
    /**
     * The path to the folder.
     * Only for .ctor().
     */
    private String path;
    private String delimiter;
    /**
     * The flags listed in the FLAGS response.
     */
    private StringCollection flags;
    /**
     * The list of flags the client can change permanently.
     */
    private StringCollection permanentFlags;

    ImapFolderInfo(String name) {
        this.flags = new StringCollection();
        this.permanentFlags = new StringCollection();
        this.name = name;
    }

    /**
     * Whether the folder may hold messages.
     * Default is True.
     */
    public final boolean getSelectable() {
        return this.selectable;
    }

    final void setSelectable(boolean value) {
        this.selectable = value;
    }

    /**
     * Whether the folder is marked with one of the special folder attributes:
     * \Marked, \Unmarked, \Flagged or \Unflagged.
     */
    public final boolean getMarked() {
        return this.marked;
    }

    final void setMarked(boolean value) {
        this.marked = value;
    }

    /**
     * Whether the folder may have child folders.
     */
    public final boolean hasChildren() {
        return this.hasChildren;
    }

    final void setHasChildren(boolean value) {
        this.hasChildren = value;
    }

    /**
     * Exchange Sharing folder type.
     * Only for .ctor().
     */
    public final int getFolderType() {
        return this.folderType;
    }

    final void setFolderType(int value) {
        this.folderType = value;
    }

    /**
     * Whether the folder is on remote ("/remote").
     * Only for Cyrus IMAP.
     */
    public final boolean getRemote() {
        return this.remote;
    }

    final void setRemote(boolean value) {
        this.remote = value;
    }

    /**
     * Whether the folder is subscribed.
     */
    public final boolean getSubscribed() {
        return this.subscribed;
    }

    final void setSubscribed(boolean value) {
        this.subscribed = value;
    }

    /**
     * The folder doesn't exist on the server, but its mailboxes may have a subfolder.
     */
    public final boolean getNonExistent() {
        return this.nonExistent;
    }

    final void setNonExistent(boolean value) {
        this.nonExistent = value;
    }

    /**
     * It is not possible for any child levels of hierarchy to exist.
     */
    public final boolean getNoInferiors() {
        return this.noInferiors;
    }

    final void setNoInferiors(boolean value) {
        this.noInferiors = value;
    }

    /**
     * Folder name.
     */
    public final String getName() {
        return this.name;
    }

    final void setName(String value) {
        this.name = value;
    }

    /**
     * The number of messages in a folder with the \recent flag.
     * Only for .ctor().
     */
    public final int getNewMessageCount() {
        return this.newMessageCount;
    }

    final void setNewMessageCount(int value) {
        this.newMessageCount = value;
    }

    /**
     * The {@code \readonly} folder access mode.
     * <p>
     * Only for .ctor().</p>
     */
    public final boolean getReadOnly() {
        return this.readOnly;
    }

    /**
     * The number of new messages in the folder.
     */
    public final int getRecentMessageCount()
    {
        return IntRange.difference(messageCountBase, totalMessageCount);
    }

    final void setMessageCountBase(int value) {
        this.messageCountBase = value;
    }

    /**
     * Total message count in the folder.
     * Only for .ctor().
     */
    public final int getTotalMessageCount() {
        return this.totalMessageCount;
    }

    final void setTotalMessageCount(int value) {
        this.totalMessageCount = value;
    }

    /**
     * Folder identifier.
     */
    public final long getValidityId() {
        return this.validityId;
    }

    final void setValidityId(long value) {
        this.validityId = value;
    }

    /**
     * A unique IDs in a mailbox can change between sessions,
     * but the server guarantees that a UID will not change while
     * the current mail session.
     */
    public final boolean getUidNotSticky() {
        return this.uidNotSticky;
    }

    final void setUidNotSticky(boolean value) {
        this.uidNotSticky = value;
    }

    /**
     * The server does not support the persistent storage of mod-sequences.
     */
    public final boolean getNoModSeq() {
        return this.noModSeq;
    }

    final void setNoModSeq(boolean value) {
        this.noModSeq = value;
    }

    /**
     * The next mod-sequence value that the server predicts will be used.
     * <p>
     * Only has setter a long value.</p>
     */
    public final long getHighestModSequence() {
        return this.highestModSequence;
    }

    final void setHighestModSequence(long value) {
        this.highestModSequence = value;
    }

    /**
     * The next unique identifier (UID) value that the server predicts will
     * be assigned to a new message in the mailbox.
     * <p/>
     * Only has setter a long value.
     */
    public final long getUIDNext() {
        return this.uidNext;
    }

    final void setUIDNext(long value) {
        this.uidNext = value;
    }

    final String getDelimiter() {
        return this.delimiter;
    }

    final void setDelimiter(String value) {
        this.delimiter = value;
    }

    /**
     * The path to the folder.
     * Only for .ctor().
     */
    final String getPath() {
        return this.path;
    }

    final void setPath(String value) {
        this.path = value;
    }

    /**
     * The flags listed in the FLAGS response.
     * <p>
     * Only for .ctor().</p>
     */
    final StringCollection getFlags() {
        return this.flags;
    }

    /**
     * The list of flags the client can change permanently.
     * <p>
     * Only for .ctor().</p>
     */
    final StringCollection getPermanentFlags() {
        return this.permanentFlags;
    }

    @Override
    public String toString()
    {
        return getName();
    }
}
