/*
 * Retrieves POP3 messages through TaskRunner, either one message chosen by number or unique id, or
 * every message in the mailbox. A non-blank unique id is first resolved to a message number by a
 * lookup command, which replaces any number set earlier. With no id and the number still at -1,
 * the mailbox message count is fetched. One runner per message is then started with beginRun, and
 * each is waited on with endRun in start order.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class Pop3RetrieveMessagesTask extends CompletableCommand {
    /**
     * -1 means no single message was chosen, which selects the all-messages path in execute.
     */
    private int messageNumber = -1;
    private String uniqueId;


    public Pop3RetrieveMessagesTask(IConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);

    }

    public Pop3RetrieveMessagesTask(EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);

    }

    public Pop3RetrieveMessagesTask(IConnection connection, int msgNumber) {
        super(StringDecoder.decode(new byte[]{}), connection);
        messageNumber = msgNumber;

    }

    public Pop3RetrieveMessagesTask(EmailClient client, int msgNumber) {
        super(StringDecoder.decode(new byte[]{}), client);
        messageNumber = msgNumber;

    }

    public Pop3RetrieveMessagesTask(IConnection connection, String uid) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.uniqueId = uid;

    }

    public Pop3RetrieveMessagesTask(EmailClient client, String uid) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.uniqueId = uid;

    }

    @Override
    void execute() {
        if (!"".equals(StringUtils.trim(uniqueId != null ? uniqueId : ""))) {
            if (StringUtils.hasInvalidChars(uniqueId))
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

            Pop3UidLookupCommand cmd = new Pop3UidLookupCommand(this, uniqueId);
            cmd.run();

            // The lookup result is cast to int. A negative value means the id was not found and
            // raises the exception below.
            messageNumber = (Integer) TypeCast.castTo(cmd.getResult(), int.class);

            if (messageNumber < 0)
                throw new AsposeArgumentException("Wrong unique identifier");

        }

        if (messageNumber != -1) {
            new TaskRunner(this, messageNumber).run();
            return;
        }

        Pop3MailboxInfoCommand cmd = new Pop3MailboxInfoCommand(this, false);
        cmd.run();
        Pop3MailboxInfo mailbox = (Pop3MailboxInfo) cmd.getResult();

        int msgCount = mailbox.getMessageCount();

        List runners = new List();



        // POP3 message numbers start at 1. A count of 3 starts runners for 1, 2 and 3, and a count
        // of 0 starts none.
        for (int i = 1; i < msgCount + 1; i++) {
            TaskRunner runner = new TaskRunner(this, i);
            runner.beginRun(null, null);
            runners.addItem(runner);
        }

        Iterator iter = runners.iterator();

        while (iter.hasNext()) {
            TaskRunner runner = (TaskRunner) iter.next();
            runner.endRun();
        }
    }
}
