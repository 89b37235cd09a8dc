/*
 * Sends an IMAP command as one line made of the mailbox value, the command name, the upper-cased
 * CommandCode name for code and the subclass's buildArguments text, separated by spaces and ended
 * with lineEnd. The bytes go to the base session in a single write, and the command is then marked
 * as sent.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

abstract class TaggedCommand extends ImapCommand
{
    private final int code;

    protected TaggedCommand(CompletableImapOperation request, int code)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }

    @Override
    public void send()
    {
        ByteBuilder builder = new ByteBuilder();
        builder.append(getMailbox());
        builder.append(' ');
        builder.append(getCommandName());
        builder.append(' ');
        builder.append(StringHelper.toUpper(EnumExtensions.toString(CommandCode.class,
            getCode())));
        builder.append(' ');
        builder.append(buildArguments());
        builder.append(lineEnd);
        getBaseSession().write(builder.toByteArray());
        setSent(true);
    }
}
