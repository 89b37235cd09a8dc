/*
 * Opens and prepares an SMTP connection. perform takes the host and port from the shared
 * SmtpClientState. connectWithSecurity builds an ordered list of transport modes and tries each
 * one through connectTo, which opens the stream, directly or through a proxy, writes a log banner,
 * wraps the stream in LazyInitStream when the mode asks for it, and greets the server. When the
 * context allows it, authenticate then walks the session's mechanisms, filtered by
 * isMechanismSupported, and exchanges AUTH commands until a 235 reply. On success the transport
 * that worked is recorded and both session and context are enabled.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ContactItem;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

/** 
 Represents the action, which controls the initial sequence of steps for SMTP connection.
*/
class SmtpConnectAction extends SmtpActionBase {
    /** 
     Constructs an SMTP action for connection.

     @param session SMTP session callee.
    */
    public SmtpConnectAction(ConnectionBase session) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }

    /** 
     Constructs an SMTP action for connection.

     @param session Calling action.
    */
    public SmtpConnectAction(ImapSession session) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }

    /** 
     Connects SMTP client to server and to the port speciffied in context.
    */
    @Override
    void perform() {
        // Host and port come from the shared client state; the port also decides the transport
        // order in connectWithSecurity.
        connectWithSecurity(getSmtpContext().getHostName(), getSmtpContext().getPort());
    }

    /** 
     Connect SMTP client and perform handshake.
    */
    private void connectWithSecurity(String hostname, int port) {
        // Session, context and connected flag are all cleared first, so a failed attempt leaves
        // them disabled; only a full success sets them back.
        getSmtpSession().setEnabled(false);
        getSmtpContext().setEnabled(false);

        setConnected(Boolean.valueOf(false));

        int[] transports;

        // getBufferSize acts here as the requested transport mode. Values 0, 1 and 2 try only that
        // mode; 4 and 256 try several modes in an order that depends on the port, and desired is
        // set to the first one. For example, 256 with port 465 tries 2, then 1, then 0, and
        // desired is 2.
        int desired = getSmtpContext().getBufferSize();
        switch (getSmtpContext().getBufferSize()) {
            case 0:
                transports = new int[]{0};
                break;
            case 1:
                transports = new int[]{1};
                break;
            case 2:
                transports = new int[]{2};
                break;
            case 4: {
                switch (port) {
                    case 465: {
                        desired = 2;
                        transports = new int[]{2, 1};
                        break;

                    }
                    default: {
                        desired = 1;
                        transports = new int[]{1, 2};
                        break;

                    }
                }
            }
            break;
            case 256: {
                switch (port) {
                    case 25: {
                        desired = 0;
                        transports = new int[]{0, 1, 2};
                        break;

                    }
                    case 465: {
                        desired = 2;
                        transports = new int[]{2, 1, 0};
                        break;

                    }
                    default: {
                        desired = 1;
                        transports = new int[]{1, 2, 0};
                        break;

                    }
                }
            }
            break;
            // Any other value gives an empty list, so the loop does nothing and the method returns
            // with the connection still disabled and no exception.
            default:
                transports = new int[0];
                break;
        }

        RuntimeException exception = null;

        for (int transport : transports) {
            try {
                // Releases any stream left by an earlier attempt before connecting again.
                getSmtpSession().releaseStream();

                connectTo(hostname, port, transport);

                // Authentication runs only when isReuseAllowed is true; a failure there counts as
                // a failed attempt for this transport.
                if (getSmtpContext().isReuseAllowed()) {
                    authenticate(hostname, port);
                }

                // Records the transport that actually worked: with 256 on port 25, if 0 fails and
                // 1 succeeds, the stored value becomes 1.
                getSmtpContext().setBufferSizeInternal(transport);
                getSmtpSession().setEnabled(true);
                getSmtpContext().setEnabled(true);
                setConnected(Boolean.valueOf(true));
                return;
            } catch (RuntimeException ex) {
                getSmtpSession().releaseStream();
                // Only the failure of the desired transport is kept for reporting; failures of the
                // fallback modes are discarded.
                if (transport == desired) {
                    exception = ex;
                }
                // Tests the stored exception, not the current one, so once the desired transport
                // has failed with an SSPIException, no further fallback is tried.
                if (com.aspose.email.internal.runtime.TypeCaster.isInstanceOf(exception, SSPIException.class)) {
                    break;
                }
            }
        }

        // Reached only when every attempt failed. desired is always in the list for modes 0, 1, 2,
        // 4 and 256, so its error is set and is rethrown wrapped, with its message kept.
        if (exception != null) {
            throw new AsposeException(exception.getMessage(), exception);
        }
    }

    /** 
     Connects to the foreign host.

     @param host Host to connect to.
     @param port Port number.
    */
    private void connectTo(String host, int port, int channelOptions) {
        // A stream still attached to the session is disposed first; errors while closing it are
        // ignored so they cannot block the new connection.
        if (getSmtpSession().getActiveStream() != null) {
            try {
                getSmtpSession().getActiveStream().dispose();
            } catch (RuntimeException ex) {
            }
        }

        // Writes a banner of log lines, each padded to 150 characters with '<', recording the
        // target, transport mode, environment and library details.
        getSmtpSession().writeLog(ResourceStringDecoder.decode(new byte[]{}));

        getSmtpSession().writeLog(
                StringHelper.concat(new String[]{StringHelper.padRight(
                        StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
                                new Object[]{host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, channelOptions)}),
                        150, '<'), ResourceStringDecoder.decode(new byte[]{})}));

        getSmtpSession().writeLog(
                StringHelper.concat(new String[]{StringHelper.padRight(
                        StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ",
                                new Object[]{}), 150, '<'),
                        ResourceStringDecoder.decode(new byte[]{})}));

        getSmtpSession().writeLog(StringHelper.concat(new String[]{StringHelper.padRight(
                StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ",
                        new Object[]{System.getProperty(ResourceStringDecoder.decode(new byte[]{}))}), 150, '<'),
                        ResourceStringDecoder.decode(new byte[]{})}));

        getSmtpSession().writeLog(StringHelper.concat(new String[]{StringHelper.padRight(
                StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ",
                        new Object[]{TextConstants.combinedConstant}), 150, '<'), ResourceStringDecoder.decode(new byte[]{})}));

        getSmtpSession().writeLog(StringHelper.concat(new String[]{StringHelper.padRight(
                StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ",
                        new Object[]{"22.1"}), 150, '<'), ResourceStringDecoder.decode(new byte[]{})}));

        getSmtpSession().writeLog(ResourceStringDecoder.decode(new byte[]{}));

        Endpoint endpoint;
        // With a proxy, the socket goes to the proxy's address and port, and setUpStream then asks
        // the proxy to reach the real host and port through that stream.
        if (getSmtpContext().getProxy() != null) {
            endpoint = new Endpoint(getSmtpContext().getProxy().getAddress(),
                    getSmtpContext().getProxy().getPort());
        } else {
            endpoint = new Endpoint(host, port);
        }

        getSmtpSession().setActiveStream(getSmtpSession().createStream(endpoint));

        if (getSmtpContext().getProxy() != null) {
            getSmtpContext().getProxy().setUpStream(getSmtpSession().getActiveStream().getNetworkStream(), host, port);
        }

        // Marks the session live again after any earlier disposal.
        getSmtpSession().setDisposed(false);

        // channelOptions decides how the stream is secured. Mode 0 greets on the plain stream.
        // Mode 2 wraps the stream in LazyInitStream before the first greeting. Mode 1 greets in
        // plain text; only when isPipeliningEnabled2 is true does it run a reply check, wrap the
        // stream and greet again without EHLO, and otherwise it throws. Other values neither wrap
        // nor greet.
        switch (channelOptions) {
            case 0: {
                greet(true);
            }
            break;
            case 1: {
                greet(true);
                if (getSmtpContext().isPipeliningEnabled2()) {
                    SmtpReplyCheck epmtyReplyCheck = new SmtpReplyCheck(this);
                    epmtyReplyCheck.execute();
                    getSmtpSession().getActiveStream()
                            .setStream(new LazyInitStream(endpoint.getHost(), getSmtpSession().getActiveStream().getBaseStream(), endpoint,
                                    getSmtpContext()));

                    greet(false);
                } else {
                    throw new SmtpException("The server does not support STARTTLS.");
                }
            }
            break;
            case 2: {
                getSmtpSession().getActiveStream()
                        .setStream(new LazyInitStream(endpoint.getHost(), getSmtpSession().getActiveStream().getBaseStream(), endpoint, getSmtpContext()));

                greet(true);
            }
            break;
            default:
                break;
        }
    }

    /** 
     Authenticates SMTP client against IN server using the supplied credentials.

     @param hostName Host name of the server.
     @param port Communication port of the server.
    */
    private void authenticate(String hostName, int port) {
        // With no credentials and isAuthenticated false there is nothing to try, so authentication
        // is skipped without error.
        if (getSmtpContext().getCredentials() == null && getSmtpContext().isAuthenticated() == false) {
            return;
        }

        // Mechanisms are tried in the order the session's channel collection returns them; the
        // first one that reaches reply 235 ends the search.
        mechanismSearch:
        for (AuthenticationMechanism current : getSmtpSession().getChannels().getValues()) {
            if (!isMechanismSupported(current)) {
                continue;
            }

            // Stored credentials are looked up by host, port and mechanism name.
            NetworkCredential credential =
                    getSmtpContext().getCredentials() == null ? null : getSmtpContext().getCredentials().getCredential(
                            hostName, port, MessageFlags.nameOf(current.getConnection()));

            if (credential == null) {
                // Without a stored credential, only the mechanism whose name equals
                // SmtpKnownAuthenticationType value 4 may go on, and only when isAuthenticated is
                // true; it then asks the default credential store under the key host:port. All
                // other mechanisms are skipped.
                if (!StringHelper.areEqual(MessageFlags.nameOf(current.getConnection()),
                        EnumExtensions.toString(SmtpKnownAuthenticationType.class, 4L)) || getSmtpContext()
                        .isAuthenticated() == false) {
                    continue mechanismSearch;
                } else {
                    ContactItem newItem = new ContactItem(StringHelper.concat(new String[]{hostName, ":", IntHolder.toString(port)}),
                            0);
                    credential =
                            com.aspose.email.internal.net.CredentialStore.getDefault()
                                    .getCredential(newItem, MessageFlags.nameOf(current.getConnection()));
                }
            }

            if (current instanceof NtlmAuthenticator) {
                ((NtlmAuthenticator) current).setServiceName(hostName);
            }

            // A mechanism that rejects the credential is skipped before any command is sent.
            if (!current.validate(credential)) {
                continue mechanismSearch;
            }

            // When there is no initial response, the mechanism is skipped without contacting the
            // server.
            AuthResponse response = startAuthentication(current, credential);
            if (response == null || (response != null && response.getValue() == null)) {
                continue mechanismSearch;
            }

            SmtpAuthCommand command = new SmtpAuthCommand(this, MessageFlags.nameOf(current.getConnection()), response.getValue());
            // Failures are swallowed, so only the reply code decides what happens next.
            try {
                command.execute();
            } catch (Throwable ex) {
                // do nothing
            }

            // Reply 504 moves on to the next mechanism.
            if (command.getReplyCode() == 504) {
                continue mechanismSearch;
            }

            if (command.getReplyCode() == 235) {
                current.reset(this);
                return;
            }

            // Each 334 reply carries a challenge: the text of the last reply line goes to the
            // mechanism, and its answer is sent as a continuation. A null answer aborts the whole
            // authentication, while any code other than 334 or 235 leaves the loop and tries the
            // next mechanism.
            while (command.getReplyCode() == 334) {
                if (current instanceof NtlmAuthenticator) {
                    ((NtlmAuthenticator) current).setServiceName(hostName);
                }
                response = current.authenticate(command.getReplies()[command.getReplies().length - 1].getText(),
                        credential, this);
                if (response == null) {
                    throw new SmtpException("Authentication failed due to lack of credentials.");
                }

                command = new SmtpAuthCommand(this, response.getValue());
                try {
                    command.execute();
                } catch (Throwable ex) {
                    // do nothing
                }

                if (command.getReplyCode() == 235) {
                    current.reset(this);
                    return;
                }
            }
        }

        // Reached when every mechanism was skipped or ended without a 235 reply.
        throw new SmtpException("Authentication failed.");
    }

    /** 
     Greets the server.

     @param useEhlo Boolean flag to indicate usage of EHLO.
    */
    private void greet(boolean useEhlo) {
        // SmtpEhloCommand only marks itself sent and writes no request, so running it just reads
        // the pending reply.
        if (useEhlo) {
            SmtpEhloCommand ehlo = new SmtpEhloCommand(this);
            ehlo.execute();
        }

        String hostName = getSmtpContext().getHelloName();

        // SmtpHelloCommand sends the hello name. A 500 or 502 rejection falls back to
        // SmtpEhloCommand2 with the same name and sets the send timeout value to 1, which
        // isMechanismSupported later uses as a mask; any other status is rethrown.
        try {
            SmtpHelloCommand helo = new SmtpHelloCommand(this, hostName);
            helo.execute();
        } catch (SmtpException emx) {
            if (emx.getStatusCode() == 500 || emx.getStatusCode() == 502) {
                SmtpEhloCommand2 ehlo = new SmtpEhloCommand2(this, getSmtpContext().getHelloName());
                ehlo.execute();

                getSmtpContext().setSendTimeout(1);

            } else {
                throw emx;
            }
        }
    }

        /** 
        Checks if the selected mechanism is supported by the server.

        @param associate <see cref="T:com.aspose.email.AuthenticationMechanism" /> instance representing mechanism.
        @return The result of check.
       */
    final boolean isMechanismSupported(AuthenticationMechanism associate) {
        // A mechanism is supported when its bits share at least one bit with both getSendTimeout2
        // and getReceiveTimeout. For example, bits 4 with masks 1 and 47 give 4 & 1 & 47 = 0, so
        // it is rejected, while bits 1 give 1 and pass.
        return (associate.getConnection().getConnection() & getSmtpContext().getSendTimeout2() & getSmtpContext().getReceiveTimeout()) > 0;
    }

    /** 
     Starts authentication procedure used by supplied <see cref="T:com.aspose.email.AuthenticationMechanism" /> instance.

     @param mechanism <see cref="T:com.aspose.email.AuthenticationMechanism" /> instance.
     @param credential Network credential for authentication.
     @return Response to the server, to complete authentication.
    */
    final AuthResponse startAuthentication(AuthenticationMechanism mechanism,
                                           NetworkCredential credential) {
        // A null challenge asks the mechanism for its initial response, which authenticate sends
        // as the AUTH argument.
        return mechanism.authenticate(null, credential, this);
    }
}
