/*
 * Connects an SMTP client connection to the host and port held in its pool settings. doExecute
 * calls connectWithFallback, which tries the security modes in order. Each attempt goes through
 * connectOnce, and connectOnce greets the server and passes the EHLO capability lines to
 * parseCapabilities. parseCapabilities fills authFlags and secureUpgradeSupported. connectOnce
 * reads secureUpgradeSupported, and authenticate uses authFlags through supports to pick
 * mechanisms. The constructor casts the connection to SmtpClientContext and its pool to
 * ConnectionSettings, so other types fail with a ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class SmtpConnectTask extends CancelableCommand
{
	private SmtpClientContext connection;
	private ConnectionSettings state;
	private int authFlags;
	private boolean secureUpgradeSupported;
	
	/**
	 *  Initializes a new instance of the class.
	 */
	public SmtpConnectTask(BaseConnection connection)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.authFlags = 0;

		this.connection = (SmtpClientContext)connection;
		this.state = (ConnectionSettings)this.connection.getPool();
	}

	/**
	 *  Executes the task instance.
	 */
	@Override
	void doExecute()
	{
		connectWithFallback(state.getHost(), state.getPort());
	}

	/**
	 *  Parses the server capabilities.
	 */
	protected final void parseCapabilities(String[] values)
	{
		// A null list leaves authFlags and the capability flag as they were. Otherwise both are
		// reset before the lines are scanned.
		if (values == null)
		{
			return;
		}

		this.authFlags = 0;

		state.setCapabilityFlag(false);

		for (String s : values){
			switch (keywords.lookup(StringHelper.normalize(s != null ? s : "")))
			{
				case 0:
					state.setCapabilityFlag(true);
					break;
			}

			// Lines matching a 5-character prefix, compared case-insensitively, are split on
			// spaces. Each known token ORs in one bit, for example 0x01 | 0x80 = 0x81. Lines
			// matching the 3-character or 8-character prefixes are handled in the branches below
			// instead.
			if (StringHelper.compareRegion(s != null ? s : "", 0, StringDecoder.decode(new byte[]{}), 0, 5, true) == 0)
			{
				for (String token : StringHelper.split(s != null ? s : "", ' '))
				{
					if (StringHelper.compare(token, StringDecoder.decode(new byte[]{}), true) == 0)
					{
						authFlags |= 0x01;
					}
					else if (StringHelper.compare(token, AuthTokens.transportToken, true) == 0)
					{
						authFlags |= 0x02;
					}
					else if (StringHelper.compare(token, StringDecoder.decode(new byte[]{}), true) == 0)
					{
						authFlags |= 0x04;
					}
					else if (StringHelper.compare(token, StringDecoder.decode(new byte[]{}), true) == 0)
					{
						authFlags |= 0x08;
					}
					else if (StringHelper.compare(token, AuthTokens.sessionToken, true) == 0)
					{
						authFlags |= 0x80;
					}
				}
			}
			else if (StringHelper.compareRegion(s != null ? s : "", 0, StringDecoder.decode(new byte[]{}), 0, 3, true) == 0)
			{
				connection.setExtensionFlag(true);
			}
			else if (StringHelper.compareRegion(s != null ? s : "", 0, StringDecoder.decode(new byte[]{}), 0, 8, true) == 0)
			{
				secureUpgradeSupported = true;
			}
		}
	}

	/**
	 * Only bits 0x01, 0x80 and 0x02 are consulted here, for CredentialCache, DefaultSession and
	 * DefaultTransport in that order. With authFlags 0x81, for example, the first two are
	 * supported and DefaultTransport is not.
	 */
	final boolean supports(AuthMechanism mechanism)
	{
		if (ResponseCodeFormatter.isInstance(mechanism, CredentialCache.class))
		{
			if ((authFlags & 0x01) > 0)
				return true;
		}
		else if (ResponseCodeFormatter.isInstance(mechanism, DefaultSession.class))
		{
			if ((this.authFlags & 0x80) > 0)
				return true;
		}
		else if (ResponseCodeFormatter.isInstance(mechanism, DefaultTransport.class))
		{
			if ((this.authFlags & 0x02) > 0)
				return true;
		}

		return false;
	}

	private void connectWithFallback(String host, int port)
	{
		RuntimeException ex = null;

		int[] connectionTypes = new int[0];
		int connectionType = state.getSecurityOptions();

		// Values 0, 1 and 2 give a single attempt. Value 4 tries 1 and 2, and value 256 tries all
		// three, with the first mode chosen by port. For example, 256 on port 465 gives the order
		// {2, 1, 0} with 2 as the preferred mode. Any other value leaves the list empty, so no
		// attempt is made and nothing is thrown.
		switch (state.getSecurityOptions())
		{
			case 0:
				connectionTypes = new int[]{ 0 };
				break;

			case 1:
				connectionTypes = new int[]{ 1 };
				break;

			case 2:
				connectionTypes = new int[]{ 2 };
				break;

			case 4:
				switch (port)
				{
					case 465:
						connectionType = 2;
						connectionTypes = new int[]{ 2, 1 };
						break;

					default:
						connectionType = 1;
						connectionTypes = new int[]{ 1, 2 };
						break;
				}
				break;

			case 256:
				switch (port)
				{
					case 25:
						connectionType = 0;
						connectionTypes = new int[]{ 0, 1, 2 };
						break;

					case 465:
						connectionType = 2;
						connectionTypes = new int[]{ 2, 1, 0 };
						break;

					default:
						connectionType = 1;
						connectionTypes = new int[]{ 1, 2, 0 };
						break;
				}
				break;
		}

		for (int option : connectionTypes){
			try
			{
				// Each attempt starts from a released socket, so a failed earlier mode leaves
				// nothing behind.
				connection.releaseSocket();
				connectOnce(host, port, option);

				if (state.shouldAuthenticate())
				{
					authenticate(host, port);
				}

				state.setSecurityOptionsUsed(option);
				return;
			}
			catch (RuntimeException error)
			{
				connection.releaseSocket();

				// Only the error from the preferred mode is kept and rethrown. If the preferred
				// mode fails and a later mode succeeds, the method returns normally and records
				// the later mode.
				if (option == connectionType)
				{
					ex = error;
				}

				// This tests ex, the kept error from the preferred mode, so the loop stops as soon
				// as that error is an SSPIException.
				if (ResponseCodeFormatter.isInstance(ex, SSPIException.class))
					break;
			}
		}

		if (ex != null)
		{
			throw new AsposeException(ex.getMessage(), ex);
		}
	}

	private void connectOnce(String host, int port, int securityOption)
	{
		if (getConnection().getSocket() != null)
		{
			try { getConnection().getSocket().dispose(); } catch (RuntimeException error) { }
		}

		getConnection().log(StringHelper.format(
			"\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n",
			new Object[] { host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, securityOption) }
		));

		// With a proxy configured, the socket connects to the proxy and setUpStream then tunnels
		// it to the real host and port.
		HostConnector endPoint = state.getProxy() != null
			? new HostConnector(state.getProxy().getAddress(), state.getProxy().getPort())
			: new HostConnector(host, port);
		
		getConnection().setSocket(getConnection().createSession(endPoint));

		if (state.getProxy() != null)
		{
			state.getProxy().setUpStream(getConnection().getSocket(), host, port);
		}

		// This clears the disposed flag, which a failed earlier attempt may have set through
		// dispose, so sends and I/O work again on the new socket.
		getConnection().setDisposed(false);

		switch (securityOption)
		{
			// Mode 2 wraps the stream before any greeting and then falls through to the same
			// greeting as mode 0. Mode 1 greets in the clear first and only upgrades when the
			// capabilities allow it.
			case 2:
				getConnection().getSocket().setInnerStream(new LazyConnectedStream(endPoint.getHost(), getConnection().getSocket().getInnerStream(),endPoint, this.state));
				// falls through to the greeting
			case 0:
				greet(true);
				break;

			case 1:
				
				greet(true);

				if (secureUpgradeSupported)
				{
					SmtpGreeting cmd;
					cmd = new SmtpGreeting(this);
					
					cmd.execute();
					getConnection().getSocket().setInnerStream(new LazyConnectedStream(endPoint.getHost(), getConnection().getSocket().getInnerStream(), endPoint, this.state));
					// After the upgrade, EHLO runs again without SmtpQuitCommand, which refreshes
					// the capabilities over the new stream.
					greet(false);
					return;
				}
				throw new SmtpException("The server does not support STARTTLS.");
		}
	}

	private void greet(boolean sayhello)
	{
		if (sayhello)
		{
			SmtpQuitCommand cmd;
			cmd =new SmtpQuitCommand(this);
			cmd.execute();
		}

		String hostname = state.getClientHostName();

		try
		{
			EhloCommand ehlo;
			
			ehlo = new EhloCommand(this, hostname);
			ehlo.execute();
			connection.setCapabilities(ehlo.getExtensions());
			parseCapabilities(connection.getCapabilities());
		}
		catch (SmtpException error)
		{
			// Only status 500 or 502 falls back to EhloResponse, and any other SmtpException
			// propagates. After parsing, authFlags is forced to 0x01, so only CredentialCache
			// mechanisms pass supports.
			if (error.getStatusCode() == 500 || error.getStatusCode() == 502)
			{
				EhloResponse ehlo;
				ehlo = new EhloResponse(this, state.getClientHostName());
				ehlo.execute();
				connection.setCapabilities(ehlo.getValues());
				parseCapabilities(connection.getCapabilities());
				this.authFlags = 0x01;
			}
			else throw error;
		}
	}

	private void authenticate(String host, int port)
	{
		// Authentication is skipped unless explicit credentials exist or default credentials are
		// enabled. Mechanisms are tried in the dictionary's order.
		if (state.getCredentials() == null && !state.useDefaultCredentials()) return;

		for (AuthMechanism mechanism : (Iterable<AuthMechanism>) connection.getAuthenticators().getValues()){
			if (!supports(mechanism))
			{
				continue;
			}

			NetworkCredential credential = state.getCredentials() == null ? null : state
				.getCredentials()
				.getCredential(host, port, mechanism.getName());

			if (credential == null)
			{
				// System default credentials are looked up, keyed by host:port, only for the
				// mechanism named by SmtpExtensionFlags value 2 and only when
				// useDefaultCredentials is set.
				if (!StringHelper.stringEquals(mechanism.getName(), EnumExtensions.toString(SmtpExtensionFlags.class, 2L)) || !state.useDefaultCredentials()) continue;

				com.aspose.email.internal.common.ResourceUri indexKey = new com.aspose.email.internal.common.ResourceUri(StringHelper.concat(new String[]{host, ":", IntConverter.toText(port)}), 0);
				credential = com.aspose.email.internal.net.DefaultCredentials.getInstance().getCredential(indexKey, mechanism.getName());
			}

			if (mechanism instanceof DefaultTransport)
			{
				((DefaultTransport)mechanism).setTargetHost(host);
			}

			if (!mechanism.canUse(credential)) continue;

			AuthResult result = authenticateWith(mechanism, credential);

			if (result == null || result.getData() == null)
			{
				continue;
			}

			CommandRequest response = new CommandRequest(this, mechanism.getName(), result.getData());

			response.execute();

			// A 504 reply moves on to the next mechanism. Each 334 reply is a challenge, answered
			// from the text of the last response line. A 235 reply completes the mechanism and
			// ends the method.
			if (response.getStatusCode() == 504)
			{
				continue;
			}

			while (response.getStatusCode() == 334)
			{
				if (mechanism instanceof DefaultTransport)
				{
					((DefaultTransport)mechanism).setTargetHost(host);
				}

				result = mechanism.createResponse(response.getLines()[response.getLines().length - 1].getText(), null, this);

				// A null answer to a challenge aborts the whole authentication with an
				// SmtpException rather than trying the next mechanism.
				if (result == null)
				{
					throw new SmtpException("Authentication failed due to lack of credentials.");
				}

				response = new CommandRequest(this, result.getData());
				response.execute();

				if (response.getStatusCode() == 235)
				{
					mechanism.complete(this);
					return;
				}
			}
		}
	}

	final AuthResult authenticateWith(AuthMechanism mechanism, NetworkCredential credential)
	{
		// Builds the initial response, with no challenge yet.
		return mechanism.createResponse(null, credential, this);
	}

	/**
	 * The keyword table is built once for the class, and a lookup result of 0 sets the capability
	 * flag.
	 */
	private static final KeywordLookup keywords = new KeywordLookup(StringDecoder.decode(new byte[]{}));
}
