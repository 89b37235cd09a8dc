/*
 * Fetches POP3 messages in one of three ways: one message by number, one by unique id, or every
 * message in the mailbox. A unique id is first resolved to a message number. With neither a number
 * nor an id, all fetches are started concurrently and then awaited.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.TypeCast;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class Pop3MessageFetchCommand extends AsyncCommand {


    //Message number to fetch.
    private int messageNumber = -1;
    //Unique id of message to fetch.
    private String uniqueId;


    /**
     @param connection The connection.
     */
    public Pop3MessageFetchCommand(IConnection connection) {
        super(EncodedStrings.decode(new byte[]{}), connection);
    }


    /**
     @param client The EMail client.
     */
    public Pop3MessageFetchCommand(EmailClient client) {
        super(EncodedStrings.decode(new byte[]{}), client);
    }


    /**
     @param connection The connection.
     @param number     Message number.
     */
    public Pop3MessageFetchCommand(IConnection connection, int number) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.messageNumber = number;
    }


    /**
     @param client The EMail client.
     @param number Message number.
     */
    public Pop3MessageFetchCommand(EmailClient client, int number) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.messageNumber = number;
    }


    /**
     @param connection The connection.
     @param id         Unique id of message.
     */
    public Pop3MessageFetchCommand(IConnection connection, String id) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.uniqueId = id;
    }


    /**
     @param client The EMail client.
     @param id     Unique id of message.
     */
    public Pop3MessageFetchCommand(EmailClient client, String id) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.uniqueId = id;
    }


    /** 
     Executes command. */
    @Override
    void run() {
        String tempVar = uniqueId;
        // Id resolution runs only for an id with non-whitespace content. Null, empty or blank ids
        // fall through to the number-based path.
        if (!"".equals(StringHelper.trim(tempVar != null ? tempVar : ""))) {
            if (StringHelper.isNullOrEmpty(this.uniqueId)) {
                throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
            }

            // The id is turned into a message number by a separate request that runs to completion
            // here. A negative number is rejected as a wrong identifier.
            Pop3MessageNumberRequest getNumRequest = new Pop3MessageNumberRequest(this, this.uniqueId);
            getNumRequest.execute();

            messageNumber = TypeCast.castTo(getNumRequest.getResult(), int.class).intValue();
            if (messageNumber < 0) {
                throw new AsposeArgumentException("Wrong unique identifier");
            }
        }

        // -1 is the field's initial value and means no message was named. Constructors given only
        // a connection or client, or a number of -1, reach the fetch-all branch.
        if (messageNumber != -1) {
            new ContentFolderItem(this, messageNumber).execute();
        } else {
            // The message count comes from a mailbox info request. Messages are numbered from 1,
            // so a count of 3 starts items 1, 2 and 3, and a count of 0 starts none.
            Pop3MailboxInfoRequest infoRequest = new Pop3MailboxInfoRequest(this, false);
            infoRequest.execute();
            Pop3MailboxInfo mailboxInfo = (Pop3MailboxInfo) infoRequest.getResult();
            int messageCount = mailboxInfo.getMessageCount();

            List<ContentFolderItem> fetchCommands = new List<ContentFolderItem>();
            for (int i = 1; i < (messageCount + 1); i++) {
                ContentFolderItem getFolderItem = new ContentFolderItem(this, i);
                // beginExecute starts each fetch without waiting, so all requests are outstanding
                // at once. The second loop then blocks on each command in start order until all
                // have completed.
                getFolderItem.beginExecute(null, null);

                fetchCommands.addItem(getFolderItem);
            }

            for (ContentFolderItem command : fetchCommands) {
                command.waitForCompletion();
            }
        }
    }
}
