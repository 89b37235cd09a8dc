package com.aspose.email.services.bridge.common.service;

import com.aspose.email.MailMessage;

/** Service interface for sending outbound mail. */
public interface IMailSender {

    /**
     * PstServiceBridge calls this once per message. A thrown exception stops the rest of that
     * batch.
     */
    void send(MailMessage message) throws Exception;
}
