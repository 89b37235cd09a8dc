/*
 * Retrieves POP3 messages by message number, by unique id, or all at once. A non-blank unique id
 * is first turned into a message number through Pop3MessageNumberTask. If a number results, one
 * MessageFetchCommand runs. Otherwise the mailbox message count is read, and one fetch per message
 * is started and then awaited.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.List;

class Pop3RetrieveTask extends CancelableCommand {
    /**
     * -1 means no specific message, which makes doExecute fetch the whole mailbox.
     */
    private int messageNumber = -1;
    private String uniqueId;

    /// Creates a new instance of <see cref="Pop3RetrieveTask"/>.
    /// <param name="connection">The connection.</param>

    public Pop3RetrieveTask(BaseConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    /// Creates a new instance of <see cref="Pop3RetrieveTask"/>.
    /// <param name="connection">The connection.</param>
    /// <param name="messageNumber">The message number.</param>

    public Pop3RetrieveTask(BaseConnection connection, int messageNumber) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.messageNumber = messageNumber;
    }

    /// Creates a new instance of <see cref="Pop3RetrieveTask"/>.
    /// <param name="connection">The connection.</param>
    /// <param name="uniqueId">The unique id.</param>

    public Pop3RetrieveTask(BaseConnection connection, String uniqueId) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.uniqueId = uniqueId;
    }

    /// Executes the command.

    @Override
    void doExecute() {
        String emptyString = uniqueId == null ? "" : uniqueId;
        // A null or whitespace-only unique id is skipped, so a number given to the constructor (or
        // -1) is used unchanged.
        if (!"".equals(StringHelper.trim(emptyString))) {
            // An id that contains whitespace is rejected before any server round trip.
            if (StringHelper.containsWhitespace(uniqueId)) {
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
            }
            Pop3MessageNumberTask task = new Pop3MessageNumberTask(this, uniqueId);
            task.execute();
            messageNumber = (Integer) ResponseCodeFormatter.unbox(task.getResult(), int.class);
            // A negative number from the lookup means the id did not match, so the method throws
            // instead of falling into the fetch-all branch.
            if (messageNumber < 0) {
                throw new AsposeArgumentException("Wrong unique identifier");
            }
        }

        if (messageNumber != -1) {
            MessageFetchCommand command = new MessageFetchCommand(this, messageNumber);
            command.execute();
        } else {
            // Fetch all messages
            Pop3MailboxInfoTask task = new Pop3MailboxInfoTask(this, false);
            task.execute();
            Pop3MailboxInfo info = (Pop3MailboxInfo) task.getResult();
            // Upper bound is exclusive, so the loop covers 1 through the count; for 3 messages,
            // count is 4 and i takes the values 1, 2 and 3.
            int count = info.getMessageCount() + 1;

            List<MessageFetchCommand> commands = new List<>();
            for (int i = 1; i < count; i++) {
                MessageFetchCommand command = new MessageFetchCommand(this, i);
                // Every fetch is started before any is awaited, so the requests can be in flight
                // together; the second loop then blocks until each one finishes.
                command.start(null, null);
                commands.addItem(command);
            }

            for (MessageFetchCommand command : commands) {
                command.await();
            }
        }
    }
}
