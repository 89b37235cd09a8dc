/*
 * Sends a POP3 retrieval command for one message number and copies the data lines of the server's
 * multi-line reply into a stream. sendCommand writes the command name, a space, the number and the
 * line terminator as bytes. parseRetrResponse checks the status line, writes the remaining lines
 * to the output and rewinds it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class Pop3RetrCommand extends MultiStepTask 
{
    /**
     * Caller-supplied destination; when null, parsing creates a MemoryStream, which then holds the
     * result.
     */
    private volatile Stream output;

    public Pop3RetrCommand(AsyncCommand2 command, int messageNumber, Stream messageData) {
        super(ResourceStringReader.decodeString(new byte[] {}), false, command, Formatter.fromInt(messageNumber));
        output = messageData;
    }

    @Override
    public void sendCommand() {
        try {
            ByteBuilder2 builder = new ByteBuilder2();
            builder.append(getCommandName());
            builder.append('\u0020');
            builder.append(getArgument());
            builder.append(terminator);
            getTransport().send(builder.toByteArray());
        } finally {
            // Completion is set in finally, so the task is marked done even when sending throws.
            setCompleted(true);
        }

    }

    @Override
    public void parseRetrResponse() {
        if (getResponseLines() == null || this.getResponseLines().length < 1) {
            throw new Pop3Exception("The server returned an invalid response to the RETR command.");
        }

        // The first line must be a positive status; otherwise its text is appended to the error
        // message.
        if (!getResponseLines()[0].isKindOne()) {
            throw new Pop3Exception(StringHelper.concat(new String[] { "The server returned an invalid response to the RETR command.", getResponseLines()[0].getText() }));
        }

        if (output == null) {
            output = new MemoryStream();
        }

        // The first line is the status line; the rest is the message body
        for (int i = 1; i < getResponseLines().length; i++) {
            StringDecoder part = getResponseLines()[i];
            output.write(part.getData(), 0, part.getData().length);
            // Separator bytes go only between lines, so nothing follows the last line of the body.
            if (i + 1 < getResponseLines().length) {
                output.write(new byte[] {}, 0, 2);
            }
        }

        // Rewound so the caller reads the message from its first byte.
        output.seek(0L, 0);
    }

}
