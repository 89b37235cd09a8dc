/*
 * Builds a Pop3MessageInfo for one POP3 message given either a message number or a unique id. An
 * id is resolved to a number through ImapUniqueIdCommand, and ListMessagesTask fetches the listing
 * entry. The connection's UIDL data, loaded once if absent, supplies the unique id. When the
 * header bit of flags is set, Pop3TopCommand adds the message top. Each helper command is built
 * with this command as requester.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;

class Pop3MessageInfoCommand extends Pop3Command
{
    /**
     * Bit mask of extras to fetch; the default of 1 includes headers.
     */
    private int flags = 1;

    /**
     * -1 means no number is known yet; the unique-id constructors leave it so, which is what lets
     * start resolve the id.
     */
    private int messageNumber = -1;

    private String uid;

    /**
     * Mask tested against flags to decide whether headers are fetched.
     */
    private final int headerFlag = 1;

    public Pop3MessageInfoCommand(IConnection requester, int messageNumber, int flags)
    {
        super(StringDecoder.decodeString(new byte[]{}), requester);
        this.messageNumber = messageNumber;
        this.flags = flags;
    }

    public Pop3MessageInfoCommand(EmailClient client, int messageNumber, int flags)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.messageNumber = messageNumber;
        this.flags = flags;
    }

    public Pop3MessageInfoCommand(IConnection requester, String uid, int flags)
    {
        super(StringDecoder.decodeString(new byte[]{}), requester);
        this.uid = uid;
        this.flags = flags;
    }

    public Pop3MessageInfoCommand(EmailClient client, String uid, int flags)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.uid = uid;
        this.flags = flags;
    }

    @Override
    void start()
    {
        PooledConnection poolConnection = getConnection();

        // resolve the message number from the unique id when only the id was given
        if (!"".equals(StringHelper.trim(uid != null ? uid : "")) && (messageNumber == -1))
        {
            ImapUniqueIdCommand command = new ImapUniqueIdCommand(this, uid);
            command.execute();
            messageNumber = TypeHelper.unbox(command.getResult(), (Integer.TYPE)).intValue();

            // A negative value covers the -1 that ImapUniqueIdCommand gives when UIDL is
            // unsupported, as well as any negative number from the lookup.
            if (messageNumber < 0)
            {
                throw new AsposeArgumentException("Wrong unique identifier");
            }

        }

        ListMessagesTask messagesTask = new ListMessagesTask(this, messageNumber);
        messagesTask.execute();

        // An empty listing makes the result null and skips the UIDL and header steps.
        if (messagesTask.getMessages().size() == 0)
        {
            setResult((Object) null);
            return;
        }

        // Only the first listed entry is used.
        Pop3MessageInfo info = messagesTask.getMessages().get_Item(0);
        // UIDL runs only if this connection has no message list yet, so repeated calls on one
        // connection load it once.
        if (poolConnection.getMessageInfos() == null)
        {
            Pop3UidlCommand uidlCommand = new Pop3UidlCommand(this);
            uidlCommand.execute();
        }

        info.setUniqueId(poolConnection.getMessageInfos().getUniqueId(messageNumber));
        // Example: flags 3 gives 3 & 1 = 1, so headers are fetched; flags 2 gives 0, and they are
        // not.
        if ((flags & headerFlag) != 0)
        {
            // The count argument is fixed at 1 here, whereas in Pop3HeadersCommand the caller
            // picks it.
            Pop3TopCommand topCommand = new Pop3TopCommand(this, StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{messageNumber, 1}));
            topCommand.execute();

            info.setMessage(topCommand.getMessage());
        }

        setResult(info);
    }
}
