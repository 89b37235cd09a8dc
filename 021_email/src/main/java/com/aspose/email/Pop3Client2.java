/*
 * Connects and authenticates a POP3 session. handleCommand picks an ordered list of connection
 * modes and tries each one through connectWith, which builds the stream, applies a proxy and TLS
 * as the mode requires, reads the greeting and runs CAPA. execute then turns the capability lines
 * into authFlags bits. tryAuthenticate has to run after that, because isSupported reads those
 * bits; it tries the supported non-cleartext handlers over AUTH and falls back to USER/PASS.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.net.CredentialStore;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.runtime.ObjectConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.InvalidOperationException;

class Pop3Client2 extends Pop3ClientBase
{
	/**
	 * Bit set of mechanisms seen in CAPA: 2 NTLM, 4 GSSAPI, 16 PLAIN, 32 USER, 128 XOAUTH2;
	 * isSupported also tests bit 1 for APOP.
	 */
	private int authFlags = 0;
	private CommandQueue commandQueue = null;
	public CommandQueue getCommandQueue()
	{
		return commandQueue;
	}


	Pop3Client2(Pop3ClientFactoryBase factory, com.aspose.email.internal.net.CredentialProvider options, AuthHandler[] channels, Logger logger)
	{
		super(factory, options, channels, "Pop3 client: ", logger);
	}

	private static final ItemFieldLookup SUPPORTED_MECHANISMS
		= new ItemFieldLookup("gssapi", "plain", "ntlm", "user", "xoauth2");

	@Override
	protected void execute(String[] resp)
	{
		// Reset on each call, so the flags reflect only the latest capability list; matching
		// ignores case because tokens are lowercased before the lookup.
		authFlags = 0;
		for (String caps : resp)
		{
			ResponseTokenizer tokenizer = new ResponseTokenizer(caps);

			while (tokenizer.hasNext())
			{

				String nextToken = tokenizer.getCurrentToken();
				if (nextToken == null)
					nextToken = "";

				switch (SUPPORTED_MECHANISMS.indexOf(
					StringHelper.toLower(nextToken)))
				{
				case 0:
					// GSSAPI mechanism found
					authFlags |= 4;
					break;
				case 1:
					// PLAIN mechanism found
					authFlags |= 16;
					break;
				case 2:
					// NTLM mechanism found
					authFlags |= 2;
					break;
				case 3:
					// USER mechanism found
					authFlags |= 32;
					break;
				case 4:
					// XOAUTH2 mechanism found
					authFlags |= 128;
					break;
				} // End switch
			} // end while 
		} // end for

		// For example, a list that yields only the tokens 'TOP' and 'UIDL' leaves authFlags at 0,
		// so it becomes 32 and only USER/PASS counts as supported.
		if (authFlags == 0)
		{
			// no known mechanism found:
			// will use USER authentication mechanism
			authFlags |= 32;
		}
	}


	@Override
	boolean isSupported(AuthHandler base)
	{
		if (ObjectConverter.isInstance(base, ApopAuthenticator.class) &&
			((authFlags & 1) > 0))
			return true;

		if (ObjectConverter.isInstance(base, ClearTextAuthMechanism.class) &&
			((authFlags & 32) > 0))
			return true;

		if (ObjectConverter.isInstance(base, PlainAuthenticator.class) &&
			((authFlags & 16) > 0))
			return true;

		if (ObjectConverter.isInstance(base, NtlmAuthenticator.class) &&
			((authFlags & 2) > 0))
			return true;

		// Other mechanisms are not supported here
		return false;
	}

	@Override
	public void handleCommand(String host, int port)
	{
		if (this.isSecured())
			throw new InvalidOperationException("Already connected.");

		// determines list of modes
		int[] modes = new int[0];
		int stdmode = getPool().getBufferSize();

		// The values 0, 1 and 2 force that single mode; 256 tries all three, plain first on port
		// 110 (0, 2, 1) and TLS first otherwise (2, 1, 0); any other value leaves the list empty.
		switch (getPool().getBufferSize())
		{
		case 0:
			modes = new int[] { 0 };
			break;

		case 1:
			modes = new int[] { 1 };
			break;

		case 2:
			modes = new int[] { 2 };
			break;

		case 256:
			switch (port)
			{
			case 110:
				stdmode = 0;
				modes = new int[] { 0, 2, 1 };
				break;

			default:
				stdmode = 2;
				modes = new int[] { 2, 1, 0 };
				break;
			} // End switch

			break;
		} // End switch

		// tries every mode
		RuntimeException lastError = null;
		for (int mode : modes)
		{
			try
			{
				connectWith(host, port, mode, getPool().getConnectTimeout());

				if (getPool().isReuseConnections())
				{
					tryAuthenticate(host, port, getPool().getConnectTimeout());
				} // End if

				getPool().setBufferSize(mode);
				return;
			}
			catch (RuntimeException err)
			{
				// Only the standard mode's error is kept: for port 110 with 256, if mode 0 fails
				// but 2 succeeds the method returns, and if all three fail the error from mode 0
				// is thrown.
				if (mode == stdmode)
					lastError = err;
				// All errors will be processed after all modes are tested
			} // End try
		} // End foreach

		if (lastError != null)
			throw lastError;

		// Reached only when the mode list is empty, since a working mode returns and a failed
		// standard mode throws above.
		int timeout;
		timeout = (getTimeout() > 0) ? getTimeout() : com.aspose.email.internal.threading.Timeout.INFINITE;

		getStream().setReadTimeout(timeout);
		getStream().setWriteTimeout(timeout);
	}

	private void connectWith(String host, int port, int mode, int timeout)
	{
		HostEndPoint endPoint;
		// Through a proxy, the socket goes to the proxy's address, and setUpStream is then given
		// the real host and port.
		endPoint = (getProxy() != null)
			? new HostEndPoint(getProxy().getAddress(), getProxy().getPort())
			: new HostEndPoint(host, port);

		setStream(createSession(endPoint));
		if (getProxy() != null)
			getProxy().setUpStream(getStream(), host, port);

		getStream().setAuthContext(getOptions());

		// A queue built here reads from the raw inner stream; modes 1 and 2 replace that stream
		// with a TLS filter, so they build a new queue afterwards.
		commandQueue = new CommandQueue(this);
		getStream().updateTimeout();

		timeout = (timeout > 0) ? timeout : com.aspose.email.internal.threading.Timeout.INFINITE;
		getStream().setReadTimeout(timeout);
		getStream().setWriteTimeout(timeout);

		Pop3Command hc = new Pop3Command(this);
		switch (mode)
		{
		case 0:
			// STARTTLS is not requested --- all is done
			break;

		case 1:
			// STARTTLS is requested

			// -> reading the server greeting
			hc.executeWithTimeout();

			// -> Creating STARTTLS command
			StartTlsCommand startTls;
			startTls = new StartTlsCommand(this);
			startTls.execute();
			startTls.getResponse();

			// falls through: the connection is switched to TLS
		case 2:
			// The TLS filter is given the target host and port, not the proxy's.
			getStream().setInnerStream(
				new TlsStreamFilter(
					host,
					getStream().getInnerStream(),
					getTracker(),
					new HostEndPoint(host, port),
					getPool(),
					null,
					getPool().getValidator()));

			timeout = (timeout > 0) ? timeout : com.aspose.email.internal.threading.Timeout.INFINITE;
			getStream().setReadTimeout(timeout);
			getStream().setWriteTimeout(timeout);
			commandQueue = new CommandQueue(this);
			break;
		} // End switch

		// Mode 1 already read the greeting before STARTTLS; modes 0 and 2 read it here, mode 2
		// over TLS.
		if (mode != 1)
			hc.executeWithTimeout();

		CapaCommand capa = new CapaCommand(this);
		capa.execute();
		commands = capa.getCapabilities();

		if (commands != null)
			this.execute(commands);

		this.setSecured(true);
	}

	private void tryAuthenticate(String host, int port, int timeout)
	{
		if (this.isOpened())
			return;

		if (getOptions() == null && !isConnected())
			return;

		// tries every mechanism except the first one

		for (int i = 1; i < getChannels().length; i++)
		{
			// Index 0 is left for loginWithPassword, cleartext handlers are skipped, and the first
			// handler that succeeds marks the session opened.
			if (!ObjectConverter.isInstance(getChannels()[i], ClearTextAuthMechanism.class) && this.isSupported(getChannels()[i]) && this.tryMechanism(host, port, getChannels()[i], timeout))
			{
				this.setOpened(true);
				return;
			}

		}

		// tries USER/PASS on unopened
		if (!this.isOpened())
			this.setOpened(this.loginWithPassword(host, port, timeout));

		// if not succeeded then not authenticated 
	}

	private boolean tryMechanism(String host, int port, AuthHandler impl, int timeout)
	{
		com.aspose.email.system.NetworkCredential cred;
		cred = this.getOptions() == null
			? null
			: this.getOptions().getCredential(host, port, impl.getName());

		// With no explicit credential, a connected client and a handler named after Pop3AuthType
		// value 2, the default store is asked using a URI such as 'host:995'.
		if (cred == null &&
			StringHelper.areEqual(impl.getName(), EnumExtensions.toString(Pop3AuthType.class, 2L)) &&
			isConnected())
		{
			Uri uri = new Uri(StringHelper.concat(new String[] { host, ":", IntFormatter.format(port) }), 0);
			cred = CredentialStore.getDefault().getCredential(uri, impl.getName());
		}

		// the mechanism cannot use this credential
		if (!impl.accepts(cred))
			return false;

		try
		{
			AuthResult auth;

			auth = impl.create(null, cred, this);
			if (auth == null || auth.getData() == null)
				// the mechanism produced no data
				return false;

			AuthCommand cmd;

			// sending first part of login data
			cmd = new AuthCommand(this, impl.getName());
			// The same AuthCommand is reused, so this first execute sends 'AUTH <name>' and the
			// later ones send only data lines, each needing status code 1 to go on.
			cmd.execute();

			if (cmd.getResponse().getStatusCode() != 1)
				return false;

			cmd.setArguments(auth.getData());
			cmd.execute();

			Pop3Response res;

			res = cmd.getResponse();

			// something might have gone wrong
			if (res.getStatusCode() != 1)
				// unfortunately
				return false;

			if (auth.isFinal())
				// that's all
				return true;

			String response;
			response = res.getResponseText();

			// A non-final first result gets one more round: the server's reply text goes back to
			// the handler to build the last data line, which is checked with isOk().
			auth = impl.create(response, null, this);
			cmd.setArguments(auth.getData());
			cmd.execute();

			res = cmd.getResponse();
			if (!res.isOk())
				// the final step was rejected
				return false;
		}
		catch (RuntimeException err)
		{
			// Any failure during the exchange is written to debug output and reported as an
			// unsuccessful mechanism, so the next handler can be tried.
			com.aspose.email.internal.diagnostics.Debug.write((Object) err);
			// there must be authentication failed
			return false;
		} // End try

		return true;
	}

	private boolean loginWithPassword(String host, int port, int timeout)
	{
		com.aspose.email.system.NetworkCredential credential;
		credential = this.getOptions() == null
			? null
			: this.getOptions().getCredential(host, port, this.getChannels()[0].getName());

		// No credential or a null first result returns false, while a rejected USER or PASS throws
		// Pop3Exception with the server's text.
		if (credential != null)
		{
			AuthResult cred;
			// Handler 0 is called twice: first with the credential for the USER data, then with
			// the USER reply text and no credential for the PASS data.
			cred = this.getChannels()[0].create(null, credential, this);

			if (cred != null)
			{
				UserCommand userCmd = null;

				userCmd = new UserCommand(this, cred.getData());
				userCmd.execute();

				Pop3Response userResp = userCmd.getResponse();
				if (userResp.isOk())
				{
					cred = this.getChannels()[0].create(
						userResp.getResponseText(), null, this);

					PassCommand passCmd = null;

					passCmd = new PassCommand(this, cred.getData());
					passCmd.execute();

					Pop3Response passResp = passCmd.getResponse();
					if (passResp.isOk())
					{
						return true;
					}
					else
						throw new Pop3Exception(
							StringHelper.concat(new String[] { "Login error: ", passResp.getResponseText() }));
				}
				else
					throw new Pop3Exception(
						StringHelper.concat(new String[] { "User command error: ", userResp.getResponseText() }));
			}
		}

		return false;
	}

	@Override
	public void dispose()
	{
		if (this.commandQueue != null)
		{
			// The queue's threads are aborted and its tasks cancelled before the base class
			// disposes the rest.
			this.commandQueue.dispose();
		}

		super.dispose();
	}

}
