/*
 * Drives an IMAP authentication exchange in rounds: sendCommand writes one client line and
 * processResponse handles the reply. The first round sends the tag, the command name and the
 * mechanism name, with an optional initial response. Later rounds answer the text of the previous
 * reply through the mechanism's login. A manual-reset event links the steps: each send resets it,
 * processing sets it, and waitForCompletion blocks on it until the timeout.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

class ImapAuthenticationCommand extends ImapCommand
{
    /**
     * Starts signalled, so a wait before any send returns at once.
     */
    private final ManualResetEvent completionSignal = new ManualResetEvent(true);
    /**
     * Written in processResponse and read by sendCommand; volatile makes the newest reply visible
     * across threads, and null selects the opening line.
     */
    private volatile ImapResponse lastResponse;

    private final AuthenticationMechanism authMechanism;
    private final NetworkCredential credential;
    private final boolean useInitialResponse;

    public ImapAuthenticationCommand(CompletableImapOperation request, AuthenticationMechanism authMechanism, boolean useInitialResponse){
        super(ByteStringHelper.decode(new byte[] {}), request);

        this.authMechanism = authMechanism;
        this.authMechanism.setContext(getCapabilities().getAuthContext());
        // Looked up by host, port and the mechanism's flag name; stays null when the settings hold
        // no credentials provider.
        this.credential = request.getSession().getSettings().getCredentials() == null ? null : request.getSession().getSettings().getCredentials().getCredential(
        		request.getSession().getSettings().getHost(), 
            request.getSession().getSettings().getPort(),
            MessageFlag.getFlagName(authMechanism.getConnection()));
        this.useInitialResponse = useInitialResponse;
    }

    /**
     * Gets the last response.
     */
	public final ImapResponse getLastResponse() {
		return lastResponse;
	}

	/**Wait for the command completion.*/
    @Override
	public void waitForCompletion() {
        if (!completionSignal.waitOne(getTimeout()))
        {
            // A timeout is recorded as the command's error instead of being thrown.
            setError(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeoutValue()));
        }
    }

    /**Create and send a command.*/
    @Override
	public void sendCommand()
    {
        ByteBuilder sb = new ByteBuilder();

        if (lastResponse == null)
        {
            sb.append(getTag());
                sb.append(' ');
                sb.append(getCommandName());
                sb.append(' ');
				sb.append(MessageFlag.getFlagName(authMechanism.getConnection()));

                // Captured before any client response is appended, so secret data reaches the log
                // only through the masked branch below.
                String log = sb.toString();

                // Login gets "+" as its challenge text here, and only when an initial response was
                // requested and the mechanism reports itself connected.
                if (useInitialResponse && authMechanism.isConnected())
                {
                    sb.append(' ');

                    // initial client response sent together with the command
                    NamedValue3 data = authMechanism.login("+", credential, this);

                    sb.append(data.getName());
                    // The real value is logged only when EmailClient.showCredentialsInLog is on;
                    // otherwise Formatter.separator is logged in its place.
                    log = StringHelper.concat(new String[] {log,  " " , (EmailClient.showCredentialsInLog ? data.getValue() : Formatter.separator )}); 
                }
                String logstr =  StringHelper.concat(log, ByteStringHelper.decode(new byte[] {}));
                sb.append(lineBreak);
                // Resetting before the send means a fast reply cannot be missed, because
                // processResponse sets the event only after this point.
                completionSignal.reset();
                getTransport().send(sb.toByteArray(), logstr);
        }
        else
        {
            try
            {
                // answer the server challenge from the last response
                NamedValue3 data = authMechanism.login(lastResponse.getText(), credential, this);

                sb.append(data.getName());

                sb.append(lineBreak);

                completionSignal.reset();
                getTransport().send(sb.toByteArray(), StringHelper.concat(new String[] {(EmailClient.showCredentialsInLog ? data.getValue() : Formatter.separator), ByteStringHelper.decode(new byte[] {})}));
            }
            catch (RuntimeException ex)
            {
                // If login throws, a bare line break is still sent so the server gets an answer,
                // and the exception message is logged instead.
                sb.append(lineBreak);

                completionSignal.reset();
                getTransport().send(sb.toByteArray(), StringHelper.concat(new String[] {ex.getMessage(), ByteStringHelper.decode(new byte[] {})}));
		}
        }
	}

    /**Processes the command response.*/
    @Override
	public void processResponse() {
        try
        {
            super.processResponse();

            // A response count of exactly 1 moves the session into state 1; other counts leave the
            // state unchanged.
            if (getResponse() != null && getResponse().getCount() == 1)
            {
                getSessionInfo().setState(1);
            }
        }
        finally
        {
            // Runs even when base processing throws, so waiters are released; this reply becomes
            // the challenge for the next sendCommand.
            lastResponse = getLastResponse2()[getLastResponse2().length - 1];

            // Only a sequence value of 2 on the final reply marks completion; any other value
            // leaves room for another round.
            setCompleted(lastResponse.getSequence() == 2);

            completionSignal.set();
        }
    }

    /**Release the object.*/
    @Override
	public void dispose()
    {
        super.dispose();
        completionSignal.close();
    }
}
