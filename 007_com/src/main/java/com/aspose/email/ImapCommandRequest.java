package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

/**
 * Base class for requests sent to IMAP server with a tag, the command name and the command type.
 * <p/>
 * Subclasses supply their arguments by overriding {@link ImapCommand#buildArguments()}.
 */
abstract class ImapCommandRequest extends ImapCommand
{
    private final int commandCode;
    //initialize command code
    /**
     * Initializes a new instance of the {@link ImapCommandRequest} class.
     */
    protected ImapCommandRequest(CancelableCommand parent, int commandCode)
    {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.commandCode = commandCode;
    }

    public int getCommandCode() {
        return this.commandCode;
    }
    /**
     * Sends this command request.
     */
    @Override
    public void send()
    {
        TextBuilder sb = new TextBuilder();
        sb.append(getTag());
        sb.append(' ');

        sb.append(getCommandName());
        sb.append(' ');
        sb.append(StringHelper.toUpperCase(EnumExtensions.toString(ImapCommandType.class, getCommandCode())));
        sb.append(' ');

        sb.append(this.buildArguments());

        sb.append(this.alternateViews);

        //send the request
        getWriter().write(sb.buildString());
        setRequestSent(true);
    }
}
