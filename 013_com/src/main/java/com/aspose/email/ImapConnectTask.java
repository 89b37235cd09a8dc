/*
 * Opens an IMAP connection by trying one or more security modes in turn, then logs in, marks the
 * session and client as connected and selects the inbox. run passes the client's host and port to
 * connectWithSecurity, which picks the list of modes to try. For each mode, connectOnce opens the
 * transport and does the handshake, authenticate tries the mechanisms and then a plain login, and
 * selectInbox picks a folder. The session's connected flag, the client's connected flag and the
 * task result are reset at the start and set together only after login succeeds.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class ImapConnectTask extends ImapTask {
    /**
     * Both constructors pass the same decoded name to the base class and differ only in the kind
     * of session object they hand over.
     */
    public ImapConnectTask(AbstractSession abstractSession) {
        super(StringDecoder.decode(new byte[]{}), abstractSession);
    }

    public ImapConnectTask(ImapConnection rawSession) {
        super(StringDecoder.decode(new byte[]{}), rawSession);
    }

    @Override
    void run() {
        connectWithSecurity(this.getClient().getHost(), this.getClient().getPort());
    }

    private void connectWithSecurity(String host, int port) {
        // All three flags are cleared before any attempt, so a run that fails leaves the session,
        // the client and the result reporting not connected.
        this.getImapSession().setConnected(false);
        this.getClient().markConnected(false);
        this.setResult(Boolean.valueOf(false));
        // Security options to try in order; only the failure of the primary one is reported
        int[] options = new int[0];
        // The configured value is the primary mode unless it is 4 or 256, where the port picks the
        // order. For example, 4 on port 143 tries 1 then 2 with primary 1, and 4 on any other port
        // tries 2 then 1 with primary 2.
        int primaryOption = this.getClient().getSecurityOptions();
        // A configured value other than 0, 1, 2, 4 or 256 leaves options empty, so the loop never
        // runs, lastError stays null and the method returns without connecting or throwing.
        switch (this.getClient().getSecurityOptions()) {
            case 0:
                options = new int[]{0};
                break;
            case 1:
                options = new int[]{1};
                break;
            case 2:
                options = new int[]{2};
                break;
            case 4:
                switch (port) {
                    case 143:
                        primaryOption = 1;
                        options = new int[]{1, 2};
                        break;
                    default:
                        primaryOption = 2;
                        options = new int[]{2, 1};
                        break;
                }
                break;
            case 256:
                switch (port) {
                    case 143:
                        primaryOption = 0;
                        options = new int[]{0, 1, 2};
                        break;
                    default:
                        primaryOption = 2;
                        options = new int[]{2, 1, 0};
                        break;
                }
                break;
        }
        RuntimeException lastError = null;
        for (int option : options) {
            try {
                // The session state is reset before each attempt so that a half-finished handshake
                // in one mode does not carry into the next.
                this.getImapSession().resetState();
                connectOnce(host, port, option);
                // When login is disabled, the first mode that connects ends the method at the
                // return below, and the connected flags and the result are left false.
                if (this.getClient().isLoginEnabled()) {
                    try {
                        if (this.getClient().isLoginEnabled())
                            authenticate(host, port);
                        // The mode in use is recorded only after authenticate returns, so it names
                        // the mode that got through login.
                        this.getClient().setSecurityOptionsInUse(option);
                        this.getImapSession().setConnected(true);
                        this.getClient().markConnected(true);
                        this.setResult(Boolean.valueOf(true));
                        // With login enabled, an inbox selection error is rethrown into the catch
                        // below and is handled like a login failure.
                        try {
                            selectInbox();
                        } catch (RuntimeException error) {
                            if (this.getClient().isLoginEnabled())
                                throw error;
                        }
                    } catch (RuntimeException error) {
                        Throwable cause;
                        // Walks the cause chain until it reaches an ImapException or the root
                        // cause.
                        for (cause = error; !TypeCaster.isInstance(cause, ImapException.class) && cause.getCause() != null; cause = cause.getCause()) ;
                        if (TypeCaster.isInstance(cause, ImapException.class)) {
                            ImapException imapException = TypeCaster.cast(cause, ImapException.class);
                            // An ImapException with reason 2 stops all further modes and becomes
                            // the error that is thrown.
                            if (imapException.getReason() == 2) {
                                lastError = imapException;
                                break;
                            }
                        }
                        // Otherwise the first login error is kept. An SSPIException ends the loop,
                        // and any other error moves on to the next mode.
                        if (lastError == null)
                            lastError = error;
                        if (TypeCaster.isInstance(lastError, SSPIException.class))
                            break;
                        continue;
                    }
                    (new ImapCapabilityCommand(this)).execute();
                }
                return;
            } catch (RuntimeException error) {
                // For a connect-level failure, only the primary mode's error is stored. If primary
                // mode 1 fails and fallback mode 2 also fails, the wrapped error describes mode 1.
                this.getImapSession().resetState();
                if (option == primaryOption) {
                    lastError = error;
                    continue;
                }
                continue;
            }
        }
        if (lastError != null) {
            throw new ImapException(lastError.getMessage(), lastError);
        }
    }

    private void connectOnce(String host, int port, int securityMode) {
        // Any earlier transport is closed first, ignoring errors, so that a retry in another mode
        // starts on a new stream.
        if (this.getImapSession().getTransport() != null) {
            try {
                this.getImapSession().getTransport().close();
            } catch (RuntimeException ignored) {
            }
        }
        this.getImapSession().log(StringDecoder.decode(new byte[]{}));
        // Each banner line is centred to 150 characters, padded with '<', and records the target,
        // the mode name, a system property and the library details.
        this.getImapSession().log(StringHelper.concat(new String[]{StringHelper.alignCenter(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
                new Object[]{host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, securityMode)}), 150, '<'),
                StringDecoder.decode(new byte[]{})}));
        this.getImapSession().log(StringHelper.concat(new String[]{StringHelper.alignCenter(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ",
                new Object[]{}), 150, '<'), StringDecoder.decode(new byte[]{})}));
        this.getImapSession().log(StringHelper.concat(new String[]{StringHelper.alignCenter(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ",
                new Object[]{System.getProperty(StringDecoder.decode(new byte[]{}))}), 150, '<'),
                StringDecoder.decode(new byte[]{})}));
        this.getImapSession().log(StringHelper.concat(new String[]{StringHelper.alignCenter(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ",
                new Object[]{HeaderTokens.tokenF}), 150, '<'), StringDecoder.decode(new byte[]{})}));
        this.getImapSession().log(StringHelper.concat(new String[]{StringHelper.alignCenter(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ",
                new Object[]{"25.1"}), 150, '<'), StringDecoder.decode(new byte[]{})}));
        this.getImapSession().log(StringDecoder.decode(new byte[]{}));
        // With a proxy set, the transport opens to the proxy's address, and setUpStream then
        // routes that stream to the real host and port.
        StreamRequest streamRequest = this.getClient().getProxy() != null ? new StreamRequest(this.getClient().getProxy().getAddress(), this.getClient().getProxy().getPort()) : new StreamRequest(host, port);
        this.getImapSession().setTransport(this.getImapSession().openTransport(streamRequest));
        if (this.getClient().getProxy() != null) {
            this.getClient().getProxy().setUpStream(this.getImapSession().getTransport().getStream(), host, port);
        }
        // The session starts in state 0 and unsecured before the handshake for the chosen mode.
        this.getImapSession().setState(0);
        this.getImapSession().setSecured(false);
        // Mode 0 reads the server greeting only. Mode 1 reads the greeting, runs the basic command
        // and then switches the open transport to SSL. Mode 2 enables SSL before the greeting is
        // read. Any other mode throws.
        switch (securityMode) {
            case 0:
                (new ImapSilentCommand(this)).execute();
                break;
            case 1:
                (new ImapSilentCommand(this)).execute();
                (new ImapBasicCommand(this)).execute();
                this.getImapSession().getTransport().enableSsl(null);
                break;
            case 2:
                this.getImapSession().getTransport().enableSsl(null);
                (new ImapSilentCommand(this)).execute();
                break;
            default:
                throw new AsposeInvalidOperationException("Operation is not supported");
        }
        (new ImapCapabilityCommand(this)).execute();
        // The post-connect command runs only when the flag is explicitly true (null counts as off)
        // and the server supports it. Its failure is ignored so that it cannot abort the
        // connection.
        if (this.getClient().getPostConnectEnabled() != null && this.getClient().getPostConnectEnabled().booleanValue() && this.getClient().isPostConnectSupported()) {
            ImapPostConnectCommand postConnectCommand = new ImapPostConnectCommand(this, this.getClient().getPostConnectArgument());
            try {
                postConnectCommand.execute();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void selectInbox() {
        // The delimiter is fetched first, then the full "*" folder list if it is not yet loaded.
        if (!this.getClient().isDelimiterKnown())
            (new ImapListCommand(this, null, null, false)).execute();
        if (!this.getClient().isFolderListLoaded())
            (new ImapListCommand(this, null, "*", false)).execute();
        String str = this.getClient().getFolders().getInbox() != null ? this.getClient().getFolders().getInbox().getName() : null;
        if (str == null)
            str = "";
        // The inbox is selected by name only if the folder list is loaded and the name is not
        // blank after trimming. Otherwise the client's default folder name is selected.
        if (this.getClient().isFolderListLoaded() && this.getClient().getFolders().getInbox() != null && !"".equals(StringHelper.trimAll(str))) {
            (new ImapSelectFolderCommand(this, this.getClient().getFolders().getInbox().getName())).execute();
        } else {
            (new ImapSelectFolderCommand(this, this.getClient().getDefaultFolderName())).execute();
        }
    }

    private void authenticate(String host, int port) {
        // The capabilities-requested flag is saved and cleared for the whole login, and the
        // finally block restores it whatever the outcome.
        boolean oldCapabilitiesRequested = this.getImapSession().isCapabilitiesRequested();
        try {
            this.getImapSession().setCapabilitiesRequested(false);
            // With no credentials and default credentials not in use, the method returns without
            // authenticating and without error.
            if (this.getClient().getCredentials() != null || this.getClient().isUseDefaultCredentials()) {
                NetworkCredential networkCredential = null;
                boolean clientFirst = (this.getClient().getClientFirst() != null && this.getClient().getClientFirst().booleanValue());
                // Try each supported mechanism that accepts the credential
                for (AuthenticationMechanism mechanism : this.getImapSession().getAuthenticationMechanisms().getValues()) {
                    if (mechanism instanceof HostBasedAuthenticationMechanism) {
                        ((HostBasedAuthenticationMechanism) mechanism).setHost(host);
                    }
                    if (!this.isMethodSupported(mechanism) || !mechanism.acceptCredential(this.getClient().getCredentials() == null ? null : this.getClient().getCredentials().getCredential(host, port, ImapMessageFlag.nameOf(mechanism.getMethod())))) {
                        continue;
                    }
                    ImapAuthenticateCommand authenticateCommand = new ImapAuthenticateCommand(this, mechanism, clientFirst);
                    try {
                        authenticateCommand.execute();
                        if (authenticateCommand.getResponse().getStatus() == 1) {
                            return;
                        }
                    } catch (RuntimeException ignored) {
                    }
                }
                networkCredential = this.getClient().getCredentials() == null ? null : this.getClient().getCredentials().getCredential(host, port, AuthenticationMethods.nameOf(AuthenticationMethods.DEFAULT));
                // The plain login fallback uses the default-method credential and runs only when
                // bit 268435456 is set in both the allowed mask and the supported mask.
                if (networkCredential != null && (268435456L & this.getClient().getAllowedAuthMethods() & this.getClient().getSupportedAuthMethods()) > 0L) {
                    ImapListCommand3 loginCommand = new ImapListCommand3(this, networkCredential.getUserName(), networkCredential.getPassword());
                    try {
                        loginCommand.execute();
                    } catch (RuntimeException ignored) {
                    }
                    // Errors from execute are ignored, and success is judged only from the login
                    // response status.
                    if (loginCommand.getLoginResponse().getStatus() == 1) {
                        return;
                    }
                }
                // Reached when no mechanism and no plain login gave status 1.
                throw new ImapException("Authentication failed.");
            }
        } finally {
            this.getImapSession().setCapabilitiesRequested(oldCapabilitiesRequested);
            // When the session is in state 1 and holds folder info, that folder is reopened by
            // name. This runs even when authentication threw.
            if (this.getImapSession().getState() == 1 && this.getImapSession().getFolderInfo() != null) {
                new ImapOpenFolderCommand(this, this.getImapSession().getFolderInfo().getName()).execute();
            }
        }
    }

    private boolean isMethodSupported(AuthenticationMechanism mechanism) {
        // The method's bits must appear in both masks. For example, bits 4 with allowed 6 and
        // supported 4 gives 4, which is accepted, while supported 2 gives 0, which is skipped.
        return (mechanism.getMethod().getBits() & this.getClient().getAllowedAuthMethods() & this.getClient().getSupportedAuthMethods()) > 0L;
    }
}
