/*
 * Base class for IMAP commands that carry an int command type. send writes one line: mailbox,
 * command name, the lower-cased name of the type as registered in ImapCommandType, and the
 * subclass's buildArguments, separated by spaces and ended with lineEnd. It then marks the command
 * as sent.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

abstract class ImapCommandBase extends ImapCommand
{
    protected ImapCommandBase(CompletableImapOperation parentContext, int commandType)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), parentContext);
        this.commandType = commandType;
    }

    private final int commandType;

    public int getCommandType()
    {
        return this.commandType;
    }

    /**
     * Sends the command.
     */
    @Override
    public void send()
    {
        ByteWriter builder = new ByteWriter();
        builder.appendString(getMailbox());
        builder.appendChar(' ');
        builder.appendString(this.getCommandName());
        builder.appendChar(' ');
        // The int is converted to its registered ImapCommandType name and lower-cased with
        // invariant rules, so the text does not depend on the default locale.
        builder.appendString(StringHelper.toLowerInvariant(EnumExtensions.toString(ImapCommandType.class, getCommandType())));
        builder.appendChar(' ');
        builder.appendString(this.buildArguments());
        builder.appendString(lineEnd);
        // The whole line goes out in one write. If write throws, setSent is never reached.
        this.getBaseSession().write(builder.toByteArray());
        this.setSent(true);

    }
}
