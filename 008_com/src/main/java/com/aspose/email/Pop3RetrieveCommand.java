/*
 * Retrieves a message chosen by number or by unique identifier, or every message in the mailbox
 * when neither is given. A unique identifier is first resolved to a number by a FolderIndexTask,
 * and that number drives a single ResourceHandle task. With no target, a Pop3MailboxInfoCommand
 * supplies the message count. One ResourceHandle per message is then started asynchronously, and
 * each is awaited in turn.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class Pop3RetrieveCommand extends CompletableImapOperation {
    /**
     * -1 means no number was given; a resolved unique identifier overwrites it.
     */
    private int messageNumber = -1;
    private String uniqueIdentifier;

    public Pop3RetrieveCommand(IConnection connection) {
        super(StringDecoder.a(new byte[]{}), connection);
    }

    public Pop3RetrieveCommand(EmailClient client) {
        super(StringDecoder.a(new byte[]{}), client);
    }

    public Pop3RetrieveCommand(IConnection connection, int messageNumber) {
        super(StringDecoder.a(new byte[]{}), connection);
        this.messageNumber = messageNumber;
    }

    public Pop3RetrieveCommand(EmailClient client, int messageNumber) {
        super(StringDecoder.a(new byte[]{}), client);
        this.messageNumber = messageNumber;
    }

    public Pop3RetrieveCommand(IConnection connection, String uniqueIdentifier) {
        super(StringDecoder.a(new byte[]{}), connection);
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public Pop3RetrieveCommand(EmailClient client, String uniqueIdentifier) {
        super(StringDecoder.a(new byte[]{}), client);
        this.uniqueIdentifier = uniqueIdentifier;
    }

    @Override
    void run() {
        String uniqueIdentifier = this.uniqueIdentifier;
        // A null identifier counts as empty, so the lookup is skipped for null, empty or
        // all-whitespace input.
        if (uniqueIdentifier == null) {
            uniqueIdentifier = "";
        }
        if (!"".equals(StringHelper.trim(uniqueIdentifier))) {
            // Checks the original field, so an identifier containing whitespace anywhere is
            // rejected before any lookup.
            if (StringHelper.containsWhiteSpace(this.uniqueIdentifier))
                throw new AsposeArgumentException(StringDecoder.a(new byte[]{}));
            FolderIndexTask indexTask = new FolderIndexTask(this, this.uniqueIdentifier);
            indexTask.execute();
            messageNumber = com.aspose.email.internal.hu.ResponseCodeFormatter.unbox(indexTask.getResult(), int.class);
            // A negative lookup result means no message carries that identifier.
            if (messageNumber < 0)
                throw new AsposeArgumentException("Wrong unique identifier");
        }

        if (messageNumber != -1) {
            (new ResourceHandle(this, messageNumber)).execute();
        } else {
            // No message given: retrieve every message in the mailbox
            Pop3MailboxInfoCommand infoCommand = new Pop3MailboxInfoCommand(this, false);
            infoCommand.execute();
            // Numbers start at 1, so the count is raised by one to act as an exclusive bound. A
            // count of 3 gives handles 1, 2 and 3; a count of 0 gives none.
            int count = ((Pop3MailboxInfo) infoCommand.getResult()).getMessageCount() + 1;
            List<ResourceHandle> list = new List<ResourceHandle>();
            for (int index = 1; index < count; index++) {
                ResourceHandle handle = new ResourceHandle(this, index);
                // All retrievals are started before any is awaited, so they can overlap.
                handle.beginExecute(null, null);
                list.addItem(handle);
            }
            // Ends each task in creation order, so run() returns only after every retrieval has
            // finished.
            for (ResourceHandle task : list) {
                task.endExecute();
            }
        }
    }
}
