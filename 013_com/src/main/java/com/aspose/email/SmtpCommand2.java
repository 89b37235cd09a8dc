/*
 * Sends a command as its name, an optional space-separated argument and the pipeline line ending,
 * then marks it as sent. handleResponses stores the server's response tokens. parseResponse then
 * rebuilds the response text from all token names and records the code of the last token.
 * getResponseCode and getResponseText return only what the latest successful parseResponse left
 * behind.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;

/**
 * Base class for commands that collect the server's response lines into a text and keep the code of the last line.
 */
abstract class SmtpCommand2 extends PipelinedCommand
{
    /**
     * Stays 0 until parseResponse runs; volatile, so a code written while parsing is visible to
     * other threads calling getResponseCode.
     */
    private volatile int processResponse = 0;
    private final TextBuffer responseText = new TextBuffer();
    
    protected SmtpCommand2(String commandName, CompletableRequest request)
    {
        this(commandName, request, null);
    }
    
    protected SmtpCommand2(String commandName, CompletableRequest request, String argument)
    {
        super(commandName, request, argument);
    }
    
    @Override
    public void parseResponse()
    {
        // A missing or empty response set is rejected before the buffer is cleared, so the
        // previous text and code survive the exception.
        if (this.getResponses() == null || this.getResponses().length == 0)
        {
            throw new SmtpException("The server returned an unexpected response.");
        }

        // Clearing first keeps a second parse from adding to the text of an earlier one.
        responseText.setLength(0);
        for (ResponseToken token : this.getResponses())
        {
            // Token names are joined with no separator between them.
            responseText.append(token.getName());
        }

        // Only the final token's code is kept; earlier tokens contribute text but not a code.
        processResponse = this.getResponses()[this.getResponses().length - 1].getCode();
    }
    
    public final SmtpConnection getSessionState()
    {
        return (SmtpConnection) super.getConnection();
    }
    
    public SmtpClientSession getSessionInfo()
    {
        return (SmtpClientSession) this.getConnection().getClientSession();
    }
    
    public int getResponseCode()
    {
        return processResponse;
    }

    public String getResponseText()
    {
        return responseText.toString();
    }
    
    public ResponseToken[] getResponses()
    {
        return TypeConverter.castTo(getResponseItems(), ResponseToken[].class);
    }
    
    final void handleResponses(ResponseToken[] responses)
    {
        setResponseItems(responses);
    }
    
    @Override
    public void send() 
    {
        ByteBuilder buffer = new ByteBuilder();
        buffer.append(this.getCommandName());
        // A null or empty argument adds no space, so a command named "NOOP" with no argument is
        // sent as "NOOP" plus the line ending.
        if (!StringHelper.isNullOrEmpty(this.getArgument()))
        {
            buffer.append(' ');
            buffer.append(this.getArgument());
        }
        buffer.append(PipelinedCommand.LINE_END);
        this.getConnection().send(buffer.toByteArray());
        // Set only after the connection's send returns, so a send that throws leaves the command
        // unsent.
        this.setSent(true);
    }
}
