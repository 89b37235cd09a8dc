/*
 * Opens an SMTP connection by trying one or more security modes in turn until one succeeds. run
 * passes the settings' getHeloName value and port to connectWithSecurity, which builds the list of
 * modes. For each mode it calls connectTo to open the stream, directly or through a proxy,
 * exchange NOOP and EHLO/HELO and upgrade to TLS where asked, then it may call authenticate. On
 * success the transport is marked ready, keep-alive is set and the result becomes true. If every
 * attempt fails, the preferred mode's error is rethrown.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class SmtpConnectCommand extends SmtpCommandBase {

    public SmtpConnectCommand(ConnectionBase parent) {
        super(StringDecoder.decodeString(new byte[]{}), parent);
    }

    public SmtpConnectCommand(AsyncCommand2 parent) {
        super(StringDecoder.decodeString(new byte[]{}), parent);
    }

    @Override
    void run() {
        connectWithSecurity(getSettings().getHeloName(), getSettings().getPort());
    }

    private void connectWithSecurity(String host, int port) {
        // Resets to the not-connected state first, so a failure partway through leaves the
        // transport not ready, keep-alive off and the result false.
        getTransport().setReady(false);
        getSettings().setKeepAlive(false);
        setResult(false);
        int[] array = new int[0];
        int bufferSize = getSettings().getBufferSize();
        // The value from getBufferSize picks the attempt list. 0, 1 and 2 give a single attempt
        // with that mode. 256 and 4 choose an order from the port. Any other value leaves the list
        // empty, so nothing is tried and nothing is thrown. bufferSize ends up holding the
        // preferred mode, whose error is the one reported.
        switch (getSettings().getBufferSize()) {
            case 0:
                array = new int[]{0};
                break;
            case 1:
                array = new int[]{1};
                break;
            case 2:
                array = new int[]{2};
                break;
            case 256:
                // Example: setting 256 with port 465 tries SSLImplicit, then SSLExplicit, then
                // None, and only a failure of SSLImplicit is kept for rethrowing.
                switch (port) {
                    case 25:
                        bufferSize = SecurityOptions.None;
                        array = new int[]{SecurityOptions.None, SecurityOptions.SSLExplicit, SecurityOptions.SSLImplicit};
                        break;
                    case 465:
                        bufferSize = SecurityOptions.SSLImplicit;
                        array = new int[]{SecurityOptions.SSLImplicit, SecurityOptions.SSLExplicit, SecurityOptions.None};
                        break;
                    default:
                        bufferSize = SecurityOptions.SSLExplicit;
                        array = new int[]{SecurityOptions.SSLExplicit, SecurityOptions.SSLImplicit, SecurityOptions.None};
                        break;
                }

                break;
            // Same as 256 except that SecurityOptions.None is never tried.
            case 4:
                switch (port) {
                    case 465:
                        bufferSize = SecurityOptions.SSLImplicit;
                        array = new int[]{SecurityOptions.SSLImplicit, SecurityOptions.SSLExplicit};
                        break;
                    default:
                        bufferSize = SecurityOptions.SSLExplicit;
                        array = new int[]{SecurityOptions.SSLExplicit, SecurityOptions.SSLImplicit};
                        break;
                }

                break;
        }

        RuntimeException ex = null;
        for (int num : array) {
            try {
                // Any earlier stream is released before each attempt, so a failed try is not
                // carried into the next one.
                getTransport().releaseStream();
                connectTo(host, port, num);
                // Authentication runs only when isPipeliningEnabled is true; otherwise the
                // connection counts as ready without it.
                if (getSettings().isPipeliningEnabled()) authenticate(host, port);
                getSettings().applyBufferSize(num);
                getTransport().setReady(true);
                getSettings().setKeepAlive(true);
                setResult(true);
                return;
            } catch (RuntimeException ex2) {
                getTransport().releaseStream();
                // Only the preferred mode's failure is remembered, and failures of fallback modes
                // are dropped. The SSPIException check tests that remembered error, so the loop
                // stops early only once the preferred mode has failed with that type.
                if (num == bufferSize) ex = ex2;
                if (TypeHelper.isInstanceOf(ex, SSPIException.class)) break;
            }
        }

        // The preferred mode is always first in the list, so if every attempt failed, ex holds its
        // error, wrapped in AsposeException. An empty list returns with the result still false.
        if (ex != null) throw new AsposeException(ex.getMessage(), ex);
    }

    /**
     * Closes any open stream and ignores close errors, logs a banner describing the target and the
     * environment, then connects and runs the handshake for the given mode.
     */
    private void connectTo(String host, int port, int bufferSize) {
        if (getTransport().getStream() != null)
            try {
                getTransport().getStream().close();
            } catch (RuntimeException ignored) {
            }

        getTransport().logMessage(StringDecoder.decodeString(new byte[]{}));
        // Each banner line is padded on the right with '<' to 150 characters.
        getTransport().logMessage(StringHelper.concat(new String[]{
                StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ", new Object[]{host, port, EnumExtensions.toString(SecurityOptions.class, bufferSize)}), 150, '<'),
                StringDecoder.decodeString(new byte[]{}),
        }));

        getTransport().logMessage(StringHelper.concat(new String[]{
                StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ", new Object[] {}), 150, '<'),
                StringDecoder.decodeString(new byte[]{}),
        }));

        getTransport().logMessage(StringHelper.concat(new String[]{
                StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ", new Object[] {System.getProperty(StringDecoder.decodeString(new byte[]{}))}), 150, '<'),
                StringDecoder.decodeString(new byte[]{}),
        }));

        getTransport().logMessage(StringHelper.concat(new String[]{
                StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ", new Object[]{TitleAttribute.title}), 150, '<'),
                StringDecoder.decodeString(new byte[]{}),
        }));

        getTransport().logMessage(StringHelper.concat(new String[]{
                StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ", new Object[] {"26.9"}), 150, '<'),
                StringDecoder.decodeString(new byte[]{}),
        }));

        getTransport().logMessage(StringDecoder.decodeString(new byte[]{}));
        // With a proxy set, the socket goes to the proxy's address and port, and setUpStream then
        // reaches the real host and port over the inner stream.
        HostEntry endPoint = getSettings().getProxy() != null ? new HostEntry(getSettings().getProxy().getAddress(), getSettings().getProxy().getPort()) : new HostEntry(host, port);
        getTransport().setStream(getTransport().connect(endPoint));
        if (getSettings().getProxy() != null) getSettings().getProxy().setUpStream(getTransport().getStream().getInnerStream(), host, port);
        getTransport().setDisposed(false);
        // Mode 0 greets without encryption. Mode 1 greets, upgrades with STARTTLS and greets
        // again. Mode 2 starts TLS before any exchange, then greets.
        switch (bufferSize) {
            case 0:
                sendHello(true);
                break;
            case 1:
                sendHello(true);
                // If isStartTlsRequired is false, mode 1 throws SmtpException instead of
                // upgrading.
                if (getSettings().isStartTlsRequired()) {
                    new SmtpGreetingCommand2(this).start();
                    getTransport().getStream().startTls(null);
                    // After the upgrade the hello is sent again with readOk false, so no NOOP is
                    // sent first.
                    sendHello(false);
                } else {
                    throw new SmtpException("The server does not support STARTTLS.");
                }

                break;
            case 2:
                getTransport().getStream().startTls(null);
                sendHello(true);
                break;
        }
    }

    /**
     * Tries each mechanism the transport lists, in order, that isAllowed accepts and for which a
     * credential is found for this host, port and mechanism name. The first token is sent with
     * AuthCommand. A 504 reply moves on to the next mechanism and 235 means success. A 334 reply
     * starts a loop that answers each challenge, taken from the text of the last reply, until 235.
     * Exceptions from start are swallowed, so only the status code decides.
     */
    private void authenticate(String domain, int port) {
        // With no credentials set and isSuppressed false, nothing is sent and the method returns
        // normally.
        if (getSettings().getCredentials() == null && !getSettings().isSuppressed()) return;
        for (AuthMechanism authMechanism : getTransport().getItems().getValues()) {
            if (!isAllowed(authMechanism)) continue;
            NetworkCredential networkCredential = getSettings().getCredentials() == null ? null : getSettings().getCredentials().getCredential(domain, port, MessageFlag.getFlagName(authMechanism.getResponse()));
            if (networkCredential == null) continue;
            if (authMechanism instanceof HostBasedAuthMechanism) ((HostBasedAuthMechanism) authMechanism).setServerName(domain);
            // A mechanism whose authenticate check rejects the credential is skipped without
            // contacting the server.
            if (!authMechanism.authenticate(networkCredential)) continue;
            AuthResult authResult = createInitialRequest(authMechanism, networkCredential);
            // A null result or token also falls through to the next mechanism.
            if ((authResult != null) && (authResult.getToken() != null)) {
                AuthCommand authCommand = new AuthCommand(this, MessageFlag.getFlagName(authMechanism.getResponse()), authResult.getToken());
                try {
                    authCommand.start();
                } catch (Throwable ignored) {
                }

                if (authCommand.getStatusCode() == 504) continue;
                if (authCommand.getStatusCode() == 235) {
                    authMechanism.setContext(this);
                    return;
                }

                // Any status other than 235 or 334 ends this loop and moves on to the next
                // mechanism.
                while (authCommand.getStatusCode() == 334) {
                    if (authMechanism instanceof HostBasedAuthMechanism) ((HostBasedAuthMechanism) authMechanism).setServerName(domain);
                    authResult = authMechanism.createRequest(authCommand.getReplies()[authCommand.getReplies().length - 1].getText(), networkCredential, this);
                    // A null request stops the whole authentication here instead of trying the
                    // remaining mechanisms.
                    if (authResult == null) throw new SmtpException("Authentication failed due to lack of credentials.");
                    authCommand = new AuthCommand(this, authResult.getToken());
                    try {
                        authCommand.start();
                    } catch (Throwable ignored) {
                    }

                    if (authCommand.getStatusCode() == 235) {
                        authMechanism.setContext(this);
                        return;
                    }
                }
            }
        }

        // Reached when no mechanism ended with status 235.
        throw new SmtpException("Authentication failed.");
    }

    /**
     * readOk true sends NoOpCommand before EHLO. After a TLS upgrade this step is skipped.
     */
    private void sendHello(boolean readOk) {
        if (readOk) new NoOpCommand(this).start();
        String helloName = getSettings().getHelloName();
        try {
            new SmtpEhloCommand(this, helloName).start();
        } catch (SmtpException ex) {
            // A 500 or 502 reply means EHLO was not recognised, so HELO is sent instead and
            // setTimeoutMs(1) is stored. isAllowed masks mechanisms with that value.
            if ((ex.getStatusCode() == 500) || (ex.getStatusCode() == 502)) {
                new SmtpHeloCommand(this, getSettings().getHelloName()).start();
                getSettings().setTimeoutMs(1);
            } else {
                throw ex;
            }
        }
    }

    /**
     * A mechanism passes when its response value shares at least one set bit with both
     * getTimeoutMs and getAuthFlags. Example: the default flags 47 with a stored 1 give a mask of
     * 1, so only values with the lowest bit set pass. With the initial 0 the mask is 0 and none
     * pass.
     */
    final boolean isAllowed(AuthMechanism mechanism) {
        return (mechanism.getResponse().getValue() & (getSettings().getTimeoutMs() & getSettings().getAuthFlags())) > 0;
    }

    /**
     * The challenge is null because the server has sent no challenge yet for the first AUTH token.
     */
    final AuthResult createInitialRequest(AuthMechanism authMechanism, NetworkCredential credential) {
        return authMechanism.createRequest(null, credential, this);
    }
}
