/*
 * Immutable record of one IMAP folder's short name, full path, message and unread counts, and
 * whether it can hold messages or subfolders. The constructor sets every field once and the
 * getters only return them.
 */
package com.aspose.email.services.inetmail.model;

/**
 * Metadata about an IMAP folder.
 */
public final class ImapFolder {

    private final String  name;
    private final String  fullName;
    private final int     messageCount;
    private final int     unreadCount;
    private final boolean holdsMessages;
    private final boolean holdsFolders;

    /**
     * Stores each argument as given with no checks, so null names, negative counts or an unread
     * count larger than the message count are all accepted.
     */
    public ImapFolder(String name, String fullName,
                      int messageCount, int unreadCount,
                      boolean holdsMessages, boolean holdsFolders) {
        this.name          = name;
        this.fullName      = fullName;
        this.messageCount  = messageCount;
        this.unreadCount   = unreadCount;
        this.holdsMessages = holdsMessages;
        this.holdsFolders  = holdsFolders;
    }

    /** Short display name, e.g. {@code "INBOX"} */
    public String getName()          { return name; }
    /** Full server path, e.g. {@code "INBOX"} or {@code "Archive/2024"} */
    public String getFullName()      { return fullName; }
    public int getMessageCount()     { return messageCount; }
    public int getUnreadCount()      { return unreadCount; }
    public boolean isHoldsMessages() { return holdsMessages; }
    public boolean isHoldsFolders()  { return holdsFolders; }
}
