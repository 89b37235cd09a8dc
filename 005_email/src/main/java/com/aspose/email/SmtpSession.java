/*
 * Opens an SMTP session and authenticates it. run calls connectWithSecurity, which turns the
 * configured security option and port into an ordered list of security modes and tries each
 * through connectOnce until one succeeds. connectOnce opens the socket, either directly or through
 * a proxy, greets the server, and switches to SecureStream either before the greeting or after an
 * upgrade command. Each greeting passes the server's reply lines to parseCapabilities, whose bit
 * mask then limits which mechanisms authenticate may try.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.net.CredentialCache;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class SmtpSession extends SmtpCommandBase {

    /**
     * Bit mask filled by parseCapabilities: 1, 2, 4, 8 and 128 each mark one advertised word.
     * isAllowedMechanism reads bits 1, 2 and 128.
     */
    private int capabilities = 0;
    /**
     * Set by parseCapabilities on a line matching the 8-character prefix. connectOnce requires it
     * before upgrading an open connection to SecureStream.
     */
    private boolean extensionFlag;

    public SmtpSession(Connection connection) {
        super(EncodedStrings.decode(new byte[]{}), connection);
    }

    public SmtpSession(AsyncCommand asyncCommand) {
        super(EncodedStrings.decode(new byte[]{}), asyncCommand);
    }

    @Override
    void run() {
        connectWithSecurity(getSmtpConnection().getHost(), getSmtpConnection().getPort());
    }

    /**
     * A null response leaves the earlier state untouched. Otherwise the mask and the keyword flag
     * are cleared first, so each greeting replaces earlier results instead of adding to them.
     */
    protected final void parseCapabilities(String[] response) {
        if (response == null) {
            return;
        }

        capabilities = 0;
        getSmtpConnection().setKeywordSupported(false);


        for (String line : response) {
            if (line == null) {
                line = "";
            }

            String currentLine = line;
            int category = keywords.getIndex(StringHelper.normalize(currentLine));
            switch (category) {
                case 0:
                    getSmtpConnection().setKeywordSupported(true);
                    break;
                default:
                    break;
            }

            // The prefix checks are case-insensitive and the first match wins. On a line with the
            // 5-character prefix, each space-separated word can set one bit; a line listing both
            // the plain and login mechanism names gives 2 | 128 = 130.
            if (StringHelper.compare(currentLine, 0, EncodedStrings.decode(new byte[]{}), 0, 5, true) == 0) {
                for (String word : StringHelper.split(currentLine, (char) (32))) {
                    if (StringHelper.compare(word, EncodedStrings.decode(new byte[]{}), true) == 0) {
                        capabilities |= 1;
                    } else if (StringHelper.compare(word, ProtocolKeywords.PLAIN_MECHANISM_NAME, true) == 0) {
                        capabilities |= 2;
                    } else if (StringHelper.compare(word, EncodedStrings.decode(new byte[]{}), true) == 0) {
                        capabilities |= 4;
                    } else if (StringHelper.compare(word, EncodedStrings.decode(new byte[]{}), true) == 0) {
                        capabilities |= 8;
                    } else if (StringHelper.compare(word, ProtocolKeywords.LOGIN_MECHANISM_NAME, true) == 0) {
                        capabilities |= 128;
                    }
                }
            } else if (StringHelper.compare(currentLine, 0, EncodedStrings.decode(new byte[]{}), 0, 3, true) == 0) {
                getSmtpSession().setExtensionSupported(true);
            } else if (StringHelper.compare(currentLine, 0, EncodedStrings.decode(new byte[]{}), 0, 8, true) == 0) {
                extensionFlag = true;
            }
        }
    }

    /**
     * Returns true only for the three mechanism types that have a capability bit, and only when
     * that bit is set. With capabilities at 130, a LoginAuthMechanism or PlainAuthMechanism passes
     * and a CredentialAuthenticator does not.
     */
    final boolean isAllowedMechanism(AuthMechanism mechanism) {
        if (TypeCast.isInstance(mechanism, CredentialAuthenticator.class)) {
            if ((capabilities & 1) > 0) {
                return true;
            }
        } else if (TypeCast.isInstance(mechanism, LoginAuthMechanism.class)) {
            if ((capabilities & 128) > 0) {
                return true;
            }
        } else if (TypeCast.isInstance(mechanism, PlainAuthMechanism.class)) {
            if ((capabilities & 2) > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * secOrder lists the modes to try, and security records whose failure is reported. For option
     * 256 the order is 0, 1, 2 on port 25; 2, 1, 0 on port 465; and 1, 2, 0 on any other port.
     * Option 4 never tries 0. Any option value other than 0, 1, 2, 4 or 256 leaves secOrder empty,
     * so nothing is attempted and nothing is thrown.
     */
    private void connectWithSecurity(String hostName, int port) {
        getSmtpConnection().setConnecting(true);
        int[] secOrder = new int[0];
        int security = getSmtpConnection().getSecurityOptions();

        switch (getSmtpConnection().getSecurityOptions()) {
            case 0:
                secOrder = new int[]{0};
                break;
            case 1:
                secOrder = new int[]{1};
                break;
            case 2:
                secOrder = new int[]{2};
                break;
            case 4:
                switch (port) {
                    case 465:
                        security = 2;
                        secOrder = new int[]{2, 1};
                        break;
                    default:
                        security = 1;
                        secOrder = new int[]{1, 2};
                        break;
                }
                break;
            case 256:
                switch (port) {
                    case 465:
                        security = 2;
                        secOrder = new int[]{2, 1, 0};
                        break;
                    case 25:
                        security = 0;
                        secOrder = new int[]{0, 1, 2};
                        break;
                    default:
                        security = 1;
                        secOrder = new int[]{1, 2, 0};
                        break;
                }
                break;
        }

        RuntimeException lastException = null;
        for (int order : secOrder) {
            try {
                // Session state is reset before each attempt and again after a failure, so a
                // half-open attempt does not carry over into the next mode.
                getSmtpSession().reset();
                connectOnce(hostName, port, order);

                if (getSmtpConnection().shouldAuthenticate()) {
                    authenticate(hostName, port);
                }

                getSmtpConnection().setActiveSecurityOptions(order);
                return;
            } catch (RuntimeException ex) {
                getSmtpSession().reset();

                // Only the preferred mode's exception is kept. Because every order starts with
                // that mode, failures of the fallback modes are not reported. An SSPIException
                // from the preferred mode ends the fallbacks at once.
                if (order == security) {
                    lastException = ex;
                }

                if (TypeCast.isInstance(lastException, SSPIException.class)) {
                    break;
                }
            }
        }

        // Reached only when no mode succeeded. It rethrows the preferred mode's failure wrapped in
        // AsposeException, keeping the original message.
        if (lastException != null) {
            throw new AsposeException(lastException.getMessage(), lastException);
        }
    }

    /**
     * Mode 0 stays unencrypted. Mode 1 greets in clear and then upgrades. Mode 2 wraps the socket
     * in SecureStream before the first greeting.
     */
    private void connectOnce(String hostName, int port, int security) {
        // Errors from closing the previous connection are swallowed, so a broken socket cannot
        // block the retry.
        if (getSmtpSession().getConnection() != null) {
            try {
                getSmtpSession().getConnection().dispose();
            } catch (RuntimeException ignored) {
                // a failure while closing the previous connection is ignored
            }
        }

        getSmtpSession().log(StringHelper.format(
                "\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n",
                new Object[]{hostName, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, security)}
        ));

        // With a proxy, the socket goes to the proxy's address and port, and the proxy stream is
        // then set up toward the real host and port.
        final SocketConnector connector = getSmtpConnection().getProxy() != null ? new SocketConnector(
                getSmtpConnection().getProxy().getAddress(),
                getSmtpConnection().getProxy().getPort()
        ) : new SocketConnector(hostName, port);

        getSmtpSession().setConnection(getSmtpSession().connect(connector));

        if (getSmtpConnection().getProxy() != null) {
            getSmtpConnection().getProxy().setUpStream(getSmtpSession().getConnection().getStream(), hostName, port);
        }

        getSmtpSession().setAuthenticated(false);

        switch (security) {
            case 0:
                sendGreeting(true);
                break;
            case 1:
                sendGreeting(true);

                // extensionFlag comes from parsing the greeting just sent. After GreetingCommand,
                // the base stream is wrapped in SecureStream and the server is greeted again
                // without the preceding command, so parseCapabilities replaces what was learned
                // over the plain channel.
                if (extensionFlag) {
                    new GreetingCommand(this).execute();

                    getSmtpSession().getConnection().setStream(
                            new SecureStream(
                                    connector.getHost(),
                                    getSmtpSession().getConnection().getBaseStream(),
                                    connector,
                                    getSmtpConnection()
                            )
                    );

                    sendGreeting(false);
                } else {
                    throw new SmtpException("The server does not support STARTTLS.");
                }
                break;
            case 2:
                getSmtpSession().getConnection().setStream(
                        new SecureStream(
                                connector.getHost(),
                                getSmtpSession().getConnection().getBaseStream(),
                                connector,
                                getSmtpConnection()
                        )
                );

                sendGreeting(true);
                break;
        }
    }

    /**
     * With helo true, an SmtpDisconnectCommand runs first. If HelloCommand fails with 500 or 502,
     * EhloCommand is sent instead and capabilities is then forced to 1, so only
     * CredentialAuthenticator stays allowed. Any other status is rethrown.
     */
    private void sendGreeting(boolean helo) {
        if (helo) {
            new SmtpDisconnectCommand(this).execute();
        }

        String token = getSmtpConnection().getClientHostName();

        try {
            HelloCommand command = new HelloCommand(this, token);
            command.execute();
            getSmtpSession().setServerResponse(command.getExtensions());
            parseCapabilities(getSmtpSession().getServerResponse());
        } catch (SmtpException ex) {
            if (ex.getStatusCode() == 500 || ex.getStatusCode() == 502) {
                EhloCommand ehloCommand = new EhloCommand(this, getSmtpConnection().getClientHostName());
                ehloCommand.execute();
                getSmtpSession().setServerResponse(ehloCommand.getExtensions());
                parseCapabilities(getSmtpSession().getServerResponse());
                capabilities = 1;
            } else {
                throw ex;
            }
        }
    }

    /**
     * Runs only when credentials are configured or default credentials are enabled. Mechanisms are
     * tried in the order getValues yields them, and the method returns on the first 235 reply. If
     * none succeeds it returns without error, and connectWithSecurity still records the mode as
     * active.
     */
    private void authenticate(String hostName, int port) {
        if (getSmtpConnection().getCredentials() != null || getSmtpConnection().getUseDefaultCredentials()) {
            for (AuthMechanism mechanism : getSmtpSession().getAuthMechanisms().getValues()) {
                if (!isAllowedMechanism(mechanism)) {
                    continue;
                }

                NetworkCredential credential = (getSmtpConnection().getCredentials() == null)
                        ? null
                        : getSmtpConnection().getCredentials().getCredential(hostName, port, mechanism.getName());

                // Without a configured credential, only the mechanism named after SmtpOptionsFlags
                // value 2 may fall back to the default credentials, looked up by a Uri built as
                // host:port.
                if (credential == null) {
                    if (!StringHelper.areEqual(mechanism.getName(), EnumExtensions.toString(SmtpOptionsFlags.class, 2L))
                            || !getSmtpConnection().getUseDefaultCredentials()) {
                        continue;
                    }

                    Uri uri = new Uri(
                            StringHelper.concat(new String[]{
                                    hostName,
                                    ":",
                                    NumberParser.intToString(port)}),
                            0
                    );
                    credential = CredentialCache.getDefaultCredentials().getCredential(
                            uri,
                            mechanism.getName()
                    );
                }
                if (mechanism instanceof PlainAuthMechanism){
                    PlainAuthMechanism pam = (PlainAuthMechanism)mechanism;
                    pam.setHost(hostName);
                }
                if (!mechanism.authenticate(credential)) {
                    continue;
                }

                ParamValue line = authenticateWith(mechanism, credential);

                if (line == null) {
                    continue;
                }

                // A request with a null name sends nothing, and the loop moves on to the next
                // mechanism.
                if (line.getName() != null) {
                    CommandSender command = new CommandSender(this, mechanism.getName(), line.getName());
                    command.execute();

                    if (command.getStatusCode() == 504) {
                        continue;
                    }

                    // Each 334 continuation is answered with a request built from the text of the
                    // last response line. A null request aborts with SmtpException. Any reply
                    // other than 334 or 235 ends this loop, and the next mechanism is tried.
                    while (command.getStatusCode() == 334) {
                        if (mechanism instanceof PlainAuthMechanism){
                            PlainAuthMechanism pam = (PlainAuthMechanism)mechanism;
                            pam.setHost(hostName);
                        }
                        ParamValue cLine = mechanism.createRequest(
                                command.getResponses()[command.getResponses().length - 1].getText(),
                                null, 
                                this
                        );

                        if (cLine == null) {
                            throw new SmtpException("Authentication failed due to lack of credentials.");
                        }

                        command = new CommandSender(this, cLine.getName());
                        command.execute();

                        if (command.getStatusCode() == 235) {
                            mechanism.setContext(this);
                            return;
                        }
                    }
                }
            }
        }
    }

    final ParamValue authenticateWith(AuthMechanism auth, NetworkCredential credential) {
        return auth.createRequest(null, credential, this);
    }
    private static final CategoryMapper keywords = new CategoryMapper(
            EncodedStrings.decode(new byte[]{}));

}
