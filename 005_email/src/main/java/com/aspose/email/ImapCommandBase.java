package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

abstract class ImapCommandBase extends ImapCommand
{
    protected ImapCommandBase(AsyncCommand parentContext, int commandType)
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
        ByteBuilder builder = new ByteBuilder();
        builder.writeString(getMailboxNameValue());
        builder.writeChar(' ');
        builder.writeString(this.getCommandTag());
        builder.writeChar(' ');
        builder.writeString(StringHelper.toLowerInvariant(EnumExtensions.toString(ImapCommandType.class, getCommandType())));
        builder.writeChar(' ');
        builder.writeString(this.valueAsString());
        builder.writeBytes(s_crLf);
        this.getOutput().write(builder.toBytes());
        this.setSent(true);

    }
}
