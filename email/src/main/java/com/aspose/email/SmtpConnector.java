/*
 * Opens, secures and authenticates the SMTP session of a worker. startCore takes host and port
 * from the context and calls connectTo, which builds an ordered list of security options from the
 * context's stored option and the port, then tries each one in turn. For each option, connectOnce
 * connects (through a proxy if set), reads the greeting, sends EHLO or HELO and upgrades to TLS
 * where asked; if isKeepAlive holds, authenticate then runs. authenticate walks the worker's auth
 * channels that pass isUsable and drives the AUTH exchange through 334 continuations until a 235
 * reply.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

import java.util.Objects;

class SmtpConnector extends SmtpTaskBase {
    public SmtpConnector(ConnectionBase connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public SmtpConnector(CompletableImapOperation operation) {
        super(StringDecoder.decode(new byte[]{}), operation);
    }

    @Override
    void startCore() {
        String address = getContext().getHost();
        connectTo(address, getContext().getPort());
    }

    private void connectTo(String address, int port) {
        // Refresh client status and connection mode.
        getWorker().setEnabled(false);
        getContext().setConnected(false);
        setResult(false);

        // Prepare list of security options to try.
        int[] queue = new int[0];
        // failover is the option whose failure is reported. For a fixed option it is that option;
        // for 4 and 256 it is the first entry in the queue.
        int failover = getContext().getBufferSize();

        // Determine the first variant to connect with.
        switch (getContext().getBufferSize()) {
            case 0: {
                queue = new int[]{0};
                break;
            }
            case 1: {
                queue = new int[]{1};
                break;
            }
            case 2: {
                queue = new int[]{2};
                break;
            }
            // Value 4 tries the two TLS variants, ordered by port: 465 gives {2, 1}, any other
            // port {1, 2}.
            case 4: {
                switch (port) {
                    case 465: {
                        failover = 2;
                        queue = new int[]{2, 1};
                        break;
                    }
                    default: {
                        failover = 1;
                        queue = new int[]{1, 2};
                        break;
                    }
                }
                break;
            }
            // Value 256 tries all three options. For example, port 465 gives {2, 1, 0} with
            // failover 2; if 2 fails and 1 succeeds nothing is thrown, and if all three fail the
            // error from option 2 is thrown.
            case 256: {
                switch (port) {
                    case 25: {
                        failover = 0;
                        queue = new int[]{0, 1, 2};
                        break;
                    }
                    case 465: {
                        failover = 2;
                        queue = new int[]{2, 1, 0};
                        break;
                    }
                    default: {
                        failover = 1;
                        queue = new int[]{1, 2, 0};
                        break;
                    }
                }
                break;
            }
            // Any other stored value leaves the queue empty: no connection is tried, nothing is
            // thrown and the result stays false.
            default:
                break;
        }

        // Try different options until success.
        RuntimeException error = null;
        // Only the failover option's exception is kept, and the SSPIException test is made on that
        // kept error, so the loop stops early only after the failover option failed with an
        // SSPIException.
        for (int op : queue) {
            // Order per attempt: release the old session, connect, authenticate when keep-alive is
            // set, store the working option with storeBufferSize, then enable the worker. Any
            // exception on the way moves on to the next option.
            try {
                // Destroy previous session.
                getWorker().releaseSession();

                // Create session instance.
                connectOnce(address, port, op);

                // Authenticate.
                if (getContext().isKeepAlive()) authenticate(address, port);

                // Store the successful security option.
                getContext().storeBufferSize(op);

                // Activate client.
                getWorker().setEnabled(true);
                getContext().setConnected(true);
                setResult(true);
                return;
            } catch (RuntimeException x) {
                // Clear current session, continue loop if failed.
                getWorker().releaseSession();

                // Notify program if asked variant failed.
                if (op == failover) error = x;

                // Auth has failed on client side. Ignore other options.
                if (TypeHelper.isInstanceOf(error, SSPIException.class)) break;
            }
        }

        // Error stays null when the failover option was never tried or a later option's failure
        // was the only one, and in those cases the method returns with the result false.
        if (!Objects.isNull(error)) {
            // The kept exception is wrapped with its message and set as the cause.
            throw new AsposeException(error.getMessage(), error);
        }
    }

    private void connectOnce(String address, int port, int securityOption) {
        // Drop old session.
        if (!Objects.isNull(getWorker().getSession())) {
            // A failure while resetting the old session is ignored, so it cannot block the new
            // connection.
            try {
                getWorker().getSession().reset();
            } catch (RuntimeException x) {
            }
        }

        // Banner lines go to the worker's log: the target host, port and security option name,
        // runtime version, an OS system property, product name and version. Each is padded to 150
        // characters with '<'.
        getWorker().logMessage(StringDecoder.decode(new byte[]{}));
        getWorker().logMessage(StringHelper.concat(new String[]{StringHelper.padRight(StringHelper.format(
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
                new Object[]{address, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, securityOption)}), 150, '<'),
                StringDecoder.decode(new byte[]{})}));
        getWorker().logMessage(StringHelper.concat(new String[]{StringHelper.padRight(StringHelper.format(
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ",
                new Object[]{Runtime.version()}), 150, '<'), StringDecoder.decode(new byte[]{})}));
        getWorker().logMessage(StringHelper.concat(new String[]{StringHelper.padRight(StringHelper.format(
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ",
                new Object[]{System.getProperty(StringDecoder.decode(new byte[]{}))}), 150, '<'),
                StringDecoder.decode(new byte[]{})}));
        getWorker().logMessage(StringHelper.concat(new String[]{StringHelper.padRight(StringHelper.format(
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ",
                new Object[]{ConstantValues.productName}), 150, '<'), StringDecoder.decode(new byte[]{})}));
        getWorker().logMessage(StringHelper.concat(new String[]{StringHelper.padRight(StringHelper.format(
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ",
                new Object[]{"24.12"}), 150, '<'), StringDecoder.decode(new byte[]{})}));
        getWorker().logMessage(StringDecoder.decode(new byte[]{}));

        // With a proxy the socket goes to the proxy's address, and the real target is passed to
        // setUpStream once the stream is open.
        HostAddress hostAddress;
        // Connect to the proxy if one is set.
        if (!Objects.isNull(getContext().getProxy()))
            hostAddress = new HostAddress(getContext().getProxy().getAddress(), getContext().getProxy().getPort());
        else
            hostAddress = new HostAddress(address, port);

        // The session must exist before the proxy handshake and any TLS upgrade, since both use
        // its stream.
        getWorker().setSession(getWorker().beginOperation(hostAddress));

        // Send initial proxy protocol command.
        if (!Objects.isNull(getContext().getProxy()))
            getContext().getProxy().setUpStream(getWorker().getSession().getStream(), address, port);

        // Marks the worker usable again after releaseSession.
        getWorker().setDisposed(false);

        // Option 0 stays plain text. Option 1 reads the greeting and sends EHLO in plain text,
        // then upgrades through STARTTLS and sends EHLO again without reading a greeting. Option 2
        // upgrades to TLS before the greeting is read. Other values send nothing.
        switch (securityOption) {
            case 0: {
                sendHello(true);
                break;
            }
            case 1: {
                sendHello(true);
                if (getContext().isStartTls()) {
                    // Runs SmtpGreetingCheck before the socket is switched to TLS.
                    new SmtpGreetingCheck(this).execute();

                    // Upgrade connection to the encrypted one.
                    ((SocketConnection) getWorker().getSession()).upgradeToTls(null);

                    // Inform server about the new type of session.
                    sendHello(false);
                } else {
                    // This exception is caught by connectTo, which then moves on to the next
                    // queued option.
                    throw new SmtpException("The server does not support STARTTLS.");
                }
                break;
            }
            case 2: {
                // Start secure connection immediately.
                ((SocketConnection) getWorker().getSession()).upgradeToTls(null);
                sendHello(true);
                break;
            }
            default:
                break;
        }
    }

    private void authenticate(String address, int port) {
        // Skip authentication if auth is not possible.
        if ((Objects.isNull(getContext().getTransport())) && (!getContext().isTlsEnabled())) {
            // With no transport and TLS disabled there is nothing to try. If TLS is enabled but
            // there is no transport, every channel gets a null credential, so the loop skips them
            // all and ends in the final exception.
            return;
        }
        // Try authenticate with the best available method.
        for (AuthMethod channel : getWorker().getChannels().getValues()) {
            // Check that method is allowed and supported.
            if (!isUsable(channel)) continue;

            // Try get credential.
            NetworkCredential credential = null;
            // A credential is asked for each channel, keyed by server address, port and the label
            // of the channel's auth flag.
            if (!Objects.isNull(getContext().getTransport()))
                credential = getContext().getTransport()
                        .getCredential(address, port, FileAttributeFlag.getLabelOf(channel.getAuthFlag()));

            // Check if the credential is invalid.
            if (credential == null) continue;
            // The realm is set to the server address before validation, and again before every
            // continuation step.
            if (channel instanceof SessionAuthMethod)
                ((SessionAuthMethod) channel).setRealm(address);
            // A channel that rejects the credential is skipped.
            if (!channel.validateCredential(credential)) continue;

            // Try authenticate.
            AuthResult initial = authenticateWith(channel, credential);

            // Check results.
            if (Objects.isNull(initial) || Objects.isNull(initial.getData()))
                continue;

            // Finalize authentication immediately.
            SmtpAuthCommand result = new SmtpAuthCommand(this, FileAttributeFlag.getLabelOf(channel.getAuthFlag()), initial.getData());
            // Exceptions from execute are dropped; the outcome is judged only by the status code.
            try {
                result.execute();
            } catch (Throwable x) {
                // Ignore.
            }

            // Check the result.
            if (result.getStatusCode() == 504) continue;
            // 504 (mechanism refused) moves to the next channel and 235 means success. Any code
            // other than 334 skips the while loop and also moves to the next channel.
            if (result.getStatusCode() == 235) {
                channel.applyTo(this);
                return;
            }

            // The other side expects more authentication data.
            while (result.getStatusCode() == 334) {
                if (channel instanceof SessionAuthMethod)
                    ((SessionAuthMethod) channel).setRealm(address);
                // The text of the last response line is the server's challenge, and
                // buildCredential turns it into the next reply.
                AuthResult response = channel.buildCredential(result.getResponses()[result.getResponses().length - 1].getText(), credential, this);
                // This throws out of authenticate at once, so no later channel is tried.
                if (response == null)
                    throw new SmtpException("Authentication failed due to lack of credentials.");
                // Continuation replies use the constructor without a mechanism label.
                result = new SmtpAuthCommand(this, response.getData());
                try {
                    result.execute();
                } catch (Throwable x) {
                    // Ignore.
                }

                // Success.
                if (result.getStatusCode() == 235) {
                    channel.applyTo(this);
                    return;
                }
            }
        }
        // Reached when no channel got a 235 reply, including when the worker has no channels.
        throw new SmtpException("Authentication failed.");
    }

    /**
     * helo set means the server greeting is still unread and is consumed first. After a STARTTLS
     * upgrade it is false, since only EHLO is sent again.
     */
    private void sendHello(boolean helo) {
        // Read the server greeting first if asked.
        if (helo) new SmtpHelloCommand(this).execute();

        // Collect hello command information.
        String name = getContext().getName();

        // Try get extended.
        try {
            // Both EHLO and the fallback use getName, which is the override if set and otherwise
            // the local host name.
            new SmtpEhloCommand(this, name).execute();
        }
        // Fall back if the peer does not support extensions.
        catch (SmtpException x) {
            // Only 500 and 502 fall back to the simpler command. Setting the session mask to 1
            // then limits authentication to methods whose flag includes bit 1; any other failure
            // code is rethrown.
            if ((x.getStatusCode() == 500) || (x.getStatusCode() == 502)) {
                new SmtpArgumentCommand(this, getContext().getName()).execute();
                getContext().setSessionMask(1L);
            } else {
                throw x;
            }
        }
    }

    final boolean isUsable(AuthMethod channel) {
        // A method is usable when its flag bits share a bit with both masks. For example, flag 4,
        // session mask 6 and security mask 47 give 4 & (6 & 47) = 4 & 6 = 4 > 0. With the default
        // session mask of 0, no method passes.
        return (channel.getAuthFlag().getBits()
                & (getContext().getSessionMask()
                & getContext().getSecurityMask())) > 0L;
    }

    /**
     * The first step passes a null challenge, which makes the channel build its initial response.
     */
    final AuthResult authenticateWith(AuthMethod channel, NetworkCredential credential) {
        // Try authenticate.
        return channel.buildCredential(null, credential, this);
    }
}
