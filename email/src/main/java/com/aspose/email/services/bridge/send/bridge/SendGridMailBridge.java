package com.aspose.email.services.bridge.send.bridge;

import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.send.converter.SendGridMailConverter;
import com.aspose.email.services.sendgrid.client.SendGridClient;
import com.aspose.email.services.sendgrid.model.SendGridMessage;

/**
 * {@link IMailSender} implementation backed by the SendGrid client.
 * Converts a unified {@link MailMessage} to a {@link SendGridMessage}
 * and sends it via the client's mail send service.
 */
public final class SendGridMailBridge implements IMailSender {

    private final SendGridClient client;

    /**
     * Constructs a SendGridMailBridge wrapping the given SendGridClient.
     *
     * @param client SendGridClient instance; must not be null
     */
    public SendGridMailBridge(SendGridClient client) {
        // Checked once here so send() can rely on a non-null client.
        if (client == null) {
            throw new IllegalArgumentException("SendGridClient must not be null");
        }
        this.client = client;
    }

    /**
     * {@inheritDoc}
     *
     * <p>Converts the unified message to a {@link SendGridMessage} and dispatches
     * it via the client's mail send service.
     *
     * @throws Exception if the SendGrid call fails.
     */
    @Override
    public void send(MailMessage message) throws Exception {
        // message must be non-null. Any conversion failure stops the send before mailSend() is
        // reached.
        SendGridMessage sgMessage = SendGridMailConverter.toSendGridMessage(message);
        client.mailSend().send(sgMessage);
    }
}
