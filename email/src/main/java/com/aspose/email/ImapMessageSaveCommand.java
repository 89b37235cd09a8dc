/*
 * Fetches one message's body stream over IMAP and copies it into an output stream supplied by the
 * caller. The constructors take a session or a client, plus either a mailbox string or a message
 * number. startCore chooses the fetch by whether the mailbox is blank and copies the first
 * returned stream, if there is one. When disposeStream is true it disposes the output afterwards,
 * even if the fetch or copy fails.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class ImapMessageSaveCommand extends ImapCommandBase2
{
    /**
     * Each constructor sets only one selector: mailbox stays null in the number-based
     * constructors, and messageNumber stays 0 in the mailbox-based ones.
     */
    private String mailbox;
    private int messageNumber;
    private final Stream output;
    private final boolean disposeStream;

    public ImapMessageSaveCommand(IConnection session, Stream output, boolean disposeStream, String mailbox)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.mailbox = mailbox;
        this.output = output;
        this.disposeStream = disposeStream;
    }

    public ImapMessageSaveCommand(EmailClient client, Stream output, boolean disposeStream, String mailbox)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.mailbox = mailbox;
        this.output = output;
        this.disposeStream = disposeStream;
    }

    public ImapMessageSaveCommand(IConnection session, Stream output, boolean disposeStream, int messageNumber)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.messageNumber = messageNumber;
        this.output = output;
        this.disposeStream = disposeStream;
    }

    public ImapMessageSaveCommand(EmailClient client, Stream output, boolean disposeStream, int messageNumber)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.messageNumber = messageNumber;
        this.output = output;
        this.disposeStream = disposeStream;
    }

    @Override
    void startCore()
    {
        try
        {

            String mailbox = this.mailbox;
            // A null mailbox counts as empty, so the number-based constructors reach the
            // message-number branch. A mailbox made only of whitespace does too, and then fetches
            // message number 0.
            if (mailbox == null) mailbox = "";

            if ("".equals(StringHelper.trim(mailbox)))
            {
                FetchBodyStreamsCommand cmd = new FetchBodyStreamsCommand(this, true, new int[]{messageNumber});
                cmd.execute();
                // When the fetch returns no streams, nothing is written to output.
                if (cmd.getStreams().length > 0)
                {
                    StreamCopier.copy(cmd.getStreams()[0], output);
                }
            }
            else
            {
                FetchBodyStreamsCommand cmd = new FetchBodyStreamsCommand(this, 1, new String[]{this.mailbox});
                cmd.execute();
                if (cmd.getStreams().length > 0)
                {
                    StreamCopier.copy(cmd.getStreams()[0], output);
                }
            }
        }
        finally
        {
            // Disposal sits in finally so that a dispose requested by the caller still happens
            // when the fetch or copy throws. With disposeStream false, output is never disposed
            // here.
            if (this.disposeStream && this.output != null)
            {
                this.output.dispose();
            }
        }
    }
}
