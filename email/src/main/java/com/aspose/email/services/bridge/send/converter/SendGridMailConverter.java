package com.aspose.email.services.bridge.send.converter;

import com.aspose.email.Attachment;
import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;
import com.aspose.email.services.sendgrid.model.SendGridAddress;
import com.aspose.email.services.sendgrid.model.SendGridAttachment;
import com.aspose.email.services.sendgrid.model.SendGridContent;
import com.aspose.email.services.sendgrid.model.SendGridMessage;
import com.aspose.email.services.sendgrid.model.SendGridPersonalization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Converter from a unified {@link MailMessage} to a {@link SendGridMessage}.
 *
 * <p>Mapping rules:
 * <ul>
 *   <li>{@code From}: forwarded as-is via {@link SendGridAddress}.</li>
 *   <li>{@code Subject}: forwarded as-is.</li>
 *   <li>{@code To}: mapped to a single {@link SendGridPersonalization} with all To
 *       addresses in the {@code to} list.</li>
 *   <li>{@code CC / BCC}: added to the same Personalization object.</li>
 *   <li>HTML body (if present and non-empty): added as an HTML {@link SendGridContent}.</li>
 *   <li>Plain text body (if present and non-empty): added as a text {@link SendGridContent}.</li>
 *   <li>Attachments: each attachment's content stream is fully buffered into bytes and
 *       wrapped in a {@link SendGridAttachment} with MIME type
 *       {@code "application/octet-stream"}.</li>
 * </ul>
 */
public final class SendGridMailConverter {

    private SendGridMailConverter() {
    }

    /**
     * Converts a unified {@link MailMessage} to a {@link SendGridMessage}.
     *
     * @param message the unified mail message
     * @return a populated {@link SendGridMessage}
     */
    public static SendGridMessage toSendGridMessage(MailMessage message) {
        SendGridMessage sgMessage = new SendGridMessage();

        // From
        if (message.getFrom() != null) {
            MailAddress from = message.getFrom();
            // The display name is passed as is, even when null or empty, and SendGridAddress
            // decides how to handle it.
            sgMessage.setFrom(new SendGridAddress(from.getAddress(), from.getDisplayName()));
        }

        // Subject
        sgMessage.setSubject(message.getSubject());

        // Personalization — single object covering To, CC, BCC
        SendGridPersonalization personalization = new SendGridPersonalization();

        // All To, CC and BCC addresses go into one personalization, so every recipient gets the
        // same message.
        if (message.getTo() != null) {
            for (MailAddress addr : message.getTo()) {
                // Each recipient element must be non-null. Display names are kept.
                personalization.addTo(new SendGridAddress(addr.getAddress(), addr.getDisplayName()));
            }
        }
        if (message.getCC() != null) {
            for (MailAddress addr : message.getCC()) {
                personalization.addCc(new SendGridAddress(addr.getAddress(), addr.getDisplayName()));
            }
        }
        if (message.getBcc() != null) {
            for (MailAddress addr : message.getBcc()) {
                personalization.addBcc(new SendGridAddress(addr.getAddress(), addr.getDisplayName()));
            }
        }

        // The personalization is always added, even when To, CC and BCC are all empty.
        sgMessage.addPersonalization(personalization);

        // Content — HTML first (if present), then plain text (if present).
        if (message.getHtmlBody() != null && !message.getHtmlBody().isEmpty()) {
            // HTML content is added before plain text, so the content list order is HTML then
            // text. Empty bodies add no content entry.
            sgMessage.addContent(SendGridContent.html(message.getHtmlBody()));
        }
        if (message.getBody() != null && !message.getBody().isEmpty()) {
            sgMessage.addContent(SendGridContent.text(message.getBody()));
        }

        // Attachments — read each content stream fully and add as SendGridAttachment.
        if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            // Attachments keep their list order, are fully buffered and are always typed
            // application/octet-stream.
            for (Attachment attachment : message.getAttachments()) {
                byte[] content = readAllBytes(attachment.getContentStream());
                sgMessage.addAttachment(SendGridAttachment.fromBytes(
                        content,
                        attachment.getName(),
                        "application/octet-stream"
                ));
            }
        }

        return sgMessage;
    }

    /**
     * Reads all bytes from the given {@link InputStream} into a byte array;
     * a {@code null} stream yields an empty array.
     */
    private static byte[] readAllBytes(InputStream stream) {
        // A null stream gives an empty byte array, and the attachment is still added.
        if (stream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        try {
            // Stops only at -1 (end of stream). A partial read writes just the bytes received.
            while ((read = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
        } catch (IOException e) {
            // Wrapped unchecked so the conversion method needs no throws clause. The stream is
            // left open.
            throw new RuntimeException("Failed to read attachment content", e);
        }
        return buffer.toByteArray();
    }
}
