package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.MemoryStream;

/**
 * 
 * Message download task
 */
class Pop3MessageFetcher extends CompletableCommand
{
    // message index/unique id
    private int messageNumber;
    private String uniqueId;

    /**
     * Initializes a new instance of the Pop3MessageFetcher class.
     * 
     * @param connection The connection handle.
     * @param messageNumber The message number.
     */
    public Pop3MessageFetcher(IConnection connection, int messageNumber)
    {
        super(zbfa.a(new byte[]{}), connection);
        this.messageNumber = messageNumber;
    }

    /**
     * Initializes a new instance of the Pop3MessageFetcher class.
     * 
     * @param client The client instance.
     * @param messageNumber The message sequence number.
     */
    public Pop3MessageFetcher(EmailClient client, int messageNumber)
    {
        super(zbfa.a(new byte[]{}), client);
        this.messageNumber = messageNumber;
    }

    /**
     * Initializes a new instance of the Pop3MessageFetcher class.
     * 
     * @param connection The connection handle.
     * @param uniqueId The message unique id.
     */
    public Pop3MessageFetcher(IConnection connection, String uniqueId)
    {
        super(zbfa.a(new byte[]{}), connection);
        this.uniqueId = uniqueId;
    }


    /**
     * Initializes a new instance of the Pop3MessageFetcher class.
     * 
     * @param client The client instance.
     * @param uniqueId The message unique Id.
     */
    public Pop3MessageFetcher(EmailClient client, String uniqueId)
    {
        super(zbfa.a(new byte[]{}), client);
        this.uniqueId = uniqueId;
    }

    /**
     * Sends this command to the connection stream
     */
    @Override
    void send()
    {
        // check if we need to convert unique id to sequential number
        if (!"".equals(StringUtils.trim(uniqueId != null ? uniqueId : "")))
        {
            Pop3UidLookupCommand cmduid = new Pop3UidLookupCommand(this, this.uniqueId);
            cmduid.run();

            this.messageNumber = (Integer)TypeCast.castTo(cmduid.getResult(), int.class);
        }

        // read message from the server
        MemoryStream ms = new MemoryStream();
        StreamWriteTask content = new StreamWriteTask(this, this.messageNumber, ms);
        content.run();

        ms.seek(0L, 0);

        // convert stream into message
        this.setResult(MailMessage.loadFromStream(ms));
    }
}
