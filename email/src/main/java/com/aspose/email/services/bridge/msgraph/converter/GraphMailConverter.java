/*
 * Translates mail between the Graph message model and the library's mail types. toMailMessageInfo
 * yields list-level metadata, toMailMessage a full message with recipients and body, and toDraft
 * goes the other way for draft creation. Every method is static and no state is kept. Incoming
 * timestamps go through parseDate, which tries several ISO-style patterns and leaves a date unset
 * when none match. Recipients without an address are skipped on the way in, and display names are
 * carried in either direction only when non-empty.
 */
package com.aspose.email.services.bridge.msgraph.converter;

import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.msgraph.model.EmailAddress;
import com.aspose.email.services.msgraph.model.GraphMessage;
import com.aspose.email.services.msgraph.model.ItemBody;
import com.aspose.email.services.msgraph.model.Recipient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Converts between MS Graph {@link GraphMessage} and
 * Aspose.Email model classes ({@link MailMessageInfo}, {@link MailMessage}).
 */
public final class GraphMailConverter {

    private GraphMailConverter() {}

    // ── To Aspose.Email ─────────────────────────────────────────────────

    /**
     * Converts a {@link GraphMessage} to an Aspose.Email {@link MailMessageInfo}
     * (lightweight metadata without body content).
     *
     * @param msg the Graph message model
     * @return a MailMessageInfo
     */
    public static MailMessageInfo toMailMessageInfo(GraphMessage msg) {
        // Scalar fields are copied unconditionally, so nulls from Graph pass straight into the
        // builder; only the sender, dates and recipients below are guarded.
        MailMessageInfo.Builder builder = MailMessageInfo.builder()
                .id(msg.getId())
                .subject(msg.getSubject())
                .isRead(msg.isRead())
                .hasAttachments(msg.isHasAttachments())
                .preview(msg.getBodyPreview())
                .folderId(msg.getParentFolderId());

        // From address
        if (msg.getFrom() != null && msg.getFrom().getEmailAddress() != null) {
            // Address and name are passed as-is, either possibly null, whereas toMailMessage
            // substitutes an empty address.
            EmailAddress fromAddr = msg.getFrom().getEmailAddress();
            builder.fromAddress(fromAddr.getAddress());
            builder.fromName(fromAddr.getName());
        }

        // Received date
        if (msg.getReceivedDateTime() != null) {
            // An unparseable timestamp leaves the received date unset instead of throwing; the
            // sent date below follows the same rule.
            Date date = parseDate(msg.getReceivedDateTime());
            if (date != null) builder.receivedDate(date);
        }

        // Sent date
        if (msg.getSentDateTime() != null) {
            Date sent = parseDate(msg.getSentDateTime());
            if (sent != null) builder.sentDate(sent);
        }

        // To recipients
        if (msg.getToRecipients() != null) {
            // Only To recipients are collected here, as bare addresses without names; Cc and Bcc
            // are not part of the metadata.
            for (Recipient r : msg.getToRecipients()) {
                if (r.getEmailAddress() != null && r.getEmailAddress().getAddress() != null) {
                    builder.addToAddress(r.getEmailAddress().getAddress());
                }
            }
        }

        return builder.build();
    }

    /**
     * Converts a {@link GraphMessage} to a full Aspose.Email {@link MailMessage}
     * including body content and recipients.
     *
     * @param msg the Graph message model
     * @return a MailMessage with full content
     */
    public static MailMessage toMailMessage(GraphMessage msg) {
        MailMessage mail = new MailMessage();

        // From
        if (msg.getFrom() != null && msg.getFrom().getEmailAddress() != null) {
            EmailAddress fromEmail = msg.getFrom().getEmailAddress();
            // A sender entry with a null address still becomes a From address, with an empty
            // string as the address.
            String addr = fromEmail.getAddress() != null ? fromEmail.getAddress() : "";
            String nm = fromEmail.getName();
            if (nm != null && !nm.isEmpty()) {
                mail.setFrom(new MailAddress(addr, nm));
            } else {
                mail.setFrom(new MailAddress(addr));
            }
        }

        // Subject
        mail.setSubject(msg.getSubject());

        // To
        if (msg.getToRecipients() != null && !msg.getToRecipients().isEmpty()) {
            // The To, Cc and Bcc blocks share one rule: a collection is set only when Graph sent a
            // non-empty list, and entries without an address are skipped. A list made only of
            // address-less entries therefore yields an empty collection.
            MailAddressCollection toAddrs = new MailAddressCollection();
            for (Recipient r : msg.getToRecipients()) {
                if (r.getEmailAddress() != null && r.getEmailAddress().getAddress() != null) {
                    EmailAddress ea = r.getEmailAddress();
                    String nm = ea.getName();
                    if (nm != null && !nm.isEmpty()) {
                        toAddrs.addMailAddress(new MailAddress(ea.getAddress(), nm));
                    } else {
                        toAddrs.addMailAddress(new MailAddress(ea.getAddress()));
                    }
                }
            }
            mail.setTo(toAddrs);
        }

        // CC
        if (msg.getCcRecipients() != null && !msg.getCcRecipients().isEmpty()) {
            MailAddressCollection ccAddrs = new MailAddressCollection();
            for (Recipient r : msg.getCcRecipients()) {
                if (r.getEmailAddress() != null && r.getEmailAddress().getAddress() != null) {
                    EmailAddress ea = r.getEmailAddress();
                    String nm = ea.getName();
                    if (nm != null && !nm.isEmpty()) {
                        ccAddrs.addMailAddress(new MailAddress(ea.getAddress(), nm));
                    } else {
                        ccAddrs.addMailAddress(new MailAddress(ea.getAddress()));
                    }
                }
            }
            mail.setCC(ccAddrs);
        }

        // BCC
        if (msg.getBccRecipients() != null && !msg.getBccRecipients().isEmpty()) {
            MailAddressCollection bccAddrs = new MailAddressCollection();
            for (Recipient r : msg.getBccRecipients()) {
                if (r.getEmailAddress() != null && r.getEmailAddress().getAddress() != null) {
                    EmailAddress ea = r.getEmailAddress();
                    String nm = ea.getName();
                    if (nm != null && !nm.isEmpty()) {
                        bccAddrs.addMailAddress(new MailAddress(ea.getAddress(), nm));
                    } else {
                        bccAddrs.addMailAddress(new MailAddress(ea.getAddress()));
                    }
                }
            }
            mail.setBcc(bccAddrs);
        }

        // Body
        if (msg.getBody() != null) {
            String contentType = msg.getBody().getContentType();
            String content = msg.getBody().getContent();
            // Only an html content type, matched case-insensitively, goes to the HTML body; text,
            // null or any other type is stored as the plain body.
            if ("html".equalsIgnoreCase(contentType)) {
                mail.setHtmlBody(content);
            } else {
                mail.setBody(content);
            }
        }

        // Date
        if (msg.getReceivedDateTime() != null) {
            // The message date comes from the received time; the sent time is not used here.
            Date date = parseDate(msg.getReceivedDateTime());
            if (date != null) mail.setDate(date);
        }

        return mail;
    }

    // ── From Aspose.Email ───────────────────────────────────────────────

    /**
     * Converts an Aspose.Email {@link MailMessage} to a {@link GraphMessage} suitable
     * for creating a draft in MS Graph.
     *
     * @param mail the MailMessage to convert
     * @return a GraphMessage draft ready to pass to the create-draft API
     */
    public static GraphMessage toDraft(MailMessage mail) {
        GraphMessage draft = new GraphMessage();
        draft.setSubject(mail.getSubject());

        // From
        if (mail.getFrom() != null) {
            draft.setFrom(toRecipient(mail.getFrom()));
        }

        // To
        if (mail.getTo() != null && mail.getTo().size() > 0) {
            // Each address list is converted only when non-empty, and every element is cast to
            // MailAddress because the collection's iterator is raw; the Cc and Bcc blocks repeat
            // this.
            List<Recipient> to = new ArrayList<Recipient>();
            Iterator iterator = mail.getTo().iterator();
            while (iterator.hasNext()) {
                to.add(toRecipient((MailAddress) iterator.next()));
            }
            draft.setToRecipients(to);
        }

        // CC
        if (mail.getCC() != null && mail.getCC().size() > 0) {
            List<Recipient> cc = new ArrayList<Recipient>();
            Iterator iterator = mail.getCC().iterator();
            while (iterator.hasNext()) {
                cc.add(toRecipient((MailAddress) iterator.next()));
            }
            draft.setCcRecipients(cc);
        }

        // BCC
        if (mail.getBcc() != null && mail.getBcc().size() > 0) {
            List<Recipient> bcc = new ArrayList<Recipient>();
            Iterator iterator = mail.getBcc().iterator();
            while (iterator.hasNext()) {
                bcc.add(toRecipient((MailAddress) iterator.next()));
            }
            draft.setBccRecipients(bcc);
        }

        // Body
        if (mail.getHtmlBody() != null && !mail.getHtmlBody().isEmpty()) {
            ItemBody body = new ItemBody();
            body.setContentType("html");
            body.setContent(mail.getHtmlBody());
            draft.setBody(body);
        } else if (mail.getBody() != null && !mail.getBody().isEmpty()) {
            ItemBody body = new ItemBody();
            body.setContentType("text");
            body.setContent(mail.getBody());
            draft.setBody(body);
        }

        return draft;
    }

    // ── Helpers ──────────────────────────────────────────────────────────

    private static Recipient toRecipient(MailAddress addr) {
        // A null address gives null; an empty display name gives an address-only recipient.
        if (addr == null) return null;
        String name = addr.getDisplayName();
        if (name != null && !name.isEmpty()) {
            return new Recipient(addr.getAddress(), name);
        }
        return new Recipient(addr.getAddress());
    }

    private static Date parseDate(String dateStr) {
        // Null or empty strings return null before any pattern is tried.
        if (dateStr == null || dateStr.isEmpty()) return null;
        String[] patterns = {
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ssX",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSXXX"
        };
        // The first pattern that parses wins. The order runs from the literal-Z form without
        // fractions, through seven fraction digits with Z, to the ISO offset forms. A Z-terminated
        // string with fractional seconds fails the first pattern at the dot and is taken by the
        // second. The UTC default governs the literal-Z patterns, while an offset parsed by an X
        // pattern overrides it.
        for (String p : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(p);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(dateStr);
            } catch (ParseException ignored) {
            }
        }
        // No pattern matched, so callers leave their date field unset.
        return null;
    }

}
