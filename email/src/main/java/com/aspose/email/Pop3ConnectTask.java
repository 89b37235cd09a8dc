/*
 * Opens a POP3 session on a worker by trying one or more security options in a fixed order. Each
 * attempt reads the greeting, upgrades to TLS where the option asks for it, queries capabilities
 * and, when the client is set to keep alive, logs in. startCore calls connectTo, which loops over
 * the options and calls connectOnce and then authenticate for each attempt. authenticate tries
 * user/password, then APOP, then the worker's other mechanisms, and the greeting stored by
 * connectOnce supplies the APOP token. The worker and the client are marked enabled and connected
 * only after an attempt fully succeeds.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class Pop3ConnectTask extends Pop3Operation {
    /**
     * Text of the server greeting from the latest attempt; tryApop takes its last word as the APOP
     * token.
     */
    private String greeting;

    public Pop3ConnectTask(ConnectionBase worker)
    {
        super(zblm.a(new byte[]{}), worker);
    }

    public Pop3ConnectTask(Pop3Operation connection)
    {
        super(zblm.a(new byte[]{}), connection);
    }

    @Override
    void startCore() {
        connectTo(getClient().getHost(), getClient().getPort());
    }

    private void connectTo(String host, int port) {
        // Both flags are cleared up front, so a failed connect leaves the worker disabled and the
        // client disconnected.
        getWorker().setEnabled(false);
        getClient().setConnected(false);

        setResult(false);
        // A selector that matches no case leaves the sequence empty, so no attempt is made, the
        // result stays false and nothing is thrown.
        int[] sequence = new int[]{};
        // keepSeq names the option whose failure gets reported; in the single-option cases it
        // equals that option.
        int keepSeq = getClient().getBufferSize();
        switch (getClient().getBufferSize())
        {
            case 0:
                sequence = new int[]{0};
                break;
            case 1:
                sequence = new int[]{1};
                break;
            case 2:
                sequence = new int[]{2};
                break;
            // Two options are tried: port 110 tries 1 then 2, and any other port reverses that;
            // for example, selector 4 on port 995 tries 2, then 1, and reports option 2's failure.
            case 4:
                switch (port)
                {
                    case 110:
                        sequence = new int[]{1, 2};
                        keepSeq = 1;
                        break;
                    default:
                        sequence = new int[]{2, 1};
                        keepSeq = 2;
                        break;
                }

                break;
            // All three options are tried: on port 110 the order is 0, 1, 2 and option 0's failure
            // is reported, otherwise 2, 1, 0 and option 2's failure is reported.
            case 256:
                switch (port)
                {
                    case 110:
                        sequence = new int[]{0, 1, 2};
                        keepSeq = 0;
                        break;
                    default:
                        sequence = new int[]{2, 1, 0};
                        keepSeq = 2;
                        break;
                }

                break;
        }

        RuntimeException exception = null;
        for (int option : sequence)
        {
            try
            {
                // Each attempt starts from a released session, so a half-open one from the
                // previous try is not carried over.
                getWorker().releaseSession();
                connectOnce(host, port, option);
                if (getClient().isKeepAlive())
                    authenticate(host, port);
                // The option that worked is stored back on the client before the worker and the
                // client are flagged ready.
                getClient().storeBufferSize(option);
                getWorker().setEnabled(true);
                getClient().setConnected(true);
                setResult(true);

                return;
            }
            catch (RuntimeException e)
            {
                getWorker().releaseSession();
                // Failures of the other options are swallowed; only the keepSeq option's exception
                // is kept for rethrow.
                if (option == keepSeq) {
                    exception = e;
                }

                // an SSPI failure is not fixed by trying another security option
                if (TypeHelper.isInstance(exception, SSPIException.class))
                {
                    break;
                }
            }
        }

        // Reached only when no attempt succeeded; the kept failure is wrapped in an
        // AsposeException.
        if (exception != null) {
            throw new AsposeException(exception.getMessage(), exception);
        }
    }

    private void connectOnce(String host, int port, int option) {
        // Any earlier session is reset first, and errors from that reset are ignored because a new
        // session replaces it.
        if (getWorker().getSession() != null)
        {
            try
            {
                getWorker().getSession().reset();
            }
            catch (RuntimeException e)
            {
                //do nothing
            }
        }

        // Writes a banner to the worker log with host, port, option, runtime, OS and product
        // details, each line padded to 150 characters with '<'.
        getWorker().logMessage(zblm.a(new byte[]{}));
        getWorker().logMessage(StringHelper.concat(new String[]{StringHelper.padRight(StringHelper.format(
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
                new Object[]{host, port, EnumExtensions.toString(SecurityOptions.class,
                        option)}), 150, '<'), zblm.a(new byte[]{})}));
        getWorker().logMessage(StringHelper.concat(new String[]{StringHelper.padRight(StringHelper.format(
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ",
                new Object[]{Runtime.version()}), 150, '<'), zblm.a(new byte[]{})}));
        getWorker().logMessage(StringHelper.concat(new String[]{StringHelper.padRight(StringHelper.format(
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ",
                new Object[]{System.getProperty(zblm.a(new byte[]{}))}), 150, '<'), zblm.a(new byte[]{})}));
        getWorker().logMessage(StringHelper.concat(new String[]{StringHelper.padRight(StringHelper.format(
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ",
                new Object[]{ConstantValues.productName}), 150, '<'), zblm.a(new byte[]{})}));
        getWorker().logMessage(StringHelper.concat(new String[]{StringHelper.padRight(StringHelper.format(
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ",
                new Object[]{"24.12"}), 150, '<'), zblm.a(new byte[]{})}));
        getWorker().logMessage(zblm.a(new byte[]{}));

        // Cached message infos belong to the previous session, so they are dropped before the new
        // one opens.
        getWorker().clearMessageInfos();
        // With a proxy, the socket goes to the proxy, and setUpStream then tunnels the stream to
        // the real host and port.
        HostAddress address = getClient().getProxy() != null ?
                new HostAddress(getClient().getProxy().getAddress(), getClient().getProxy().getPort())
                : new HostAddress(host, port);
        getWorker().setSession(getWorker().beginOperation(address));

        if (getClient().getProxy() != null)
            getClient().getProxy().setUpStream(getWorker().getSession().getStream(), host, port);
        getWorker().setDisposed(false);

        // Option 1 reads the greeting and runs a query task in plain text, then upgrades to TLS.
        // Option 2 upgrades first, so the greeting arrives encrypted. Option 0 reads the greeting
        // and never upgrades.
        if (option == 1)
        {
            // read welcome message
            GreetingTask greeting = new GreetingTask(this);
            greeting.execute();
            this.greeting = greeting.getResponse() != null ? greeting.getResponse().getText() : null;
            new Pop3QueryTask(this).execute();
        }

        if (option == 1 || option == 2)
        {
            ((SocketConnection) getWorker().getSession()).upgradeToTls(null);
        }

        if (option != 1)
        {
            // read welcome message
            GreetingTask greeting = new GreetingTask(this);
            greeting.execute();
            this.greeting = greeting.getResponse() != null ? greeting.getResponse().getText() : null;
        }

        // Capabilities are queried last, over the final stream, which is encrypted for options 1
        // and 2.
        new CapabilityTask(this).execute();
    }

    private void authenticate(String host, int port) {
        // An empty enabled mask means no login is attempted, and the connect still counts as
        // successful.
        if (getClient().getEnabledMethods() == 0L)
        {
            return;
        }

        // The order is fixed: user/password, then APOP, then the remaining mechanisms; if none
        // succeeds, a Pop3Exception is thrown.
        if (tryUserPassword(host, port))
        {
            return;
        }

        if (tryApop(host, port))
        {
            return;
        }

        if (tryMechanisms(host, port))
        {
            return;
        }

        throw new Pop3Exception("Authentication failed.");
    }

    private boolean isSupported(AuthMethod mech) {
        // A mechanism qualifies only when its flag bit is set in both masks; for example, flag 0x4
        // with enabled 0x6 and supported 0x5 gives 0x4, which is above zero.
        long flag = mech.getAuthFlag().getBits();
        return (flag & getClient().getEnabledMethods() & getClient().getSupportedMethods()) > 0;
    }

    private boolean tryMechanisms(String host, int port) {
        for (AuthMethod mech : getWorker().getChannels().getValues())
        {
            if (!isSupported(mech))
            {
                continue;
            }

            // The credential is looked up by host, port and the mechanism's label, and mechanisms
            // whose credential does not validate are skipped.
            if (!mech.validateCredential((getClient().getTransport() == null)
                    ? null
                    : getClient().getTransport().getCredential(host, port,
                    FileAttributeFlag.getLabelOf(mech.getAuthFlag()))))
            {
                continue;
            }

            AuthenticationTask auth = new AuthenticationTask(this, mech);
            // Errors during the exchange are swallowed; success is judged only by whether the
            // response is textual, and otherwise the next mechanism is tried.
            try
            {
                auth.execute();
            }
            catch (Throwable t)
            {
            }

            if (auth.getResponse().isTextual())
            {
                return true;
            }
        }
        return false;
    }

    private boolean tryUserPassword(String host, int port) {
        // Bit 0x100000000 selects user/password, and it must be set in both masks.
        if ((0x100000000L & getClient().getEnabledMethods() & getClient()
                .getSupportedMethods()) == 0)
        {
            return false;
        }

        // Without a transport there is no credential, and the method reports failure.
        NetworkCredential credential =
                (getClient().getTransport() == null)
                        ? null
                        : getClient().getTransport().getCredential(host, port, AuthFlags.nameOf(AuthFlags.FLAG_BIT32));

        if (credential != null)
        {
            try
            {
                FolderMessageCommand user = new FolderMessageCommand(this, credential.getUserName());
                user.execute();

                // The password is sent only after the user name gets a textual reply; any
                // exception counts as failure, so the next method can be tried.
                if (!user.getResponse().isTextual())
                {
                    return false;
                }

                SendCommandTask pass = new SendCommandTask(this, credential.getPassword());
                pass.execute();
                return pass.getResponse().isTextual();
            }
            catch (Throwable throwable)
            {
                return false;
            }
        }

        return false;
    }

    private boolean tryApop(String host, int port) {
        // Bit 0x200000000 selects APOP, and it must be set in both masks.
        if ((0x200000000L & getClient().getEnabledMethods() & getClient()
                .getSupportedMethods()) == 0)
        {
            return false;
        }

        if (getClient().getTransport() == null)
        {
            return false;
        }

        NetworkCredential credential =
                (getClient().getTransport() == null)
                        ? null
                        : getClient().getTransport().getCredential(host, port, AuthFlags.nameOf(AuthFlags.FLAG_BIT33));

        if (credential == null)
        {
            return false;
        }

        // APOP needs the last word of the trimmed greeting as its token; for example, greeting
        // "ready <17.99@host>" gives "<17.99@host>", and with no greeting APOP is skipped.
        if (StringHelper.isNullOrEmpty(greeting))
        {
            return false;
        }

        String[] parts = StringHelper.split(StringHelper.trim(greeting), ' ');
        String token = null;
        if (parts != null && parts.length > 0)
        {
            token = parts[parts.length - 1];
        }

        if (StringHelper.isNullOrEmpty(token))
        {
            return false;
        }


        // The request is built from the user name, password and token; errors are swallowed and
        // the reply decides success.
        ApopAuthRequest cmd = new ApopAuthRequest(this, credential.getUserName(),
                credential.getPassword(), token);
        try
        {
            cmd.execute();
        }
        catch (Throwable throwable)
        {
        }
        return cmd.getResponse().isTextual();
    }
}
