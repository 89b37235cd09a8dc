/*
 * Adapts an SMTP client and an IMAP client to the unified mail sender and mailbox reader
 * interfaces. Sending converts a MailMessage with InetMailConverter and hands it to the SMTP
 * client. Listing translates the unified filter with ImapFilterTranslator, searches one IMAP
 * folder and converts each hit back. Every id-based operation parses the id as an IMAP UID and
 * acts on defaultFolder, and each MailClientException is rethrown as a RuntimeException naming the
 * folder or UID.
 */
package com.aspose.email.services.bridge.inetmail.bridge;

import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.inetmail.converter.InetMailConverter;
import com.aspose.email.services.bridge.inetmail.filter.ImapFilterTranslator;
import com.aspose.email.services.inetmail.IImapClient;
import com.aspose.email.services.inetmail.ISmtpClient;
import com.aspose.email.services.inetmail.MailClientException;
import com.aspose.email.services.inetmail.model.ImapSearchQuery;
import com.aspose.email.services.inetmail.model.InetMessage;
import com.aspose.email.services.inetmail.model.InetMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Standards-based mail bridge for generic IMAP/SMTP servers.
 * Supports: IMailSender, IMailboxReader
 */
public final class InetMailBridge implements IMailSender, IMailboxReader
{

    private final ISmtpClient smtpClient;
    private final IImapClient imapClient;
    /**
     * Never null or empty after construction, because the constructor falls back to "INBOX".
     */
    private final String defaultFolder;

    /**
     * Creates a bidirectional mail bridge for generic IMAP/SMTP servers.
     *
     * @param smtpClient the SMTP client for sending messages
     * @param imapClient the IMAP client for reading messages
     * @param defaultFolder the IMAP folder to operate on (e.g. "INBOX")
     */
    public InetMailBridge(ISmtpClient smtpClient, IImapClient imapClient, String defaultFolder)
    {
        this.smtpClient = smtpClient;
        this.imapClient = imapClient;
        this.defaultFolder = (defaultFolder != null && !defaultFolder.isEmpty())
                ? defaultFolder : "INBOX";
    }

    // ---- IMailSender ----

    @Override
    public void send(MailMessage message) throws Exception
    {
        InetMessage msg = InetMailConverter.toInetMessage(message);
        // A null conversion result is reported before anything is sent.
        if (msg == null)
        {
            throw new RuntimeException("Failed to convert MailMessage to InetMessage");
        }
        try
        {
            // Only MailClientException is wrapped; other exceptions from the client propagate
            // unchanged.
            smtpClient.send(msg);
        }
        catch (MailClientException e)
        {
            throw new RuntimeException("Failed to send message via SMTP", e);
        }
    }

    // ---- IMailboxReader ----

    @Override
    public List<MailMessageInfo> listMessageInfos(String folderId, MailQueryFilter filter) throws Exception
    {
        ImapSearchQuery query = ImapFilterTranslator.toImapSearchQuery(filter);
        // A null or empty folderId searches defaultFolder, and that same folder name is passed
        // with each result to the converter.
        String folder = (folderId != null && !folderId.isEmpty()) ? folderId : defaultFolder;

        List<InetMessageInfo> results;
        try
        {
            results = imapClient.folder(folder).list(query);
        }
        catch (MailClientException e)
        {
            throw new RuntimeException("Failed to list messages from folder '" + folder + "'", e);
        }

        // filter is dereferenced here, so this method needs a non-null filter.
        int maxResults = filter.getMaxResults();
        List<MailMessageInfo> mapped = new ArrayList<MailMessageInfo>();
        // The cap counts positions in the server result, not returned items. With 40 results,
        // maxResults 25 and two null entries among the first 25, only 23 are returned. A
        // maxResults of zero or less returns an empty list.
        for (int i = 0; i < results.size() && i < maxResults; i++)
        {
            InetMessageInfo rm = results.get(i);
            if (rm != null)
            {
                MailMessageInfo converted = InetMailConverter.toMailMessageInfo(rm, folder);
                if (converted != null)
                {
                    mapped.add(converted);
                }
            }
        }
        return mapped;
    }

    @Override
    public MailMessage getMessage(String id) throws Exception
    {
        // The UID is looked up in defaultFolder, whichever folder it was listed from.
        long uid = parseUid(id);
        InetMessage msg;
        try
        {
            msg = imapClient.folder(defaultFolder).message(uid).fetch();
        }
        catch (MailClientException e)
        {
            throw new RuntimeException("Failed to fetch message uid=" + uid, e);
        }
        return InetMailConverter.toMailMessage(msg);
    }

    @Override
    public void deleteMessage(String id) throws Exception
    {
        long uid = parseUid(id);
        try
        {
            imapClient.folder(defaultFolder).message(uid).delete();
        }
        catch (MailClientException e)
        {
            throw new RuntimeException("Failed to delete message uid=" + uid, e);
        }
    }

    @Override
    public void moveMessage(String id, String targetFolderId) throws Exception
    {
        long uid = parseUid(id);
        try
        {
            // targetFolderId is passed to the IMAP client as given, with no fallback to
            // defaultFolder.
            imapClient.folder(defaultFolder).message(uid).moveTo(targetFolderId);
        }
        catch (MailClientException e)
        {
            throw new RuntimeException("Failed to move message uid=" + uid + " to folder '" + targetFolderId + "'", e);
        }
    }

    @Override
    public void markRead(String id, boolean isRead) throws Exception
    {
        long uid = parseUid(id);
        try
        {
            // isRead is passed straight through as the seen value.
            imapClient.folder(defaultFolder).message(uid).markSeen(isRead);
        }
        catch (MailClientException e)
        {
            throw new RuntimeException("Failed to mark message uid=" + uid + " as " + (isRead ? "read" : "unread"), e);
        }
    }

    /**
     * Turns an id into an IMAP UID: "42" gives 42, while "abc" or null raise a RuntimeException
     * wrapping the NumberFormatException.
     */
    private long parseUid(String id)
    {
        try
        {
            return Long.parseLong(id);
        }
        catch (NumberFormatException e)
        {
            throw new RuntimeException("Invalid message id (expected IMAP UID): " + id, e);
        }
    }
}
