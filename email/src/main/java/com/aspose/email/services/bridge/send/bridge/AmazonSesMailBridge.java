package com.aspose.email.services.bridge.send.bridge;

import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.send.converter.AmazonSesMailConverter;
import com.aspose.email.services.ses.client.SesClient;
import com.aspose.email.services.ses.model.SesEmailRequest;

/**
 * {@link IMailSender} implementation backed by the Amazon SES client.
 * Converts a unified {@link MailMessage} to an {@link SesEmailRequest}
 * and sends it via the client's email service.
 */
public final class AmazonSesMailBridge implements IMailSender {

    private final SesClient sesClient;

    /**
     * Constructs an AmazonSesMailBridge wrapping the given SesClient.
     *
     * @param client SesClient instance; must not be null
     */
    public AmazonSesMailBridge(SesClient client) {
        // Fails at construction, so send() never dereferences a null client.
        if (client == null) {
            throw new IllegalArgumentException("SesClient must not be null");
        }
        this.sesClient = client;
    }

    /**
     * {@inheritDoc}
     *
     * <p>Converts the unified message to an SES email request and dispatches
     * it via the client's email service. All recipient types (To/CC/BCC) are
     * forwarded into the SES destination object.
     *
     * @throws Exception if the SES call fails.
     */
    @Override
    public void send(MailMessage message) throws Exception {
        // message must be non-null, because the converter reads it directly. Conversion, including
        // buffering every attachment, finishes before any network call, so a read failure means
        // nothing is sent.
        SesEmailRequest request = AmazonSesMailConverter.toSesEmailRequest(message);
        // email() is fetched from the client on every send.
        sesClient.email().send(request);
    }
}
