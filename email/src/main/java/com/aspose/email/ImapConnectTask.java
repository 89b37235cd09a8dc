/*
 * Opens an IMAP connection for the task's client by trying one or more security modes in a fixed
 * order until one gets through. When the client is keep-alive, it then logs in, records the mode
 * that worked, marks session and client as connected and selects a starting folder.
 * connectWithOptions drives the attempts and collects their failures into one ImapException.
 * connectAndLog opens the channel, through a proxy if one is set, and runs the opening commands,
 * the optional TLS upgrade, CAPABILITY and ID. authenticate tries each enabled auth method and
 * then a login fallback, and ensureMailboxes lists folders when needed and selects one.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

/**
 * Runs as a command whose start hook performs the whole connect sequence; it can be bound to a
 * client connection or nested in an enclosing operation, with the same fixed string passed to the
 * base in both cases.
 */
class ImapConnectTask extends ImapCommandBase2 {
    public ImapConnectTask(ProtocolClient connection) {
        super(XorStringDecoder.decode(new byte[] { }), connection);
    }

    public ImapConnectTask(CompletableImapOperation operation) {
        super(XorStringDecoder.decode(new byte[] { }), operation);
    }

    /**
     * Reads host and port from the client when the task starts, so values changed on the client
     * before start are the ones used.
     */
    @Override
    void startCore() {
        connectWithOptions(getClient().getHost(), getClient().getPort());
    }

    private void connectWithOptions(String host, int port) {
        // Session, client and task are all cleared before any attempt, so a failed connect leaves
        // them reporting not connected; they are set again only after authentication returns.
        getSession().setEnabled(false);
        getClient().setConnected(false);
        setStarted((false));

        // security modes to try in order; the error of options_transport is the one reported
        int[] options = new int[0];
        // Starting from the client's own setting matches the single entry for values 0, 1 and 2;
        // for 4 and 256 it is overwritten below, and in every branch it ends up as the first entry
        // of options.
        int options_transport = getClient().getBufferSize();

        // Values 0, 1 and 2 each select one mode, 4 tries modes 1 and 2, and 256 tries all three;
        // on port 143 the lower mode goes first (256 gives 0, 1, 2), on any other port mode 2 goes
        // first (2, 1, 0). Any other value leaves options empty, so no attempt is made and nothing
        // is thrown.
        switch ((getClient().getBufferSize())) {
            case 0:
                options = new int[] { 0 };
                break;
            case 1:
                options = new int[] { 1 };
                break;
            case 2:
                options = new int[] { 2 };
                break;
            case 4:
                switch (port) {
                    case 143:
                        options_transport = 1;
                        options = new int[] { 1, 2 };
                        break;
                    default:
                        options_transport = 2;
                        options = new int[] { 2, 1 };
                }
                break;
            case 256:
                switch (port) {
                    case 143:
                        options_transport = 0;
                        options = new int[] { 0, 1, 2 };
                        break;
                    default:
                        options_transport = 2;
                        options = new int[] { 2, 1, 0 };
                }
                break;
        }

        RuntimeException exception = null;
        // Each attempt first releases whatever the previous attempt left open, so two modes never
        // share a half-opened session.
        for (int securityMode : options) {
            try {
                this.getSession().releaseSession();
                this.connectAndLog(host, port, securityMode);

                // Without keep-alive the method returns right after connectAndLog: there is no
                // login, no mode is stored, and session and client stay marked as not connected.
                if (getClient().isKeepAlive()) {
                    try {
                        if (getClient().isKeepAlive()) {
                            this.authenticate(host, port);
                        }

                        // Reached only after authenticate returns, so the stored mode is one that
                        // both connected and logged in.
                        getClient().storeBufferSize(securityMode);

                        this.getSession().setEnabled(true);

                        getClient().setConnected(true);

                        setStarted((true));

                        // A mailbox setup failure reaches the catch below only while the client is
                        // still keep-alive; otherwise the connection stays up without a selected
                        // folder.
                        try {
                            this.ensureMailboxes();
                        } catch (RuntimeException e) {
                            if (getClient().isKeepAlive()) {
                                throw e;
                            }
                        }
                    } catch (RuntimeException e) {
                        // The cause chain is walked to the first ImapException so that a wrapped
                        // server error is still recognised; status code 2 ends all attempts at
                        // once and becomes the reported error.
                        Throwable e2 = e;
                        while (!TypeHelper.isInstance(e2, ImapException.class) && e2.getCause() != null) {
                            e2 = e2.getCause();
                        }

                        if (TypeHelper.isInstance(e2, ImapException.class)) {
                            ImapException imapex = TypeHelper.cast(e2, ImapException.class);
                            if (imapex.getStatusCode() == 2) {
                                exception = imapex;
                                break;
                            }
                        }

                        // Only the first failure of this phase is kept; an SSPIException stops the
                        // loop, and anything else moves on to the next mode, whose first step
                        // releases this attempt's session.
                        if ((exception) == null) {
                            exception = e;
                        }

                        if (TypeHelper.isInstance(exception, SSPIException.class)) {

                            break;
                        } else {

                            continue;
                        }
                    }

                    // Capabilities are asked for again only after login and mailbox setup
                    // succeeded, since IMAP servers can announce a different set once
                    // authenticated.
                    new ImapCapabilityCommand(this).start();
                }

                return;
            } catch (RuntimeException ex) {

                // A failure while opening the channel or in the last CAPABILITY releases the
                // session; its exception is kept only for the first mode in options and then
                // overrides any earlier error, so with options 1, 2 a mode-2 failure is dropped
                // and the mode-1 error is reported.
                this.getSession().releaseSession();
                if (securityMode == options_transport) {
                    exception = ex;
                }
            }
        }

        // Reached when every mode failed or after a break; the stored exception is wrapped with
        // its own message and kept as the cause.
        if (exception != null) {

            throw new ImapException(exception.getMessage(), exception);
        }
    }

    /**
     * Opens one connection in the given mode and runs the opening exchange; any exception
     * propagates to connectWithOptions, which handles it as a failure of that mode.
     */
    private void connectAndLog(String host, int port, int securityMode) {
        // A channel left from an earlier attempt is reset with its errors ignored, so a broken old
        // channel cannot stop the new attempt.
        if (this.getSession().getChannel() != null) {
            try {
                this.getSession().getChannel().reset();
            } catch (RuntimeException e) {

            }
        }

        // The header lines record target, mode, runtime version, a system property and the product
        // name and version; each is left-padded with '<' to 150 characters before the trailing
        // string is appended.
        this.getSession().logMessage(XorStringDecoder.decode(new byte[] { }));
        this.getSession().logMessage(StringHelper.concat(new String[] { StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ", new Object[] { host, port, EnumExtensions.toString(SecurityOptions.class, securityMode) }), 150, '<'), XorStringDecoder.decode(new byte[] { }) }));
        this.getSession().logMessage(StringHelper.concat(new String[] { StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ", new Object[]{Runtime.version()}), 150, '<'), XorStringDecoder.decode(new byte[] { }) }));
        this.getSession().logMessage(StringHelper.concat(new String[] { StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ", new Object[] { System.getProperty(XorStringDecoder.decode(new byte[] { })) }), 150, '<'), XorStringDecoder.decode(new byte[] { }) }));
        this.getSession().logMessage(StringHelper.concat(new String[] { StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ", new Object[] { ConstantValues.productName }), 150, '<'), XorStringDecoder.decode(new byte[] { }) }));
        this.getSession().logMessage(StringHelper.concat(new String[] { StringHelper.padLeft(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ", new Object[] { "24.12" }), 150, '<'), XorStringDecoder.decode(new byte[] { }) }));
        this.getSession().logMessage(XorStringDecoder.decode(new byte[] { }));

        // With a proxy the socket goes to the proxy, and setUpStream then connects the opened
        // stream on to the real host and port, so this is done before any IMAP command runs.
        HostAddress address = null;
        if (getClient().getProxy() != null) {
            address = new HostAddress(getClient().getProxy().getAddress(), getClient().getProxy().getPort());
        } else {
            address = new HostAddress(host, (port));
        }

        this.getSession().setSession(this.getSession().beginOperation(address));

        if (getClient().getProxy() != null) {
            getClient().getProxy().setUpStream(this.getSession().getChannel().getStream(), host, port);
        }

        // The session restarts in state 0 and undisposed; authenticate later looks for state 1 to
        // decide whether to reopen a folder.
        this.getSession().setState(0);
        this.getSession().setDisposed(false);

        // Mode 0 stays unencrypted, mode 1 runs two commands in clear text and then upgrades the
        // channel to TLS, and mode 2 upgrades first so even the first command travels over TLS;
        // other values throw, which connectWithOptions catches like any connect failure.
        switch (securityMode) {
            case 0:
                new ImapSimpleCommand(this).start();
                break;
            case 1:
                new ImapSimpleCommand(this).start();
                new ImapCommandStub(this).start();
                this.getSession().getChannel().upgradeToTls(null);
                break;
            case 2:
                this.getSession().getChannel().upgradeToTls(null);

                new ImapSimpleCommand(this).start();
                break;
            default:
                throw new AsposeInvalidOperationException("Operation is not supported");
        }

        // CAPABILITY runs after the mode-specific steps, so in modes 1 and 2 the capabilities are
        // read over TLS.
        new ImapCapabilityCommand(this).start();

        // create ID string request parameters.
        if (getClient().getSendIdentification() != null && getClient().getSendIdentification() && getClient().isStarted()) {
            // Sent only when identification is a non-null true and the client reports started; a
            // failure of the ID command is ignored and never fails the connect.
            ImapIdCommand idCommand = new ImapIdCommand(this, getClient().getIdentification());

            try {
                idCommand.start();
            } catch (RuntimeException e) {

            }
        }
    }

    /**
     * Lists folders to learn the inbox name and, if the inbox info is still unknown, lists all of
     * them with "*". It then selects the inbox by name, or the client's folder name when no inbox
     * is known or its name is null or blank; for example "  " trims to "" and takes the fallback.
     */
    private void ensureMailboxes() {
        if (!getClient().hasInboxName()) {
            (new ListFoldersCommand(this, null, null)).start();
        }

        if ((!getClient().hasInbox())) {
            (new ListFoldersCommand(this, null, "*")).start();
        }

        String inboxName = getClient().getInbox().getInbox() == null ? null : getClient().getInbox().getInbox().getName();
        if (inboxName == null) {
            inboxName = "";
        }
        if (!getClient().hasInbox() || getClient().getInbox().getInbox() == null || "".equals(StringHelper.trim(inboxName))) {

            (new ImapSelectFolderTask(this, getClient().getFolderName())).start();
        } else {

            (new ImapSelectFolderTask(this, getClient().getInbox().getInbox().getName())).start();
        }
    }

    /**
     * Tries each enabled auth method that accepts a credential until one answers with status 1,
     * then a login with user name and password; throws ImapException when nothing succeeds. With
     * no transport and TLS not enabled it returns at once without error.
     */
    private void authenticate(String host, int port) {
        // The owned flag is cleared during login and restored in finally, also on the early return
        // and after a failure.
        boolean isOwed = getSession().isOwned();

        boolean result = false;

        try {
            this.getSession().setOwned(false);

            NetworkCredential probeCredential = null;

            if (getClient().getTransport() == null && !getClient().isTlsEnabled()) {
                return;
            }

            probeCredential = null;

            ImapAuthCommand baseCommand = null;

            boolean sendInitialResponse = getClient().getSendInitialResponse() != null && getClient().getSendInitialResponse();

            // The realm of a SessionAuthMethod is set to the host before the enabled check, so it
            // changes even for methods that are then skipped.
            for (AuthMethod method : this.getSession().getChannels().getValues()) {
                if (method instanceof SessionAuthMethod) {
                    SessionAuthMethod digest = (SessionAuthMethod) method;
                    digest.setRealm(host);
                }

                if (!this.isAuthMethodEnabled(method)) {
                    continue;
                }

                // Each method gets the credential the transport holds for its own flag label; a
                // method that rejects it is skipped without sending anything.
                probeCredential = getClient().getTransport() == null ? null : getClient().getTransport().getCredential(host, (port), FileAttributeFlag.getLabelOf(method.getAuthFlag()));
                if (!method.validateCredential(probeCredential)) {
                    continue;
                }

                baseCommand = new ImapAuthCommand(this, method, sendInitialResponse);

                // An exception from one method is swallowed so the next method is still tried;
                // only response status 1 counts as success.
                try {
                    baseCommand.start();
                    if (baseCommand.getResponse().getStatus() == 1) {
                        result = true;
                        return;
                    }
                } catch (RuntimeException e) {

                }
            }

            // fall back to plain login when the server allows it
            probeCredential = getClient().getTransport() == null ? null : getClient().getTransport().getCredential(host, (port), AuthFlags.nameOf(AuthFlags.FLAG_BIT32));
            // The login fallback needs a credential and bit 0x10000000 in both flags and
            // capabilities2; the default capabilities2 of 268435503 is 0x1000002F, which has that
            // bit, so flags decides by default.
            if (probeCredential != null && (getClient().getFlags() & 0x10000000L & getClient().getCapabilities2()) > 0) {
                RenameCommand loginCommand = new RenameCommand(this, probeCredential.getUserName(), probeCredential.getPassword());

                try {
                    loginCommand.start();
                } catch (RuntimeException e) {

                }

                // Success is read from the last response even when start threw, so a login that
                // failed after the server answered is judged by that answer.
                if (loginCommand.getLastResponse().getStatus() == 1) {
                    result = true;
                    return;
                }
            }

            if (!result) {
                throw new ImapException("Authentication failed.");
            }
        } finally {
            this.getSession().setOwned(isOwed);

            // reopen the previously selected folder once authenticated
            if (this.getSession().getState() == 1 && this.getSession().getFolderInfo() != null) {
                // Runs in finally, so whenever the session is in state 1 with folder info, that
                // folder is reopened after a skipped or failed login as well.
                ImapFolderOpenTask command = new ImapFolderOpenTask(this, this.getSession().getFolderInfo().getName());

                command.start();
            }
        }
    }

    /**
     * Enabled only when the method's bits meet both the client's flags and capabilities2; bits 0x4
     * with flags 0x6 and capabilities 0x5 give 0x4 and are tried, while capabilities 0x1 give 0
     * and skip the method.
     */
    private boolean isAuthMethodEnabled(AuthMethod method) {
        return (method.getAuthFlag().getBits() & getClient().getFlags() & getClient().getCapabilities2()) > 0;
    }
}
