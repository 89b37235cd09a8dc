/*
 * Converts mail between EWS message models and Aspose-side forms. One method builds a lightweight
 * MailMessageInfo summary for listings, one builds a full MailMessage with recipients and body,
 * and one goes back from a MailMessage to an EWS draft. The three static methods share no state
 * and can be called in any order. Each returns null for null input and turns any exception into a
 * null result, so a null return does not say which field failed.
 */
package com.aspose.email.services.bridge.ews.converter;

import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.filter.MessageImportance;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.ews.client.model.EwsDraftMessage;
import com.aspose.email.services.ews.client.model.EwsEmailAddress;
import com.aspose.email.services.ews.client.model.EwsMessage;

import java.util.List;

/**
 * Converter between EWS client models and bridge-common models.
 * Provides both forward (EWS model -> bridge model) and backward
 * (bridge model -> EWS draft) conversion.
 */
public final class EwsMailConverter {

    private EwsMailConverter() { }

    /**
     * Converts EWS message to bridge-common MailMessageInfo.
     */
    public static MailMessageInfo toMailMessageInfo(final EwsMessage msg) {
        if (msg == null) return null;
        try {
            // The summary always reports NORMAL importance regardless of the source message. The
            // read flag, the attachment flag and both dates are taken straight from the EWS
            // message.
            MailMessageInfo.Builder builder = MailMessageInfo.builder()
                    .id(msg.getId())
                    .subject(msg.getSubject())
                    .isRead(msg.isRead())
                    .hasAttachments(msg.hasAttachments())
                    .receivedDate(msg.getReceivedDateTime())
                    .sentDate(msg.getSentDateTime())
                    .importance(MessageImportance.NORMAL);

            // The sender address and name are copied as they are, so either may be null in the
            // summary.
            if (msg.getFrom() != null) {
                builder.fromAddress(msg.getFrom().getAddress());
                builder.fromName(msg.getFrom().getName());
            }
            // Only To recipients go into the summary, by address alone; null entries and entries
            // without an address are skipped.
            List<EwsEmailAddress> toList = msg.getTo();
            if (toList != null) {
                for (EwsEmailAddress addr : toList) {
                    if (addr != null && addr.getAddress() != null) {
                        builder.addToAddress(addr.getAddress());
                    }
                }
            }

            return builder.build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts EWS message to Aspose.Email MailMessage with full body content.
     */
    public static MailMessage toMailMessage(final EwsMessage msg) {
        if (msg == null) return null;
        try {
            MailMessage message = new MailMessage();
            message.setSubject(msg.getSubject());

            // A missing sender name becomes an empty string, so the two-argument MailAddress
            // constructor can always be used.
            if (msg.getFrom() != null) {
                message.setFrom(new MailAddress(
                        msg.getFrom().getAddress(),
                        msg.getFrom().getName() != null ? msg.getFrom().getName() : ""));
            }

            if (msg.getTo() != null) {
                for (EwsEmailAddress addr : msg.getTo()) {
                    if (addr != null && addr.getAddress() != null) {
                        message.getTo().addMailAddress(new MailAddress(
                                addr.getAddress(),
                                addr.getName() != null ? addr.getName() : ""));
                    }
                }
            }

            // Cc recipients follow the same rules as To: entries without an address are skipped
            // and missing names become empty strings.
            if (msg.getCc() != null) {
                for (EwsEmailAddress addr : msg.getCc()) {
                    if (addr != null && addr.getAddress() != null) {
                        message.getCC().addMailAddress(new MailAddress(
                                addr.getAddress(),
                                addr.getName() != null ? addr.getName() : ""));
                    }
                }
            }

            // The EWS HTML flag decides whether the body lands in the HTML body or in the plain
            // body, never both.
            if (msg.getBody() != null) {
                if (msg.isBodyHtml()) {
                    message.setHtmlBody(msg.getBody());
                } else {
                    message.setBody(msg.getBody());
                }
            }

            // The message date comes from the received time, not the sent time; without a received
            // time this method leaves the date alone.
            if (msg.getReceivedDateTime() != null) {
                message.setDate(msg.getReceivedDateTime());
            }

            return message;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts Aspose.Email MailMessage to EWS draft message.
     */
    public static EwsDraftMessage toDraft(final MailMessage message) {
        if (message == null) return null;
        try {
            EwsDraftMessage draft = new EwsDraftMessage();
            draft.subject(message.getSubject());

            // HTML wins over plain text. A non-empty HTML body is sent as HTML, and an empty or
            // null HTML body falls back to the plain body if that is non-null. A message that has
            // both therefore sends only the HTML.
            if (message.getHtmlBody() != null && !message.getHtmlBody().isEmpty()) {
                draft.bodyHtml(message.getHtmlBody());
            } else if (message.getBody() != null) {
                draft.bodyText(message.getBody());
            }

            // To, Cc and Bcc recipients are copied one for one by address, and null display names
            // are replaced by empty strings. Unlike the EWS-to-MailMessage direction, no entry is
            // filtered out here.
            MailAddressCollection toList = message.getTo();
            if (toList != null) {
                for (Object addr : toList) {
                    MailAddress mAddr = (MailAddress) addr;
                    draft.to(mAddr.getAddress(),
                            mAddr.getDisplayName() != null ? mAddr.getDisplayName() : "");
                }
            }

            MailAddressCollection ccList = message.getCC();
            if (ccList != null) {
                for (Object addr : ccList) {
                    MailAddress mAddr = (MailAddress) addr;
                    draft.cc(mAddr.getAddress(),
                            mAddr.getDisplayName() != null ? mAddr.getDisplayName() : "");
                }
            }

            MailAddressCollection bccList = message.getBcc();
            if (bccList != null) {
                for (Object addr : bccList) {
                    MailAddress mAddr = (MailAddress) addr;
                    draft.bcc(mAddr.getAddress(),
                            mAddr.getDisplayName() != null ? mAddr.getDisplayName() : "");
                }
            }

            return draft;
        } catch (Exception e) {
            return null;
        }
    }
}
