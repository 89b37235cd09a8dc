/*
 * Runs a challenge-response login as one task. The first sendRequest writes the command name and
 * the mechanism's name. Each later call asks the mechanism to answer the server's last reply.
 * processResponse stores that reply in result and marks the task complete unless the reply is a
 * "+" continuation. It then signals responseEvent, which waitForCompletion blocks on for up to the
 * task timeout.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.threading.SignalEvent;
import com.aspose.email.system.NetworkCredential;

class AuthenticateTask extends TaskBase
{

    private final AuthMechanism credentialSource;
    private final NetworkCredential credential;
    /**
     * sendRequest resets this signal before each send and processResponse sets it, which paces
     * waitForCompletion against the reply.
     */
    private final SignalEvent responseEvent = new SignalEvent(true);

    public AuthenticateTask(AsyncCommand2 impl, AuthMechanism source)
    {
        super(ResourceStringReader.decodeString(new byte[] {}), impl);
        this.credentialSource = source;
        // The credential is looked up once, by host, port and mechanism name. It is null when the
        // config has no credential store, and that null is later handed to the mechanism as is.
        this.credential =
            impl.getConnection().getConfig().getCredentials() == null
            ? null
            : impl.getConnection().getConfig().getCredentials().getCredential(
                impl.getConnection().getConfig().getHost(),
                impl.getConnection().getConfig().getPort(), MessageFlag.getFlagName(source.getResponse()));
    }

    @Override
    public void waitForCompletion()
    {
        // A timeout does not throw here; it records a TimeoutException on the task through
        // setError.
        if (!responseEvent.waitOne(getTimeout()))
        {
            setError(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeoutText()));
        }
    }

    @Override
    public void sendRequest()
    {
        ByteBuilder2 buffer = new ByteBuilder2();
        // result is null only before any reply has been processed, so this branch opens the
        // exchange.
        if (result == null)
        {
            buffer.append(getCommandName());
            buffer.append(' ');
            buffer.append(MessageFlag.getFlagName(credentialSource.getResponse()));
            buffer.append(lineEnd);
            responseEvent.reset();
            getConnection().sendBytes(buffer.toByteArray());
        }
        else
        {
            // The mechanism builds the answer from the server's last line. Its log text is passed
            // separately, so the logged form can differ from the bytes sent.
            AuthResult request = credentialSource.createRequest(result.getText(), this.credential, this);
            buffer.append(request.getRequest());
            buffer.append(lineEnd);
            responseEvent.reset();
            getConnection().sendCommand(buffer.toByteArray(), StringUtil.concat(new String[] {request.getLogText(), ResourceStringReader.decodeString(new byte[] {})}));
        }
    }

    @Override
    public void processResponse()
    {
        // Only the last response line is kept; earlier lines of the same reply are ignored.
        result = getResponses()[getResponses().length - 1];
        // a "+" continuation line means the exchange goes on
        setCompleted(!(StringUtil.startsWith(result.getText(), "+ ") || "+".equals(StringUtil.toUpper(result.getText()))));
        responseEvent.set();
    }

    @Override
    public void dispose()
    {
        super.dispose();
        // The signal is closed after the base cleanup.
        responseEvent.close();
    }
}
