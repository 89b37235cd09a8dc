/*
 * Reads from and appends to one MBOX file through the mailbox-reader and mail-sender interfaces.
 * Each read opens a new reader, scans from the first message and disposes the reader, so no
 * position or cache carries over between calls. Message IDs are not stored anywhere;
 * messageId(...) recomputes them from content under the configured strategy on every scan, and
 * getMessage finds a message again by matching that recomputed value. Listing turns each message
 * into a MailMessageInfo and then filters it in memory. send appends unless the bridge is
 * read-only, delete and move always throw, and markRead does nothing.
 */
package com.aspose.email.services.bridge.common.mbox;

import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;
import com.aspose.email.MboxLoadOptions;
import com.aspose.email.MboxSaveOptions;
import com.aspose.email.MboxrdStorageReader;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.services.bridge.common.exception.UnsupportedCapabilityException;
import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements {@link IMailSender} and {@link IMailboxReader} against a single MBOX file.
 *
 * <p>MBOX is an append-only format — this provider is therefore either read-only (open an existing MBOX for reading) or writable (append messages to the MBOX file).
 */
public final class MboxMailBridge implements IMailSender, IMailboxReader {

    private final File mboxFile;
    private final boolean readOnly;
    /**
     * Chooses how messageId(...) derives IDs, and it must stay the same between listing and
     * getMessage for the IDs to match.
     */
    private final MboxMessageIdStrategy idStrategy;

    /**
     * Package-private, so instances are created inside this package, as MboxProvider and
     * MboxServiceBridge do, and readOnly affects only send.
     */
    MboxMailBridge(File mboxFile, boolean readOnly, MboxMessageIdStrategy idStrategy) {
        this.mboxFile = mboxFile;
        this.readOnly = readOnly;
        this.idStrategy = idStrategy;
    }

    // -------------------------------------------------------------------------
    // IMailboxReader
    // -------------------------------------------------------------------------

    /**
     * Scans the MBOX file, applying the filter in-process. The scan stops as soon as page size is reached.
     */
    @Override
    public List<MailMessageInfo> listMessageInfos(String folderId, MailQueryFilter filter) throws Exception {
        // folderId, the page token and the sort settings are not read, so every call starts at the
        // first message and the same filter returns the same first page.
        MboxrdStorageReader reader = new MboxrdStorageReader(mboxFile.getAbsolutePath(), new MboxLoadOptions());
        List<MailMessageInfo> results = new ArrayList<>();
        try {
            MailMessage message;
            while ((message = reader.readNextMessage()) != null) {
                MailMessageInfo info = toMessageInfo(message);
                // Each message is converted before matching because matchesFilter works only on
                // MailMessageInfo fields.
                if (matchesFilter(info, filter)) {
                    results.add(info);
                    // With maxResults 25, the loop stops right after the 25th match and the rest
                    // of the file is never read.
                    if (results.size() >= filter.getMaxResults()) {
                        break;
                    }
                }
            }
        } finally {
            // The reader is released both on the early break and when reading or conversion
            // throws.
            reader.dispose();
        }
        return results;
    }

    /**
     * Scans for the message whose computed {@code id} matches {@code messageId}. The ID is computed according to the configured {@link MboxMessageIdStrategy}.
     */
    @Override
    public MailMessage getMessage(String messageId) throws Exception {
        MboxrdStorageReader reader = new MboxrdStorageReader(mboxFile.getAbsolutePath(), new MboxLoadOptions());
        try {
            MailMessage msg;
            while ((msg = reader.readNextMessage()) != null) {
                // When several messages compute to the same ID, the first one in file order is
                // returned.
                if (messageId.equals(messageId(msg))) {
                    return msg;
                }
            }
        } finally {
            reader.dispose();
        }
        // Returns null when the scan reaches the end without a match.
        return null;
    }

    /** {@link UnsupportedCapabilityException} — MBOX is append-only. */
    @Override
    public void deleteMessage(String messageId) {
        throw new UnsupportedCapabilityException("MBOX is append-only — deleteMessage is not supported");
    }

    /** {@link UnsupportedCapabilityException} — MBOX is append-only. */
    @Override
    public void moveMessage(String messageId, String destinationFolderId) {
        throw new UnsupportedCapabilityException("MBOX is append-only — moveMessage is not supported");
    }

    /** No-op — read / unread state is not persisted in the MBOX file. */
    @Override
    public void markRead(String messageId, boolean isRead) {
    }

    // -------------------------------------------------------------------------
    // IMailSender
    // -------------------------------------------------------------------------

    @Override
    public void send(MailMessage message) throws Exception {
        // The read-only check comes before the stream is opened, so the file is not touched at all
        // in that mode.
        if (readOnly) {
            throw new UnsupportedCapabilityException("MBOX opened in read-only mode — send/append is not supported");
        }
        // Append the message to the MBOX file.
        FileOutputStream out = new FileOutputStream(mboxFile, /* append */ true);
        // The stream is opened in append mode, so existing content is kept and each call adds
        // exactly one message at the end.
        MboxrdStorageWriter writer = new MboxrdStorageWriter(out, new MboxSaveOptions());
        try {
            writer.writeMessage(message);
        } finally {
            // Both the writer and the stream are released even when writeMessage throws, with the
            // writer disposed first.
            writer.dispose();
            out.close();
        }
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    private MailMessageInfo toMessageInfo(MailMessage msg) {
        MailMessageInfo.Builder b = MailMessageInfo.builder();
        b.id(messageId(msg));
        if (msg.getSubject() != null) b.subject(msg.getSubject());
        if (msg.getFrom() != null) {
            b.fromAddress(msg.getFrom().getAddress());
            b.fromName(msg.getFrom().getDisplayName());
        }
        Date d = msg.getDate();
        if (d != null) {
            // The one Date header fills both the received and sent dates, so date filters act on
            // the header's value.
            b.receivedDate(d);
            b.sentDate(d);
        }
        // Reports false both when the attachment collection is null and when it is empty.
        b.hasAttachments(msg.getAttachments() != null && msg.getAttachments().size() > 0);
        if (msg.getTo() != null) {
            for (MailAddress addr : msg.getTo()) {
                b.addToAddress(addr.getAddress());
            }
        }
        if (msg.getCC() != null) {
            for (MailAddress addr : msg.getCC()) {
                b.addCcAddress(addr.getAddress());
            }
        }
        // Every summary carries the same fixed folder ID.
        b.folderId("mbox");
        return b.build();
    }

    private String messageId(MailMessage msg) {
        switch (idStrategy) {
            case MESSAGE_ID_HEADER:
                String mid = null;
                if (msg.getHeaders() != null && msg.getHeaders().contains("Message-ID")) {
                    mid = msg.getHeaders().get("Message-ID");
                }
                // A header such as " <a@b> " becomes "<a@b>", while a missing or blank header
                // falls through to the envelope hash.
                if (mid != null && !mid.trim().isEmpty()) return mid.trim();
                // Fall through to SHA256 when header is absent.
            case SHA256_ENVELOPE:
                return computeEnvelopeHash(msg);
            // BYTE_OFFSET produces the same value as SHA256_ENVELOPE.
            case BYTE_OFFSET:
                // Byte offsets are not tracked; the envelope hash is used instead.
                return computeEnvelopeHash(msg);
            default:
                return computeEnvelopeHash(msg);
        }
    }

    private static String computeEnvelopeHash(MailMessage msg) {
        String subject = msg.getSubject() != null ? msg.getSubject() : "";
        String from = msg.getFrom() != null ? msg.getFrom().getAddress() : "";
        String date = msg.getDate() != null ? String.valueOf(msg.getDate().getTime()) : "0";
        String envelope = subject + "\0" + from + "\0" + date;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(envelope.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            // %02x writes each of the 32 digest bytes as two lowercase hex digits, giving 64
            // characters.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception ex) {
            // Fallback: hex-encode the hashCode when SHA-256 is unavailable.
            return Integer.toHexString(envelope.hashCode());
        }
    }

    // Messages lacking the sender, subject or date being filtered on are not excluded by that criterion.
    private static boolean matchesFilter(MailMessageInfo info, MailQueryFilter filter) {
        if (filter.getFrom() != null
                && info.getFromAddress() != null
                && !info.getFromAddress().toLowerCase().contains(filter.getFrom().toLowerCase())) {
            return false;
        }
        if (filter.getSubjectContains() != null
                && info.getSubject() != null
                && !info.getSubject().toLowerCase().contains(filter.getSubjectContains().toLowerCase())) {
            return false;
        }
        // The Boolean criterion is unboxed and compared with the summary's flag.
        if (filter.getIsRead() != null && filter.getIsRead() != info.isRead()) {
            return false;
        }
        if (filter.getHasAttachments() != null && filter.getHasAttachments() != info.isHasAttachments()) {
            return false;
        }
        // The lower bound is inclusive, because a date equal to receivedAfter is not before it and
        // passes.
        if (filter.getReceivedAfter() != null
                && info.getReceivedDate() != null
                && info.getReceivedDate().before(filter.getReceivedAfter())) {
            return false;
        }
        // The upper bound is exclusive, because a date equal to receivedBefore fails !before and
        // is rejected.
        if (filter.getReceivedBefore() != null
                && info.getReceivedDate() != null
                && !info.getReceivedDate().before(filter.getReceivedBefore())) {
            return false;
        }
        // Only the sender, subject, read, attachment and date criteria are checked here, so the
        // other filter fields never exclude a message.
        return true;
    }
}
