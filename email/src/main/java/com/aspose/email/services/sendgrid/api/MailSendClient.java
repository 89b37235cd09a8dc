package com.aspose.email.services.sendgrid.api;

import com.aspose.email.services.sendgrid.client.SendGridClient;
import com.aspose.email.services.sendgrid.model.SendGridMessage;

import java.io.IOException;

/**
 * {@code POST /v3/mail/send}: hands a message to SendGrid for delivery. SendGrid accepts it with
 * an empty body; a non-2xx answer throws from the client.
 */
public final class MailSendClient extends BaseSendGridApiClient {

    public MailSendClient(SendGridClient sendGridClient, String basePath) {
        super(sendGridClient, basePath);
    }

    /**
     * Sends the message as its JSON form to the Mail Send endpoint.
     */
    public void send(SendGridMessage message) throws IOException {
        doPost(basePath, message.toJson());
    }
}
