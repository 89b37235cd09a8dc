package com.aspose.email.services.ews.client.model;

/**
 * Summary of a mail folder.
 */
public final class EwsFolder {

    private final String id;
    private final String displayName;
    private final int totalCount;
    private final int unreadCount;
    private final int childFolderCount;

    /**
     * Counts are stored as given. Nothing checks that they are non-negative or that unread stays
     * within total.
     */
    public EwsFolder(String id, String displayName, int totalCount, int unreadCount, int childFolderCount) {
        this.id               = id;
        this.displayName      = displayName;
        this.totalCount       = totalCount;
        this.unreadCount      = unreadCount;
        this.childFolderCount = childFolderCount;
    }

    /** Folder identifier. */
    public String getId()               { return id; }
    /** Folder name. */
    public String getDisplayName()      { return displayName; }
    /** Total item count in the folder. */
    public int    getTotalCount()       { return totalCount; }
    /** Unread item count in the folder. */
    public int    getUnreadCount()      { return unreadCount; }
    /** Number of child folders. */
    public int    getChildFolderCount() { return childFolderCount; }

    @Override
    public String toString() {
        // Id and child folder count are left out, and a null name prints as "null". A folder named
        // Inbox with 12 items, 3 unread, renders "Inbox [total=12, unread=3]".
        return displayName + " [total=" + totalCount + ", unread=" + unreadCount + "]";
    }
}
