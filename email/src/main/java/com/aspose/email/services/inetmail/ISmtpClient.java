/*
 * Contract for sending one message at a time over SMTP; being Closeable, it is closed when the
 * caller is finished.
 */
package com.aspose.email.services.inetmail;

import com.aspose.email.services.inetmail.model.InetMessage;

import java.io.Closeable;

public interface ISmtpClient extends Closeable {
    void send(InetMessage message) throws MailClientException;
}
