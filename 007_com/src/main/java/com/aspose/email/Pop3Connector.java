/*
 * Connects a POP3 session and logs in. doExecute calls connectWithFallback, which tries one or
 * more security options in order. On each try, openConnection opens the socket (through the proxy
 * when one is set), reads the greeting, runs STAT and turns the server capabilities into
 * authFlags. authenticate then tries USER/PASS, APOP and the registered mechanisms in that order,
 * each gated by authFlags. The greeting text is kept in challenge for APOP, and the option that
 * worked is written back to the client.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class Pop3Connector extends CancelableCommand {
    private Pop3Session session;
    private Pop3ClientContext client;
    /**
     * Bit set built from the capabilities. Only bits 8 (user/pass), 64 (APOP), 4 and 1 (the two
     * mechanism classes) are read in this class, and 0 makes authenticate do nothing.
     */
    private int authFlags = 0;
    /**
     * Text of the greeting read in openConnection. APOP uses its last space-separated word.
     */
    private String challenge;

    @Override
    void doExecute() {
        connectWithFallback(client.getHost(), client.getPort());
    }

    /**
     * The connection must be a Pop3Session whose pool is a Pop3ClientContext, or the casts throw
     * ClassCastException.
     */
    public Pop3Connector(BaseConnection session) {
        super(beg.a(new byte[]{}), session);
        this.session = (Pop3Session) session;
        this.client = (Pop3ClientContext) this.session.getPool();
    }

    /**
     * Runs as a child of parent and reuses its connection, with the same cast requirements.
     */
    public Pop3Connector(CancelableCommand parent) {
        super(beg.a(new byte[]{}), parent);
        this.session = (Pop3Session) parent.getConnection();
        this.client = (Pop3ClientContext) this.session.getPool();
    }
    /**
     * The keyword's position in this lookup is what applyCapabilities switches on (5 to 15), so
     * reordering entries changes which capability sets which flag.
     */
    private static final KeywordLookup commandLookup = new KeywordLookup(
            beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
            beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
            beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
            beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
            beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
            beg.a(new byte[]{}));

    /**
     * Rebuilds authFlags and the client's pipelining and SSL settings from the capability lines. A
     * null array returns at once and leaves the earlier flags untouched, which is still 0 on a
     * first connect.
     */
    private void applyCapabilities(String[] tokens) {
        if (tokens == null) {
            return;
        }

        // Reset so capabilities from an earlier connection do not carry over.
        this.authFlags = 0;
        client.setPipeliningSupported(false);

        for (String raw : tokens) {
            String[] parts;
            // A null line is treated as empty and skipped by the length check.
            String current = raw != null ? raw : "";

            if (!((parts = StringHelper
                    .split(StringHelper.toUpperCase(current), new char[] {}, (short) 1)).length > 0)) {
                continue;
            }

            // The first part names the capability, and for the auth line the following parts name
            // mechanisms.
            switch (commandLookup.indexOf(StringHelper.trim(parts[0]))) {
                case 8:
                    authFlags |= 8;
                    break;

                // Each mechanism name adds its own bit. For example, a part at lookup index 11
                // adds 4, which enables DomainCredentialProvider in isMechanismEnabled.
                case 9:
                    if (parts.length > 1) {
                        for (int i = 1; i < parts.length; i++) {
                            String part = StringHelper.trim(parts[i]);

                            switch (commandLookup.indexOf(part)) {
                                case 12:
                                    authFlags |= 1;
                                    break;

                                case 14:
                                    authFlags |= 16;
                                    break;

                                case 11:
                                    authFlags |= 4;
                                    break;

                                case 13:
                                    authFlags |= 32;
                                    break;

                                case 15:
                                    authFlags |= 128;
                                    break;

                                case 10:
                                    authFlags |= 2;
                                    break;
                            }
                        }
                    }

                    break;

                case 5:
                    client.setPipeliningSupported(true);
                    break;

                case 6:
                    client.setSslEnabled(true);
                    break;

                case 7:
                    authFlags |= 64;
                    break;
            }
        }

        // When nothing recognised was advertised, user/pass is still attempted. For example, a
        // server listing only pipelining leaves 0 here, which becomes 8.
        if (0 == authFlags) {
            authFlags |= 8;
        }
    }

    /**
     * Tries the option set stored in the client's buffer size, releasing the socket before and
     * after each attempt, and stops at the first option that connects and authenticates.
     */
    private void connectWithFallback(String host, int _port) {
        // only the failure of the preferred mode is reported when every mode fails
        int firstOption = client.getBufferSize();
        int[] optionsList = new int[0];

        switch (client.getBufferSize()) {
            case 0:
                optionsList = new int[]{0};
                break;
            case 1:
                optionsList = new int[]{1};
                break;
            case 2:
                optionsList = new int[]{2};
                break;
            // Value 4 tries options 1 and 2, with 1 first on port 110 and 2 first elsewhere.
            case 4:
                switch (_port) {
                    case 110:
                        firstOption = 1;
                        optionsList = new int[]{1, 2};
                        break;
                    default:
                        firstOption = 2;
                        optionsList = new int[]{2, 1};
                        break;
                }
                break;
            // Value 256 tries all three options, ascending from 0 on port 110 and descending from
            // 2 on any other port. For example, port 995 gives 2, 1, 0.
            case 256:
                switch (_port) {
                    case 110:
                        firstOption = 0;
                        optionsList = new int[]{0, 1, 2};
                        break;
                    default:
                        firstOption = 2;
                        optionsList = new int[]{2, 1, 0};
                        break;
                }
                break;
        }

        RuntimeException sslError = null;
        for (int option : optionsList) {
            try {
                session.releaseSocket();
                openConnection(host, _port, option);
                if (client.isKeepAlive()) {
                    // Authentication runs only when isKeepAlive is true. Otherwise a connected
                    // socket counts as success.
                    authenticate(host, _port);
                }

                // Storing the winning option makes the next connect take a single-option branch,
                // so it retries only what worked.
                client.setBufferSize(option);
                return;
            } catch (RuntimeException e) {
                session.releaseSocket();
                if (option == firstOption) {
                    sslError = e;
                }

                // This tests sslError, not e. The loop stops early only when the preferred option
                // failed with an SSPIException, and such failures from later options do not stop
                // it.
                if (ResponseCodeFormatter.isInstanceOf(sslError, SSPIException.class)) {
                    break;
                }
            }
        }

        // Reached only after no option succeeded. The preferred option's failure is rethrown
        // wrapped, and if only other options failed, the method returns normally.
        if (null != sslError) {
            throw new AsposeException(sslError.getMessage(), sslError);
        }
    }

    private void openConnection(String host, int _port, int option) {
        // Disposal errors from the old socket are ignored so a broken socket cannot block
        // reconnecting.
        if (null != getConnection().getSocket()) {
            try {
                getConnection().getSocket().dispose();
            } catch (RuntimeException ex) {
            }
        }

        getConnection().log(StringHelper.format("\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n",
                new Object[]{host, Integer.valueOf(_port), EnumExtensions.toString(SecurityOptions.class, option)}));

        session.clearMessageInfos();

        // With a proxy, the TCP connection goes to the proxy, and setUpStream then points it at
        // the real host and port.
        HostConnector connector = client.getProxy() != null
                ? new HostConnector(client.getProxy().getAddress(), client.getProxy().getPort())
                : new HostConnector(host, _port);

        session.setSocket(session.createSession(connector));
        if (null != client.getProxy()) {
            client.getProxy().setUpStream(session.getSocket(), host, _port);
        }

        // Every new socket starts unauthenticated, whatever the previous one reached.
        getConnection().setAuthenticated(false);
        // Option 1 reads the greeting on the plain stream and runs PlaceholderTask before the
        // stream is wrapped.
        if (option == 1) {
            DefaultStateTask defaultTask = new DefaultStateTask(this);
            defaultTask.execute();

            challenge = null != defaultTask.getResult() ? defaultTask.getResult().getText() : null;
            PlaceholderTask placeTask = new PlaceholderTask(this);
            placeTask.execute();
        }

        // Options 1 and 2 wrap the socket stream in a LazyConnectedStream for the connector's
        // host.
        if (option == 1 || option == 2) {
            getConnection().getSocket().setStream(new LazyConnectedStream(connector.getHost(),
                    getConnection().getSocket().getStream(), connector, client));
        }

        // Options 0 and 2 read the greeting only after any wrapping, so it comes through the
        // wrapped stream.
        if (option != 1) {
            DefaultStateTask defaultStateTask = new DefaultStateTask(this);
            defaultStateTask.execute();
            challenge = defaultStateTask.getResult() != null ? defaultStateTask.getResult().getText() : null;
        }

        StatCommand statCmd = new StatCommand(this);
        statCmd.execute();

        session.setMessageInfos(statCmd.getResult());

        // Capabilities are applied last so authFlags reflect this connection before authenticate
        // runs.
        applyCapabilities(session.getCapabilities());
    }

    /**
     * Stops at the first method that succeeds and throws Pop3Exception only when all three fail.
     * With authFlags 0, nothing is sent and nothing is thrown.
     */
    private void authenticate(String host, int port) {
        if (0 != authFlags) {
            if (authenticateUserPass(host, port)) {
                return;
            }

            if (authenticateApop(host, port)) {
                return;
            }

            if (authenticateWithMechanisms(host, port)) {
                return;
            }

            throw new Pop3Exception("Authentication failed.");
        }
    }

    /**
     * Returns true on the first enabled mechanism whose command succeeds. The credential is null
     * when there is no trace sink, and acceptCredential decides whether that is usable.
     */
    private boolean authenticateWithMechanisms(String host, int port) {
        for (AuthMechanism authenticator : (Iterable<AuthMechanism>) session.getAuthenticators().getValues()) {
            if (!isMechanismEnabled(authenticator)) {
                continue;
            }

            NetworkCredential credentials = client.getTraceSink() == null ? null
                    : client.getTraceSink().getCredential(host, port, authenticator.getCredentialType());
            if (!authenticator.acceptCredential(credentials)) {
                continue;
            }

            MechanismAuthCommand mechanismAuthCommand = new MechanismAuthCommand(this, authenticator);
            mechanismAuthCommand.execute();
            if (mechanismAuthCommand.getResult().isSuccess()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only DomainCredentialProvider (bit 4) and PlusPrefixCredentialProvider (bit 1) can be
     * enabled, and any other mechanism is always skipped.
     */
    private boolean isMechanismEnabled(AuthMechanism authenticator) {
        if (ResponseCodeFormatter.isInstanceOf(authenticator, DomainCredentialProvider.class)
                && (authFlags & 4) > 0) {
            return true;
        }

        if (ResponseCodeFormatter.isInstanceOf(authenticator, PlusPrefixCredentialProvider.class)
                && (authFlags & 1) > 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns false without sending anything when bit 8 is clear or no credential is found. The
     * password step runs only after the user name is accepted.
     */
    private boolean authenticateUserPass(String host, int port) {
        if ((authFlags & 8) != 8) {
            return false;
        }

        NetworkCredential credential = client.getTraceSink() == null ? null
                : client.getTraceSink().getCredential(host, port, CredentialType.USER_PASS);

        if (null != credential) {
            UserCommand userCommand = new UserCommand(this, credential.getUserName());
            userCommand.execute();
            if (userCommand.getResult().isSuccess()) {
                SaveTask saveTask = new SaveTask(this, credential.getPassword());
                saveTask.execute();

                return saveTask.getResult().isSuccess();
            }
        }

        return false;
    }

    /**
     * Needs bit 64, a trace sink, an APOP credential and a non-empty greeting, and returns false
     * as soon as one is missing.
     */
    private boolean authenticateApop(String host, int port) {
        if ((authFlags & 64) != 64) {
            return false;
        }

        if (client.getTraceSink() == null) {
            return false;
        }

        NetworkCredential credential = client.getTraceSink() == null ? null
                : client.getTraceSink().getCredential(host, port, CredentialType.APOP);

        if (null == credential) {
            return false;
        }

        if (StringHelper.isNullOrEmpty(challenge)) {
            return false;
        }

        // Takes the last word of the trimmed greeting. For example, "+OK hello <12.34@srv>" gives
        // "<12.34@srv>".
        String[] strArray = StringHelper.split(StringHelper.trim(challenge), ' ');
        String digest = null;
        if (null != strArray && strArray.length > 0) {
            digest = strArray[strArray.length - 1];
        }

        if (StringHelper.isNullOrEmpty(digest)) {
            return false;
        }

        ApopAuthCommand apopAuthCommand = new ApopAuthCommand(this, credential.getUserName(),
                credential.getPassword(), digest);
        apopAuthCommand.execute();
        return apopAuthCommand.getResult().isSuccess();
    }
}
