/*
 * Connects to a POP3 server and logs in. run() passes host and port to connectWithFallback, which
 * expands the configured security setting into an ordered list of options and tries each one. For
 * each try, connectOnce opens the socket (through a proxy if one is set), reads the greeting, may
 * upgrade to TLS, and reads capabilities into authFlags; authenticate then tries plain login, APOP
 * and SASL in that order. The greeting text and authFlags are fields shared between these steps,
 * so connectOnce must finish before authenticate runs.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class Pop3LoginTask extends CompletableImapOperation {

    private Pop3Connection session;
    private Pop3ClientSession settings;
    /**
     * Greeting line kept by connectOnce; the APOP step takes its last word as the time stamp.
     */
    private String greetingText;
    /**
     * Bit set built by applyCapabilities: 0x08 allows plain login, 0x40 allows APOP, and 0x04 and
     * 0x01 allow the digest and SASL mechanisms; zero makes authenticate skip login.
     */
    private int authFlags = 0;

    /**
     * Binds the task straight to the given connection and takes the client from its settings.
     */
    public Pop3LoginTask(ConnectionBase connection) {
        super(StringDecoder.decode(new byte[]{}), connection.getSettings().getClient());
        this.session = ((Pop3Connection) connection);
        setConnection(this.session);

        this.settings = (Pop3ClientSession) session.getSettings();
    }

    /**
     * Runs nested in another operation and shares its connection.
     */
    public Pop3LoginTask(CompletableImapOperation container) {
        super(StringDecoder.decode(new byte[]{}), container);
        this.session = (Pop3Connection) container.getConnection();
        this.settings = (Pop3ClientSession) session.getSettings();
    }

    @Override
    void run() {
        connectWithFallback(settings.getHost(), settings.getPort());
    }

    /**
     * Each capability line is upper-cased and split, and its first word is looked up in
     * authCommandMap. Indexes 5 to 8 set pipelining, STARTTLS or an auth bit; index 9 maps each
     * following word to a mechanism bit.
     */
    private void applyCapabilities(String[] capabilities) {
        // A null list leaves the flags from an earlier connection as they were.
        if (capabilities == null) {
            return;
        }

        // Flags and pipelining are reset so that a reconnect computes them again from the new
        // list; STARTTLS is only set to true here, never cleared.
        this.authFlags = 0;

        this.settings.setPipeliningSupported(false);

        for (String capability : capabilities) {
            if (capability == null) {
                capability = "";
            }

            String[] parts = StringHelper.split(StringHelper.toUpperInvariant(capability), new char[]{}, (short) 1);
            if (parts.length > 0) {
                switch (authCommandMap.indexOf(StringHelper.trim(parts[0]))) {
                    case 5:
                        this.settings.setPipeliningSupported(true);
                        break;
                    case 6:
                        this.settings.setStartTlsSupported(true);
                        break;
                    case 7:
                        this.authFlags |= 0x40;
                        break;
                    case 8:
                        this.authFlags |= 8;
                        break;
                    case 9:
                        if (parts.length > 1) {
                            for (int i = 1; i < parts.length; i++) {
                                String method = StringHelper.trim(parts[i]);
                                switch (authCommandMap.indexOf(method)) {
                                    case 10:
                                        this.authFlags |= 2;
                                        break;
                                    case 11:
                                        this.authFlags |= 4;
                                        break;
                                    case 12:
                                        this.authFlags |= 1;
                                        break;
                                    case 13:
                                        this.authFlags |= 0x20;
                                        break;
                                    case 14:
                                        this.authFlags |= 0x10;
                                        break;
                                    case 15:
                                        this.authFlags |= 0x80;
                                        break;
                                }
                            }
                        }
                        break;
                }
            }
        }

        // If no recognised word set a bit, plain login (bit 8) is assumed so that authenticate
        // still tries something; an empty capability list gives authFlags 8.
        if (this.authFlags == 0) {
            this.authFlags |= 8;
        }
    }

    private void connectWithFallback(String hostName, int port) {
        this.settings.setInitialized(true);

        // Each configured value maps to the options to try. For value 4 on port 110 the order is
        // {1, 2} with 1 preferred, and on any other port {2, 1} with 2 preferred. Value 256 also
        // adds 0: port 110 tries {0, 1, 2} preferring 0. A value outside the switch leaves the
        // list empty, so nothing is tried and nothing is thrown.
        int[] securityOptions = new int[0];
        int preferredSecurityOption = this.settings.getSecurityOptions();
        switch (this.settings.getSecurityOptions()) {
            case 0:
                securityOptions = new int[]{0};
                break;
            case 1:
                securityOptions = new int[]{1};
                break;
            case 2:
                securityOptions = new int[]{2};
                break;
            case 4:
                switch (port) {
                    case 110:
                        preferredSecurityOption = 1;
                        securityOptions = new int[]{1, 2};
                        break;
                    default:
                        preferredSecurityOption = 2;
                        securityOptions = new int[]{2, 1};
                        break;
                }
                break;
            case 256:
                switch (port) {
                    case 110:
                        preferredSecurityOption = 0;
                        securityOptions = new int[]{0, 1, 2};
                        break;
                    default:
                        preferredSecurityOption = 2;
                        securityOptions = new int[]{2, 1, 0};
                        break;
                }
                break;
        }

        // Try each security option in turn; only the error of the preferred one is reported.
        RuntimeException error = null;
        // Session state is reset before each try so that a failed attempt leaves nothing behind;
        // the first success records the option that worked and returns.
        for (int securityOption : securityOptions) {
            try {
                this.session.resetState();
                connectOnce(hostName, port, securityOption);
                if (this.settings.isAuthenticationRequired()) {
                    authenticate(hostName, port);
                }
                this.settings.setActiveSecurityOptions(securityOption);
                return;
            } catch (RuntimeException exp) {
                this.session.resetState();
                if (securityOption == preferredSecurityOption) {
                    error = exp;
                }

                // Once the kept error is an SSPIException, the remaining options are not tried.
                if (ResponseCodeFormatter.isInstanceOf(error, SSPIException.class)) {
                    break;
                }
            }
        }

        // The preferred option is in every list, so when all tries fail this holds its failure;
        // for {2, 1, 0} that is the error from option 2, wrapped with its message.
        if (error != null) {
            throw new AsposeException(error.getMessage(), error);
        }
    }

    private void connectOnce(String hostName, int port, int securityOption) {
        // A transport left from an earlier try is disposed first, and errors while closing it are
        // ignored so the new attempt can go ahead.
        if (this.getConnection().getTransport() != null) {
            try {
                this.getConnection().getTransport().dispose();
            } catch (RuntimeException ex) {
            }
        }

        this.getConnection().log(StringHelper.format("\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n", new Object[]{hostName, port, EnumExtensions.toString(SecurityOptions.class, securityOption)}));

        this.session.clearConnection();

        TcpEndpoint endPoint = null;
        // With a proxy, the socket is opened to the proxy address, and the proxy then sets up the
        // stream to the real host and port.
        if (this.settings.getProxy() != null) {
            endPoint = new TcpEndpoint(this.settings.getProxy().getAddress(), this.settings.getProxy().getPort());
        } else {
            endPoint = new TcpEndpoint(hostName, port);
        }
        this.session.setConnection(this.session.openConnection(endPoint));
        if (this.settings.getProxy() != null) {
            this.settings.getProxy().setUpStream(this.session.getTransport(), hostName, port);
        }
        this.getConnection().setAuthenticated(false);

        // Option 1 reads the greeting in plain text and sends STARTTLS before the stream is
        // wrapped. Option 2 wraps the stream first and reads the greeting over it. Option 0 reads
        // it without wrapping.
        if (securityOption == 1) {
            ServerGreetingTask task = new ServerGreetingTask(this);
            task.execute();
            greetingText = (task.getResponse() != null) ? task.getResponse().getText() : null;
            new StartTlsCommand(this).execute();
        }

        // Secure the transport stream.
        if (securityOption == 1 || securityOption == 2) {
            this.getConnection().getTransport().setStream(new ConnectOnDemandStream(endPoint.getHost(), this.getConnection().getTransport().getStream(), endPoint, this.settings));
        }

        if (securityOption != 1) {
            ServerGreetingTask task = new ServerGreetingTask(this);
            task.execute();
            greetingText = (task.getResponse() != null) ? task.getResponse().getText() : null;
        }

        // Necessary to check capabilities.
        CapaCommand capa = new CapaCommand(this);
        capa.execute();
        // The list is stored on the session and then folded into authFlags and the pipelining and
        // STARTTLS settings.
        this.session.setCapabilities(capa.getCapabilities());
        applyCapabilities(this.session.getCapabilities());
    }

    /**
     * Stops at the first method that succeeds. authFlags is zero only when no capability list was
     * applied, since applyCapabilities falls back to bit 8.
     */
    private void authenticate(String hostName, int port) {
        if (this.authFlags == 0) {
            return;
        }

        if (authenticateWithPlainLogin(hostName, port)) {
            return;
        }

        if (authenticateWithApop(hostName, port)) {
            return;
        }

        if (authenticateWithSasl(hostName, port)) {
            return;
        }

        // Reached when every method was skipped or refused, for example when plain login is
        // allowed but there is no credential for this host and port.
        throw new Pop3Exception("Authentication failed.");
    }

    /**
     * Each registered mechanism that authFlags allows gets a credential for the host, port and its
     * mechanism name. A mechanism that accepts the credential is sent, and the first successful
     * response ends the search.
     */
    private boolean authenticateWithSasl(String hostName, int port) {
        final AuthMechanism[] mechs = this.session.getAuthMechanisms().getValues();

        for (AuthMechanism mech : mechs) {
            if (isAuthMethodAllowed(mech)) {
                NetworkCredential credential = this.settings.getCredentials() == null ? null : this.settings.getCredentials().getCredential(hostName, port, mech.getMechanism());
                if (mech.authenticate(credential)) {
                    AuthenticatedSendTask task = new AuthenticatedSendTask(this, mech);
                    task.execute();
                    if (task.getResponse().isSuccess()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Digest needs bit 4 and SASL needs bit 1; any other mechanism type is refused.
     */
    private boolean isAuthMethodAllowed(AuthMechanism method) {
        if (ResponseCodeFormatter.isInstanceOf(method, Pop3DigestAuthenticator.class)) {
            if ((this.authFlags & 4) > 0) {
                return true;
            }
        }

        if (ResponseCodeFormatter.isInstanceOf(method, Pop3SaslAuthenticator.class)) {
            if ((this.authFlags & 1) > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends the user name and, only if the server accepts it, the password. A refused user name or
     * a missing credential returns false, so APOP is tried next.
     */
    private boolean authenticateWithPlainLogin(String hostName, int port) {
        if ((this.authFlags & 8) != 8) {
            return false;
        }

        NetworkCredential credential = this.settings.getCredentials() == null ? null : this.settings.getCredentials().getCredential(hostName, port, Pop3AuthenticationSchemes.plainScheme);
        if (credential != null) {
            ImapStoreCommand2 userCmd = new ImapStoreCommand2(this, credential.getUserName());
            userCmd.execute();
            if (userCmd.getResponse().isSuccess()) {
                SendTask passCmd = new SendTask(this, credential.getPassword());
                passCmd.execute();
                return passCmd.getResponse().isSuccess();
            }
        }

        return false;
    }

    /**
     * Needs bit 64, a credential for the APOP scheme and a non-empty greeting kept by connectOnce.
     */
    private boolean authenticateWithApop(String hostName, int port) {
        String timeStamp;
        if ((this.authFlags & 64) != 64) {
            return false;
        }

        if (this.settings.getCredentials() == null) {
            return false;
        }

        NetworkCredential credential = this.settings.getCredentials() == null ? null : this.settings.getCredentials().getCredential(hostName, port, Pop3AuthenticationSchemes.apopScheme);
        if (credential == null) {
            return false;
        }

        if (StringHelper.isNullOrEmpty(greetingText)) {
            return false;
        }

        // The time stamp is the last word of the server greeting.
        String[] parts = StringHelper.split(StringHelper.trim(greetingText), ' ');
        // A greeting such as 'ready <abc>' gives '<abc>', which goes to ApopAuthTask together with
        // the user name and password.
        timeStamp = null;
        if (parts != null && parts.length > 0) {
            timeStamp = parts[parts.length - 1];
        }

        if (StringHelper.isNullOrEmpty(timeStamp)) {
            return false;
        }

        ApopAuthTask auth = new ApopAuthTask(this, credential.getUserName(), credential.getPassword(), timeStamp);
        auth.execute();
        return auth.getResponse().isSuccess();
    }

    /**
     * The positions in this table drive the switches in applyCapabilities: indexes 5 to 9 are
     * capability words and 10 to 15 are mechanism names, so the order of the entries must not
     * change.
     */
    private static final CategoryMapping authCommandMap = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

}
