/*
 * Lists and opens e-mail messages on an IMAP server. createItems connects with the configured
 * host, credentials and port, walks every folder, and records one ContainedItem per message with
 * recipient, sender, subject and date metadata. openItemStream later selects the item's folder
 * again, fetches the message by its unique id, and saves it into a rewound memory stream. The
 * client created in createItems is shared with openItemStream and released by dispose, so items
 * must be created before any is opened.
 */
package com.belvovio.parser;

import com.aspose.email.AsposeException;
import com.aspose.email.ImapClient;
import com.aspose.email.ImapFolderInfo;
import com.aspose.email.ImapMessageInfo;
import com.aspose.email.MailMessage;
import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.MemoryStream;
import com.belvovio.parser.options.EmailImapConnection;

import java.util.Iterator;

final class ImapContainer extends EmailContainerBase<EmailImapConnection>
{
    /**
     * Null until createItems runs and again after dispose; openItemStream uses it without a null
     * check.
     */
    private ImapClient imapClient;

    public ImapContainer(EmailImapConnection connection, MemoryUsageTracker memoryTracker)
    {
        super(connection, memoryTracker);
    }

    @Override
    public BinaryStream openItemStream(ContainerItem item)
    {
        BinaryStream ms = new MemoryStream();
        // The item's directory is the folder name and its name is the message's unique id, both
        // recorded in addFolderMessages, so the folder is selected before fetching by that id.
        imapClient.selectFolder(item.getDirectory());
        MailMessage message = imapClient.fetchMessage(item.getName());

        // When the fetch returns no message the caller gets null rather than an empty stream.
        if (message == null)
            return null;

        message.save(StreamConverter.toOutputStream(ms));

        // Saving leaves the position at the end, so it is rewound for the caller to read from the
        // start.
        ms.setPosition(0L);

        return ms;
    }

    @Override
    protected void dispose(boolean disposing)
    {
        if (disposing)
        {
            if (imapClient != null)
            {
                imapClient.dispose();
                imapClient = null;
            }
        }
    }

    @Override
    protected GenericEnumerable<ContainerItem> createItems()
    {
        try
        {
            imapClient = new ImapClient();
            imapClient.setHost(getConnection().getHost());
            imapClient.setUsername(getConnection().getUserName());
            imapClient.setPassword(getConnection().getPassword());
            imapClient.setPort(getConnection().getPort());
            imapClient.setSecurityOptions(256);

            GenericList<ContainerItem> result = new GenericList<ContainerItem>();

            Iterator iterator = imapClient.listFolders().iterator();
            while (iterator.hasNext())
            {
                addFolderMessages(result, (ImapFolderInfo)iterator.next());
            }

            return result;
        }
        catch (AsposeException e)
        {
            // A library failure while connecting or while listing folders and messages is reported
            // with this one message.
            throw new BelvoVioParserException("Can't connect to the server");
        }
    }

    private void addFolderMessages(GenericList<ContainerItem> result, ImapFolderInfo folderInfo)
    {
        imapClient.selectFolder(folderInfo.getName());
        // Size and metadata come from the message listing of the selected folder, so no message
        // body is fetched while building the list.
        for (ImapMessageInfo messageInfo : imapClient.listMessages(true))
        {
            GenericList<MetadataItem> metaData = new GenericList<MetadataItem>();
            metaData.addItem(new MetadataItem("email-to", MailHelper.joinAddresses(messageInfo.getTo())));
            metaData.addItem(new MetadataItem("email-sender", MailHelper.formatAddress(messageInfo.getFrom())));
            metaData.addItem(new MetadataItem("subject", messageInfo.getSubject()));
            // The date is stored as the text produced by its toString.
            metaData.addItem(new MetadataItem("date", messageInfo.getDate().toString()));
            result.addItem(new ContainedItem(this, messageInfo.getUniqueId(), folderInfo.getName(), messageInfo.getSize(), metaData));
        }
    }
}
