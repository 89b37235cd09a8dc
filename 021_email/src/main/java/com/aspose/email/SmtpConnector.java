/*
 * Connects one SMTP session. handleCommand picks the security modes to try from the factory's
 * getBufferSize value and tries each through connectTo. connectTo opens the stream, either
 * directly or through a proxy, applies TLS when required, and calls readGreeting. readGreeting
 * checks the 220 greeting and sends EHLO, whose extension lines execute turns into authMethods,
 * startTlsSupported and dsnSupported. When the factory reuses connections, authenticate then tries
 * each handler that the server advertised. The mode that worked is stored back in the factory.
 */
package com.aspose.email;

import com.aspose.email.internal.ac.CharBuilder;
import com.aspose.email.internal.af.DefaultTimeouts;
import com.aspose.email.internal.b.CredentialKey;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.dw.ObjectConverter;
import com.aspose.email.internal.m.ConnectionOptions;
import com.aspose.email.internal.m.Credential;
import com.aspose.email.internal.m.CredentialProvider;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class SmtpConnector extends Pop3ClientBase {
	SmtpProtocol protocol;
	/**
	 * The bits match SmtpAuthMechanism: 1 LOGIN, 2 NTLM, 4 GSSAPI, 8 WDigest, 0x80 XOAUTH2.
	 */
	int authMethods = 0;
	boolean startTlsSupported;
	boolean dsnSupported;

	SmtpConnector(Pop3ClientFactoryBase factory, ConnectionOptions options, AuthHandler[] impl, Logger logger) {
		super(factory, options, impl, "Smtp client: ", logger);
	}

	public SmtpProtocol getProtocol() {
		return protocol;
	}

	boolean isDsnSupported() {
		return dsnSupported;
	}

	@Override
	protected void execute(String[] commands) {
		// Cleared for each EHLO, so the list sent after STARTTLS replaces the earlier one.
		authMethods = 0;
		for (String ext : commands) {
			// Only lines beginning with "auth " are split into words. For example, "AUTH LOGIN
			// XOAUTH2" yields 0x81.
			if (StringHelper.a(ext, 0, "auth ", 0, 5, true) == 0) {
				for (String method : StringHelper.a(ext, ' ')) {
					if (StringHelper.a(method, "login", true) == 0) {
						authMethods |= 1;
					} else if (StringHelper.a(method, "ntlm", true) == 0) {
						authMethods |= 2;
					} else if (StringHelper.a(method, "gssapi", true) == 0) {
						authMethods |= 4;
					} else if (StringHelper.a(method, "wdigest", true) == 0) {
						authMethods |= 8;
					} else if (StringHelper.a(method, "XOAUTH2", true) == 0) {
						authMethods |= 0x80;
					}
				}
			} else if (StringHelper.a(ext, 0, "dsn ", 0, 3, true) == 0) {
				dsnSupported = true;
			} else if (StringHelper.a(ext, 0, "STARTTLS", 0, 8, true) == 0) {
				startTlsSupported = true;
			}
		}
	}

	boolean isMechanismAllowed(AuthHandler authImpl) {
		// Only three handler types map to bits. A handler of any other class is never allowed,
		// even when the server lists its mechanism.
		if (ObjectConverter.b(authImpl, LoginAuthenticator2.class)) {
			if ((authMethods & 1) > 0) {
				return true;
			}
		} else if (ObjectConverter.b(authImpl, XOAuth2Authenticator.class)) {
			if ((authMethods & 0x80) > 0) {
				return true;
			}
		} else if (ObjectConverter.b(authImpl, NtlmAuthenticator.class)) {
			if ((authMethods & 2) > 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void handleCommand(String host, int port) {
		// isSecured is set at the end of authenticate, so a second call on a connected instance
		// throws.
		if (isSecured()) {
			throw new InvalidOperationException("Already connected.");
		}
		int[] ports = new int[0];
		int buffersizePreferred = getPool().getBufferSize();
		// The value read here is the security mode: 0 plain, 1 STARTTLS, 2 TLS from the start, 256
		// automatic. In automatic mode, port 465 tries 2 and then 1. Any other value leaves the
		// list empty.
		switch (getPool().getBufferSize()) {
		case 0:
			ports = new int[] { 0 };
			break;
		case 1:
			ports = new int[] { 1 };
			break;
		case 2:
			ports = new int[] { 2 };
			break;
		case 256:
			// Automatic mode: try the usual security modes for the port, the first one is preferred
			switch (port) {
			case 25:
				buffersizePreferred = 0;
				ports = new int[] { 0, 1, 2 };
				break;
			case 465:
				buffersizePreferred = 2;
				ports = new int[] { 2, 1 };
				break;
			case 587:
				buffersizePreferred = 1;
				ports = new int[] { 1, 2 };
				break;
			default:
				buffersizePreferred = 1;
				ports = new int[] { 1, 2, 0 };
				break;
			}
		}

		// Only the preferred mode's failure is kept. On port 587, if STARTTLS and then TLS both
		// fail, the STARTTLS error is thrown.
		RuntimeException preferredException = null;
		for (int connectionType : ports) {
			try {
				connectTo(host, port, connectionType, getPool().getConnectTimeout());
				if (getPool().isReuseConnections()) {
					authenticate(host, port);
				}
				// Storing the mode that worked makes later connections try it directly instead of
				// probing again.
				getPool().setBufferSize(connectionType);
				// Switches from the connect timeout to the operation timeout, or DefaultTimeouts.a
				// when none is set.
				getStream().setReadTimeout(getTimeout() > 0 ? getTimeout() : DefaultTimeouts.a);
				getStream().setWriteTimeout(getTimeout() > 0 ? getTimeout() : DefaultTimeouts.a);
				return;
			} catch (RuntimeException ex) {
				if (connectionType == buffersizePreferred) {
					preferredException = ex;
				}
			}
		}
		if (preferredException != null) {
			throw preferredException;
		}
		int socketTimeout = getTimeout() > 0 ? getTimeout() : DefaultTimeouts.a;
		getStream().setReadTimeout(socketTimeout);
		getStream().setWriteTimeout(socketTimeout);
	}

	private void connectTo(String host, int port, int connectionType, int connectTimeout) {
		// With a proxy, the socket goes to the proxy, and setUpStream then reaches host:port
		// through it.
		TransportConnector connector = getProxy() != null
				? new TransportConnector(getProxy().getAddress(), getProxy().getPort())
				: new TransportConnector(host, port);
		setStream(createSession(connector));
		if (getProxy() != null) {
			getProxy().setUpStream(getStream(), host, port);
		}
		getStream().a(getOptions());
		getStream().c();
		// The connect timeout covers the greeting, the TLS handshake and EHLO.
		int socketTimeout = connectTimeout > 0 ? connectTimeout : DefaultTimeouts.a;
		getStream().setReadTimeout(socketTimeout);
		getStream().setWriteTimeout(socketTimeout);

		// 0: plain, 1: STARTTLS (the server must offer it), 2: TLS from the start
		switch (connectionType) {
		case 0:
			readGreeting(true, getStream().e());
			break;
		case 1:
			readGreeting(true, getStream().e());
			// startTlsSupported was set by the EHLO that the plain readGreeting call just sent.
			if (startTlsSupported) {
				new StartTlsCommand(this).execute();
				getStream().a(new TlsStreamFilter(connector.getHost(), getStream().e(), getTracker(), connector,
						getPool(), null, null));
				socketTimeout = connectTimeout > 0 ? connectTimeout : DefaultTimeouts.a;
				getStream().setReadTimeout(socketTimeout);
				getStream().setWriteTimeout(socketTimeout);
				// No greeting follows the upgrade, so only EHLO is repeated to refresh the
				// extension list.
				readGreeting(false, getStream().e());
			} else {
				throw new SmtpException("The server does not support STARTTLS.");
			}
			break;
		case 2:
			getStream().a(new TlsStreamFilter(connector.getHost(), getStream().e(), getTracker(), connector, getPool(),
					null, null));
			socketTimeout = connectTimeout > 0 ? connectTimeout : DefaultTimeouts.a;
			getStream().setReadTimeout(socketTimeout);
			getStream().setWriteTimeout(socketTimeout);
			readGreeting(true, getStream().e());
			break;
		}
	}

	private void readGreeting(boolean readLine, Stream innerStream) {
		protocol = new SmtpProtocol(this);
		if (readLine) {
			// The greeting is accepted only when its last line has code 220. Otherwise that code
			// and all the lines go into the exception.
			SmtpResponse[] responses = protocol.getReader().readResponses();
			if (responses == null || responses.length == 0
					|| responses[responses.length - 1].getCode() != 220) {
				CharBuilder builder = new CharBuilder();
				for (SmtpResponse response : responses) {
					builder.b(response.toString());
				}
				if (responses != null && responses.length > 0) {
					throw new SmtpException(responses[responses.length - 1].getCode(), builder.toString(), true);
				} else {
					throw new SmtpException("Initialization failed");
				}
			}
		}

		String ehloName = ((SmtpClientImpl) getPool()).getEhloName();
		try {
			SmtpEhloCommand ehlo = new SmtpEhloCommand(this, ehloName);
			ehlo.execute();
			commands = ehlo.getExtensions();
			this.execute(commands);
		} catch (SmtpException e) {
			// Codes 500 and 502 mean EHLO was refused. HELO is sent instead and only LOGIN is
			// assumed.
			if (e.getStatusCode() == 500 || e.getStatusCode() == 502) {
				SmtpHeloCommand helo = new SmtpHeloCommand(this, ((SmtpClientImpl) getPool()).getEhloName());
				helo.execute();

				authMethods = 1;
			} else {
				throw e;
			}
		}
	}

	private void authenticate(String host, int port) {
		// Authentication is attempted only when options exist or isConnected is true.
		if (getOptions() != null || isConnected()) {
			for (int i = 0; i < getChannels().length; i++) {
				AuthHandler channel = getChannels()[i];
				if (!isMechanismAllowed(channel)) {
					continue;
				}
				Credential credential = getOptions() == null ? null
						: getOptions().getCredential(host, port, channel.getName());
				if (credential == null) {
					// Without a configured credential, only the handler named by SmtpAuthMechanism
					// value 2, which is NTLM, goes on, and only when isConnected is true. It then
					// asks CredentialProvider with a key such as "smtp.example.com:25".
					if (!StringHelper.e(channel.getName(), EnumExtensions.toString(SmtpAuthMechanism.class, 2L))
							|| !isConnected()) {
						continue;
					}
					CredentialKey key = new CredentialKey(
							StringHelper.a(new String[] { host, ":", IntFormatter.a(port) }), 0);
					credential = CredentialProvider.a().getCredential(key, channel.getName());
				}

				if (ObjectConverter.a(channel, NtlmAuthenticator2.class) != null)
					((NtlmAuthenticator2) ObjectConverter.a(channel, NtlmAuthenticator2.class)).setWorkstation(host);

				AuthResult result = createAuthResponse(channel, credential);
				// A null result or response means the handler had nothing to send, so the next
				// handler is tried.
				if (result != null && result.getResponse() != null) {
					AuthCommand2 auth = new AuthCommand2(this, channel.getName(), result.getResponse());
					auth.execute();
					// Code 504 rejects this mechanism, so the next handler is tried.
					if (auth.getResponseCode() == 504) {
						continue;
					}
					// Each 334 reply's last line is passed to the handler and its answer is sent
					// back. Code 235 finishes the exchange. Any other code ends this handler's
					// loop and moves to the next handler.
					while (auth.getResponseCode() == 334) {
						if (ObjectConverter.a(channel, NtlmAuthenticator2.class) != null)
							((NtlmAuthenticator2) ObjectConverter.a(channel, NtlmAuthenticator2.class))
									.setWorkstation(host);

						AuthResult code = channel.create(auth.getResponses()[auth.getResponses().length - 1].getText(),
								null, this);
						if (code == null) {
							throw new SmtpException("Authentication failed due to lack of credentials.");
						}
						auth = new AuthCommand2(this, code.getResponse());
						auth.execute();
						if (auth.getResponseCode() == 235) {
							channel.process(this);
							setSecured(true);
							return;
						}
					}
				}
			}
		}
		// Also reached when no handler succeeded or none was tried, so the session is marked
		// secured either way.
		setSecured(true);
	}

	AuthResult createAuthResponse(AuthHandler authHandler, Credential credential) {
		return authHandler.create(null, credential, this);
	}

	@Override
	public void dispose() {
		// readGreeting creates a new protocol for each greeting, so the latest one is disposed
		// before the base stream.
		if (protocol != null) {
			protocol.dispose();
		}
		super.dispose();
	}
}
