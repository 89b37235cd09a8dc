package com.aspose.email;

import com.aspose.email.internal.core.IntMath;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * {@link ImapFolderInfo} represents information maintained about folder by
 * {@link ImapClient}.
 */
public final class ImapFolderInfo {
    /**
     * Inbox folder name.
     */
    public static final String IN_BOX = StringDecoder.decode(new byte[] {});

    /**
     * Gets a value indicating whether folder exists and selectable.
     */
    private boolean selectable = true;
    /**
     * Gets a value indicating whether folder is marked.
     */
    private boolean marked;
    /**
     * Gets a value indicating whether folder has children.
     */
    private boolean hasChildren;

    /**
     * Gets a value indicating whether folder is remote.
     */
    private boolean remote;

    /**
     * Gets a value indicating whether folder is subscribed.
     */
    private boolean subscribed;
    /**
     * Gets a value indicating whether folder is not existent.
     */
    private boolean nonExistent;
    /**
     * Represents type of folder.
     */
    private int folderType = 0;
    /**
     * Holds number of messages in folder.
     */
    private int totalMessageCount;
    /**
     * Holds base number of recent messages.
     */
    private int recentBase;
    /**
     * Hold folder path on server.
     */
    private String path;
    /**
     * Hold folder name.
     */
    private String name;
    /**
     * Hold following unique identifier.
     */
    private long uidNext;
    /**
     * Holds UIDvalidity of message database at server.
     */
    private long validityId;
    /**
     * If {@literal true}, UIDs issued are not persistent.
     */
    private boolean uidNotSticky;
    /**
     * If {@literal true}, no mod sequences.
     */
    private boolean noModSeq;
    /**
     * Hold largest modsequence value of any message in the folder.
     */
    private long highestModSequence;
    /**
     * Hold number of new messagess.
     */
    private int newMessageCount;
    /**
     * If {@literal true}, folder is readonly.
     */
    private boolean readOnly;
    /**
     * Hold list of flags.
     */
    private StringCollection flags = new StringCollection();
    /**
     * Hold list of permanent flags.
     */
    private StringCollection permanentFlags = new StringCollection();
    /**
     * If {@literal true}, the mailbox cannot have inferior mailboxes.
     */
    private boolean noInferiors;

    /**
     * Constructor with folder name.
     * 
     * @param name
     *            Name of folder.
     */
    ImapFolderInfo(final String name) {
        this.name = name;
    }

    /**
     * Gets a value indicating whether folder exists and selectable.
     * 
     * @return true if folder exists and selectable; otherwise, false.
     */
    public final boolean getSelectable() {
        return selectable;
    }

    /**
     * Sets a value indicating whether folder exists and selectable.
     * 
     */
    final void setSelectable(final boolean value) {
        selectable = value;
    }

    /**
     * Gets a value indicating whether folder is marked.
     * 
     * @return true if folder is marked; otherwise, false.
     */
    public final boolean getMarked() {
        return marked;
    }

    /**
     * Sets a value indicating whether folder is marked.
     * 
     * @param value
     *            Marked folder.
     */
    final void setMarked(final boolean value) {
        marked = value;
    }

    /**
     * Gets a value indicating whether folder has subfolders.
     * 
     * @return true if folder has subfolders; otherwise, false.
     */
    public final boolean hasChildren() {
        return hasChildren;
    }

    /**
     * Sets a value indicating whether folder has subfolders.
     * 
     * @param value
     *            Child folder.
     */
    final void setHasChildren(final boolean value) {
        hasChildren = value;
    }

    /**
     * Represent type of folder.
     * 
     * @return Type of folder.
     */
    public final int getFolderType() {
        return folderType;
    }

    /**
     * Represent type of folder.
     * 
     * @param type
     *            Type of folder.
     */
    final void setFolderType(final int type) {
        folderType = type;
    }

    /**
     * Gets a value indicating whether folder is remote.
     * 
     * @return true if folder is remote; otherwise, false.
     */
    public final boolean getRemote() {
        return remote;
    }

    /**
     * Sets a value indicating whether folder is remote.
     * 
     * @param value
     *            Remote folder.
     */
    final void setRemote(final boolean value) {
        remote = value;
    }

    /**
     * Gets a value indicating whether folder is subscribed.
     * 
     * @return true if folder is subscribed; otherwise, false.
     */
    public final boolean getSubscribed() {
        return subscribed;
    }

    /**
     * Sets a value indicating whether folder is subscribed.
     * 
     * @param value
     *            Subscribed folder.
     */
    final void setSubscribed(final boolean value) {
        subscribed = value;
    }

    /**
     * Gets a value indicating whether folder is not existent.
     * 
     * @return true if folder is not existent; otherwise, false.
     */
    public final boolean getNonExistent() {
        return nonExistent;
    }

    /**
     * Sets a value indicating whether folder is not existent.
     * 
     * @param value
     *            Non-existent folder.
     */
    final void setNonExistent(final boolean value) {
        nonExistent = value;
    }

    /**
     * Indicates whether the mailbox cannot have inferior mailboxes.
     * 
     * @return true if the mailbox cannot have inferior mailboxes; otherwise,
     *         false.
     */
    public final boolean getNoInferiors() {
        return noInferiors;
    }

    /**
     * Sets a value indicating whether the mailbox cannot have inferior
     * mailboxes.
     * 
     * @param value
     *            No-inferiors folder.
     */
    final void setNoInferiors(final boolean value) {
        noInferiors = value;
    }

    /**
     * Folder name.
     * 
     * @return Folder name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Folder name.
     * 
     * @param value
     *            Folder name.
     */
    final void setName(final String value) {
        name = value;
    }

    /**
     * Number of new messagess in folder.
     * 
     * @return Number of new messagess in folder.
     */
    public final int getNewMessageCount() {
        return newMessageCount;
    }

    /**
     * Number of new messagess in folder.
     * 
     * @param value
     *            Number of new messagess in folder.
     */
    final void setNewMessageCount(final int value) {
        newMessageCount = value;
    }

    /**
     * Returns {@literal true} if folder is readonly; otherwise folder is not
     * readonly.
     * 
     * @return {@literal true} if folder is readonly; otherwise folder is not
     *         readonly.
     */
    public final boolean getReadOnly() {
        return readOnly;
    }

    /**
     * Number of recent messages in the folder.
     * 
     * @return Number of recent messages in the folder.
     */
    public final int getRecentMessageCount() {
        return IntMath.min(recentBase, totalMessageCount);
    }

    /**
     * Base number of recent messages.
     * 
     * @param value
     *            Base number of recent messages.
     */
    final void setRecentBase(final int value) {
        recentBase = value;
    }

    /**
     * Number of messages in the folder.
     * 
     * @return Number of messages in the folder.
     */
    public final int getTotalMessageCount() {
        return totalMessageCount;
    }

    /**
     * Number of messages in the folder.
     * 
     * @param value
     *            Number of messages in the folder.
     */
    final void setTotalMessageCount(final int value) {
        totalMessageCount = value;
    }

    /**
     * The mailbox's UID validity value.
     * 
     * @return The mailbox's UID validity value.
     */
    public final long getValidityId() {
        return validityId;
    }

    /**
     * The mailbox's UID validity value.
     * 
     * @param value
     *            The mailbox's UID validity value.
     */
    final void setValidityId(final long value) {
        validityId = value;
    }

    /**
     * A value indicating whether unique identifier for folder not sticky.
     * 
     * @return true if unique identifier for folder not sticky; otherwise,
     *         false.
     */
    public final boolean getUidNotSticky() {
        return uidNotSticky;
    }

    /**
     * Sets a value indicating whether unique identifier for folder not sticky.
     * 
     * @param value
     *            A value indicating whether unique identifier for folder not
     *            sticky.
     */
    final void setUidNotSticky(final boolean value) {
        uidNotSticky = value;
    }

    /**
     * Value indicating whether the server does not provide persistent storage
     * for any modsequences in the folder.
     * 
     * @return true if If the folder does not provide persistent storage for any
     *         modsequences in the folder; otherwise, false.
     */
    public final boolean getNoModSeq() {
        return noModSeq;
    }

    /**
     * Value indicating whether the server does not provide persistent storage
     * for any modsequences in the folder.
     * 
     * @param value
     *            Value indicating whether the server does not provide
     *            persistent storage for any modsequences in the folder.
     */
    final void setNoModSeq(final boolean value) {
        noModSeq = value;
    }

    /**
     * Get highest non-zero modsequence value of any message in the mailbox.
     * 
     * @return Highest non-zero modsequence value of any message in the mailbox.
     */
    public final long getHighestModSequence() {
        return highestModSequence;
    }

    /**
     * Sets a value indicating highest non-zero modsequence value of any message
     * in the mailbox.
     * 
     * @param value
     *            Value to set highest non-zero modsequence value of any message
     *            in the mailbox.
     */
    final void setHighestModSequence(final long value) {
        highestModSequence = value;
    }

    /**
     * Gets the predicted unique identifier that will be assigned to the next
     * message delivered to the mailbox.
     * 
     * @return The predicted unique identifier.
     */
    public final long getUIDNext() {
        return uidNext;
    }

    /**
     * Sets the predicted unique identifier that will be assigned to the next
     * message delivered to the mailbox.
     * 
     * @param value
     *            Predicted unique identifier that will be assigned to the next
     *            message delivered to the mailbox.
     */
    final void setUIDNext(final long value) {
        uidNext = value;
    }

    /**
     * Gets folder path.
     * 
     * @return Folder path.
     */
    final String getPath() {
        return path;
    }

    /**
     * Sets folder path.
     * 
     * @param value
     *            Folder path.
     */
    final void setPath(final String value) {
        path = value;
    }

    /**
     * Gets list of flags.
     * 
     * @return List of flags.
     */
    final StringCollection getFlags() {
        return flags;
    }

    /**
     * Gets list of permanent flags.
     * 
     * @return List of permanent flags.
     */
    final StringCollection getPermanentFlags() {
        return permanentFlags;
    }

    /**
     * Folder string representation.
     * 
     * @return Folder string representation.
     */
    @Override
    public final String toString() {
        return getName();
    }
}
