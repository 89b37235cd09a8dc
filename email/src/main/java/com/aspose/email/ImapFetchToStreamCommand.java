/*
 * Fetches one message body, chosen either by message index or by search criteria, and copies it
 * into a stream the caller supplies. The four constructors differ in two ways: whether they take
 * criteria or an index, and whether they bind to a connection or a client. executeCore picks the
 * fetch path from criteria and disposes the output afterwards when closeOutput is set.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class ImapFetchToStreamCommand extends ImapCommandBase2
{
    /**
     * The index constructors leave this null, which sends executeCore down the index path.
     */
    private String criteria;
    private int messageIndex;
    private final Stream output;
    private final boolean closeOutput;

    public ImapFetchToStreamCommand (IConnection connection, Stream output, boolean closeOutput, String criteria)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.criteria = criteria;
        this.output = output;
        this.closeOutput = closeOutput;
    }

    public ImapFetchToStreamCommand (EmailClient client, Stream output, boolean closeOutput, String criteria)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.criteria = criteria;
        this.output = output;
        this.closeOutput = closeOutput;
    }

    public ImapFetchToStreamCommand (IConnection connection, Stream output, boolean closeOutput, int index)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.messageIndex = index;
        this.output = output;
        this.closeOutput = closeOutput;
    }

    public ImapFetchToStreamCommand (EmailClient client, Stream output, boolean closeOutput, int index)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.messageIndex = index;
        this.output = output;
        this.closeOutput = closeOutput;
    }

    @Override
    void executeCore()
    {
        try
        {
            String value = criteria;
            if (value == null) value = "";
            // without criteria the message is fetched by its index
            if ("".equals(StringHelper.trim(value)))
            {
                FetchBodyStreamsCommand cmd = new FetchBodyStreamsCommand(this, true, new int[] { messageIndex });
                cmd.execute();
                // Only the first returned stream is copied; when none comes back, the output is
                // left unwritten.
                if (cmd.getStreams().length > 0)
                    StreamHelper.copyTo(cmd.getStreams()[0], output);
            }
            else
            {
                FetchBodyStreamsCommand cmd = new FetchBodyStreamsCommand(this, 1, new String[] { criteria });
                cmd.execute();
                if (cmd.getStreams().length > 0)
                    StreamHelper.copyTo(cmd.getStreams()[0], output);
            }
        }
        finally
        {
            // Runs even when the fetch throws, so an output the command owns is released on every
            // path.
            if (closeOutput && output != null)
                output.dispose();
        }
    }

}
