/*
 * Contract for acting on one IMAP message: fetching it in full, setting or clearing its seen and
 * flagged marks, deleting it, or moving it to another folder by name.
 */
package com.aspose.email.services.inetmail;

import com.aspose.email.services.inetmail.model.InetMessage;

public interface IImapMessageClient {
    InetMessage fetch() throws MailClientException;
    void markSeen(boolean seen) throws MailClientException;
    void markFlagged(boolean flagged) throws MailClientException;
    void delete() throws MailClientException;
    void moveTo(String folderName) throws MailClientException;
}
