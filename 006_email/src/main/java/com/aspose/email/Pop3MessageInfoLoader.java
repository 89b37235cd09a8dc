package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Iterator;

/**
 * <p>
 * A command to load the message header information.
 * </p>
 * 
 */
class Pop3MessageInfoLoader extends CompletableCommand
{

    private final int batchSize = 1;

    private Pop3MessageInfoCollection messages = new Pop3MessageInfoCollection();

    /**
     * <p>
     * Initializes a new instance of the Pop3MessageInfoLoader class.
     * </p>
     * 
     * @param connection The session connection.
     * @param sequenceNumbers The sequence numbers of the messages whose
     * headers you want to fetch.
     * @param dummy Not used.
     */
    public Pop3MessageInfoLoader(IConnection connection, Iterable sequenceNumbers, boolean dummy)

    {
        super(XorStringDecoder.decode(new byte[] {}), connection);

        if (sequenceNumbers != null)
        {

            for (int sequenceNumber : (Iterable<Integer>) sequenceNumbers)
            {
                messages.addItem(new Pop3MessageInfo(sequenceNumber, null));
            }

        }

    }

    /**
     * <p>
     * Initializes a new instance of the Pop3MessageInfoLoader class.
     * </p>
     * 
     * @param client The email client.
     * @param sequenceNumbers The sequence numbers of the messages whose
     * headers you want to fetch.
     * @param dummy Not used.
     */
    public Pop3MessageInfoLoader(EmailClient client, Iterable sequenceNumbers, boolean dummy)

    {
        super(XorStringDecoder.decode(new byte[] {}), client);

        if (sequenceNumbers != null)
        {

            for (int sequenceNumber : (Iterable<Integer>) sequenceNumbers)
            {
                messages.addItem(new Pop3MessageInfo(sequenceNumber, null));
            }

        }

    }

    /**
     * <p>
     * Initializes a new instance of the Pop3MessageInfoLoader class.
     * </p>
     * 
     * @param connection The session connection.
     * @param messageInfos The messages whose headers you want to fetch.
     * @param dummy Not used.
     */
    public Pop3MessageInfoLoader(IConnection connection, Iterable messageInfos, int dummy)

    {
        super(XorStringDecoder.decode(new byte[] {}), connection);

        if (messageInfos != null)
        {
            for (Pop3MessageInfo messageInfo : (Iterable<Pop3MessageInfo>) messageInfos)
            {
                messages.addItem(messageInfo);
            }
        }
    }

    /**
     * <p>
     * Initializes a new instance of the Pop3MessageInfoLoader class.
     * </p>
     * 
     * @param client The email client.
     * @param messageInfos The messages whose headers you want to fetch.
     * @param dummy Not used.
     */
    public Pop3MessageInfoLoader(EmailClient client, Iterable messageInfos, int dummy)

    {
        super(XorStringDecoder.decode(new byte[] {}), client);

        if (messageInfos != null)
        {
            for (Pop3MessageInfo messageInfo : (Iterable<Pop3MessageInfo>) messageInfos)
            {
                messages.addItem(messageInfo);
            }
        }
    }

    @Override
    void send()
    {
        if (messages.size() == 0)
        {
            setResult(messages);

            return;
        }

        Pop3Connection conn = (Pop3Connection) (getConnection());

        if (conn.getSocket() == null)
        {
            // Get UIDs before prefetch any messages.
            Pop3UidlCommand loadCommand = new Pop3UidlCommand(this);
            loadCommand.execute();
        }

        if (conn.getSocket() != null)
        {
            Iterator iterator = messages.iterator();
            while (iterator.hasNext())
            {
                Pop3MessageInfo messageInfo = (Pop3MessageInfo) iterator.next();
                messageInfo.setUniqueId(conn.getSocket().getUniqueId(messageInfo.getSequenceNumber()));
            }
        }

        Dictionary pending = new Dictionary();

        for (int i = 0; i < messages.size(); i++)
        {
            Pop3TopCommand command = new Pop3TopCommand(this,
                ((Pop3MessageInfo) messages.get_Item(i)).getSequenceNumber(), 1);
            pending.addItem(Integer.valueOf(i), command.beginExecute(null, null));

        }

        Iterator entries = pending.iterator();
        while (entries.hasNext())
        {
            KeyValuePair item = (KeyValuePair) entries.next();
            Pop3TopCommand command = (Pop3TopCommand) item.getValue();

            command.waitForCompletion();
            ((Pop3MessageInfo) messages.get_Item((Integer) item.getKey())).setMessage(command.getMessage());
        }

        setResult(messages);
    }

}
