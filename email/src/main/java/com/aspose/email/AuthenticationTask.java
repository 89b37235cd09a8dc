/*
 * Runs a POP3 authentication exchange that may take several rounds. The first sendCommand writes
 * the operation name and the method's label. Each later call answers the last server line with the
 * text built by the AuthMethod. processResponses signals readyEvent, which lets the dispatcher's
 * waitForReady move on to the next step. The exchange completes once the server stops sending '+'
 * continuations.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

class AuthenticationTask extends Pop3ResultTask
{

	public AuthenticationTask(CompletableImapOperation operation, AuthMethod command)
    {
        super(StringDecoder.decode(new byte[]{}) ,operation);

        this.command = command;
        // The credential is looked up by host, port and auth label, and is null when the owner has
        // no transport.
        this.credential = operation.getConnectionBase().getOwner().getTransport() == null
                ? null
                : operation.getConnectionBase().getOwner()
                .getTransport()
                .getCredential(operation.getConnectionBase().getOwner().getHost(), operation.getConnectionBase().getOwner()
                        .getPort(), FileAttributeFlag.getLabelOf(command.getAuthFlag()));

        // The event starts signaled, so the first waitForReady returns at once and the opening
        // command can be sent.
        this.readyEvent = new ManualResetEvent(true);
    }

    

	private final ManualResetEvent readyEvent;
    private final AuthMethod command;
    private final NetworkCredential credential;

    

    @Override
    public void waitForReady()
    {
        // If no reply arrives within the timeout, a TimeoutException is recorded on the task
        // rather than thrown.
        if (!this.readyEvent.waitOne(this.getTimeoutMillis()))
        {
        	TimeoutException ex= new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached." ,this.getOperationName(),this.getTimeoutValue());
            this.setError(ex);
        }
    }

    @Override
    public void sendCommand()
    {
        ByteWriter buffer = new ByteWriter();

        // A null result means no server line has been processed yet, so this is the opening step.
        if (this.result == null)
        {
            buffer.appendString(this.getOperationName());
            buffer.appendChar(' ');
            buffer.appendString(FileAttributeFlag.getLabelOf(command.getAuthFlag()));
            buffer.appendString(lineTerminator);

            // The event is reset before writing, so the next waitForReady blocks until
            // processResponses handles this step's reply.
            this.readyEvent.reset();

            this.getConnection().write(buffer.toByteArray());
        }
        else
        {
            AuthResult result = command.buildCredential(
            		this.result.getText(),
                    this.credential,
                    this);

            buffer.appendString(result.getValue());
            buffer.appendString(lineTerminator);

            this.readyEvent.reset();

            // The log label is built from the AuthResult's third value, which PlainAuthMethod
            // masks unless credentials are allowed in the log.
            this.getConnection().writeLabeled(buffer.toByteArray(), StringHelper.concat(new String[]{result.getValue3(),StringDecoder.decode(new byte[]{}) }));
        }
    }

    @Override
    public void processResponses()
    {
        result = this.getResponses()[this.getResponses().length - 1];
        // A line starting with '+ ', or one that is just '+' after trimming, is a continuation and
        // keeps the task open. Any other line ends the exchange.
        this.setCompleted(!StringHelper.startsWith(result.getText(), "+ ") && !"+".equals(StringHelper.trim(result.getText())));
        this.readyEvent.set();
    }

    @Override
    public void dispose()
    {
        super.dispose();
        this.readyEvent.close();
    }
}
