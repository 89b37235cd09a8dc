/*
 * Sends a POP3 TOP request for one message and parses the reply into a MailMessage. Constructors
 * either format the message id and line count into the request text with a pattern or take the
 * text as given. They accept either an operation container or a connection.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class TopCommand extends Pop3ProtocolCommand {
    /**
     * Volatile, so a thread calling getMessage sees the message once parseResponse has set it.
     */
    private volatile MailMessage message;

    public TopCommand(final CompletableImapOperation container, int messageId, int lineCount) {
        this(container, StringHelper.format(
                zblm.a(new byte[]{}),
                new Object[] { Integer.valueOf(messageId), Integer.valueOf(lineCount) })
        );
    }

    public TopCommand(final CompletableImapOperation container, final String request) {
        super(zblm.a(new byte[]{}), false, container, request);
    }

    public TopCommand(final IConnection operation, int messageId, int lineCount) {
        this(operation, StringHelper.format(
                zblm.a(new byte[]{}),
                new Object[] { Integer.valueOf(messageId), Integer.valueOf(lineCount) })
        );
    }

    public TopCommand(final IConnection operation, final String request) {
        super(zblm.a(new byte[]{}), false, operation, request);
    }

    public MailMessage getMessage() {
        return message;
    }

    @Override
    public void parseResponse() {
        if (getResponses() == null || getResponses().length == 0) {
            throw new Pop3Exception("The server returned an invalid response to the TOP command.");
        }

        // A valid reply has a first response of type 1 plus at least one more. The later responses
        // are rejoined with line breaks and turned into bytes with ISO-8859-1, which maps chars 0
        // to 255 one to one.
        if ((getResponses().length > 1) && getResponses()[0].getType() == 1) {
            try {
                TextBuilder emailBuilder = new TextBuilder();
                for (int i = 1; i < getResponses().length; i++) {
                    emailBuilder.appendLine(getResponses()[i].getText());
                }
                this.message = MailMessage.loadFromStream(new com.aspose.email.system.io.MemoryStream(emailBuilder.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
            } catch (RuntimeException ex) {
                // Any runtime failure while loading is rethrown as a Pop3Exception with the
                // original as its cause.
                throw new Pop3Exception("The server returned an invalid response to the TOP command.", ex);
            }
        } else {
            // A lone response, or a first response of another type, ends up here, and its text is
            // appended to the exception message.
            throw new Pop3Exception(StringHelper.concat(new String[] {
                    "The server returned an invalid response to the TOP command.", getResponses()[0].toString() }));
        }
    }
}
