package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

public class ImapMailboxInfo {
    /**
     * Gets a value indicating whether All folder.
     */
    private ImapFolderInfo allMessages;
    /**
     * Gets a value indicating whether Archive folder.
     */
    private ImapFolderInfo archivedMessages;
    /**
     * Gets a value indicating whether Draft folder.
     */
    private ImapFolderInfo draftMessages;
    /**
     * Gets a value indicating whether Flagged folder.
     */
    private ImapFolderInfo flaggedMessages;
    /**
     * Gets a value indicating whether Junk folder.
     */
    private ImapFolderInfo junkMessages;
    /**
     * Gets a value indicating whether Sent folder.
     */
    private ImapFolderInfo sentMessages;
    /**
     * Gets a value indicating whether Trash folder.
     */
    private ImapFolderInfo trash;
    /**
     * Gets a value indicating whether Important folder.
     */
    private ImapFolderInfo important;
    /**
     * Gets a value indicating whether Inbox folder.
     */
    private ImapFolderInfo inbox;

    ImapMailboxInfo(ImapFolderInfo allMessages, ImapFolderInfo archivedMessages, ImapFolderInfo draftMessages, ImapFolderInfo flaggedMessages, ImapFolderInfo junkMessages, ImapFolderInfo sentMessages, ImapFolderInfo trash, ImapFolderInfo important, ImapFolderInfo inbox) {
        setAllMessages(allMessages);
        setArchivedMessages(archivedMessages);
        setDraftMessages(draftMessages);
        setFlaggedMessages(flaggedMessages);
        setJunkMessages(junkMessages);
        setSentMessages(sentMessages);
        setTrash(trash);
        this.important = important;
        setInbox(inbox);
    }


    /**
     * Gets a value indicating whether All folder.
     */
    public final ImapFolderInfo getAllMessages() {
        return allMessages;
    }

    /**
     * Sets a value indicating whether All folder.
     * 
     * @param value
     *         All folder.
     */
    final void setAllMessages(ImapFolderInfo value) {
        allMessages = value;
    }

    /**
     * Gets a value indicating whether Archive folder.
     */
    public final ImapFolderInfo getArchivedMessages() {
        return archivedMessages;
    }

    /**
     * Sets a value indicating whether Archived folder.
     * 
     * @param value
     *         Archived folder.
     */
    final void setArchivedMessages(ImapFolderInfo value) {
        archivedMessages = value;
    }

    /**
     * Gets a value indicating whether Draft folder.
     */
    public final ImapFolderInfo getDraftMessages() {
        return draftMessages;
    }

    /**
     * Sets a value indicating whether Draft folder.
     * 
     * @param value
     *            Draft folder.
     */
    final void setDraftMessages(ImapFolderInfo value) {
        draftMessages = value;

    }

    /**
     * Gets a value indicating whether Flagged folder.
     */
    public final ImapFolderInfo getFlaggedMessages() {
        return flaggedMessages;
    }

    /**
     * Sets a value indicating whether Flagged folder.
     * 
     * @param value
     *            Flagged folder.
     */
    final void setFlaggedMessages(ImapFolderInfo value) {
        flaggedMessages = value;
    }

    /**
     * Gets a value indicating whether Junk folder.
     */
    public final ImapFolderInfo getJunkMessages() {
        return junkMessages;
    }

    /**
     * Sets a value indicating whether Junk folder.
     * 
     * @param value
     *            Junk folder.
     */
    final void setJunkMessages(ImapFolderInfo value) {
        junkMessages = value;
    }

    /**
     * Gets a value indicating whether Sent folder.
     */
    public final ImapFolderInfo getSentMessages() {
        return sentMessages;
    }

    /**
     * Sets a value indicating whether Sent folder.
     * 
     * @param value
     *            Sent folder.
     */
    final void setSentMessages(ImapFolderInfo value) {
        sentMessages = value;
    }

    /**
     * Gets a value indicating whether Trash folder.
     */
    public final ImapFolderInfo getTrash() {
        return trash;
    }

    /**
     * Sets a value indicating whether Trash folder.
     * 
     * @param value
     *            Trash folder.
     */
    final void setTrash(ImapFolderInfo value) {
        trash = value;
    }

    /**
     * Gets a value indicating whether Important folder.
     */
    public final ImapFolderInfo getImportant() {
        return important;
    }

    /**
     * Gets a value indicating whether Inbox folder.
     */
    public final ImapFolderInfo getInbox() {
        return inbox;
    }

    /**
     * Sets a value indicating whether Inbox folder.
     * 
     * @param value
     *            Inbox folder.
     */
    final void setInbox(ImapFolderInfo value) {
        inbox = value;
    }

    /**
     * Copy to array values of server map.
     * 
     * @return Array of folders info values of server map.
     */
    public final ImapFolderInfo[] toArray() {
        List folders = new List();

        if (getAllMessages() != null) {
            folders.addItem(getAllMessages());
        }

        if (getArchivedMessages() != null) {
            folders.addItem(getArchivedMessages());
        }

        if (getDraftMessages() != null) {
            folders.addItem(getDraftMessages());
        }

        if (getFlaggedMessages() != null) {
            folders.addItem(getFlaggedMessages());
        }

        if (getJunkMessages() != null) {
            folders.addItem(getJunkMessages());
        }

        if (getSentMessages() != null) {
            folders.addItem(getSentMessages());
        }

        if (getTrash() != null) {
            folders.addItem(getTrash());
        }

        if (getImportant() != null) {
            folders.addItem(getImportant());
        }

        if (getInbox() != null) {
            folders.addItem(getInbox());
        }
        return (ImapFolderInfo[])folders.toArray(new ImapFolderInfo[0]);
    }
}
