/*
 * Sends an IMAP command made of a tag, the command name and two arguments on one line. After a
 * successful response it sets the related folder's state. execute writes the raw bytes to the
 * channel together with a separate log text that differs from them. Any runtime failure while
 * sending is wrapped in an ImapException.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.ms.System.StringHelper;

class ImapTwoArgCommand extends ImapResponseCommand {

    private final String firstArgument;
    private final String secondArgument;

    public ImapTwoArgCommand(AsyncCommand parent, String firstArgument, String secondArgument) {
        super(zbfb.a(new byte[]{}), parent);
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    public void execute() {
        try {
            ByteWriter bw = new ByteWriter();
            // The wire line is "<tag> <name> <first> <second>" followed by NEW_LINE; neither
            // argument is quoted or escaped here.
            bw.writeString(getTag()).writeChar(' ').writeString(getCommandName()).writeChar(' ')
                    .writeString(this.firstArgument).writeChar(' ').writeString(this.secondArgument)
                    .writeString(NEW_LINE);

            // The second argument is left out of the logged text
            StringBuilder logString = new StringBuilder();

            // In place of the second argument, the log text carries Formatter.prefix and a fixed
            // string after the first argument.
            logString.append(getTag()).appendChar(' ').append(getCommandName()).appendChar(' ')
                    .append(this.firstArgument).appendChar(' ')
                    .append(Formatter.prefix).append(zbfb.a(new byte[]{}));

            getChannel().sendCommand(bw.toByteArray(), logString.toString());
        } catch (RuntimeException eex) {
            throw new ImapException("An error has arisen while command is sent.", eex);
        } finally {
            // Runs whether or not sending failed.
            setCancelRequested(true);
        }
    }

    @Override
    public String buildCommandText() {
        return StringHelper.format(zbfb.a(new byte[]{}),
                new Object[] { this.firstArgument, this.secondArgument });
    }

    @Override
    public void validateResponse() {
        super.validateResponse();
        // Only a response with status 0 sets the folder state to 1; a missing response or any
        // other status leaves the state unchanged.
        if (this.getLastResponse() != null && this.getLastResponse().getStatus() == 0) {
            this.getFolder().setState(1);
        }
    }
}
