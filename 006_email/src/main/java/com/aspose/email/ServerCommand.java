package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.types.TypeCast;

abstract class ServerCommand extends ImapPendingCommand {

    private volatile int responseCode = 0;

    /// <summary>Accumulates the text of the response.</summary>
    private final MessageBuilder responseText = new MessageBuilder();

    /// <summary>
    /// Initializes a new instance of the <see cref="ServerCommand" /> class.
    /// </summary>
    /// <param name="name">The command name.</param>
    /// <param name="owner">The owning command.</param>
    protected ServerCommand(String name, CompletableCommand owner) {
        this(name, owner, null);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ServerCommand" /> class.
    /// </summary>
    /// <param name="name">The command name.</param>
    /// <param name="owner">The owning command.</param>
    /// <param name="args">Additional arguments.</param>
    protected ServerCommand(String name, CompletableCommand owner, String args) {
        super(name, owner, args);
    }

    /// <summary>
    /// Reads the response.
    /// </summary>
    @Override
    public void readResponse() {
        if (getResponses() == null || getResponses().length == 0)
            throw new SmtpException("The server returned an unexpected response.");

        responseText.setLength(0);
        for (SmtpReply reply : getResponses())
            responseText.append(reply.getText());

        responseCode = getResponses()[getResponses().length - 1].getCode();
    }

    /**
     * Code of the response.
     *
     * @return the code of the last reply
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Text of the response.
     *
     * @return the text of all replies
     */
    public String getResponseText() {
        return responseText.toString();
    }

    public SmtpReply[] getResponses() {
        return (SmtpReply[]) TypeCast.cast(getResponseData(), SmtpReply[].class);
    }

    final void setResponses(SmtpReply[] value) {
        setResponseData(value);
    }

    @Override
    public void send() {
        ByteWriter bytes = new ByteWriter();
        bytes.writeString(getName());
        if (StringUtils.isNullOrEmpty(getArguments()) == false) {
            bytes.writeChar(' ');
            bytes.writeString(getArguments());
        }

        bytes.writeString(lineEnding);
        getWriter().write(bytes.toByteArray());
        setFinished(true);
    }


}
