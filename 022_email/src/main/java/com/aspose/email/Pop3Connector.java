/*
 * Opens and prepares a POP3 connection for a session. The service setting picks a series of
 * security options to try, and for each option in turn the code opens the socket, reads the
 * greeting and capabilities, and logs in when the service reuses connections. The first option
 * that gets through marks the session ready, the service persistent and the result true. A failed
 * option closes the session before the next one is tried. Login tries USER/PASS, then the
 * banner-token challenge, then the registered auth mechanisms, and fails only when all three
 * decline.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class Pop3Connector extends Pop3Task {
    public Pop3Connector(AbstractConnection session) {
        super(ByteStringDecoder.decode(new byte[] {}), session);
    }
    public Pop3Connector(Pop3Task task) {
        super(ByteStringDecoder.decode(new byte[] {}), task);
    }

    /**
     * Greeting text read in openConnection; tryChallengeAuth takes its last word as the challenge
     * token.
     */
    private String banner; // keep welcome message

    @Override
    void start() {
        // start connect task
        connectWithOptions(getPop3Service().getHost(), getPop3Service().getPort());
    }

    private void connectWithOptions(String host, int port) {
        // by default we are not ready to start session
        getPop3Session().setReady(false);
        // Reset before trying, so that total failure leaves the session not ready, the service not
        // persistent and the result false.
        getPop3Service().setPersistent(false);
        setResult(Boolean.valueOf(false));
        // security options to try in order; only the preferred one reports its error
        int[] trySeries = new int[0];
        // For the values 0, 1 and 2 the preferred option is the value itself; for 4 and 256 it is
        // overridden below according to the port.
        int bestOption = getPop3Service().getPipelineDepth();
        switch (getPop3Service().getPipelineDepth()) {
        case 0:
            trySeries = new int[] { 0 };
            break;

        case 1:
            trySeries = new int[] { 1 };
            break;

        case 2:
            trySeries = new int[] { 2 };
            break;

        case 4:
            // Port 110 starts with option 1 and falls back to 2; any other port tries 2 first,
            // then 1.
            if (port == 110) {
                bestOption = 1;
                trySeries = new int[] { 1, 2 };
            } else {
                bestOption = 2;
                trySeries = new int[] { 2, 1 };
            }
            break;

        case 256:
            // Port 110 tries 0, 1 and 2 in that order and prefers 0; other ports try the reverse
            // order and prefer 2.
            if (port == 110) {
                bestOption = 0;
                trySeries = new int[] { 0, 1, 2 };
            } else {
                bestOption = 2;
                trySeries = new int[] { 2, 1, 0 };
            }
            break;

        default:
            // Any other value leaves the series empty, so no connection is attempted, nothing is
            // thrown and the result stays false.
            break;
        }
        RuntimeException error = null;
        for (int tryOption : trySeries) {
            try {
                // Any session left from an earlier attempt is closed before each new try.
                getPop3Session().closeSession();
                openConnection(host, port, tryOption);
                if (getPop3Service().isReuseConnections())
                    authenticate(host, port);
                // Records on the service the option that worked.
                getPop3Service().applyPipelineDepth(tryOption);
                getPop3Session().setReady(true);
                getPop3Service().setPersistent(true);
                setResult(Boolean.valueOf(true));
                return;
            } catch (RuntimeException ex) {
                getPop3Session().closeSession();
                // Only the preferred option's failure is kept. E.g., with 256 on port 995, the
                // failures of 1 and 0 are dropped and the error from 2 is the one reported.
                if (tryOption == bestOption)
                    error = ex;
                // stop trying once the reported error is an SSPI failure
                if (com.aspose.email.internal.ky.TypeCaster.isInstance(error, SSPIException.class))
                    break;
            }
        }
        // Reached only when every option in a non-empty series failed; the kept error is rethrown
        // as an AsposeException with the same message and cause.
        if (error != null) {
            throw new AsposeException(error.getMessage(), error);
        }
    }

    private void openConnection(String host, int port, int pipelineDepth) {
        // An earlier active session is disconnected first; errors there are ignored so they cannot
        // block the new connect.
        if (getPop3Session().getActiveSession() != null) {
            try {
                getPop3Session().getActiveSession().disconnect();
            } catch (RuntimeException ee) {}
        }

        // Writes a header block to the session log: target and option name, environment, OS,
        // assembly title and version, each line padded to 150 characters with '<'.
        getPop3Session().logMessage(ByteStringDecoder.decode(new byte[] {}));
        getPop3Session().logMessage(
                StringUtil.concat(new String[] { StringUtil.padRight(StringUtil.format(
                        ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
                        new Object[] { host, port, EnumExtensions.toString(SecurityOptions.class, pipelineDepth) }),
                        150, '<'), ByteStringDecoder.decode(new byte[] {}) }));
        getPop3Session().logMessage(StringUtil.concat(new String[] { StringUtil.padRight(
                StringUtil.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ", new Object[] {}),
                150, '<'), ByteStringDecoder.decode(new byte[] {}) }));
        getPop3Session().logMessage(StringUtil.concat(new String[] {
                StringUtil.padRight(StringUtil.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ",
                        new Object[] { System.getProperty(ByteStringDecoder.decode(new byte[] {})) }),
                        150, '<'), ByteStringDecoder.decode(new byte[] {}) }));
        getPop3Session().logMessage(StringUtil.concat(new String[] { StringUtil.padRight(StringUtil.format(
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ",
                new Object[] { AssemblyInfo.title }), 150, '<'), ByteStringDecoder.decode(new byte[] {}) }));
        getPop3Session().logMessage(StringUtil
                .concat(new String[] { StringUtil.padRight(
                        StringUtil.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ",
                                new Object[] { "26.3" }),
                        150, '<'), ByteStringDecoder.decode(new byte[] {}) }));
        getPop3Session().logMessage(ByteStringDecoder.decode(new byte[] {}));
        // clear session response (is exactly here - before createSocket())
        getPop3Session().clearResponse();

        Endpoint endpoint = null;
        // With a proxy the socket goes to the proxy, and setUpStream then asks it to reach the
        // real host and port.
        if (getPop3Service().getProxy() != null)
            endpoint = new Endpoint(getPop3Service().getProxy().getAddress(), getPop3Service().getProxy().getPort());
        else
            endpoint = new Endpoint(host, port);

        getPop3Session().setActiveSession(getPop3Session().openSession(endpoint));

        if (getPop3Service().getProxy() != null)
            getPop3Service().getProxy().setUpStream(getPop3Session().getActiveSession().getIndex(), host, port);

        // Marks the session usable again after any earlier dispose.
        getPop3Session().setDisposed(false);

        // Option 1 reads the greeting and runs BodyReadTask on the plain socket before switching
        // to SSL.
        if (pipelineDepth == 1) {
            ReadOnlyConnectTask _connectTask = new ReadOnlyConnectTask(this);
            _connectTask.execute();
            banner = _connectTask.getResponse() != null ? _connectTask.getResponse().getText() : null;
            new BodyReadTask(this).execute();
        }

        if (pipelineDepth == 1 || pipelineDepth == 2) {
            // Options 1 and 2 both switch the stream to SSL; option 0 does not.
            getPop3Session().getActiveSession().enableSsl(null);
        }

        // Options other than 1 read the greeting here, after any SSL switch, so option 2 reads it
        // over SSL.
        if (pipelineDepth != 1) {
            ReadOnlyConnectTask _connectTask = new ReadOnlyConnectTask(this);
            _connectTask.execute();
            banner = _connectTask.getResponse() != null ? _connectTask.getResponse().getText() : null;
        }

        // detect capabilities
        new CapabilityCommand(this).execute();
    }

    private void authenticate(String host, int port) {
        // With no auth flags the login is skipped, and the connection counts as ready without it.
        if (getPop3Service().getAuthFlags() == 0)
            return;

        // The order matters: the first method that succeeds stops the chain.
        if (tryUserPassword(host, port))
            return;

        if (tryChallengeAuth(host, port))
            return;

        if (tryAuthMechanisms(host, port))
            return;

        throw new Pop3Exception("Authentication failed.");
    }

    private boolean isMechanismAllowed(AuthMechanism handler) {
        // A mechanism is allowed only if its flag bit is set in both the service's auth flags and
        // its mechanism mask.
        return ((handler.getMechanism().getFlag() & getPop3Service().getAuthFlags() & getPop3Service().getMechanismMask()) > 0L);
    }

    private boolean tryAuthMechanisms(String host, int port) {
        for (AuthMechanism handler : getPop3Session().getHandlers().getValues()) {
            // The credential is looked up by the mechanism's label; with no config the handler
            // receives null and decides for itself.
            if (isMechanismAllowed(handler) && handler.canAuthenticate((getPop3Service().getConfig() == null) ? null
                    : getPop3Service().getConfig().getCredential(host, port,
                            PropertyFlag.getLabelOf(handler.getMechanism())))) {
                AuthCommand task = new AuthCommand(this, handler);

                try {
                    task.execute();
                } catch (Throwable e) {
                    // ignore authentication errors
                }

                // Errors from the command are swallowed, so success is judged only from the stored
                // response.
                if (task.getResponse().isSuccess())
                    return true; // succeed
            }
        }

        return false;
    }

    private boolean tryUserPassword(String host, int port) {
        // Needs the 0x100000000 bit in both the flags and the mask; the default mask 12884901935
        // is 0x30000002F, which includes it.
        if ((0x100000000L & getPop3Service().getAuthFlags() & getPop3Service().getMechanismMask()) == 0L)
            return false;

        NetworkCredential credential = null;

        if (getPop3Service().getConfig() == null)
            credential = null;
        else
            credential = getPop3Service().getConfig().getCredential(host, port,
                    CapabilityFlag.getName(CapabilityFlag.BIT32));

        // without a credential, USER/PASS is skipped
        if (credential != null) {
            try {
                // Sends the user name first, and the password only after that reply succeeds.
                ImapLiteralCommand user = new ImapLiteralCommand(this, credential.getUserName());
                user.execute();
                if (user.getResponse().isSuccess()) {
                    UidCommand pass = new UidCommand(this, credential.getPassword());
                    pass.execute();
                    if (pass.getResponse().isSuccess())
                        return true; // succeed
                }
            } catch (Throwable e) {
                // ignore authentication errors
            }
        }

        return false;
    }

    private boolean tryChallengeAuth(String host, int port) {
        // Checks the 0x200000000 bit, which is also set in the default mask.
        if ((0x200000000L & getPop3Service().getAuthFlags() & getPop3Service().getMechanismMask()) == 0L)
            return false;
        if (getPop3Service().getConfig() == null)
            return false;

        NetworkCredential credential = null;

        if (getPop3Service().getConfig() == null)
            credential = null;
        else
            credential = getPop3Service().getConfig().getCredential(host, port,
                    CapabilityFlag.getName(CapabilityFlag.BIT33));

        if (credential == null)
            return false;

        // ensure has non empty banner
        if (StringUtil.isNullOrEmpty(banner))
            return false;

        // find last space in banner and extract what is following it.
        String token = null;
        // Example: the trimmed banner "+OK ready <1.2@x>" splits into three pieces, and the token
        // is "<1.2@x>".
        String[] pieces = StringUtil.split(StringUtil.trim(banner), ' ');
        if (pieces != null && pieces.length > 0)
            token = pieces[pieces.length - 1];
        if (StringUtil.isNullOrEmpty(token))
            return false;

        // The user name, password and banner token go into one challenge command; its errors are
        // ignored and only the reply decides the outcome.
        FolderCommandTask challenge = new FolderCommandTask(this, credential.getUserName(), credential.getPassword(),
                token);

        try {
            challenge.execute();
        } catch (Throwable e) {
            // ignore
        }

        if (challenge.getResponse().isSuccess())
            return true; // succeed

        return false;
    }
}
