/*
 * Stores a message id, five boolean flags and a date, all assigned by package code through
 * setters. Within this class only the id is read back.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/// <summary>
/// Provides access to information about message.
/// </summary>
class MessageInfoImpl extends ExchangeMessageInfo {

    private String messageId;

    /**
     * Gets message Id
     */
    String getMessageId2() {
        return messageId;
    }

    /**
     * Sets message Id
     */
    /*package*/
    void setMessageId2(String value) {
        messageId = value;
    }

    private boolean read;

    final void setRead2(boolean value) {
        read = value;
    }

    private boolean flagged;

    final void setFlagged(boolean value) {
        flagged = value;
    }

    private boolean draft;

    final void setDraft(boolean value) {
        draft = value;
    }

    private boolean hasAttachments;

    final void setHasAttachments2(boolean value) {
        hasAttachments = value;
    }

    private boolean important;

    final void setImportant(boolean value) {
        important = value;
    }

    /**
     * Starts as a default DateTime. setDate writes into this same instance through CloneTo instead
     * of replacing the reference, and a null argument throws NullPointerException.
     */
    private DateTime date = new DateTime();

    final void setDate(DateTime value) {
        value.CloneTo(this.date);
    }
}
