package com.aspose.email;

import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Provides methods for getting binary data from numerically identified messages on server.
/// </summary>
class MessageDataCommand extends BaseCommand
{
    /// <summary>
    /// Backing Stream.
    /// </summary>
    private volatile Stream stream;

    /// <summary>
    /// MessageDataCommand constructor.
    /// </summary>
    /// <param name="session">ImapSession instance.</param>
    /// <param name="uid">UID of the alien message.</param>
    /// <param name="stream">Stream to store info received from server.</param>
    public MessageDataCommand(ImapSession session,int uid, Stream stream)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), false, session, IntHolder.toString(uid));
        this.stream = stream;
    }

    /// <summary>
    /// Compiles command commit request.
    /// </summary>
    @Override
    public void sendCommand()
    {
        try
        {
            ByteWriter builder = new ByteWriter();
            builder.append(this.getTag());
            builder.appendChar(' ');
            builder.append(this.getArguments());
            builder.append(lineTerminator);
            
            this.getChannel().send(builder.build());
        }
        finally
        {
            this.setRequestSent(true);
        }
    }

    /// <summary>
    /// Handles stream to store message data.
    /// </summary>
    @Override
    public void writeData()
    {
        if (this.stream == null)
        {
            this.stream = new MemoryStream();
        }

        for (int i = 1; i < this.getResponseLines().length; i++)
        {
        	ResponseLine l = this.getResponseLines()[i];
            this.stream.write(l.getData(), 0, l.getData().length);
            if (i + 1 < this.getResponseLines().length)
            {
                this.stream.write(new byte[]{}, 0, 2);
            }
        }

        this.stream.seek(0, 0);
    }
}
