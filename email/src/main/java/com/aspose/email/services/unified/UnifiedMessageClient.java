/*
 * Binds one message id to a mailbox reader so the message can be fetched, deleted, moved, or
 * flagged read or unread. Each method is a single reader call. Checked exceptions become
 * RuntimeExceptions naming the id, plus the target folder or flag where relevant, and runtime
 * exceptions pass through.
 */
package com.aspose.email.services.unified;

import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.service.IMailboxReader;

public final class UnifiedMessageClient {

    private final IMailboxReader reader;
    private final String messageId;

    /**
     * Built by UnifiedMailFacade.message after its MAIL_READ check, so this class makes no
     * capability check of its own.
     */
    UnifiedMessageClient(IMailboxReader reader, String messageId) {
        this.reader = reader;
        this.messageId = messageId;
    }

    public MailMessage get() {
        try {
            return reader.getMessage(messageId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to get message: " + messageId, e);
        }
    }

    public void delete() {
        try {
            reader.deleteMessage(messageId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete message: " + messageId, e);
        }
    }

    /**
     * The target id is passed as given, and messageId is not updated here, so this client still
     * holds the original id after the move.
     */
    public void moveTo(String targetFolderId) {
        try {
            reader.moveMessage(messageId, targetFolderId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(
                "Failed to move message " + messageId + " to " + targetFolderId, e);
        }
    }

    /**
     * True marks the message read and false marks it unread; the flag is included in the failure
     * message, for example "read=false".
     */
    public void markRead(boolean isRead) {
        try {
            reader.markRead(messageId, isRead);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to mark message read=" + isRead + ": " + messageId, e);
        }
    }
}
