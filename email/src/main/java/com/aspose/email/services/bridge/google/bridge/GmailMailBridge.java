/*
 * Implements both sending and mailbox reading on one GmailClient, always acting on the signed-in
 * user's mailbox through client.me(). Outgoing mail is converted to a raw string and sent as UTF-8
 * bytes. Listing runs the filter through GmailFilterTranslator, fetches one page of message
 * references, then fetches each message's metadata one at a time to build the summaries. Every
 * client failure is rethrown as a RuntimeException carrying the cause and, where known, the
 * message id.
 */
package com.aspose.email.services.bridge.google.bridge;

import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.google.converter.GmailMailConverter;
import com.aspose.email.services.bridge.google.filter.GmailFilterTranslator;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.mail.client.GmailClient;
import com.aspose.email.services.google.mail.model.GmailMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges {@link IMailSender} / {@link IMailboxReader} to {@link GmailClient}.
 *
 * <p>{@code moveMessage} is not supported; Gmail uses labels instead of folders.</p>
 */
public final class GmailMailBridge implements IMailSender, IMailboxReader {

    /**
     * Shared by every operation; set once in the constructor and never null afterwards.
     */
    private final GmailClient client;

    public GmailMailBridge(final GmailClient client) {
        if (client == null) {
            throw new IllegalArgumentException("client must not be null");
        }
        this.client = client;
    }

    @Override
    public void send(final MailMessage message) throws Exception {
        // Every failure is wrapped in one RuntimeException, so callers never see the original
        // exception type directly. This includes the checked encoding exception from getBytes and
        // runtime errors from the converter.
        try {
            String raw = GmailMailConverter.toDraftRaw(message);
            byte[] rawBytes = raw.getBytes("UTF-8");
            client.me().messages().send(rawBytes);
        } catch (final Exception e) {
            throw new RuntimeException("Failed to send message via Gmail", e);
        }
    }

    @Override
    public List<MailMessageInfo> listMessageInfos(final String folderId, final MailQueryFilter filter)
            throws Exception {
        final String query = GmailFilterTranslator.toQueryString(filter);
        final int maxResults = GmailFilterTranslator.toMaxResults(filter);
        // A null filter yields no page token, so the first page is read; the translators still
        // receive the filter as given.
        final String pageToken = filter != null ? filter.getPageToken() : null;

        final GooglePagedResult<GmailMessage> page;
        try {
            page = client.me().messages().listPaged(query, maxResults, pageToken);
        } catch (final Exception e) {
            throw new RuntimeException("Failed to list Gmail messages", e);
        }

        final List<MailMessageInfo> results = new ArrayList<MailMessageInfo>();
        // A list page carries only references, so each id costs one extra metadata request: a page
        // of 50 references makes 51 calls in all. References without an id are skipped, so the
        // result can be shorter than the page. One failed fetch aborts the whole call and discards
        // the results gathered so far.
        for (final GmailMessage refItem : page.getItems()) {
            final GmailMessage fullItem;
            if (refItem.getId() == null) {
                continue;
            }
            try {
                fullItem = client.me().messages(refItem.getId()).get("metadata");
            } catch (final Exception e) {
                throw new RuntimeException("Failed to fetch Gmail message id=" + refItem.getId(), e);
            }
            results.add(GmailMailConverter.toMailMessageInfo(fullItem));
        }
        return results;
    }

    @Override
    public MailMessage getMessage(final String id) throws Exception {
        try {
            // The full format is requested here because a complete MailMessage needs the body,
            // unlike the metadata that listing asks for.
            GmailMessage msg = client.me().messages(id).get("full");
            return GmailMailConverter.toMailMessage(msg);
        } catch (final Exception e) {
            throw new RuntimeException("Failed to fetch Gmail message id=" + id, e);
        }
    }

    @Override
    public void deleteMessage(final String id) throws Exception {
        // Moves the message to Trash.
        try {
            client.me().messages(id).trash();
        } catch (final Exception e) {
            throw new RuntimeException("Failed to trash Gmail message id=" + id, e);
        }
    }

    @Override
    public void moveMessage(final String id, final String targetFolderId) throws Exception {
        throw new UnsupportedOperationException(
                "TODO: moveMessage not yet implemented for Gmail \u2014 use label-based operations");
    }

    @Override
    public void markRead(final String id, final boolean isRead) throws Exception {
        // Gmail "read" is the absence of the UNREAD label.
        try {
            // Marking read passes UNREAD as the second modify argument and marking unread passes
            // it as the first, with null for the other list.
            if (isRead) {
                client.me().messages(id).modify(null, new String[]{"UNREAD"});
            } else {
                client.me().messages(id).modify(new String[]{"UNREAD"}, null);
            }
        } catch (final Exception e) {
            throw new RuntimeException("Failed to mark Gmail message id=" + id
                    + " as " + (isRead ? "read" : "unread"), e);
        }
    }
}
