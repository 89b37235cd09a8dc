/*
 * Issues a POP3 TOP request for one message and turns the reply into a MailMessage. The
 * constructors build a key from the message ordinal and line count, then pass a command string, a
 * false flag and either an asynchronous callback or a connection to the parent. When the reply
 * arrives, processResponse checks the items, joins the text of every item after the first and
 * parses it. getMessage returns the result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class Pop3TopCommand extends ImapFlagCommand {

    /**
     * Volatile so that a message set by processResponse on one thread is seen by readers on
     * another.
     */
    private volatile MailMessage message;

    public MailMessage getMessage() {
        return message;
    }

    public Pop3TopCommand(AsyncCommand asyncCommandCallback, int messageOrdernal, int lineCount) {
        this(asyncCommandCallback, StringHelper
                .format(StringDecoder.decode(new byte[]{}), new Object[]{messageOrdernal, lineCount}));
    }

    public Pop3TopCommand(AsyncCommand asyncCommandCallback, String key) {
        super(StringDecoder.decode(new byte[]{}), false, asyncCommandCallback, key);
    }

    public Pop3TopCommand(IConnection connection, int messageOrdernal, int lineCount) {
        this(connection, StringHelper
                .format(StringDecoder.decode(new byte[]{}), new Object[]{messageOrdernal, lineCount}));
    }

    public Pop3TopCommand(IConnection connection, String key) {
        super(StringDecoder.decode(new byte[]{}), false, connection, key);
    }

    @Override
    public void processResponse() {
        if (getItems() == null || getItems().length == 0) {
            throw new Pop3Exception("The server returned an invalid response to the TOP command.");
        }

        // Needs a first item of type 1 plus at least one more item holding the message text;
        // otherwise the first item is appended to the error text.
        if (!(getItems().length > 1 && getItems()[0].getType() == 1)) {
            throw new Pop3Exception(StringHelper.concat(new String[]{
                    "The server returned an invalid response to the TOP command.",
                    getItems()[0].toString()}));
        }

        try {
            com.aspose.email.internal.ae.StringBuilder sb = new com.aspose.email.internal.ae.StringBuilder();
            for (int i = 1; i < getItems().length; i++) {
                sb.append(getItems()[i].getText());
            }
            message = MailMessage.loadMessage(new ReadOnlyByteStream(sb));
        } catch (RuntimeException e) {
            throw new Pop3Exception("The server returned an invalid response to the TOP command.", e);
        }
    }
}
