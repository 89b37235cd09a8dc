/*
 * Translates mail data between the com.aspose.email object model and the inetmail model:
 * MailMessage to InetMessage, InetMessage back to MailMessage, and the header-only InetMessageInfo
 * to the provider-neutral MailMessageInfo. The class holds no state, so its static methods need no
 * setup and no call order. Each public method returns null when its input is null, and also
 * catches any exception during conversion and returns null, so callers must null-check the result.
 * Attachment content is drained into byte arrays by readAllBytes before it reaches the inetmail
 * builder.
 */
package com.aspose.email.services.bridge.inetmail.converter;

import com.aspose.email.Attachment;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.inetmail.model.InetAttachment;
import com.aspose.email.services.inetmail.model.InetMessage;
import com.aspose.email.services.inetmail.model.InetMessageInfo;
import com.aspose.email.services.inetmail.model.MailAddress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Converter between {@link InetMessage}/{@link InetMessageInfo} and the
 * com.aspose.email object model.
 */
public final class InetMailConverter {

    /**
     * The private constructor keeps the class from being instantiated, since every entry point is
     * static.
     */
    private InetMailConverter() {
    }

    /**
     * Converts a {@link MailMessage} to an {@link InetMessage}.
     *
     * @param msg com.aspose.email message
     * @return {@link InetMessage}, or {@code null} if conversion fails
     */
    public static InetMessage toInetMessage(MailMessage msg) {
        if (msg == null) return null;
        try {
            InetMessage.Builder b = InetMessage.builder();
            b.subject(msg.getSubject());

            // The sender is copied only when it has an address; a missing display name becomes an
            // empty string, because the inetmail MailAddress is built from a name and an address,
            // in that order.
            if (msg.getFrom() != null && msg.getFrom().getAddress() != null) {
                String name = msg.getFrom().getDisplayName();
                b.from(new MailAddress(name != null ? name : "", msg.getFrom().getAddress()));
            }
            MailAddressCollection to = msg.getTo();
            if (to != null) {
                // Null entries and recipients without an address are skipped rather than failing
                // the whole conversion.
                for (com.aspose.email.MailAddress a : to) {
                    if (a != null && a.getAddress() != null) {
                        String name = a.getDisplayName();
                        b.to(new MailAddress(name != null ? name : "", a.getAddress()));
                    }
                }
            }
            MailAddressCollection cc = msg.getCC();
            if (cc != null) {
                for (com.aspose.email.MailAddress a : cc) {
                    if (a != null && a.getAddress() != null) {
                        b.cc(a.getAddress());
                    }
                }
            }
            MailAddressCollection bcc = msg.getBcc();
            if (bcc != null) {
                for (com.aspose.email.MailAddress a : bcc) {
                    if (a != null && a.getAddress() != null) {
                        b.bcc(a.getAddress());
                    }
                }
            }

            // Empty bodies count as absent, so a message with an empty HTML body and a non-empty
            // plain body yields only a text body.
            if (msg.getHtmlBody() != null && !msg.getHtmlBody().isEmpty()) {
                b.htmlBody(msg.getHtmlBody());
            }
            if (msg.getBody() != null && !msg.getBody().isEmpty()) {
                b.textBody(msg.getBody());
            }

            if (msg.getAttachments() != null && msg.getAttachments().size() > 0) {
                for (Attachment att : msg.getAttachments()) {
                    if (att == null) continue;
                    // An attachment with no content type is given the generic binary type
                    // application/octet-stream.
                    String ct = att.getContentType() != null
                            ? att.getContentType().getMediaType()
                            : "application/octet-stream";
                    // The attachment stream is read to its end here; an IOException from that read
                    // lands in the catch below and makes the whole method return null.
                    InputStream is = att.getContentStream();
                    byte[] bytes = readAllBytes(is);
                    b.attach(InetAttachment.of(att.getName(), ct, bytes));
                }
            }

            return b.build();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Converts an {@link InetMessage} to a {@link MailMessage}.
     *
     * @param inet {@link InetMessage}
     * @return com.aspose.email message, or {@code null} if conversion fails
     */
    public static MailMessage toMailMessage(InetMessage inet) {
        if (inet == null) return null;
        try {
            MailMessage msg = new MailMessage();
            msg.setSubject(inet.getSubject());

            if (inet.getFrom() != null && inet.getFrom().getAddress() != null) {
                String name = inet.getFrom().getName() != null ? inet.getFrom().getName() : "";
                // The argument order differs from the inetmail type: this com.aspose.email
                // MailAddress constructor takes the address first and the display name second.
                msg.setFrom(new com.aspose.email.MailAddress(inet.getFrom().getAddress(), name));
            }
            // The To, CC and attachment loops iterate the InetMessage collections directly, so a
            // null collection throws and the method returns null.
            for (MailAddress a : inet.getTo()) {
                if (a != null && a.getAddress() != null) {
                    String name = a.getName() != null ? a.getName() : "";
                    msg.getTo().addMailAddress(
                            new com.aspose.email.MailAddress(a.getAddress(), name));
                }
            }
            for (MailAddress a : inet.getCc()) {
                if (a != null && a.getAddress() != null) {
                    String name = a.getName() != null ? a.getName() : "";
                    msg.getCC().addMailAddress(
                            new com.aspose.email.MailAddress(a.getAddress(), name));
                }
            }
            // Only non-null bodies are set; unlike the other direction, an empty string is copied
            // as it is.
            if (inet.getHtmlBody() != null) msg.setHtmlBody(inet.getHtmlBody());
            if (inet.getTextBody() != null) msg.setBody(inet.getTextBody());

            // Attachments without data are skipped; each one kept is wrapped in an in-memory
            // stream and added with only its name as the second constructor argument.
            for (InetAttachment att : inet.getAttachments()) {
                if (att != null && att.getData() != null) {
                    msg.getAttachments().addItem(
                            new Attachment(
                                    new ByteArrayInputStream(att.getData()),
                                    att.getName()));
                }
            }

            return msg;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Converts an {@link InetMessageInfo} to a {@link MailMessageInfo}.
     *
     * @param info   {@link InetMessageInfo}
     * @param folder folder the message belongs to
     * @return {@link MailMessageInfo}, or {@code null} if conversion fails
     */
    public static MailMessageInfo toMailMessageInfo(InetMessageInfo info, String folder) {
        if (info == null) return null;
        try {
            // The numeric UID becomes the string id, so UID 42 gives id "42", and the caller's
            // folder argument is stored as the folder id without any check.
            MailMessageInfo.Builder b = MailMessageInfo.builder()
                    .id(String.valueOf(info.getUid()))
                    .subject(info.getSubject())
                    .isRead(info.isSeen())
                    .size(info.getSize())
                    .folderId(folder);
            // The From address and name are filled in only when present, so the built info may
            // carry neither.
            if (info.getFrom() != null && info.getFrom().getAddress() != null) {
                b.fromAddress(info.getFrom().getAddress());
                if (info.getFrom().getName() != null) {
                    b.fromName(info.getFrom().getName());
                }
            }
            return b.build();
        } catch (Exception ex) {
            return null;
        }
    }

    // ---- Helpers -------------------------------------------------------

    private static byte[] readAllBytes(InputStream is) throws IOException {
        // A null stream yields an empty array, so an attachment without a content stream still
        // converts.
        if (is == null) return new byte[0];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Copies in 4096-byte chunks until read returns -1; a 10000-byte stream arrives as 4096,
        // 4096 and 1808 bytes.
        while ((n = is.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
