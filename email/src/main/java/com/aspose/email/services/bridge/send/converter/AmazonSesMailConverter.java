package com.aspose.email.services.bridge.send.converter;

import com.aspose.email.Attachment;
import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;
import com.aspose.email.services.ses.model.SesAttachment;
import com.aspose.email.services.ses.model.SesDestination;
import com.aspose.email.services.ses.model.SesEmailRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Converter from a unified {@link MailMessage} to an {@link SesEmailRequest}.
 *
 * <p>Mapping rules:
 * <ul>
 *   <li>{@code From}: formatted as {@code "DisplayName <address>"} when a display name
 *       is present, or just the bare address otherwise.</li>
 *   <li>{@code To / CC / BCC}: all recipient addresses forwarded into the corresponding
 *       {@link SesDestination} lists.</li>
 *   <li>{@code Subject}, HTML body and plain text body: passed to
 *       {@link SesEmailRequest#simple}.</li>
 *   <li>Attachments: each attachment's content stream is fully buffered into bytes and
 *       added as an {@link SesAttachment} with MIME type
 *       {@code "application/octet-stream"}.</li>
 * </ul>
 */
public final class AmazonSesMailConverter {

    private AmazonSesMailConverter() {
    }

    /**
     * Converts a unified {@link MailMessage} to an {@link SesEmailRequest}.
     *
     * @param message the unified mail message
     * @return a populated {@link SesEmailRequest}
     */
    public static SesEmailRequest toSesEmailRequest(MailMessage message) {
        // From — "Display Name <address>" or just "address" when display name is absent.
        String senderString = null;
        // With no sender, senderString stays null and is passed to simple() as null.
        if (message.getFrom() != null) {
            MailAddress from = message.getFrom();
            String displayName = from.getDisplayName();
            if (displayName != null && !displayName.isEmpty()) {
                // The display name is inserted without quoting, so Name with address a gives "Name
                // <a>".
                senderString = displayName + " <" + from.getAddress() + ">";
            } else {
                senderString = from.getAddress();
            }
        }

        // Destination — forward all To/CC/BCC addresses.
        SesDestination destination = new SesDestination();
        if (message.getTo() != null) {
            for (MailAddress addr : message.getTo()) {
                // SES destinations carry bare addresses only, so recipient display names are
                // dropped. Each element of the list must be non-null.
                destination.addTo(addr.getAddress());
            }
        }
        if (message.getCC() != null) {
            for (MailAddress addr : message.getCC()) {
                destination.addCc(addr.getAddress());
            }
        }
        if (message.getBcc() != null) {
            for (MailAddress addr : message.getBcc()) {
                destination.addBcc(addr.getAddress());
            }
        }

        // SesEmailRequest.simple populates subject + html body + text body at once.
        SesEmailRequest request = SesEmailRequest.simple(
                senderString,
                destination,
                message.getSubject(),
                message.getHtmlBody(),
                message.getBody()
        );

        // Attachments — read each content stream fully and add as SesAttachment.
        if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            // Attachments keep their list order. Each one is fully buffered in memory and always
            // typed application/octet-stream, whatever its real type.
            for (Attachment attachment : message.getAttachments()) {
                byte[] content = readAllBytes(attachment.getContentStream());
                request.addAttachment(SesAttachment.fromBytes(
                        content,
                        attachment.getName(),
                        "application/octet-stream"
                ));
            }
        }

        return request;
    }

    /**
     * Reads all bytes from the given {@link InputStream} into a byte array;
     * a {@code null} stream yields an empty array.
     */
    private static byte[] readAllBytes(InputStream stream) {
        // A null stream still produces an attachment, just with zero bytes.
        if (stream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Reads in 4096-byte chunks. For example, 10000 bytes arrive as 4096 + 4096 + 1808.
        byte[] chunk = new byte[4096];
        int read;
        try {
            while ((read = stream.read(chunk)) != -1) {
                // read may return fewer bytes than the chunk size, so only the count actually read
                // is written.
                buffer.write(chunk, 0, read);
            }
        } catch (IOException e) {
            // Wrapped unchecked because the conversion method declares no exceptions. The stream
            // is not closed here.
            throw new RuntimeException("Failed to read attachment content", e);
        }
        return buffer.toByteArray();
    }
}
