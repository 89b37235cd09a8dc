/*
 * Base for IMAP commands that carry a ParameterKind value. send writes one line made of the
 * mailbox, the command name, the uppercased kind name and the subclass arguments, separated by
 * spaces. It then marks the command sent.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

abstract class EnumParameterBase extends ImapCommand {
    private final int kind;

    protected EnumParameterBase(CompletableImapOperation session, int kind) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.kind = kind;
    }

    public int getKind() {
        return this.kind;
    }

    @Override
    public void send() {
        ByteBuilder builder = new ByteBuilder();
        builder.append(getMailbox());
        builder.append(' ');
        builder.append(getCommandName());
        builder.append(' ');
        // The int kind is looked up by its registered ParameterKind name, which is then
        // uppercased.
        builder.append(StringHelper.toUpper(EnumExtensions.toString(ParameterKind.class, this.getKind())));
        builder.append(' ');
        builder.append(buildArguments());
        builder.append(lineEnd);
        getBaseSession().write(builder.toByteArray());
        // The command is flagged as sent only after write returns.
        setSent(true);
    }
}
