package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.io.MemoryStream;

/**
 * Downloads one POP3 message, by sequence number or by unique id, and sets the parsed MailMessage
 * as the task result.
 */
class RetrieveMessageTask extends Pop3CommandBase
{
    private int messageNumber;

    private String uniqueId;

    public RetrieveMessageTask(IConnection connection, int messageNumber)
    {
        super(StringDecoder.decodeString(new byte[] {}), connection);
        this.messageNumber = messageNumber;
    }

    public RetrieveMessageTask(EmailClient client, int messageNumber)
    {
        super(StringDecoder.decodeString(new byte[] {}), client);
        this.messageNumber = messageNumber;
    }

    public RetrieveMessageTask(IConnection connection, String uniqueId)
    {
        super(StringDecoder.decodeString(new byte[] {}), connection);
        this.uniqueId = uniqueId;
    }

    public RetrieveMessageTask(EmailClient client, String uniqueId)
    {
        super(StringDecoder.decodeString(new byte[] {}), client);
        this.uniqueId = uniqueId;
    }

    @Override
    void start()
    {
        // A null, empty or whitespace-only unique id is ignored and messageNumber is used as
        // given.
        String temp_uniqueId = uniqueId != null ? uniqueId : "";
        if (!"".equals(StringHelper.trim(temp_uniqueId)))
        {
            // Convert uid to id
            final ImapUniqueIdCommand command = new ImapUniqueIdCommand(this, uniqueId);
            command.run();
            // The resolved number replaces messageNumber, so a unique id takes precedence over any
            // number.
            messageNumber = TypeHelper.convertTo(command.getOutput(), Integer.TYPE);
        }

        final MemoryStream messageData = new MemoryStream();
        new Pop3RetrCommand(this, messageNumber, messageData).run();
        // The buffer is rewound to 0 because the retrieve command leaves its position at the end
        // of the data.
        messageData.seek(0L, 0);
        setResult(MailMessage.loadFromStream(messageData));

    }
}
