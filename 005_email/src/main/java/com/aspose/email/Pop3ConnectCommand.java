package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class Pop3ConnectCommand extends AsyncCommand {
	private int authFlags = 0;
	private Pop3Connection session;
	private Pop3Protocol popClient;
	private String serverChallenge;

	public Pop3ConnectCommand(Connection connection) {
		super(StringDecoder.decode(new byte[] {}), connection.getProtocol().getClient());
		session = (Pop3Connection) (connection);
		setConnection(session);
		popClient = (Pop3Protocol) session.getProtocol();
	}

	public Pop3ConnectCommand(AsyncCommand asyncCommand) {
		super(StringDecoder.decode(new byte[] {}), asyncCommand);
		session = (Pop3Connection) getConnection();
		popClient = (Pop3Protocol) session.getProtocol();
	}

	@Override
	void execute() {
		connectWithFallback(popClient.getHost(), popClient.getPort());
	}

	private void applyCapabilities(String[] capabilities) {
		if (capabilities == null)
			return;

		authFlags = 0;
		popClient.setCapabilityFlag(false);
		for (String cap : capabilities) {
			if (cap == null)
				cap = "";

			String[] parts = StringHelper.splitWithOptions(StringHelper.toUpperInvariant(cap), new char[] {}, (short) 1);

			if (parts.length > 0) {
				switch (authCommandMap.indexOf(StringHelper.trim(parts[0]))) {
				case 6:
					popClient.setPipeliningSupported(true);
					break;
				case 7:
					authFlags |= 64;
					break;
				case 8:
					authFlags |= 8;
					break;
				case 9:
					// check auth forms
					if (parts.length > 1) {
						for (int i = 1; i < parts.length; i++) {
							String sauth = StringHelper.trim(parts[i]);
							switch (authCommandMap.indexOf(sauth)) {
							case 10:
								authFlags |= 2;
								break;
							case 11:
								authFlags |= 4;
								break;
							case 12:
								authFlags |= 1;
								break;
							case 13:
								authFlags |= 32;
								break;
							case 14:
								authFlags |= 16;
								break;
							case 15:
								authFlags |= 128;
								break;
							}
						}
					}
					break;
				case 5:
					popClient.setCapabilityFlag(true);
					break;
				}
			}
		}

		// if auth forms are not found then assume that "USER PASS" forms are
		// available
		if (authFlags == 0) {
			authFlags |= 8;
		}
	}

	private void connectWithFallback(String host, int port) {
		popClient.setConnecting(true);
		RuntimeException lastError = null;

		int prefSecOpt = popClient.getSecurityOptions();
		int[] secOpts = new int[] {};

		// select security options
		switch (popClient.getSecurityOptions()) {
		case 0:
			secOpts = new int[] { 0 };
			break;
		case 1:
			secOpts = new int[] { 1 };
			break;
		case 2:
			secOpts = new int[] { 2 };
			break;
		case 4:
			switch (port) {
			case 110:
				secOpts = new int[] { 1, 2 };
				prefSecOpt = 1;
				break;
			default:
				secOpts = new int[] { 2, 1 };
				prefSecOpt = 2;
				break;
			}

			break;
		case 256:
			switch (port) {
			case 110:
				secOpts = new int[] { 0, 1, 2 };
				prefSecOpt = 0;
				break;
			default:
				secOpts = new int[] { 2, 1, 0 };
				prefSecOpt = 2;
				break;
			}

			break;
		}

		// try security options one by one
		for (int secOp : secOpts) {
			try {
				// initialize the connection
				session.reset();

				connectTo(host, port, secOp);

				if (popClient.isAuthenticationEnabled())
					authenticate(host, port);

				// remember the security options that worked
				popClient.setActiveSecurityOptions(secOp);

				// no exception occurred, the connection is good
				return;
			} catch (RuntimeException rex) {

				// remember the error if security options equals to preferred
				// options. This error will be thrown
				// if all security options fail.
				session.reset();
				if (secOp == prefSecOpt)
					lastError = rex;

				// do not search further if error is the SSPI error. There is
				// nothing we can do.
				if (com.aspose.email.internal.runtime.TypeCast.isInstance(lastError, SSPIException.class))
					break;
			}
		}

		if (lastError != null)
			throw new AsposeException(lastError.getMessage(), lastError);
	}

	private void connectTo(String host, int port, int securityOptions) {
		// dispose client connection if not disposed.
		if (getConnection().getTransport() != null) {
			try {
				getConnection().getTransport().dispose();
			} catch (RuntimeException rex) {
			}
		}

		getConnection().writeLog(StringHelper.format(
				"\r\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\r\n\r\n",
				new Object[] { host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, securityOptions) }));

		// clear proxy stream
		session.clearProxyStream();

		// try to open connection to server first!
		SocketConnector connector = popClient.getProxy() != null
				? new SocketConnector(popClient.getProxy().getAddress(), popClient.getProxy().getPort())
				: new SocketConnector(host, port);
		session.setProxyStream(session.createStream(connector));

		// set up the stream through the proxy, if there is one
		if (popClient.getProxy() != null) {
			popClient.getProxy().setUpStream(session.getTransport().getBaseStream(), host, port);
		}

		getConnection().setAuthenticated(false);

		// explicit SSL: read the greeting first, then start TLS
		if (securityOptions == 1) {
			Pop3WelcomeCommand welcomeCmd = new Pop3WelcomeCommand(this);
			welcomeCmd.run();
			serverChallenge = welcomeCmd.getResponse() != null ? welcomeCmd.getResponse().getText() : null;

			new Pop3StlsCommand(this).run();
		}

		// if we have SSL then create underlying stream
		if (securityOptions == 1 || securityOptions == 2) {
			// create handler and assign it to stream
			getConnection().getTransport().setHandler(
					new SslConnectorHandler(connector.getHost(), getConnection().getTransport().getStream(), connector, popClient));
		}

		// get welcome if we did not so.
		if (securityOptions != 1) {
			Pop3WelcomeCommand welcome = new Pop3WelcomeCommand(this);
			welcome.run();
			serverChallenge = welcome.getResponse() != null ? welcome.getResponse().getText() : null;
		}

		// request the server capabilities
		Pop3CapaCommand capCmd = new Pop3CapaCommand(this);
		capCmd.run();

		// and apply capabilities
		session.setCapabilities(capCmd.getCapabilities());
		applyCapabilities(session.getCapabilities());
	}

	private void authenticate(String host, int port) {
		// do not authenticate if there are no auth forms availale.
		if (authFlags == 0)
			return;

		// try to authenticate with FORMS: USER ... PASS ...
		if (tryUserPassword(host, port))
			return;

		// try to authenticate with APOP method (if it is supported)
		if (tryApopAuth(host, port))
			return;

		// try the registered authenticators
		if (tryCredentialMethods(host, port))
			return;

		throw new Pop3Exception("Authentication failed.");
	}

	private boolean tryCredentialMethods(String host, int port) {
		for (AuthMechanism m : session.getAuthenticatorMap().getValues()) {
			// skip authenticators that does not support valid auth
			// forms
			if (!isMethodAllowed(m))
				continue;

			// check that authenticator is ready to authenticate
			if (!m.authenticate(
					popClient.getCredentials() == null ? null : popClient.getCredentials().getCredential(host, port, m.getName())))
				continue;

			// try to authenticate
			Pop3AuthCommand authCmd = new Pop3AuthCommand(this, m);
			authCmd.run();

			// if auth was successfull then return.
			if (authCmd.getResponse().isOk()) {
				return true;
			}
		}

		return false;
	}

	private boolean isMethodAllowed(AuthMechanism authenticator) {
		if (com.aspose.email.internal.runtime.TypeCast.isInstance(authenticator, Pop3CredentialsAuthenticator.class)
				&& ((authFlags & 4) > 0))
			return true;
		if (com.aspose.email.internal.runtime.TypeCast.isInstance(authenticator, UserNameNormalizingAuthenticator.class)
				&& ((authFlags & 1) > 0))
			return true;

		return false;
	}

	private boolean tryUserPassword(String host, int port) {
		// do not check forms that are not supported by server
		if ((authFlags & 8) != 8)
			return false;

		NetworkCredential credential = popClient.getCredentials() == null ? null
				: popClient.getCredentials().getCredential(host, port, Pop3Keywords.userNameKey);

		if (credential != null) {
			// try login now.
			ImapStoreCommand3 user = new ImapStoreCommand3(this, credential.getUserName());
			user.run();
			if (user.getResponse().isOk()) {
				Pop3PassCommand passCmd = new Pop3PassCommand(this, credential.getPassword());
				passCmd.run();
				return passCmd.getResponse().isOk();
			}
		}

		// return false if credential was not found, or USER failed
		return false;
	}

	private boolean tryApopAuth(String host, int port) {
		// do not check if APOP is not avaialble.
		if ((authFlags & 64) != 64)
			return false;

		// check creds.
		if (popClient.getCredentials() == null)
			return false;

		NetworkCredential cred = popClient.getCredentials() == null ? null
				: popClient.getCredentials().getCredential(host, port, Pop3Keywords.passwordKey);

		if (cred == null)
			return false;

		// check server challenge
		if (StringHelper.isNullOrEmpty(serverChallenge))
			return false;

		// take the last item
		String[] tokens = StringHelper.split(StringHelper.trim(serverChallenge), ' ');
		String lastItem = null;
		if (tokens != null && tokens.length > 0) {
			lastItem = tokens[tokens.length - 1];
		}

		if (StringHelper.isNullOrEmpty(lastItem))
			return false;

		// run APOP command
		Pop3ApopCommand apopCmd = new Pop3ApopCommand(this, cred.getUserName(), cred.getPassword(), lastItem);
		apopCmd.run();
		return apopCmd.getResponse().isOk();
	}

	private static final com.aspose.email.internal.collections.CategoryMapper authCommandMap = new com.aspose.email.internal.collections.CategoryMapper(
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
