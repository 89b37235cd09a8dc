package com.aspose.email.services.bridge.send.bridge;

import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.send.converter.MailgunMailConverter;
import com.aspose.email.services.mailgun.client.MailgunClient;
import com.aspose.email.services.mailgun.model.MailgunMessage;

/**
 * {@link IMailSender} implementation backed by the Mailgun client.
 * Converts a unified {@link MailMessage} to a {@link MailgunMessage}
 * and sends it via the client's messages service for the configured domain.
 */
public final class MailgunMailBridge implements IMailSender {

    private final MailgunClient client;
    private final String domain;

    /**
     * Constructs a MailgunMailBridge wrapping the given client and domain.
     *
     * @param client Mailgun client instance; must not be null
     * @param domain Mailgun sending domain (e.g. {@code "mg.example.com"});
     *               must not be null or empty
     */
    public MailgunMailBridge(MailgunClient client, String domain) {
        if (client == null) {
            throw new IllegalArgumentException("MailgunClient must not be null");
        }
        // An empty domain is rejected as well as null. The domain is fixed for the lifetime of the
        // bridge.
        if (domain == null || domain.isEmpty()) {
            throw new IllegalArgumentException("domain must not be null or empty");
        }
        this.client = client;
        this.domain = domain;
    }

    /**
     * {@inheritDoc}
     *
     * <p>Converts the unified message to a {@link MailgunMessage} and dispatches
     * it via the client's messages service for the configured domain.
     *
     * @throws Exception if the Mailgun call fails.
     */
    @Override
    public void send(MailMessage message) throws Exception {
        // Conversion happens first, so an attachment read failure surfaces as a RuntimeException
        // before any request is made.
        MailgunMessage mgMessage = MailgunMailConverter.toMailgunMessage(message);
        // messages(domain) is looked up on every send, always with the domain given at
        // construction.
        client.messages(domain).send(mgMessage);
    }
}
