package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

/**
 * Action that authenticates with a mechanism and answers server challenges.
 */
class AuthenticatedSendTask extends ActionBase {
    private final ManualResetEvent completionEvent = new ManualResetEvent(true);
    private final AuthMechanism sessionInfo;
    private final NetworkCredential credential;

    /**
     * Creates the authentication action for a given command session.
     *
     * @param client      session
     * @param sessionInfo authentication mechanism
     */
    public AuthenticatedSendTask(AsyncCommand client, AuthMechanism sessionInfo) {
        super(StringDecoder.decode(new byte[]{}), client);

        this.sessionInfo = sessionInfo;
        this.credential = (client.getClient().getSettings().getCredentials() == null) ? null
                : client.getClient().getSettings().getCredentials().getCredential(
                client.getClient().getSettings().getHost(), client.getClient().getSettings().getPort(),
                sessionInfo.getMechanism());
    }

    /**
     * Waits for the server to answer; reports a timeout when it does not.
     */
    @Override
    public void waitForCompletion() {
        if (!completionEvent.waitOne(getWaitTimeout())) {
            setException(new TimeoutException(
                    "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                    getCommandName(), Integer.valueOf(getTimeout())));
        }
    }

    /**
     * sends the authentication command line or the answer to the last challenge
     */
    @Override
    public void execute() {
        ByteWriter out = new ByteWriter();

        if (response == null) {
            out.writeString(getCommandName());
            out.writeChar(' ');
            out.writeString(sessionInfo.getMechanism());
            out.writeString(terminator);

            completionEvent.reset();
            getConnection().send(out.toByteArray());
        } else {
            AuthCredentials tuple = sessionInfo.startAuthentication(
                    response.getText(), credential, this);

            out.writeString(tuple.getData());
            out.writeString(terminator);

            completionEvent.reset();

            getConnection().sendLogged(out.toByteArray(), StringHelper.concat(new String[]
                    {tuple.getLogText(), StringDecoder.decode(new byte[]{})}));
        }
    }

    /**
     * handles incoming server responses.
     */
    @Override
    public void onResponse() {
        response = getResponses()[getResponses().length - 1];

        setCompleted(!(StringHelper.startsWith(response.getText(),
                "+ ") || "+".equals(StringHelper.trim(response.getText()))));
        completionEvent.set();
    }

    /**
     * disposes the resources
     */
    @Override
    public void dispose() {
        super.dispose();
        completionEvent.close();
    }
}
