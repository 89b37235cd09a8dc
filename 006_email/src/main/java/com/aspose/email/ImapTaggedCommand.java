package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.MessageBuilder;

/**
 * A tagged command base class for the commands will predefined string fields as
 * the command param.
 * 
 */
class ImapTaggedCommand extends ImapCommand3
{
    private final String firstArgument;

    private final String secondArgument;

    /**
     * Initializes a new instance of the <see cref="ImapTaggedCommand"/> class.
     * 
     * @param imap The IMAP command object.
     * @param firstArgument The first string to add to the command.
     * @param secondArgument The second string to add to the command.
     */
    public ImapTaggedCommand(CompletableCommand imap, String firstArgument, String secondArgument)
    {
        super(XorStringDecoder.decode(new byte[] {}), imap);
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    public void send()
    {
        try
        {
            ByteWriter binWriter = new ByteWriter();

            binWriter.writeString(getMailboxName()).writeChar(' ').writeString(getCommandName()).writeChar(' ')
                .writeString(firstArgument).writeChar(' ').writeString(secondArgument).write(commandTerminator);

            MessageBuilder buffer = new MessageBuilder();

            buffer.append(getMailboxName()).append(' ').append(getCommandName()).append(' ').append(firstArgument)
                .append(' ').append(Formatter.defaultPattern).append(XorStringDecoder.decode(new byte[] {}));

            getConnection().write(binWriter.toByteArray(), buffer.toString());
        }
        catch (RuntimeException e)
        {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
        finally
        {
            setFinished(true);
        }
    }

    @Override
    public String formatCommand()
    {
        return StringExtensions.format(XorStringDecoder.decode(new byte[] {}),
            new Object[] { firstArgument, secondArgument });
    }

    @Override
    public void verifyResponse()
    {
        super.verifyResponse();

        // check the response
        if (this.getLastResponse() != null && this.getLastResponse().getResultCode() == 0)
            this.getImapCommand().checkResponses(1);
    }

}
