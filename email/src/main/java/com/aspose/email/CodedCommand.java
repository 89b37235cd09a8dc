/*
 * Base for IMAP commands that carry a numeric code sent as the name of a ResponseCode2 constant.
 * send writes one line to the session: the mailbox, the command name, the code's name in upper
 * case, the text from the subclass's buildArguments, then lineEnd, with spaces between the parts.
 * It marks the command sent afterwards.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

abstract class CodedCommand extends ImapCommand {
    private final int code;

    protected CodedCommand(CompletableImapOperation target, int code) {
        super(StringDecoder.decode(new byte[]{}), target);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public void send() {
        ByteWriter writer = new ByteWriter();
        writer.appendString(getMailbox());
        writer.appendChar(' ');
        writer.appendString(getCommandName());
        writer.appendChar(' ');
        // The int code is turned into its registered ResponseCode2 name before upper-casing, so
        // only codes registered there can be written.
        writer.appendString(StringHelper.toUpperCase(EnumExtensions.toString(ResponseCode2.class, getCode())));
        writer.appendChar(' ');
        writer.appendString(buildArguments());
        writer.appendString(this.lineEnd);

        getBaseSession().write(writer.toByteArray());
        setSent(true);
    }
}
