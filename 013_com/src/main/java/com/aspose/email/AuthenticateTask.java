/*
 * Connects a POP3 session and optionally logs in, producing a Boolean result that is true only
 * when both succeed. execute passes the service host and port to connect, which tries one or more
 * security options in turn. For each option, connectWithOption opens the channel, does the secure
 * handshake, reads the greeting and runs the capability command. authenticate then tries
 * USER/PASS, then APOP, then each registered mechanism. The greeting field carries the server's
 * first response from connectWithOption to the APOP step.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class AuthenticateTask extends Pop3Task {
    /**
     * Text of the server's first response for the current connection attempt, or null when there
     * was none; APOP takes its timestamp from it.
     */
    private String greeting;

    public AuthenticateTask(ProtocolChannel session) {
        super(zbpb.a(new byte[]{}), session);
    }

    public AuthenticateTask(Pop3Task task) {
        super(zbpb.a(new byte[]{}), task);
    }

    @Override
    void execute() {
        connect(getService().getHost(), getService().getPort());
    }

    /**
     * Builds the list of security options from getPipelineLimit and the port, then attempts each
     * until one connects and, if required, authenticates; deflt names the option whose failure is
     * reported.
     */
    private void connect(String host, int port) {
        // Clear the active, busy and result flags first, so a failed or empty attempt leaves the
        // session marked inactive with a false result.
        getSession().setActive(false);
        getService().setBusy(false);
        setResult(Boolean.valueOf(false));
        int[] permittedOps = {};
        int deflt = getService().getPipelineLimit();
        // Limits 0, 1 and 2 allow only that option, which is also deflt. Limit 4 tries 1 then 2 on
        // port 110 and 2 then 1 on other ports. Limit 256 tries 0, 1, 2 on port 110 and 2, 1, 0
        // elsewhere. Any other value leaves the list empty, so nothing is tried and nothing is
        // thrown.
        switch (getService().getPipelineLimit()) {
            case 0:
                permittedOps = new int[] {0};
                break;
            case 1:
                permittedOps = new int[] {1};
                break;
            case 2:
                permittedOps = new int[] {2};
                break;
            case 4:
                switch (port) {
                    case 110:
                        permittedOps = new int[] {1, 2};
                        deflt = 1;
                        break;
                    default:
                        permittedOps = new int[] {2, 1};
                        deflt = 2;
                        break;
                }
                break;
            case 256:
                switch (port) {
                    case 110:
                        permittedOps = new int[] {0, 1, 2};
                        deflt = 0;
                        break;
                    default:
                        permittedOps = new int[] {2, 1, 0};
                        deflt = 2;
                        break;
                }
                break;
        }

        // Try each permitted security option in turn; only the error of the preferred one is reported.
        RuntimeException errorCause = null;
        for (int op : permittedOps) {
            try {
                // Drop whatever the previous attempt left on the channel so each option starts
                // from a fresh connection.
                getSession().releaseSession();
                connectWithOption(host, port, op);
                // Login is done here only when isKeepAlive is set; otherwise a bare connection
                // counts as success.
                if (getService().isKeepAlive()) {
                    authenticate(host, port);
                }
                // Record the option that worked before marking the session active and busy and
                // setting a true result.
                getService().applyPipelineLimit(op);
                getSession().setActive(true);
                getService().setBusy(true);
                setResult(Boolean.valueOf(true));
                return;
            } catch (RuntimeException exception) {
                getSession().releaseSession();
                // A failure is remembered only for the deflt option; failures of the other options
                // are dropped.
                if (op == deflt) {
                    errorCause = exception;
                }
                // errorCause holds only the deflt option's error, so the loop stops early only
                // when that error is an SSPIException.
                if (TypeConverter.isInstance(errorCause, SSPIException.class)) {
                    break;
                }
            }
        }

        // Reached only after every option failed; the deflt option's error is wrapped in an
        // AsposeException.
        if (errorCause != null) {
            throw new AsposeException(errorCause.getMessage(), errorCause);
        }
    }

    /**
     * Opens one connection with the given security option: logs a banner, connects directly or
     * through the proxy, does the handshake that the option needs, reads the greeting and queries
     * capabilities.
     */
    private void connectWithOption(String host, int port, int op) {
        // Close any previous underlying session, ignoring errors, so the new one does not sit
        // beside a stale socket.
        if (getSession().getSession() != null) {
            try {
                getSession().getSession().close();
            } catch (RuntimeException exception) {
            }
        }
        getSession().logText(zbpb.a(new byte[]{}));
        // Each banner line is right-padded with '<' to 150 characters, so the entries line up in
        // the log.
        getSession().logText(StringExtensions.concat(new String[]{StringExtensions.padRight(StringExtensions.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
                new Object[]{host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, op)}), 150, '<'),
                zbpb.a(new byte[]{})}));
        getSession().logText(StringExtensions.concat(new String[]{StringExtensions.padRight(StringExtensions.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ",
                new Object[]{}), 150, '<'), zbpb.a(new byte[]{})}));
        getSession().logText(StringExtensions.concat(new String[]{StringExtensions.padRight(StringExtensions.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ",
                new Object[]{System.getProperty(zbpb.a(new byte[]{}))}), 150, '<'),
                zbpb.a(new byte[]{})}));
        getSession().logText(StringExtensions.concat(new String[]{StringExtensions.padRight(StringExtensions.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ",
                new Object[]{StringConstants.AssemblyTitle}), 150, '<'), zbpb.a(new byte[]{})}));
        getSession().logText(StringExtensions.concat(new String[]{StringExtensions.padRight(StringExtensions.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ",
                new Object[]{"26.5"}), 150, '<'), zbpb.a(new byte[]{})}));
        getSession().logText(zbpb.a(new byte[]{}));
        // Pop3Session.disconnect clears the cached message-id map, so data from an earlier
        // connection is not reused.
        getSession().disconnect();

        ServerEndpoint endpoint;
        // With a proxy set, the socket goes to the proxy address and port instead of the mail
        // server.
        if (getService().getProxy() != null) {
            endpoint = new ServerEndpoint(getService().getProxy().getAddress(), getService().getProxy().getPort());
        } else {
            endpoint = new ServerEndpoint(host, port);
        }

        getSession().setSession(getSession().openSession(endpoint));

        if (getService().getProxy() != null) {
            // Ask the proxy to open the tunnel to the real host and port over the new stream,
            // before any POP3 traffic is sent.
            getService().getProxy().setUpStream(getSession().getSession().getStream(), host, port);
        }

        getSession().setDisposed(false);
        ActivationOperation cmd;
        StartTlsCommand stls;
        // Option 1 reads the greeting and sends the upgrade command before the secure handshake.
        if (op == 1) {
            cmd = new ActivationOperation(this);
            cmd.run();
            greeting = cmd.getResponse() != null ? cmd.getResponse().getText() : null;
            stls = new StartTlsCommand(this);
            stls.run();
        }

        // Both options 1 and 2 turn on the secure layer: option 1 after the upgrade command,
        // option 2 at once, before the greeting is read.
        if (op == 1 || op == 2) {
            getSession().getSession().enableSsl(null);
        }

        // Options 0 and 2 read the greeting on the channel as it now stands: plain for 0, already
        // secured for 2.
        if (op != 1) {
            cmd = new ActivationOperation(this);
            cmd.run();
            this.greeting = cmd.getResponse() != null ? cmd.getResponse().getText() : null;
        }

        // The capability command runs last on every option, after the greeting and any handshake.
        Pop3CapabilityCommand cap = new Pop3CapabilityCommand(this);
        cap.run();
    }

    /**
     * Tries USER/PASS, then APOP, then registered mechanisms, and stops at the first that
     * succeeds; throws Pop3Exception when all of them fail.
     */
    private void authenticate(String host, int port) {
        // A zero capability value skips login entirely, and the method returns without error.
        if (getService().getCapabilities2() == 0L) {
            return;
        }

        if (this.authenticateWithUserAndPass(host, port)) {
            return;
        }
        if (this.authenticateWithApop(host, port)) {
            return;
        }
        if (this.authenticateWithAnyMechanism(host, port)) {
            return;
        }

        throw new Pop3Exception("Authentication failed.");
    }

    /**
     * True when the handler's mask shares at least one bit with the server capabilities ANDed with
     * the configured capability mask.
     */
    private boolean supports(AuthMechanism handler) {
        long selected = getService().getCapabilities2() & getService().getCapabilityMask();
        return (handler.getConnection().getMask() & selected & selected) > 0;
    }

    /**
     * Walks the session's registered mechanisms and returns true at the first one that is
     * supported, accepts a credential and gets a successful response.
     */
    private boolean authenticateWithAnyMechanism(String host, int port) {
        for (AuthMechanism handler : getSession().getItemsById().getValues()) {
            // The credential is looked up per mechanism name for this host and port; with no
            // server config, null is passed and applyCredential decides whether to go on.
            if (supports(handler) && handler.applyCredential(getService().getServerConfig() == null ? null : getService().getServerConfig().getCredential(host, port, MessageFlag.getFlagName(handler.getConnection())))) {
                AuthenticationTask authenticationTask = new AuthenticationTask(this, handler);
                try {
                    authenticationTask.run();
                } catch (Throwable e) {
                }
                // Errors from the run were swallowed above, so the response alone decides success.
                if (authenticationTask.getResponse().isSuccess() == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the user name and then the password. It returns false when the capability bit
     * 0x100000000 is off, no credential exists, a step is rejected or a step throws.
     */
    private boolean authenticateWithUserAndPass(String host, int port) {
        if ((0x100000000L & getService().getCapabilities2() & getService().getCapabilityMask()) == 0L) {
            return false;
        }

        // The credential is keyed by the USER method name for this host and port.
        NetworkCredential credential = getService().getServerConfig() == null ? null : getService().getServerConfig().getCredential(host, port, Pop3AuthMethod.getName(Pop3AuthMethod.USER));
        if (credential != null) {
            try {
                RawCommand task = new RawCommand(this, credential.getUserName());
                task.run();
                if (!task.getResponse().isSuccess()) return false;
                // The password step runs only after the server has accepted the user name.
                FolderSyncTask authOp = new FolderSyncTask(this, credential.getPassword());
                authOp.run();
                return authOp.getResponse().isSuccess();
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    /**
     * APOP login. It needs capability bit 0x200000000, a server config, a credential and a
     * non-empty greeting, and returns false when any of these is missing.
     */
    private boolean authenticateWithApop(String host, int port) {
        if ((0x200000000L & getService().getCapabilities2() & getService().getCapabilityMask()) == 0L) {
            return false;
        }
        if (getService().getServerConfig() == null) {
            return false;
        }
        NetworkCredential credential = getService().getServerConfig() == null ? null : getService().getServerConfig().getCredential(host, port, Pop3AuthMethod.getName(Pop3AuthMethod.APOP));
        if (credential == null) {
            return false;
        }
        if (StringExtensions.isNullOrEmpty(greeting)) {
            return false;
        }

        // The timestamp is the last word of the server greeting.
        String[] parts = StringExtensions.split(StringExtensions.trim(greeting), ' ');
        String ts = null;
        // For a greeting "+OK hello <abc.123>", the trimmed text splits on spaces into three parts
        // and ts becomes "<abc.123>".
        if (parts != null && parts.length > 0) {
            ts = parts[parts.length - 1];
        }
        if (StringExtensions.isNullOrEmpty(ts)) {
            return false;
        }

        // The command gets the user name, password and timestamp; errors are swallowed and only
        // the response's success is returned.
        FilterTerm authenticatePop = new FilterTerm(this, credential.getUserName(), credential.getPassword(), ts);
        try {
            authenticatePop.run();
        } catch (Throwable e) {
        }
        return authenticatePop.getResponse().isSuccess();
    }
}
