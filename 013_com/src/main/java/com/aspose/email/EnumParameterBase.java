package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

abstract class EnumParameterBase extends ImapCommand {
    private final int kind;

    protected EnumParameterBase(ImapSession session, int kind) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.kind = kind;
    }

    public int getKind() {
        return this.kind;
    }

    @Override
    public void serialize() {
        ByteWriter builder = new ByteWriter();
        builder.append(getTag());
        builder.append(' ');
        builder.append(getCommandName());
        builder.append(' ');
        builder.append(StringHelper.formatKeyword(EnumExtensions.toString(ParameterKind.class, this.getKind())));
        builder.append(' ');
        builder.append(buildString());
        builder.append(LINE_TERMINATOR);
        getConnection().send(builder.build());
        setSent(true);
    }
}
