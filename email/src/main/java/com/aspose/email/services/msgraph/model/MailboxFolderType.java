/*
 * Holds six folder class strings as constants; nothing else is stored, and callers read the fields
 * directly instead of creating an instance.
 */
package com.aspose.email.services.msgraph.model;

/**
 * String constants for mailbox folder class values.
 */
public final class MailboxFolderType {

    /**
     * Private, so no instance can be made.
     */
    private MailboxFolderType() {
    }

    public static final String MAIL = "IPF.Note";
    public static final String CALENDAR = "IPF.Appointment";
    public static final String CONTACTS = "IPF.Contact";
    public static final String TASKS = "IPF.Task";
    public static final String STICKY_NOTES = "IPF.StickyNote";
    public static final String JOURNAL = "IPF.Journal";
}
