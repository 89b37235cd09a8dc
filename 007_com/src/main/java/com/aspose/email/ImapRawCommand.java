/*
 * Sends an arbitrary IMAP command string under a caller-supplied tag and wraps send failures in
 * ImapException; a tagged result of 0 sets the connection state to 1.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;

class ImapRawCommand  extends ImapCommand
{
    private final String tag;
    private final String command;

    public ImapRawCommand(CancelableCommand parent, String tag, String command)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.tag = tag;
        this.command = command;
    }

    @Override
    public void send()
    {
        try
        {
            TextBuilder commData= new TextBuilder();
            // The wire form carries the raw command text, while the session string built below
            // puts Formatter.PLACEHOLDER in its place, so that copy omits it.
            commData.append(getFolderPath()).append(' ').append(getCommandName()).append(' ').append(this.tag).append(' ').append(this.command).append(lineTerminator);

            ItemTarget sessionData = new ItemTarget();
            sessionData.append(getFolderPath()).append(' ').append(getCommandName()).append(' ').append(this.tag).append(' ').append(Formatter.PLACEHOLDER).append(StringDecoder.decode(new byte[]{}));
            getClient().writeCommand(commData.getData(), sessionData.toString());
        }
        catch (RuntimeException ex)
        {
            throw new ImapException("An error has arisen while command is sent.", ex);
        }
        finally
        {
            // Runs even when writing fails, so the command counts as sent either way.
            setSent(true);
        }

    }

    @Override
    public String getArguments()
    {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.tag, this.command});
    }

    @Override
    public void checkSuccess()
    {
        super.checkSuccess();
        // Checked only after the base check passes; a missing tagged response leaves the state
        // unchanged.
        if (getTaggedResponse() != null && getTaggedResponse().getResult() == 0)
        {
            getConnection().setState(1);
        }

    }
}
