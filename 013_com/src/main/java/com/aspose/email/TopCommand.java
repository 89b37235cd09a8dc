/*
 * Sends a POP3 TOP request for one message number and line count and turns the multi-line reply
 * into a MailMessage. The int-based constructors format both numbers into the command text and
 * pass it to the string-based ones. parseResponse must succeed before getMessage returns anything
 * but null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;

/// <summary>
/// Handles the TOP command.
/// </summary>
class TopCommand extends Pop3Command {
    /**
     * Written only by parseResponse; volatile so that a thread calling getMessage sees the value
     * once it has been assigned.
     */
    private volatile MailMessage message;

    /// <summary>
    /// Initializes a new instance of the <see cref="TopCommand"/> class.
    /// </summary>
    /// <param name="request">The request.</param>
    /// <param name="messageNumber">The message number.</param>
    /// <param name="lines">The lines.</param>
    public TopCommand(CompletableRequest request, int messageNumber, int lines) {
        this(request,
                StringHelper.format(ByteStringHelper.decode(new byte[]{}),
                        new Object[]{Integer.valueOf(messageNumber), Integer.valueOf(lines)}));
    }

    public TopCommand(CompletableRequest request, String commandString) {
        super(ByteStringHelper.decode(new byte[]{}), false, request, commandString);
    }

    public TopCommand(IConnection connection, int messageNumber, int lines) {
        this(connection,
                StringHelper.format(ByteStringHelper.decode(new byte[]{}),
                        new Object[]{Integer.valueOf(messageNumber), Integer.valueOf(lines)}));
    }

    public TopCommand(IConnection connection, String commandString) {
        super(ByteStringHelper.decode(new byte[]{}), false, connection, commandString);
    }

    public MailMessage getMessage() {
        return this.message;
    }


    /// <summary>
    /// Parses the response.
    /// </summary>
    @Override
    public void parseResponse() {
        // Having no replies at all is rejected here, before the next check reads element 0.
        if (this.getResponses() == null || this.getResponses().length == 0) {
            throw new Pop3Exception("The server returned an invalid response to the TOP command.");
        }

        // The first reply is the status line and must carry code 1, and at least one more reply
        // must follow it, so a bare status line with no body is rejected.
        if (this.getResponses().length <= 1 || this.getResponses()[0].getCode() != 1) {
            throw new Pop3Exception(StringHelper.concat(new String[]{"The server returned an invalid response to the TOP command.",
                    this.getResponses()[0].toString()}));
        }

        try {
            TextBuffer message = new TextBuffer();
            // Every reply after the status line is appended in order, with nothing added between
            // them beyond what getLine returns.
            for (int i = 1; i < this.getResponses().length; i++) {
                message.append(this.getResponses()[i].getLine());
            }
            // Any runtime failure while loading the message is rethrown as a Pop3Exception with
            // the original as its cause.
            this.message = com.aspose.email.MailMessage.loadFromStream(new ByteBufferStream(message));
        } catch (RuntimeException ex) {
            throw new Pop3Exception("The server returned an invalid response to the TOP command.", ex);
        }
    }
}
