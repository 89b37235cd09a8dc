/*
 * Connects an IMAP target by trying one or more security modes in turn until one succeeds. For
 * each mode it closes the old stream, opens a new one (directly or through a proxy), does the
 * greeting and any TLS setup, authenticates if required, loads flags, and lists folders before
 * opening the inbox or the default mailbox. Authentication tries each allowed authenticator before
 * falling back to a plain login. The first mode's failure, or an authentication failure, is
 * rethrown wrapped once no mode works.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

import java.util.Iterator;

/**
 * Connects to the server trying the allowed security modes,
 * authenticates and opens the initial folder.
 */
class ImapConnectOperation extends ImapOperationBase {
    public ImapConnectOperation(ConnectionBase connection)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public ImapConnectOperation(CompletableCommand command)
    {
        super(StringDecoder.decode(new byte[]{}), command);
    }

    @Override
    void execute()
    {
        String host = this.getTarget().getHostName();
        int port = this.getTarget().getPort();
        connectWithSecurity(host, port);
    }

    private void connectWithSecurity(String host, int port)
    {
        // The target is marked connected before any attempt, and this mark is not reverted here
        // when every mode fails.
        this.getTarget().setConnected(true);

        int[] secOptions = new int[0];
        // finalSecurity ends up as the first mode in secOptions, so only that mode's general
        // failure is kept for the final error.
        int finalSecurity = this.getTarget().getSecurityOptions();

        // Values 0, 1 and 2 try only that mode. 4 tries 1 then 2 on port 143, and 2 then 1 on
        // other ports. 256 tries all three in the same manner. Any other value leaves secOptions
        // empty, so nothing is opened and no error is raised.
        switch (this.getTarget().getSecurityOptions())
        {
            case 0:
                finalSecurity = 0;
                secOptions = new int[] { 0 };
                break;
            case 1:
                finalSecurity = 1;
                secOptions = new int[] { 1 };
                break;
            case 2:
                finalSecurity = 2;
                secOptions = new int[] { 2 };
                break;
            case 4:
                switch (port)
                {
                    case 143:
                        finalSecurity = 1;
                        secOptions = new int[] { 1, 2 };
                        break;
                    default:
                        finalSecurity = 2;
                        secOptions = new int[] { 2, 1 };
                        break;
                }

                break;
            case 256:
                switch (port)
                {
                    case 143:
                        finalSecurity = 0;
                        secOptions = new int[] { 0, 1, 2 };
                        break;
                    default:
                        finalSecurity = 2;
                        secOptions = new int[] { 2, 1, 0 };
                        break;
                }

                break;
            default:
                break;
        }

        RuntimeException exception = null;

        for (int secMode : secOptions)
        {
            try
            {
                // Each attempt starts from a closed stream, so a half-open stream from the
                // previous mode is not reused.
                this.getConnection().closeStream();

                openConnection(host, port, secMode);

                if (this.getTarget().isAuthenticationRequired())
                {
                    try
                    {
                        authenticate(host, port);
                    }
                    catch (RuntimeException exc)
                    {
                        Throwable mayBeException = exc;

                        // Walks the cause chain until it reaches an ImapException or runs out of
                        // causes.
                        while (!TypeCast.isInstance(mayBeException, ImapException.class) && mayBeException.getCause() != null)
                        {
                            mayBeException = mayBeException.getCause();
                        }

                        if (TypeCast.isInstance(mayBeException, ImapException.class))
                        {
                            ImapException imapException = (ImapException)TypeCast.cast(mayBeException, ImapException.class);
                            // An ImapException with error code 1 is kept as the final error and
                            // stops trying further modes.
                            if (imapException.getErrorCode() == 1)
                            {
                                exception = imapException;
                                break;
                            }
                        }

                        // The first authentication error is kept. If that stored error is an
                        // SSPIException, the loop stops; otherwise the next mode is tried.
                        if (exception == null)
                            exception = exc;
                        if (TypeCast.isInstance(exception, SSPIException.class))
                            break;

                        continue;
                    }
                }
                // On success, flags are loaded, the mode that worked is stored as the target's
                // security option, and folders are listed before returning.
                new ImapFlagsCommand(this).run();
                this.getTarget().setSecurityOptions(secMode);

                listFolders();
                // Everything is OK then break the loop.
                return;
            }
            catch (RuntimeException exc)
            {
                // Close the stream before trying the next security mode
                this.getConnection().closeStream();
                // A general failure is recorded only for the first mode tried. Later modes fail
                // quietly unless an authentication error was already kept.
                if (secMode == finalSecurity)
                    exception = exc;
            }
        }

        // Nothing is thrown when no error was recorded, including when secOptions was empty.
        if (exception != null)
        {
            throw new AsposeException(exception.getMessage(), exception);
        }
    }

    private void openConnection(String host, int port, int secMode)
    {
        if (this.getConnection().getStream() != null)
        {
            try
            {
                // Errors while disposing the old stream are ignored, so a broken stream does not
                // block the reconnect.
                this.getConnection().getStream().dispose();
            }
            catch (RuntimeException ignored)
            {
            }
        }

        this.getConnection().logLine(StringUtils.format("\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n",
                new Object[] { host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, secMode) }));

        // Connect
        SocketConnector receiver = (this.getTarget().getProxy() != null) ?
                new SocketConnector(this.getTarget().getProxy().getAddress(),
                        this.getTarget().getProxy().getPort()) :
                new SocketConnector(host, port);

        // With a proxy, the socket goes to the proxy address, and the proxy is then told the real
        // host and port.
        this.getConnection().setStream(this.getConnection().openStream(receiver));

        // If proxy is being used, make sure the proxy is set up.
        if (this.getTarget().getProxy() != null)
        {
            this.getTarget().getProxy().setUpStream(this.getConnection().getStream(), host, port);
        }

        // Resets the connection to state 0 and not disposed before any commands run on the new
        // stream.
        this.getConnection().setState(0);
        this.getConnection().setDisposed(false);

        // Mode 0 only reads the greeting. Mode 1 reads the greeting, runs STARTTLS, then wraps the
        // stream for TLS. Mode 2 wraps the stream first and reads the greeting over it. Other
        // modes throw.
        switch (secMode)
        {
            case 0:
                new ImapGreetingCommand(this).run();
                break;

            case 1:
                new ImapGreetingCommand(this).run();

                // Command STARTTLS
                new ImapStartTlsCommand(this).run();

                this.getConnection()
                    .getStream()
                    .wrapStream(new
                     LazyLoadingStream(receiver.getHost(),
                                this.getConnection().getStream().getInnerStream(),
                                receiver, this.getTarget()));
                break;
            case 2:
                this.getConnection()
                    .getStream()
                    .wrapStream(new
                      LazyLoadingStream(receiver.getHost(),
                                this.getConnection().getStream().getInnerStream(),
                                receiver, this.getTarget()));
                new ImapGreetingCommand(this).run();
                break;
            default:
                throw new AsposeInvalidOperationException("Operation is not supported");
        }

        new ImapFlagsCommand(this).run();

        // Identification runs only when the setting is a non-null true and identification is
        // allowed. Its errors are ignored.
        if (this.getTarget().getIdentifyEnabled() != null && this.getTarget().getIdentifyEnabled() &&
            this.getTarget().isIdentifyAllowed())
        {
            ImapIdentifyCommand command =
                new ImapIdentifyCommand(this, this.getTarget().getIdentification());

            try
            {
                command.run();
            }
            // there could be exceptions here - exclude them
            catch (RuntimeException ignored)
            {
            }
        }
    }

    private void listFolders()
    {
        // Loads capabilities with a LIST whose arguments are both null when none are known yet. A
        // full "*" list runs when no folders are known.
        if (!this.getTarget().hasCapabilities())
        {
            new ImapListCommand(this, null, null, false).run();
        }

        if (!this.getTarget().hasFolders())
        {
            new ImapListCommand(this, null, "*", false)
                    .run();
        }

        // A null inbox name becomes empty, so it is treated like a blank name and the default
        // mailbox is opened instead.
        String name;
        //defaultFolder.Name instead of current selected;
        if ((name = this.getTarget().getSession().getInbox().getName()) == null)
            name = "";

        // Open the current folder
        if (this.getTarget().hasFolders() && this.getTarget().getSession().getInbox() != null &&
            !"".equals(StringUtils.trimStart(name)))
        {
            new FolderInfoCommand(this, this.getTarget().getSession().getInbox().getName()).run();
        }
        else
        {
            new FolderInfoCommand(this, this.getTarget().getDefaultMailbox()).run();
        }
    }

    private void authenticate(String host, int port)
    {
        // The finally block re-selects the current folder when the connection is in state 1 and
        // has folder info. It runs after success and failure alike.
        try
        {
            // Authentication is attempted only with a credential provider or a secure target.
            // Otherwise this method does nothing but the re-select.
            if ((this.getTarget().getCredentialProvider() != null || this.getTarget().isSecure()))
            {
                boolean tryPlain = this.getTarget().isPlainAllowed() != null &&
                        this.getTarget().isPlainAllowed();

                NetworkCredential userPass = null;

                // Authenticators are tried in the order their collection yields them. The
                // plus-stripping method gets the host even when it is not allowed.
                Iterator iterator = this.getConnection().getAuthenticators().getValues().iterator();
                while (iterator.hasNext())
                {
                    ImapAuthenticator authentication = (ImapAuthenticator) iterator.next();
                    if (authentication instanceof ImapPlusStrippingCredentialMethod)
                    {
                        ((ImapPlusStrippingCredentialMethod)authentication).setHost(host);
                    }
                    if (!isAuthMethodAllowed(authentication))
                    {
                        continue;
                    }

                    userPass = this.getTarget().getCredentialProvider() == null ? null :
                    this.getTarget().getCredentialProvider().getCredential(host, port, authentication.getMechanism());

                    // A credential is looked up per mechanism and may be null. The AUTHENTICATE
                    // command runs only when the authenticator accepts it, its errors are
                    // swallowed, and status 0 of its final response counts as success.
                    if (authentication.authenticate(userPass))
                    {
                        ImapAuthenticateCommand command = new ImapAuthenticateCommand(this, authentication, tryPlain);
                        try
                        {
                            command.run();
                        }
                        // there could be exceptions here - exclude them
                        catch (RuntimeException ex)
                        {
                        }

                        if (command.getFinalResponse().getStatus() == 0)
                            return;
                    }
                }

                // When no authenticator succeeds, a login credential is requested under the
                // default token. A non-zero login status throws with the server's status and text,
                // and having no credential at all throws a generic failure.
                userPass = this.getTarget().getCredentialProvider() == null ?
                    null :
                    this.getTarget().getCredentialProvider().getCredential(host, port, ImapConstants.DEFAULT_TOKEN);

                if (userPass != null)
                {
                    ImapLoginCommand cmd = new ImapLoginCommand(this, userPass.getUserName(), userPass.getPassword());
                    cmd.run();

                    ImapResponse response;
                    if ((response = cmd.getResponse()).getStatus() == 0)
                    {
                        return;
                    }

                    throw new ImapException(
                        response.getStatus(),
                        response.getText());
                }

                throw new ImapException("Authentication failed.");
            }
        }
        finally
        {
            // re-select the current folder once authenticated
            if (this.getConnection().getState() == 1 &&
                this.getConnection().getFolderInfo() != null)
                new ImapSelectCommand(this, this.getConnection().getFolderInfo().getName()).run();
        }
    }

    /**
     * Tests one bit of the target's auth-method mask per authenticator type. Example: a mask of
     * 0x22 allows the plain and plus-stripping authenticators and rejects CRAM-MD5, whose bit is
     * 0x100.
     */
    private boolean isAuthMethodAllowed(ImapAuthenticator authentication)
    {
        int config = this.getTarget().getAuthMethods();

        if (TypeCast.isInstance(authentication, ImapCramMd5Authenticator.class) && (config & 0x100) > 0)
        {
            return true;
        }

        if (TypeCast.isInstance(authentication, ImapCredentialEncodingMethod.class) &&
            (config & 8) > 0)
        {
            return true;
        }

        if (TypeCast.isInstance(authentication, ImapPlainAuthenticator.class) &&
            (config & 0x20) > 0)
        {
            return true;
        }

        if (TypeCast.isInstance(authentication, ImapPlusStrippingCredentialMethod.class) &&
            (config & 2) > 0)
        {
            return true;
        }

        return false;
    }
}
