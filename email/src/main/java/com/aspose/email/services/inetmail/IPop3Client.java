/*
 * Contract for a POP3 mailbox session: counting and listing messages, then fetching or deleting
 * one by its message number; being Closeable, it is closed when the caller is finished.
 */
package com.aspose.email.services.inetmail;

import com.aspose.email.services.inetmail.model.InetMessage;
import com.aspose.email.services.inetmail.model.InetMessageInfo;

import java.io.Closeable;
import java.util.List;

public interface IPop3Client extends Closeable {
    int getMessageCount() throws MailClientException;
    List<InetMessageInfo> listMessages() throws MailClientException;
    InetMessage getMessage(int messageNumber) throws MailClientException;
    void deleteMessage(int messageNumber) throws MailClientException;
}
