/*
 * Deletes one message chosen by number or unique id or, when neither is given, every message
 * counted by a stat query. An id is first turned into a number with ImapUidLookupCommand. A single
 * delete runs synchronously, while the bulk path starts all deletes before waiting on any.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.generic.List;

class Pop3DeleteMessagesCommand extends Pop3Operation    {
    /**
     * -1 means no number was given; unless an id is set, it selects the delete-all path.
     */
    private int messageNumber = -1;
    private String uniqueId;

    public Pop3DeleteMessagesCommand(IConnection parent)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
    }

    public Pop3DeleteMessagesCommand(EmailClient parent)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
    }

    public Pop3DeleteMessagesCommand(IConnection parent, int messageNumber)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.messageNumber = messageNumber;
    }

    public Pop3DeleteMessagesCommand(EmailClient parent, int messageNumber)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.messageNumber = messageNumber;
    }

    public Pop3DeleteMessagesCommand(IConnection parent, String uniqueId)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.uniqueId = uniqueId;
    }

    public Pop3DeleteMessagesCommand(EmailClient parent, String uniqueId)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.uniqueId = uniqueId;
    }

    @Override
    void startCore()
    {
        String uid = uniqueId != null ? uniqueId : "";
        // An id made only of whitespace counts as no id, so the number or delete-all path is used.
        if (!"".equals(StringHelper.trim(uid)))
        {
            if (StringHelper.isNullOrEmpty(uniqueId))
            {
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
            }
            
            ImapUidLookupCommand uidCommand = new ImapUidLookupCommand(this, uniqueId);
            uidCommand.execute();
            // The lookup result becomes the message number, and a negative value is rejected. A
            // looked-up -1 therefore never falls into the delete-all branch.
            messageNumber = TypeHelper.cast(uidCommand.getResult(), int.class).intValue();
            if (messageNumber < 0)
            {
                throw new AsposeArgumentException("Wrong unique identifier");
            }
        }

        if (messageNumber != -1)
        {
            Pop3DeleteCommand deleteCommand = new Pop3DeleteCommand(this, messageNumber);
            deleteCommand.execute();
        }
        else
        {
            Pop3StatCommand infoCommand = new Pop3StatCommand(this);
            infoCommand.execute();
            // count is one past the total, so the loop covers numbers 1 to the total: with 3
            // messages count is 4 and deletes 1, 2 and 3 are sent, and with 0 messages none are
            // sent.
            int count = (int) infoCommand.getMessageCount() + 1;
            List<Pop3DeleteCommand> commands = new List<Pop3DeleteCommand>();
            
            for (int n = 1; n < count; ++n)
            {
                Pop3DeleteCommand deleteCommand = new Pop3DeleteCommand(this, n);
                // Every delete is started before any is awaited; the second loop then waits on
                // each one in the order they were started.
                deleteCommand.beginExecute(null, null);
                commands.addItem(deleteCommand);
            }

            for (Pop3DeleteCommand command : commands)
            {
                command.endExecute();
            }
        }
    }
}
