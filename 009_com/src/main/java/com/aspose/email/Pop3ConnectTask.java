/*
 * Opens and authenticates a POP3 session on the task's worker. connectTo builds an ordered list of
 * security options and tries them in turn. For each option, openConnection logs a banner, clears
 * the worker's cached UIDL map, connects directly or through a proxy, reads the greeting and runs
 * session setup. When keep-alive is on, authenticate then tries user/password, APOP and SASL in
 * that order. The first option that succeeds marks the worker active and the connection connected,
 * and sets the result to true.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.k;
import com.belvovio.parser.internal.c.a.e.system.u;

class Pop3ConnectTask extends Pop3TaskBase
{
	public Pop3ConnectTask(ChannelBase worker) {
		super(StringDecoder.decode(new byte[] { }), worker);
	}

	public Pop3ConnectTask(Pop3TaskBase parent) {
		super(StringDecoder.decode(new byte[] { }), parent);
	}

	@Override
	void doExecute() {
		connectTo(getPop3Connection().getHost(), getPop3Connection().getPort());
	}

	private String greetingLine;

	private void connectTo(String host, int port) {
		// we invert these flags in connectTo()
		getWorker().setActive(false);
		// Active, connected and the result all start false, so any early exit leaves them false.
		getPop3Connection().setConnected(false);

		// set false result
		setResult(false);

		{
			// A getBufferSize() value other than 0, 1, 2, 4 or 0x100 leaves this empty. Then no
			// attempt is made, no exception is thrown and the result stays false.
			int[] securityOptions = new int[] { };
			int defaultOption = getPop3Connection().getBufferSize();
			switch (getPop3Connection().getBufferSize())
			{
				case 0: securityOptions = new int[] { 0 }; break;
				case 1: securityOptions = new int[] { 1 }; break;
				case 2: securityOptions = new int[] { 2 }; break;
				// For 4 and 0x100 the order depends on the port. On 110 the lists are {1, 2} and
				// {0, 1, 2}; on any other port they are {2, 1} and {2, 1, 0}.
				case 4:
					switch (port)
					{
					case 110:
						defaultOption = 1;
						securityOptions = new int[] { 1, 2 };
						break;
					default:
						defaultOption = 2;
						securityOptions = new int[] { 2, 1 };
						break;
					}
					break;
				case 0x100:
					switch (port)
					{
					case 110:
						defaultOption = 0;
						securityOptions = new int[] { 0, 1, 2 };
						break;
					default:
						defaultOption = 2;
						securityOptions = new int[] { 2, 1, 0 };
						break;
					}
					break;
				default:
					break;
			}

			// In every branch defaultOption is the first element of securityOptions. The first
			// failure therefore fills lastException, and that exception is rethrown if every
			// option fails.
			RuntimeException lastException = null;
			for (int securityOption : securityOptions)
			{
				try
				{
					// drop old stream
					getWorker().disposeStream();

					// and open a new one
					openConnection(host, port, securityOption);
					if (getPop3Connection().isKeepAlive())
					{
						// authenticate the user
						authenticate(host, port);
					}

					getPop3Connection().storeBufferSize(securityOption);

					// we are here, so our connection is active
					getWorker().setActive(true);
					getPop3Connection().setConnected(true);

					// set result
					setResult(true);

					return;
				}
				catch (RuntimeException e)
				{
					getWorker().disposeStream();
					// For example, with options {2, 1}: a failure on 2 is kept; if 1 also fails,
					// its exception is dropped and 2's is thrown.
					if (securityOption == defaultOption)
					{
						lastException = e;
					}
					// Only the first failure is stored, so this stop applies only when the first
					// option failed with SSPIException; no later option is then tried.
					if (lastException instanceof SSPIException)
					{
						break;
					}
				}
			}

			if (lastException != null)
			{
				throw new AsposeException(lastException.getMessage(), lastException);
			}
		}
	}

	private void openConnection(String host, int port, int channelType) {
		// A leftover stream is disposed first, and errors while disposing are ignored so they do
		// not block the new connection.
		if (getWorker().getStream() != null)
		{
			try
			{
				getWorker().getStream().dispose();
			}
			catch (RuntimeException ex)
			{
			}
		}

		// The banner is logged and the worker's cached UIDL map is cleared before connecting, so
		// FetchMultipleTask reloads the map after every reconnect.
		getWorker().logSentText(StringDecoder.decode(new byte[] { }));
		getWorker().logSentText(r.a(new String[] { r.a(r.a(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ", new Object[] { host, Integer.valueOf(port), k.toString(SecurityOptions.class, channelType) }), 150, '<'), StringDecoder.decode(new byte[] { }) }));
		getWorker().logSentText(r.a(new String[] { r.a(r.a(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ", new Object[] { }), 150, '<'), StringDecoder.decode(new byte[] { }) }));
		getWorker().logSentText(r.a(new String[] { r.a(r.a(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ", new Object[] { System.getProperty(StringDecoder.decode(new byte[] { })) }), 150, '<'), StringDecoder.decode(new byte[] { }) }));
		getWorker().logSentText(r.a(new String[] { r.a(r.a(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ", new Object[] { StringConstants.FullName }), 150, '<'), StringDecoder.decode(new byte[] { }) }));
		getWorker().logSentText(r.a(new String[] { r.a(r.a(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ", new Object[] { "23.5" }), 150, '<'), StringDecoder.decode(new byte[] { }) }));
		getWorker().logSentText(StringDecoder.decode(new byte[] { }));

		// clear the message list
		getWorker().clearMessageInfos();

		// With a proxy, the stream is opened to the proxy's address and port. The real host and
		// port are passed to setUpStream once the stream exists.
		com.aspose.email.HostConnector proxy = getPop3Connection().getProxy() != null ? new com.aspose.email.HostConnector(getPop3Connection().getProxy().getAddress(), getPop3Connection().getProxy().getPort()) : new com.aspose.email.HostConnector(host, port);

		// open stream
		getWorker().setStream(getWorker().openStream(proxy));
		if (getPop3Connection().getProxy() != null)
		{
			getPop3Connection().getProxy().setUpStream(getWorker().getStream().getBaseStream(), host, port);
		}

		getWorker().setDisposed(false);
		// The order differs by option. With 1, the greeting is read and Pop3ValueTask runs before
		// LazyLoadingStream is installed. With 2, the lazy stream is installed before the greeting
		// is read. Any other value only reads the greeting.
		if (channelType == 1)
		{
			Pop3AutoTask pop3AutoTaskC = new Pop3AutoTask(this);
	 		pop3AutoTaskC.beginAsync();
			// The greeting text is kept because authenticateApop takes its timestamp from it.
			greetingLine = (pop3AutoTaskC.getResult3() != null) ? pop3AutoTaskC.getResult3().getText() : null;
			Pop3ValueTask pop3ValTask = new Pop3ValueTask(this);
  			pop3ValTask.beginAsync();
		}

		if (channelType == 1 || channelType == 2)
		{
			getWorker().getStream().setLazyStream(new LazyLoadingStream(proxy.getHost(), getWorker().getStream().getLock(), proxy, getPop3Connection()));
		}

		if (channelType != 1)
		{
			Pop3AutoTask pop3AutoTask = new Pop3AutoTask(this);
			pop3AutoTask.beginAsync();
			greetingLine = (pop3AutoTask.getResult3() != null) ? pop3AutoTask.getResult3().getText() : null;
		}

		// SessionInitTask runs for every option, after the greeting has been read.
		SessionInitTask pop3InitializeCommand = new SessionInitTask(this);
      	pop3InitializeCommand.beginAsync();
	}

	private void authenticate(String host, int port) {
		// When getAuthMethods() is 0, no authentication is tried and connectTo treats the
		// connection as ready. Each method returns false instead of throwing, so the next one gets
		// its turn.
		if (getPop3Connection().getAuthMethods() != 0L)
		{
			if (authenticateUserPass(host, port))
			{
				return;
			}

			if (authenticateApop(host, port))
			{
				return;
			}

			if (authenticateSasl(host, port))
			{
				return;
			}

			throw new Pop3Exception("Authentication failed.");
		}
	}

	private boolean isMethodSupported(AuthHandler handler)
	{
		// A handler counts only if its flag bit is set in both masks. Flag 0x1 with
		// getAuthMethods() 0x3 and an allowed mask of 0x2 gives 0, so that handler is skipped.
		return (((handler.getInfo().getFlag() & getPop3Connection().getAuthMethods()) & getPop3Connection().getAllowedAuthMethods()) > 0L);
	}

	private boolean authenticateSasl(String host, int port)
	{
		// Handlers are tried in the order getValues() returns them. The first one whose
		// authenticate call and AuthCheckTask both succeed ends the loop.
		for (AuthHandler ah : getWorker().getHandlers().getValues())
		{
			if (isMethodSupported(ah))
			{
				if (ah.authenticate(getPop3Connection().getCertificatePolicy() == null ? null : getPop3Connection().getCertificatePolicy().getCredential(host, port, AuthMechanism.fromFlag(ah.getInfo()))))
				{
					AuthCheckTask pop3AuthCommandC = new AuthCheckTask(this, ah);
					// Exceptions from the exchange are ignored, and success is judged only from
					// getResult3().
					try
					{
						pop3AuthCommandC.beginAsync();
					}
					catch (Throwable e)
					{
					}
					if (pop3AuthCommandC.getResult3().isSuccess())
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	private boolean authenticateUserPass(String host, int port)
	{
		// This method uses bit 0x100000000L; the default allowed mask 0x30000002F includes it.
		if (((0x100000000L & getPop3Connection().getAuthMethods()) & getPop3Connection().getAllowedAuthMethods()) == 0L)
		{
			return false;
		}

		u cred = getPop3Connection().getCertificatePolicy() == null ? null : getPop3Connection().getCertificatePolicy().getCredential(host, port, AuthCredentialTypes.toCredentialType(AuthCredentialTypes.USER_PASS));
		if (cred != null)
		{
			try
			{
				// The password is sent only after the user name step succeeds. Any Throwable
				// counts as failure, so APOP can be tried next.
				ImapRawCommand userCommand = new ImapRawCommand(this, cred.getUserName());

				userCommand.beginAsync();

				if (!userCommand.getResult3().isSuccess()) {
					return false;
				}

				PasswordCommand passwordCommand = new PasswordCommand(this, cred.getPassword());

				passwordCommand.beginAsync();

				return passwordCommand.getResult3().isSuccess();
			}
			catch (Throwable e)
			{
				return false;
			}
		}

		return false;
	}

	private boolean authenticateApop(String host, int port)
	{
		if (((0x200000000L & getPop3Connection().getAuthMethods()) & getPop3Connection().getAllowedAuthMethods()) == 0L)
		{
			return false;
		}

		// APOP needs a certificate policy to supply credentials, a credential for this host and
		// port, and a greeting that r.a accepts.
		if (getPop3Connection().getCertificatePolicy() == null)
		{
			return false;
		}

		u cred = getPop3Connection().getCertificatePolicy() == null ? null : getPop3Connection().getCertificatePolicy().getCredential(host, port, AuthCredentialTypes.toCredentialType(AuthCredentialTypes.APOP));
		if (cred == null)
		{
			return false;
		}

		if (r.a(greetingLine))
		{
			return false;
		}

		// The timestamp is the last token r.a produces from the greeting with separator ' '.
		String[] tokens = r.a(r.b(greetingLine), ' ');
		String timeStamp = null;

		if (tokens != null && tokens.length > 0)
		{
			timeStamp = tokens[tokens.length - 1];
		}

		if (r.a(timeStamp))
		{
			return false;
		}

		// The user name, password and timestamp go to EncodedCommandTask. As with SASL, exceptions
		// are ignored and getResult3() decides.
		EncodedCommandTask apopCmd = new EncodedCommandTask(this, cred.getUserName(), cred.getPassword(), timeStamp);
		try
		{
			apopCmd.beginAsync();
		}
		catch (Throwable e)
		{
		}

		return apopCmd.getResult3().isSuccess();
	}
}
