/*
 * Sends the POP3 TOP command and turns the server's multi-line reply into a MailMessage. The
 * constructors build the command text from a message id and size, or take it ready-made, and hand
 * it to Pop3Command. parseResponse then checks the reply and parses everything after its first
 * line.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class TopCommand extends Pop3Command {

    /**
     * Volatile so that a thread calling getMessage sees the message parseResponse stored; it stays
     * null until parsing succeeds.
     */
    private volatile MailMessage message;

    public TopCommand(NotifyingOperation operation, int messageId, int size) {
        this(
                operation,
                StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { messageId, size }));
    }

    public TopCommand(NotifyingOperation operation, String command) {
        super(StringDecoder.decode(new byte[] {}), false, operation,
                command);
    }

    public TopCommand(IConnection operation, int messageId, int size) {
        this(operation, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { messageId, size }));

    }

    public TopCommand(IConnection operation, String command) {
        super(StringDecoder.decode(new byte[] {}), false, operation,
                command);
    }

    public MailMessage getMessage() {
        return message;
    }

    @Override
    public void parseResponse() {
        if (getResponseLines() == null || getResponseLines().length == 0) {
            throw new Pop3Exception(
                    "The server returned an invalid response to the TOP command.");
        }

        // A usable reply has a first line with status 1 and at least one more line; otherwise the
        // first line is added to the error text.
        if (getResponseLines().length <= 1 || getResponseLines()[0].getStatus() != 1) {
            throw new Pop3Exception(StringHelper.concat(new String[] {
                    "The server returned an invalid response to the TOP command.",
                    getResponseLines()[0].toString()
            }));
        }

        // Any RuntimeException while joining or loading is rethrown as Pop3Exception, with the
        // original as its cause.
        try {
            TextBuilder buffer = new TextBuilder();
            // Index 0 is the status line, so the message starts at index 1; the line texts are
            // appended with nothing added between them.
            for (int i = 1; i < getResponseLines().length; i++) {
                buffer.append(getResponseLines()[i].getText());
            }

            message = MailMessage.loadDefault(new MemoryBufferStream(buffer));
        } catch (RuntimeException error) {
            throw new Pop3Exception(
                    "The server returned an invalid response to the TOP command.",
                    error);
        }
    }
}
