package com.aspose.email.services.bridge.send.converter;

import com.aspose.email.Attachment;
import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;
import com.aspose.email.services.mailgun.model.MailgunAttachment;
import com.aspose.email.services.mailgun.model.MailgunMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Converter from a unified {@link MailMessage} to a {@link MailgunMessage}.
 *
 * <p>Mapping rules:
 * <ul>
 *   <li>{@code From}: formatted as {@code "DisplayName <address>"} when a display name
 *       is present, or just the bare address otherwise.</li>
 *   <li>{@code To}: each {@link MailAddress} is formatted as {@code "DisplayName <address>"}
 *       when a display name is present, or just the bare address otherwise.</li>
 *   <li>{@code CC / BCC}: same as {@code To}.</li>
 *   <li>{@code Subject}: forwarded as-is.</li>
 *   <li>HTML body: forwarded via the {@code html} field when non-empty.</li>
 *   <li>Plain text body: forwarded via the {@code text} field when non-empty.</li>
 *   <li>Attachments: each attachment's content stream is fully buffered into bytes and
 *       wrapped in a {@link MailgunAttachment} with MIME type
 *       {@code "application/octet-stream"}.</li>
 * </ul>
 */
public final class MailgunMailConverter {

    private MailgunMailConverter() {
    }

    /**
     * Converts a unified {@link MailMessage} to a {@link MailgunMessage}.
     *
     * @param message the unified mail message
     * @return a populated {@link MailgunMessage}
     */
    public static MailgunMessage toMailgunMessage(MailMessage message) {
        // Subject and recipients are always set, even when null or empty. Only the bodies and
        // attachments are conditional.
        MailgunMessage mgMessage = new MailgunMessage();

        // From — "Display Name <address>" or just "address"
        if (message.getFrom() != null) {
            MailAddress from = message.getFrom();
            String displayName = from.getDisplayName();
            if (displayName != null && !displayName.isEmpty()) {
                // Same "Name <address>" rule as formatAddress, applied to the sender.
                mgMessage.setFrom(displayName + " <" + from.getAddress() + ">");
            } else {
                mgMessage.setFrom(from.getAddress());
            }
        }

        // Subject
        mgMessage.setSubject(message.getSubject());

        // Recipients — To / CC / BCC
        if (message.getTo() != null) {
            for (MailAddress addr : message.getTo()) {
                // Unlike the SES converter, recipients keep their display names here.
                mgMessage.addTo(formatAddress(addr));
            }
        }
        if (message.getCC() != null) {
            for (MailAddress addr : message.getCC()) {
                mgMessage.addCc(formatAddress(addr));
            }
        }
        if (message.getBcc() != null) {
            for (MailAddress addr : message.getBcc()) {
                mgMessage.addBcc(formatAddress(addr));
            }
        }

        // Body — HTML and plain text are each set when non-empty.
        if (message.getHtmlBody() != null && !message.getHtmlBody().isEmpty()) {
            // An empty HTML body is skipped like null. Both bodies may be set together, and if
            // both are empty neither field is set.
            mgMessage.setHtml(message.getHtmlBody());
        }
        if (message.getBody() != null && !message.getBody().isEmpty()) {
            // The text body is set independently of the HTML body, not as a fallback for it.
            mgMessage.setText(message.getBody());
        }

        // Attachments — read each content stream fully and add as MailgunAttachment.
        if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            // Attachments keep their list order, are fully buffered in memory and are always typed
            // application/octet-stream.
            for (Attachment attachment : message.getAttachments()) {
                byte[] content = readAllBytes(attachment.getContentStream());
                mgMessage.addAttachment(new MailgunAttachment(
                        attachment.getName(),
                        content,
                        "application/octet-stream"
                ));
            }
        }

        return mgMessage;
    }

    /**
     * Formats a {@link MailAddress} as
     * {@code "DisplayName <address>"} when a display name is present, bare address otherwise.
     */
    private static String formatAddress(MailAddress addr) {
        // For example, display name Sales with address a gives "Sales <a>". An empty display name
        // gives just a.
        String displayName = addr.getDisplayName();
        if (displayName != null && !displayName.isEmpty()) {
            return displayName + " <" + addr.getAddress() + ">";
        }
        return addr.getAddress();
    }

    /**
     * Reads all bytes from the given {@link InputStream} into a byte array;
     * a {@code null} stream yields an empty array.
     */
    private static byte[] readAllBytes(InputStream stream) {
        // A null stream yields a zero-length attachment rather than skipping it.
        if (stream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        try {
            // Loops until end of stream. Each read may be shorter than the 4096-byte chunk, so
            // only read bytes are written.
            while ((read = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
        } catch (IOException e) {
            // An IOException aborts the whole conversion, so the message is never sent. The stream
            // is not closed here.
            throw new RuntimeException("Failed to read attachment content", e);
        }
        return buffer.toByteArray();
    }
}
