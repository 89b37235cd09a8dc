/*
 * Opens a POP3 connection and logs in. send calls connectAndAuthenticate, which tries one or more
 * security values in an order chosen from the configured value and the port. For each try, connect
 * opens the socket directly or through a proxy, reads the greeting, optionally wraps the stream in
 * a LazyLoadingStream and queries capabilities. applyCapabilities turns those lines into the flags
 * bit set and into pipelining and StartTLS settings on the pool, and authenticate then tries
 * user/pass, APOP and the registered authenticators in that order, each gated by flags. greeting
 * and flags are written during connect and read during authentication, so connect must run first.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

/**
 * 
 * POP3 connect command
 */
class Pop3ConnectCommand extends CompletableCommand
{
    // flags determining supported authentication mechanisms
    private int flags = 0;
    /**
     * Set by the first two constructors; the connection this command opens and authenticates.
     */
    private Pop3Connection session;

    // remote host settings
    private Pop3ConnectionPool settings;

    // greetings message
    private String greeting;

    /**
     * Maps a keyword to the case number used by the switches in applyCapabilities; those switches
     * act on results 5 to 9 for capability names and 10 to 15 for mechanism names, and any other
     * result is ignored.
     */
    private static final ValueMapper commandKeywords = new ValueMapper(
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{}),
        zbfa.a(new byte[]{})
        );

    /**
     * Initializes a new instance of the Pop3ConnectCommand class.
     * 
     * @param connection The connection.
     */
    public Pop3ConnectCommand(ConnectionBase connection)
    {
        // The connection is cast to Pop3Connection, so any other ConnectionBase fails here; the
        // command is bound to it and reads its pool settings.
        super(zbfa.a(new byte[]{}), connection.getSettings().getClient());
        Pop3Connection connectionSession = (Pop3Connection)connection;
        this.session = connectionSession;
        this.setConnection(connectionSession);
        this.settings = (Pop3ConnectionPool)this.session.getSettings();
    }

    /**
     * Initializes a new instance of the Pop3ConnectCommand class.
     * 
     * @param command The command.
     */
    public Pop3ConnectCommand(CompletableCommand command)
    {
        // Runs as a child of another command and reuses that command's connection and its pool
        // settings.
        super(zbfa.a(new byte[]{}), command);
        this.session = (Pop3Connection)command.getConnection();
        this.settings = (Pop3ConnectionPool)this.session.getSettings();
    }

    /**
     * Sends this command to the connection stream
     */
    @Override
    void send()
    {
        // Host and port come from the pool; connect substitutes the proxy address itself when a
        // proxy is set.
        connectAndAuthenticate(this.settings.getHostName(), this.settings.getPort());
    }

    /**
     * Applies the extensions.
     * 
     * @param capabilities The capabilities.
     */
    private void applyCapabilities(String[] capabilities)
    {
        // Null capabilities leave flags and the pool's pipelining flag as they were, which for a
        // fresh command keeps flags at 0 and makes authenticate skip login.
        if (capabilities == null)
        {
            return;
        }

        // Flags and pipelining are rebuilt from scratch so a capability missing from this reply is
        // not kept; StartTLS is only ever set to true here.
        flags = 0;

        // update settings and protocol flags
        settings.setPipeliningSupport(false);
        for (String line : capabilities)
        {
            String rawLine = line;

            // A null capability line is treated as empty and yields no keyword.
            if (line == null) line = "";

            String[] items = StringUtils.splitWithOptions(StringUtils.normalizeWhitespace(line), new char[] {}, (short) 1);

            // When no line yields a recognised bit, flags ends at 0x8 so user/pass login is still
            // tried; a mechanism list yielding only 0x2 gives flags 0x2, and then authenticate
            // finds no usable path and throws.
            if (items.length > 0)
            {
                // Only the first token picks the capability; case 9 reads every later token as a
                // mechanism name and ORs in one bit per recognised name, e.g. names mapping to 11
                // and 14 give 0x4 | 0x10 = 0x14.
                switch (commandKeywords.lookup(StringUtils.trim(items[0])))
                {
                    case 5:
                        settings.setPipeliningSupport(true);
                        break;
                    case 6:
                        settings.setStartTls(true);
                        break;
                    case 7:
                        // Bit 0x40 enables authenticateApop.
                        flags |= 0x40;
                        break;
                    case 8:
                        // Bit 0x8 enables authenticateUserPass.
                        flags |= 0x8;
                        break;
                    case 9:
                        if (items.length > 1)
                        {
                            for (int i = 1; i < items.length; i++)
                            {
                                String mechanism = StringUtils.trim(items[i]);
                                switch (commandKeywords.lookup(mechanism))
                                {
                                    case 10:
                                        flags |= 0x2;
                                        break;
                                    case 11:
                                        // 0x4 lets SaslAuthenticator run; isUsable checks only
                                        // this bit and 0x1, so the other mechanism bits in this
                                        // switch do not by themselves enable any authenticator.
                                        flags |= 0x4;
                                        break;
                                    case 12:
                                        // 0x1 lets UserPassAuthenticator run in
                                        // authenticateWithMechanisms.
                                        flags |= 0x1;
                                        break;
                                    case 13:
                                        flags |= 0x20;
                                        break;
                                    case 14:
                                        flags |= 0x10;
                                        break;
                                    case 15:
                                        flags |= 0x80;
                                        break;
                                }
                            }
                        }
                        break;
                }
            }
        }

        // fix-up: default mode to USER/PASS if nothing specified
        if (flags == 0) flags |= 0x8;
    }

    /**
     * Connects the and authenticate.
     * 
     * @param host The host.
     * @param port The port.
     */
    private void connectAndAuthenticate(String host, int port)
    {
        // The pool is marked connected before any attempt and stays marked even if every attempt
        // fails.
        settings.setConnected(true);

        RuntimeException lastError = null;

        // buffering lists the security values to try in order and initialBuffer is the one whose
        // failure is reported. Values 0, 1 and 2 are tried alone, 4 tries 1 and 2, 256 tries all
        // three, with port 110 starting from 1 or 0 and other ports from 2; any other value leaves
        // the list empty, so no attempt is made and nothing is thrown.
        int[] buffering = new int[0];
        int initialBuffer = settings.getBufferSize();
        switch (settings.getBufferSize())
        {
            case 0:
                buffering = new int[] { 0 };
                break;

            case 1:
                buffering = new int[] { 1 };
                break;

            case 2:
                buffering = new int[] { 2 };
                break;

            case 4:
                switch (port)
                {
                    case 110:
                        initialBuffer = 1;
                        buffering = new int[] { 1, 2 };
                        break;
                    default:
                        initialBuffer = 2;
                        buffering = new int[] { 2, 1 };
                        break;
                }
                break;

            case 256:
                switch (port)
                {
                    case 110:
                        initialBuffer = 0;
                        buffering = new int[] { 0, 1, 2 };
                        break;
                    default:
                        initialBuffer = 2;
                        buffering = new int[] { 2, 1, 0 };
                        break;
                }
                break;

        }

        // Each attempt starts from a closed stream; the first success stores the value that worked
        // back into the pool, e.g. 256 on port 995 that succeeds with 1 leaves 1 as the pool value
        // for later connects.
        for (int bufferSize : buffering)
        {
            try
            {
                session.closeStream();
                connect(host, port, bufferSize);

                if (settings.isKeepAlive())
                {
                    authenticate(host, port);
                }

                settings.setBufferSize(bufferSize);
                return;
            }
            catch (RuntimeException e)
            {
                session.closeStream();

                // Only the first value's error is kept, e.g. with 4 on port 110, if 1 fails and
                // then 2 fails, the thrown AsposeException wraps the error from 1.
                if (bufferSize == initialBuffer) lastError = e;

                // Once the kept error is an SSPIException the remaining values are not tried; any
                // other failure moves on to the next value.
                if (!(TypeCast.isInstance(lastError, SSPIException.class)))
                {
                    continue;
                }
            }

            break;
        }

        // The first value tried always equals initialBuffer, so the kept error is null here only
        // when buffering was empty.
        if (lastError != null) throw new AsposeException(lastError.getMessage(), lastError);
    }

    /**
     * Connects the specified host.
     * 
     * @param host The host.
     * @param port The port.
     * @param bufferSize The security option.
     */
    private void connect(String host, int port, int bufferSize)
    {
        // clean-up stream
        if (this.getConnection().getStream() != null)
        {
            // Disposal errors from the previous stream are swallowed so a broken old stream cannot
            // stop a reconnect.
            try
            {
                this.getConnection().getStream().dispose();
            }
            catch (RuntimeException error)
            {
                // errors on disposal are ignored
            }
        }

        // The log line names the attempt's security value through SecurityOptions.
        this.getConnection().logLine(StringUtils.format("\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n", new Object[] { host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, bufferSize) }));

        // prepare socket connection      
        this.session.disconnect();

        // With a proxy the socket goes to the proxy's address and port, and setUpStream then asks
        // the proxy to reach host and port over that stream.
        SocketConnector socketConnector;
        
        if (this.settings.getProxy() != null)
        {
        	socketConnector = new SocketConnector(this.settings.getProxy().getAddress(), this.settings.getProxy().getPort());
        }
        else
        {
        	socketConnector = new SocketConnector(host, port);
        }

        this.session.setNetworkStream(this.session.openStream(socketConnector));
        
        // set up proxy stream
        if (this.settings.getProxy() != null)
        {
        	this.settings.getProxy().setUpStream(this.session.getStream(), host, port);
        }
      
        // The connection is marked not disposed again, since its previous stream was disposed
        // above.
        this.getConnection().setDisposed(false);

        // on-the-fly handshaking (if desired)
        if (bufferSize == 1)
        {
            // Value 1 reads the greeting and runs a NamedResultTask over the plain socket before
            // the stream is wrapped; values 1 and 2 then wrap it in a LazyLoadingStream, and every
            // value other than 1 reads the greeting only after that point.
            AutoResultTask task = new AutoResultTask(this);
            task.run();

            greeting = task.getResult() != null ? task.getResult().getText() : null;

            NamedResultTask filterTask = new NamedResultTask(this);
            filterTask.run();
        }

        // establish SSL tunnel (if supported)
        if (bufferSize == 1 || bufferSize == 2)
        {
            this.getConnection().getStream().setStream(new LazyLoadingStream(socketConnector.getHost(), this.getConnection().getStream().getHandle(), socketConnector, this.settings));
        }

        // read welcome message (if available)
        if (bufferSize != 1)
        {
            AutoResultTask task = new AutoResultTask(this);
            task.run();

            greeting = task.getResult() != null ? task.getResult().getText() : null;
        }

        // detect supported extensions
        Pop3CapabilitiesCommand cmdcap = new Pop3CapabilitiesCommand(this);
        // Capabilities are queried on every attempt and stored on the session before
        // applyCapabilities sets flags for authenticate.
        cmdcap.run();
        this.session.setSupportedExtensions(cmdcap.getCapabilities());

        this.applyCapabilities(this.session.getSupportedExtensions());
    }

    /**
     * Authenticates the specified host.
     * 
     * @param host The host.
     * @param port The port.
     */
    private void authenticate(String host, int port)
    {
        // flags is 0 only when no capability list has been applied, and then no login is tried.
        if (flags == 0) return;

        // The first method that succeeds ends authentication; if none does, a Pop3Exception is
        // thrown.
        if (authenticateUserPass(host, port)) return;
        if (authenticateApop(host, port)) return;
        if (authenticateWithMechanisms(host, port)) return;

        throw new Pop3Exception("Authentication failed.");
    }

    /**
     * Authenticates the with mechanisms.
     * 
     * @param host The host.
     * @param port The port.
     * @return true if the authentication succeeded.
     */
    private boolean authenticateWithMechanisms(String host, int port)
    {
        // Walks the session's authenticators; each must be allowed by flags and accept the
        // configured credential, which is null without a config, before an auth command is sent.
        for (ImapAuthenticator auth : (Iterable<ImapAuthenticator>) session.getAuthenticators().getValues())
        {
            if (this.isUsable(auth) && auth.authenticate(settings.getConfig() == null ? null : settings.getConfig().getCredential(host, port, auth.getMechanism())))
            {
                Pop3AuthCommand authCommand = new Pop3AuthCommand(this, auth);
                authCommand.run();

                // A failed reply only moves on to the next authenticator; false means none
                // succeeded.
                if (authCommand.getResult().isSuccess())
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Determines whether the specified t is usable.
     * 
     * @param t The ImapAuthenticator.
     * @return true if the specified t is usable; otherwise, false.
     */
    private boolean isUsable(ImapAuthenticator t)
    {
        if (TypeCast.isInstance(t, SaslAuthenticator.class) && (flags & 0x4) > 0)
        {
            return true;
        }

        if (TypeCast.isInstance(t, UserPassAuthenticator.class) && (flags & 0x1) > 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Authenticates the user pass.
     * 
     * @param host The host.
     * @param port The port.
     * @return true if the authentication succeeded.
     */
    private boolean authenticateUserPass(String host, int port)
    {
        // Requires bit 0x8 and a credential for the user/pass mechanism; the password is sent only
        // after the user name is accepted.
        if ((flags & 0x8) != 0x8) return false;

        NetworkCredential credential = settings.getConfig() == null ? null : settings.getConfig().getCredential(host, port, AuthMechanismNames.USER_PASS);

        if (credential != null)
        {
            TextExportTask usr = new TextExportTask(this, credential.getUserName());
            usr.run();

            if (usr.getResult().isSuccess())
            {
                SaveTask pass = new SaveTask(this, credential.getPassword());
                pass.run();

                return pass.getResult().isSuccess();
            }
        }

        return false;
    }

    /**
     * Authenticates the apop.
     * 
     * @param host The host.
     * @param port The port.
     * @return true if the authentication succeeded.
     */
    private boolean authenticateApop(String host, int port)
    {
        // Requires bit 0x40, a config with an APOP credential, and a greeting whose last
        // space-separated token is non-empty.
        if ((flags & 0x40) != 0x40) return false;

        // configuration is required
        if (settings.getConfig() == null) return false;

        // get associated credential
        NetworkCredential credential = settings.getConfig() == null ? null : settings.getConfig().getCredential(host, port, AuthMechanismNames.APOP);
        if (credential == null) return false;

        // parse server's greetings
        if (StringUtils.isNullOrEmpty(greeting)) return false;
        // The timestamp is the last token of the trimmed greeting, e.g. a greeting of A B C gives
        // C.
        String[] tokens = StringUtils.split(StringUtils.trim(greeting), (char)' ');
        
        String timeStamp = null;
        if (tokens != null && tokens.length > 0)
        {
        	timeStamp = tokens[tokens.length - 1];
        }
        if (StringUtils.isNullOrEmpty(timeStamp)) return false;

        // send encoded command
        EncodedCommandTask apop = new EncodedCommandTask(this, credential.getUserName(), credential.getPassword(), timeStamp);
        // The user name, password and timestamp go to EncodedCommandTask, whose reply decides
        // success.
        apop.run();

        return apop.getResult().isSuccess();
    }


	/**
	 * Takes no connection, so session and settings are not assigned by this constructor.
	 */
	public Pop3ConnectCommand(IConnection client)
	{
		super(StringDecoder.decode(new byte[] {}), client);
	}

	public Pop3ConnectCommand(EmailClient client)
	{
		super(StringDecoder.decode(new byte[] {}), client);
	}

	@Override
	void execute()
	{
		// Hands the work to a new Pop3Authenticator built from this command and starts it.
		Pop3Authenticator authenticator = new Pop3Authenticator(this);
		authenticator.start();
	}
}
