/*
 * Exposes the messages of an Exchange mailbox, reached over EWS, as container items. createItems
 * connects with the credentials from the connection options, then walks the subfolders of the
 * mailbox root depth-first. It collects each e-mail message with its recipients, sender, subject
 * and date as metadata, and uses the message's unique URI as the item name. openStream later uses
 * the same client to download a message by that URI, so createItems must run before any stream is
 * opened. dispose releases the client.
 */
package com.belvovio.parser;

import com.aspose.email.AsposeException;
import com.aspose.email.EWSClient;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.IEWSClient;
import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.options.EmailEwsConnection;

import java.util.Iterator;

final class EwsContainerProvider extends EmailContainerBase<EmailEwsConnection> {

    /**
     * Created in createItems and shared with openStream; null before connecting and after dispose.
     */
    private IEWSClient client;

    public EwsContainerProvider(EmailEwsConnection connection, MemoryUsageTracker memoryTracker) {
        super(connection, memoryTracker);
    }

    @Override
    public com.belvovio.parser.internal.c.a.ms.System.IO.l openStream(ContainerItem item) {
        com.belvovio.parser.internal.c.a.ms.System.IO.i outputStream = new com.belvovio.parser.internal.c.a.ms.System.IO.i();
        // The item name is the unique URI stored in collectMessages, which is what saveMessage
        // receives here.
        client.saveMessage(item.getName(), StreamConverter.toOutputStream(outputStream));
        // Rewound so the caller reads the saved message from its first byte.
        outputStream.setPosition(0L);
        return outputStream;
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (client != null) {
                client.dispose();
                // Clearing the field makes a second dispose call do nothing.
                client = null;
            }
        }
    }

    @Override
    protected com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<ContainerItem> createItems() {
        try {
            client = EWSClient.getEWSClient(getConnection().getMailboxUri(), getConnection().getUserName(), getConnection().getPassword(), getConnection().getDomain());
            com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<ContainerItem> result = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<ContainerItem>();
            Iterator iterator = client.listSubFolders(client.getMailboxInfo().getRootUri()).iterator();
            while (iterator.hasNext()) {
                collectMessages(result, (ExchangeFolderInfo) iterator.next());
            }
            return result;
        } catch (AsposeException e) {
            throw new BelvoVioParserException("Can't connect to the server");
        }
    }

    private void collectMessages(com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<ContainerItem> result,
            ExchangeFolderInfo folder) {
        // A hidden folder is skipped together with all of its subfolders, because the recursion
        // happens only inside this branch.
        if (!folder.getHidden()) {
            Iterator iterator = client.listSubFolders(folder).iterator();
            while (iterator.hasNext()) {
                collectMessages(result, (ExchangeFolderInfo) iterator.next());
            }

            // Subfolders are collected before the folder's own messages, so a folder's messages
            // follow those of its descendants in the result.
            for (ExchangeMessageInfo msgInfo : client.listMessages(folder.getUri())) {
                // message info type 1 is an e-mail message
                if (msgInfo.getMessageInfoType() == 1) {
                    com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<MetadataItem> metadata = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<MetadataItem>();
                    metadata.addItem(new MetadataItem("email-to", MailHelper.joinAddresses(msgInfo.getTo())));
                    metadata.addItem(new MetadataItem("email-sender", MailHelper.formatAddress(msgInfo.getFrom())));
                    metadata.addItem(new MetadataItem("subject", msgInfo.getSubject()));
                    metadata.addItem(new MetadataItem("date", msgInfo.getDate().toString()));
                    result.addItem(new ContainedItem(this, msgInfo.getUniqueUri(), msgInfo.getSize(), metadata));
                }
            }
        }
    }
}
