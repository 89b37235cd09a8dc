/*
 * Implements sending and mailbox reading over EWS with one injected EwsClient. Sending converts a
 * MailMessage to a draft with EwsMailConverter and submits it through the inbox message client.
 * Listing first maps a folder name or id to a folder client and fetches up to the filter's limit.
 * It then applies the remaining filter criteria locally and converts each message that passes to a
 * MailMessageInfo. Get, delete and move for a single message address it by id on the client
 * directly, without any folder. Remote failures are rethrown as RuntimeException with the cause
 * attached.
 */
package com.aspose.email.services.bridge.ews.bridge;

import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.ews.converter.EwsMailConverter;
import com.aspose.email.services.ews.client.EwsClient;
import com.aspose.email.services.ews.client.EwsFolderClient;
import com.aspose.email.services.ews.client.model.EwsDraftMessage;
import com.aspose.email.services.ews.client.model.EwsMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * IMailSender + IMailboxReader implementation backed by Microsoft Exchange Web
 * Services (EWS).
 *
 * All EWS API calls are wrapped in try—catch and reusing
 * {@link EwsMailConverter} for all domain type conversions.
 */
public final class EwsMailBridge implements IMailSender, IMailboxReader {
    private final EwsClient client;

    public EwsMailBridge(EwsClient client) {
        if (client == null)
            throw new IllegalArgumentException("client must not be null");
        this.client = client;
    }

    // -----------------------------------------------------------------------
    // IMailSender
    // -----------------------------------------------------------------------

    @Override
    public void send(MailMessage message) throws Exception {
        // A null draft from the converter aborts before EWS is contacted, and only the remote send
        // is wrapped.
        EwsDraftMessage draft = EwsMailConverter.toDraft(message);
        if (draft == null)
            throw new RuntimeException("Failed to convert MailMessage to EwsDraftMessage");
        try {
            client.inbox().messages().send(draft);
        } catch (Exception e) {
            throw new RuntimeException("Failed to send message via EWS", e);
        }
    }

    // -----------------------------------------------------------------------
    // IMailboxReader
    // -----------------------------------------------------------------------

    @Override
    public List<MailMessageInfo> listMessageInfos(String folderId, MailQueryFilter filter) throws Exception {
        // EWS applies the limit before the local filter runs. With a limit of 10 and 3 of those 10
        // messages matching, 3 are returned even if more matches exist further back.
        int top = filter.getMaxResults();
        EwsFolderClient fc = resolveFolder(folderId);

        List<EwsMessage> response;
        try {
            response = fc.messages().list(top);
        } catch (Exception e) {
            throw new RuntimeException("Failed to list messages from folder '" + folderId + "'", e);
        }

        List<MailMessageInfo> result = new ArrayList<MailMessageInfo>();
        for (EwsMessage msg : response) {
            if (!matchesFilter(msg, filter))
                continue;
            MailMessageInfo info = EwsMailConverter.toMailMessageInfo(msg);
            if (info != null)
                result.add(info);
        }
        return result;
    }

    @Override
    public MailMessage getMessage(String messageId) throws Exception {
        try {
            // Any failure in the fetch, or in converting its result, is reported as a failed get.
            EwsMessage msg = client.messages(messageId).get();
            return EwsMailConverter.toMailMessage(msg);
        } catch (Exception e) {
            throw new RuntimeException("Failed to get message id=" + messageId, e);
        }
    }

    @Override
    public void deleteMessage(String messageId) throws Exception {
        try {
            client.messages(messageId).delete();
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete message id=" + messageId, e);
        }
    }

    @Override
    public void moveMessage(String messageId, String targetFolderId) throws Exception {
        try {
            // The target folder id is passed straight to EWS, and the folder aliases understood by
            // resolveFolder are not applied here.
            client.messages(messageId).moveTo(targetFolderId);
        } catch (Exception e) {
            throw new RuntimeException(
                    "Failed to move message id=" + messageId + " to folder " + targetFolderId, e);
        }
    }

    @Override
    public void markRead(String messageId, boolean isRead) throws Exception {
        throw new UnsupportedOperationException("markRead is not yet implemented for EWS bridge");
    }

    // -----------------------------------------------------------------------
    // Private helpers
    // -----------------------------------------------------------------------

    private EwsFolderClient resolveFolder(String folderId) {
        // Maps folder names to well-known folders, ignoring case. Null, empty or "inbox" gives the
        // inbox; "Sent" or "SentItems" gives the sent items; "drafts" gives the drafts; "deleted"
        // or "DeletedItems" gives the deleted items. Any other string, such as "Archive", is taken
        // as a folder id.
        if (folderId == null || folderId.isEmpty() || "inbox".equalsIgnoreCase(folderId)) {
            return client.inbox();
        }
        if ("sent".equalsIgnoreCase(folderId) || "sentitems".equalsIgnoreCase(folderId)) {
            return client.sentItems();
        }
        if ("drafts".equalsIgnoreCase(folderId)) {
            return client.drafts();
        }
        if ("deleteditems".equalsIgnoreCase(folderId) || "deleted".equalsIgnoreCase(folderId)) {
            return client.deletedItems();
        }
        // Fall back to custom folder client using the folder ID
        return client.folder(folderId);
    }

    /**
     * Each criterion left null or empty in the filter is skipped, and a message must pass all the
     * others. The subject and sender tests are case-insensitive substring checks, so the filter
     * "invoice" matches the subject "Re: INVOICE 42". Once either criterion is set, a message with
     * no subject or no sender address fails that test.
     */
    private boolean matchesFilter(EwsMessage msg, MailQueryFilter f) {
        if (msg == null)
            return false;
        String subjectContains = f.getSubjectContains();
        if (subjectContains != null && !subjectContains.isEmpty()) {
            String subject = msg.getSubject();
            if (subject == null || !subject.toLowerCase().contains(subjectContains.toLowerCase()))
                return false;
        }
        String from = f.getFrom();
        if (from != null && !from.isEmpty()) {
            if (msg.getFrom() == null || msg.getFrom().getAddress() == null
                    || !msg.getFrom().getAddress().toLowerCase().contains(from.toLowerCase()))
                return false;
        }
        Boolean isRead = f.getIsRead();
        if (isRead != null && msg.isRead() != isRead)
            return false;

        Boolean hasAttachments = f.getHasAttachments();
        if (hasAttachments != null && msg.hasAttachments() != hasAttachments)
            return false;

        // The date bounds are inclusive, because before and after are strict comparisons: a
        // message received exactly at receivedAfter passes. A message with no received date passes
        // both bounds.
        Date receivedAfter = f.getReceivedAfter();
        if (receivedAfter != null && msg.getReceivedDateTime() != null
                && msg.getReceivedDateTime().before(receivedAfter))
            return false;

        Date receivedBefore = f.getReceivedBefore();
        if (receivedBefore != null && msg.getReceivedDateTime() != null
                && msg.getReceivedDateTime().after(receivedBefore))
            return false;

        return true;
    }
}
