package com.aspose.email;

/**
 * Contains information about permissions for Exchange folders.
 */
public class ExchangeDelegatePermissions {
    /**
     * Every level starts at -1 (NotSpecified) until set. Values are
     * ExchangeDelegateFolderPermissionLevel ints, but no setter checks the range.
     */
    private int calendarFolderPermissionLevel = -1;
    private int tasksFolderPermissionLevel = -1;
    private int inboxFolderPermissionLevel = -1;
    private int contactsFolderPermissionLevel = -1;
    private int notesFolderPermissionLevel = -1;
    private int journalFolderPermissionLevel = -1;

    /**
     * Returns the calendar folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public int getCalendarFolderPermissionLevel() {
        return calendarFolderPermissionLevel;
    }

    /**
     * Sets the calendar folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public void setCalendarFolderPermissionLevel(int value) {
        // Stores the value as given; an int outside the defined levels is kept unchanged.
        calendarFolderPermissionLevel = value;
    }

    /**
     * Returns the tasks folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public int getTasksFolderPermissionLevel() {
        return tasksFolderPermissionLevel;
    }

    /**
     * Sets the tasks folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public void setTasksFolderPermissionLevel(int value) {
        tasksFolderPermissionLevel = value;
    }

    /**
     * Returns the inbox folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public int getInboxFolderPermissionLevel() {
        return inboxFolderPermissionLevel;
    }

    /**
     * Sets the inbox folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public void setInboxFolderPermissionLevel(int value) {
        inboxFolderPermissionLevel = value;
    }

    /**
     * Returns the contacts folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public int getContactsFolderPermissionLevel() {
        return contactsFolderPermissionLevel;
    }

    /**
     * Sets the contacts folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public void setContactsFolderPermissionLevel(int value) {
        contactsFolderPermissionLevel = value;
    }

    /**
     * Returns the notes folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public int getNotesFolderPermissionLevel() {
        return notesFolderPermissionLevel;
    }

    /**
     * Sets the notes folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public void setNotesFolderPermissionLevel(int value) {
        notesFolderPermissionLevel = value;
    }

    /**
     * Returns the journal folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public int getJournalFolderPermissionLevel() {
        return journalFolderPermissionLevel;
    }

    /**
     * Sets the journal folder permission level.
     *
     * @see com.aspose.email.ExchangeDelegateFolderPermissionLevel
     */
    public void setJournalFolderPermissionLevel(int value) {
        journalFolderPermissionLevel = value;
    }

    /**
     * Sets the same permission level for all folders.
     */
    public void setPermissionLevel(int permissionLevel) {
        // Overwrites all six folder levels with one value, discarding any per-folder levels set
        // before. After setCalendarFolderPermissionLevel(3), setPermissionLevel(1) leaves calendar
        // at 1.
        calendarFolderPermissionLevel = permissionLevel;
        contactsFolderPermissionLevel = permissionLevel;
        inboxFolderPermissionLevel = permissionLevel;
        journalFolderPermissionLevel = permissionLevel;
        notesFolderPermissionLevel = permissionLevel;
        tasksFolderPermissionLevel = permissionLevel;
    }
}
