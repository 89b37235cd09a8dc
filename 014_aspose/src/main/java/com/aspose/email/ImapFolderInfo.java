package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.system.collections.specialized.StringCollection;

/// <summary>
/// Summary and Status information for an IMAP folder
/// </summary>
public final class ImapFolderInfo {
    public static final String IN_BOX = ResourceStringReader.decodeString(new byte[]{});

    /**
     * Initializes a new instance of the ImapFolderInfo class.
     */
    ImapFolderInfo(String folder) {
        name = folder;
    }

    private boolean selectable = true;
    private boolean marked;
    private boolean hasChildren;
    private boolean remote;
    private boolean subscribed;
    private boolean nonExistent;
    private int folderType = 0;
    private int totalMessageCount;
    private int recentMessageCount;
    private String delimiter;
    private String name;
    private long uidNext;
    private long validityId;
    private boolean uidNotSticky;
    private boolean noModSeq;
    private long highestModSequence;
    private int newMessageCount;
    private boolean readOnly;
    private StringCollection flags = new StringCollection();
    private StringCollection permanentFlags = new StringCollection();
    private boolean noInferiors;

    /**
     * Gets a value indicating whether this ImapFolderInfo is selectable.
     */
    public final boolean getSelectable() {
        return this.selectable;
    }

    final void setSelectable(boolean value) {
        this.selectable = value;
    }

    /**
     * Gets a value indicating whether this ImapFolderInfo is marked.
     */
    public final boolean getMarked() {
        return this.marked;
    }

    final void setMarked(boolean value) {
        this.marked = value;
    }

    /**
     * Gets a value indicating whether this ImapFolderInfo contains subfolders.
     */
    public final boolean hasChildren() {
        return this.hasChildren;
    }

    final void setHasChildren(boolean value) {
        this.hasChildren = value;
    }

    /**
     * Gets the type of the folder.
     */
    public final int getFolderType() {
        return this.folderType;
    }

    final void setFolderType(int value) {
        this.folderType = value;
    }

    /**
     * Gets a value indicating whether this is remote.
     */
    public final boolean getRemote() {
        return this.remote;
    }

    final void setRemote(boolean value) {
        this.remote = value;
    }

    /**
     * Gets a value indicating whether this ImapFolderInfo is subscribed.
     */
    public final boolean getSubscribed() {
        return this.subscribed;
    }

    final void setSubscribed(boolean value) {
        this.subscribed = value;
    }

    /**
     * Gets a value indicating whether this folder exist.
     */
    public final boolean getNonExistent() {
        return this.nonExistent;
    }

    final void setNonExistent(boolean value) {
        this.nonExistent = value;
    }

    /**
     * Gets a value indicating whether the ImapFolderInfo has no inferiors.
     */
    public final boolean getNoInferiors() {
        return this.noInferiors;
    }

    final void setNoInferiors(boolean value) {
        this.noInferiors = value;
    }

    /**
     * Gets the name of the folder.
     */
    public final String getName() {
        return this.name;
    }

    final void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the number of new messages.
     */
    public final int getNewMessageCount() {
        return this.newMessageCount;
    }

    final void setNewMessageCount(int value) {
        this.newMessageCount = value;
    }

    /**
     * Gets a value indicating whether this ImapFolderInfo is read-only.
     */
    public final boolean getReadOnly() {
        return this.readOnly;
    }

    /**
     * Gets the number of recent messages.
     */
    public final int getRecentMessageCount() {
        return Alignment.min(this.recentMessageCount, this.totalMessageCount);
    }

    final void setRecentMessageCount(int value) {
        this.recentMessageCount = value;
    }

    /**
     * Gets the number of total messages.
     */
    public final int getTotalMessageCount() {
        return this.totalMessageCount;
    }

    final void setTotalMessageCount(int value) {
        this.totalMessageCount = value;
    }

    /**
     * Gets the validity id.
     */
    public final long getValidityId() {
        return this.validityId;
    }

    final void setValidityId(long value) {
        this.validityId = value;
    }

    /**
     * Gets a value indicating whether UID is not sticky.
     */
    public final boolean getUidNotSticky() {
        return this.uidNotSticky;
    }

    final void setUidNotSticky(boolean value) {
        this.uidNotSticky = value;
    }

    /**
     * Gets a value indicating whether the folder is to NoModSeq.
     */
    public final boolean getNoModSeq() {
        return this.noModSeq;
    }

    final void setNoModSeq(boolean value) {
        this.noModSeq = value;
    }

    /**
     * Gets the highest mod sequence.
     */
    public final long getHighestModSequence() {
        return this.highestModSequence;
    }

    final void setHighestModSequence(long value) {
        this.highestModSequence = value;
    }

    /**
     * Gets an UIDNext.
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

    final StringCollection getFlags() {
        return this.flags;
    }

    final StringCollection getPermanentFlags() {
        return permanentFlags;
    }

    /**
     * Returns a String that represents this instance.
     */
    @Override
    public String toString() {
        return this.getName();
    }
}
