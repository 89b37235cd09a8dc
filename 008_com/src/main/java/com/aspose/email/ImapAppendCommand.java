/*
 * Appends a message read from a stream to a mailbox through a small state machine driven by
 * advance and sendCommand. State 0 resets the response event and moves to 1. In state 1,
 * sendCommand writes the command line, and advance waits for the response and requires status 0.
 * In state 2, the stream is sent, and the next advance sets Integer.MAX_VALUE, which isComplete
 * treats as done. The state is read and written only under lock, and validateResponse fills the
 * response that advance checks.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;

class ImapAppendCommand extends ValueTask {
    private final Stream stream;
    private final ImapMessageFlags flags;
    private final String mailbox;
    /**
     * MinValue means no date was given, and getCommandText uses it to pick the shorter format.
     */
    private final DateTime internalDate = com.aspose.email.system.DateTime.MinValue.Clone();
    private volatile int state = 0;
    private final Object lock = new Object();
    private volatile ParsedValueHolder response;

    private int getState() {
        synchronized (lock) {
            return state;
        }
    }

    private void setState(int value) {
        synchronized (lock) {
            state = value;
        }
    }

    public ImapAppendCommand(TaskContainer container, String mailboxName, ImapMessageFlags imapFlags, DateTime date, Stream str) {
        super(com.aspose.email.StringDecoder.decode(new byte[]{}), container);
        stream = str;
        mailbox = mailboxName;
        flags = imapFlags;
        if (com.aspose.email.system.DateTime.op_Inequality(date, com.aspose.email.system.DateTime.MinValue)) {
            // A date of kind 0 is relabelled as kind 2 before it is converted to universal time.
            if (date.getKind() == 0L) {
                DateTime.specifyKind(date.Clone(), 2L).CloneTo(date);
            }

            date.toUniversalTime().CloneTo(internalDate);
        }

    }

    @Override
    public String getCommandText() {
        if (com.aspose.email.system.DateTime.op_Equality(internalDate, DateTime.MinValue)) {
            // The stream length is always the last format argument.
            return StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[]{}), new Object[]{MailboxQuoter.quote(mailbox), flags.toFlagNames(), stream.getLength()});
        } else {
            String dateStr = internalDate.toString(com.aspose.email.StringDecoder.decode(new byte[]{}), CultureProvider.getCulture());
            return StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[]{}), new Object[]{MailboxQuoter.quote(mailbox), flags.toFlagNames(), dateStr, stream.getLength()});
        }
    }

    @Override
    public boolean isComplete() {
        // Any of the four conditions ends the command, so an error or cancel stops it before state
        // 2 is reached.
        return this.isFinished() || this.isCanceled() || this.getErrorInfo() != null || this.getState() == Integer.MAX_VALUE;
    }

    @Override
    public void advance() {
        switch (this.getState()) {
            case 0:
                // The event is reset before the command line goes out, so the wait in state 1
                // cannot return on an earlier signal.
                responseEvent.reset();
                this.setState(1);
                break;
            case 1:
                responseEvent.waitOne();
                // A nonzero status throws here, so the message data is never sent after a rejected
                // command line.
                if (this.getResponse().getStatus() != 0) {
                    throw new ImapException("The server returned an invalid response.");
                }

                this.setState(2);
                break;
            case 2:
                this.setState(Integer.MAX_VALUE);
                break;
            default:
                break;
        }

    }

    // state 1 sends the command line, state 2 the message data
    @Override
    public void sendCommand() {
        try {
            switch (this.getState()) {
                case 1:
                    super.sendCommand();
                    break;
                case 2:
                    // Rewinding to offset 0 writes the whole message even if the stream was read
                    // before.
                    this.stream.seek(0L, 0);
                    this.getChannel().writeStream(this.stream);
                    this.getChannel().writeRaw(lineTerminator);
                    this.getChannel().flush();
            }

        } catch (RuntimeException e) {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    /**
     * This stays null until validateResponse succeeds.
     */
    public final ParsedValueHolder getResponse() {
        return this.response;
    }

    @Override
    public void validateResponse() {
        if (this.getResponses() != null && this.getResponses().length != 0) {
            HeaderLine firstLine = this.getResponses()[0];
            // The untagged marker and leading whitespace are trimmed before the prefix test, and a
            // match on the first line throws.
            if (StringHelper.startsWith(StringHelper.trimStart(firstLine.getRawText(), new char[]{'*', ' ', '\t', '\r', '\n'}), com.aspose.email.StringDecoder.decode(new byte[]{}), (short) 3)) {
                throw new ImapException(firstLine.getLiteralSize(), firstLine.getRawText());
            } else {
                HeaderLine lastLine = this.getResponses()[this.getResponses().length - 1];
                // A last line with both a nonzero offset and a nonzero literal size is treated as
                // an error.
                if (lastLine.getOffset() != 0 && lastLine.getLiteralSize() != 0) {
                    throw new ImapException(lastLine.getLiteralSize(), lastLine.getQuotedText());
                } else {
                    // Only the final line is kept.
                    this.response = new ParsedValueHolder(super.getResponses()[super.getResponses().length - 1]);
                }
            }
        } else {
            throw new ImapException("Empty response was received");
        }
    }
}
