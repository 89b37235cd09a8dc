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
    public void formatLine()
    {
        ByteBuilder builder = new ByteBuilder();
        builder.append(getTag());
        builder.append(' ');
        builder.append(getName());
        builder.append(' ');
        builder.append(StringHelper.toUpper(EnumExtensions.toString(CommandCode.class,
            getCode())));
        builder.append(' ');
        builder.append(argumentText());
        builder.append(NEW_LINE);
        getStream().write(builder.toByteArray());
        setSent(true);
    }
}
