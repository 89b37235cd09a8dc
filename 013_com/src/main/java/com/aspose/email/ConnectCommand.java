package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

/**
 \cond EXCLUDE
  The Pop3 connection command.
 */
class ConnectCommand extends Pop3Command
{
	private String serverTimestamp;

	/**
	 \cond EXCLUDE
	  Ctor.
	 */
	public ConnectCommand(ConnectionBase connection)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
	}

	/**
	 \cond EXCLUDE
	  Ctor.
	 */
	public ConnectCommand(Pop3Command parent)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), parent);
	}

	@Override
	void run()
	{
		connectWithFallback(getPop3Pool().getHost(), getPop3Pool().getPort());
	}

	private void connectWithFallback(String host, int port)
	{
		getPop3Connection().setReady(false);
		getPop3Pool().setEnabled(false);
		setReturnValue(false);

		int[] options = new int[0];
		int firstOption = getPop3Pool().getSecurityOptions();

		switch (getPop3Pool().getSecurityOptions())
		{
			case 0:
				options = new int[]{ 0 };
				break;
			case 1:
				options = new int[]{ 1 };
				break;
			case 2:
				options = new int[]{ 2 };
				break;
			case 4:
				// Get options based on 'port' parameter.
				switch (port)
				{
					case 110:
						firstOption = 1;
						options = new int[] { 1, 2 };
						break;
					default:
						firstOption = 2;
						options = new int[] { 2, 1 };
						break;
				}

				break;
			case 256:
				// Get options based on 'port' parameter.
				switch (port)
				{
					case 110:
						firstOption = 0;
						options = new int[] { 0, 1, 2 };
						break;
					default:
						firstOption = 2;
						options = new int[] { 2, 1, 0 };
						break;
				}
				break;
		}

		RuntimeException error = null;

		// Try each approach in a row, until first one will be successfully completed.
		for (int el : options)
		{
			try
			{
				// Cleanup transport connection.
				getPop3Connection().resetTransport();

				// First, connect to the specified endpoint using current security option.
				connectTo(host, port, el);

				// Authenticate if required.
				if (getPop3Pool().requiresAuthentication())
				{
					authenticate(host, port);
				}

				// Store currently used option.
				getPop3Pool().setUsedSecurityOptions(el);

				getPop3Connection().setReady(true);

				getPop3Pool().setEnabled(true);
				setReturnValue(true);

				return;
			}
			catch (RuntimeException e)
			{
				getPop3Connection().resetTransport();

				if (el == firstOption)
				{
					error = e;
				}
				if (com.aspose.email.internal.runtime.TypeCaster.isInstanceOf(error, SSPIException.class))
				{
					break;
				}
			}
		}

		// Throw exception. Wrap original exception into instance
		// of publicly available type.
		if (error != null)
		{
			throw new AsposeException(error.getMessage(), error);
		}

		// If there is no even one exception to be raised, do nothing.
	}

	private void connectTo(String host, int port, int security)
	{
		if (getPop3Connection().getChannel() != null)
		{
			try
			{
				getPop3Connection().getChannel().dispose();
			}
			catch (RuntimeException e)
			{
			}

			// Clear resources.
		}

		getPop3Connection().writeLog(ResourceStringDecoder.decode(new byte[] {}));

		getPop3Connection().writeLog(StringHelper.concat(new String[] {
			StringHelper.padRight(
				StringHelper.format(
					">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
					new Object[] {host, port, EnumExtensions.toString(SecurityOptions.class, security)}),
				150, '<')
			,
			ResourceStringDecoder.decode(new byte[] {})}));

		getPop3Connection().writeLog(StringHelper.concat(new String[] {
			StringHelper.padRight(
				StringHelper.format(
					">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ",
					new Object[] {}),
				150, '<')
			,
			ResourceStringDecoder.decode(new byte[] {})}));

		getPop3Connection().writeLog(StringHelper.concat(new String[] {
			StringHelper.padRight(
				StringHelper.format(
					">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ",
					new Object[] {System.getProperty(ResourceStringDecoder.decode(new byte[] {}))}),
				150, '<')
			,
			ResourceStringDecoder.decode(new byte[] {})}));

		getPop3Connection().writeLog(StringHelper.concat(new String[] {
			StringHelper.padRight(
				StringHelper.format(
					">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ",
					new Object[] {TextConstants.combinedConstant}),
				150, '<')
			,
			ResourceStringDecoder.decode(new byte[] {})}));

		getPop3Connection().writeLog(StringHelper.concat(new String[] {
			StringHelper.padRight(
				StringHelper.format(
					">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ",
					new Object[] {"22.1"}),
				150, '<')
			,
			ResourceStringDecoder.decode(new byte[] {})}));

		getPop3Connection().writeLog(ResourceStringDecoder.decode(new byte[] {}));

		getPop3Connection().clearSession();

		Endpoint endpoint =
			null;
		if (getPop3Pool().getProxy() != null)
		{
			endpoint = new Endpoint(getPop3Pool().getProxy().getAddress(), getPop3Pool().getProxy().getPort());
		}
		else
		{
			endpoint = new Endpoint(host, port);
		}

		getPop3Connection().setChannel(getPop3Connection().openChannel(endpoint));

		if (getPop3Pool().getProxy() != null)
		{
			getPop3Pool().getProxy().setUpStream(
				getPop3Connection().getChannel().getStream(),
				host, port);
		}

		// Always reset connection.
		getPop3Connection().setAuthenticated(false);

		if (security == 1)
		{
			ResetCommand resetCommand = new ResetCommand(this);
			resetCommand.execute();
			this.serverTimestamp = (resetCommand.getStatus() != null)
				? resetCommand.getStatus().getMessage()
				: null;

			new StatusCommand(this).execute();
		}

		// If explicit SSL supported, replace transport with wrapped one.
		if (security == 1 || security == 2)
		{
			getPop3Connection().getChannel().setStream(
				new LazyInitStream(endpoint.getHost(),
					getPop3Connection().getChannel().getBaseStream(),
					endpoint,
					getPop3Pool()));
		}

		// Now reset again.
		if (security != 1)
		{
			ResetCommand resetCommand = new ResetCommand(this);
			resetCommand.execute();
			this.serverTimestamp = (resetCommand.getStatus() != null)
				? resetCommand.getStatus().getMessage()
				: null;
		}

		// Check capabilities, if available.
		new CapabilityCommand(this).execute();
	}

	private void authenticate(String host, int port)
	{
		if (getPop3Pool().getAuthFlags() != 0)
		{
			// USER/PASS
			if (tryUserPass(host, port))
			{
				return;
			}

			// APOP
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
	}

	/**
	 Checks if specified mechanism is supported and allowed.
	 <param name="mechanism">The mechanism to check.</param>
	 <returns><c>true</c> if mechanism is supported; <c>false</c> otherwise.</returns>
	 */
	private boolean supports(SaslMechanism mechanism)
	{
		//check if user has allowed this mechanism
		return (((mechanism.getConnection().getValue() & getPop3Pool()
			.getAuthFlags()) & getPop3Pool().getAllowedMask()) > 0);
	}

	/**
	 Tries to authenticate using available SASL authentication mechanisms.
	 <param name="host">The host name.</param>
	 <param name="port">The port number.</param>
	 <returns><c>true</c> if authentication succeeded; <c>false</c> otherwise.</returns>
	 */
	private boolean tryMechanisms(String host, int port)
	{
		NetworkCredential credential;
		// Go through registered mechanisms.
		for (SaslMechanism mechanism : getPop3Connection().getMechanisms().getValues())
		{
			// Check if mechanism is supported and allowed.
			if (supports(mechanism))
			{
				// Get credentials if any.
				credential = (getPop3Pool().getCredentials() == null)
								 ? null
								 : getPop3Pool().getCredentials().getCredential(host,
					port,
					MessageFlags.nameOf(mechanism.getConnection()));

				// Check if credential acceptable for current mechanism.
				if (mechanism.validate(credential))
				{
					AuthenticationCommand authenticationCommand = new AuthenticationCommand(this, mechanism);
					try
					{
						authenticationCommand.execute();
					}
					catch (Throwable t)
					{

					}

					if (authenticationCommand.getStatus().isSuccess())
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 \cond EXCLUDE
	  Attempts to authenticate using the user name and password.
	  <param name="host">The host name.</param>
	  <param name="port">The port number.</param>
	  <returns><c>true</c> if authentication succeeded; <c>false</c> otherwise.</returns>
	 */
	private boolean tryUserPass(String host, int port)
	{
		if (((0x100000000L & getPop3Pool()
			.getAuthFlags()) & getPop3Pool().getAllowedMask()) == 0L)
		{
			return false;
		}

		NetworkCredential credential = (getPop3Pool().getCredentials() == null)
																   ? null
																   : getPop3Pool().getCredentials().getCredential(host,
			port,
			AuthMechanism.mechanismName(AuthMechanism.userPass));

		if (credential != null)
		{
			// Send the user name.
			try
			{
				ImapRawCommand userCommand = new ImapRawCommand(this, credential.getUserName());
				userCommand.execute();
				if (!userCommand.getStatus().isSuccess())
				{
					return false;
				}

				// Send the password.
				WriteRecordTask passCommand = new WriteRecordTask(this, credential.getPassword());
				passCommand.execute();
				return passCommand.getStatus().isSuccess();
			}
			catch (Throwable t)
			{

				return false;
			}
		}
		return false;
	}

	/**
	 \cond EXCLUDE
	  Attempts to authenticate using APOP.
	  <param name="host">The host name.</param>
	  <param name="port">The port number.</param>
	  <returns><c>true</c> if authentication succeeded; <c>false</c> otherwise.</returns>
	 */
	private boolean tryApop(String host, int port)
	{
		if (((0x200000000L & getPop3Pool().getAuthFlags()) & getPop3Pool().getAllowedMask()) == 0)
		{
			return false;
		}

		if (getPop3Pool().getCredentials() == null)
		{
			return false;
		}

		// Get credentials.
		NetworkCredential credential = (getPop3Pool().getCredentials() == null)
																   ? null
																   : getPop3Pool().getCredentials().getCredential(host,
			port,
			AuthMechanism.mechanismName(AuthMechanism.apop));

		// If there are no credentials, give up.
		if (credential == null)
		{
			return false;
		}

		// If server does not return timestamp, give up.
		if (StringHelper.isNullOrEmpty(this.serverTimestamp))
		{
			return false;
		}

		// The greeting text.
		String passCommand =
			StringHelper.trim(this.serverTimestamp);

		// We need the final part.
		String[] tokens = StringHelper.split(passCommand, ' ');
		// Handle invalid conditions.
		String timestamp = null;
		if ((tokens != null) && (tokens.length > 0))
		{
			timestamp = tokens[tokens.length - 1];
		}
		if (StringHelper.isNullOrEmpty(timestamp))
		{
			return false;
		}

		// Ok, here we go.
		ApopCommand apopCommand = new ApopCommand(this,
			credential.getUserName(),
			credential.getPassword(),
			timestamp);
		try
		{
			apopCommand.execute();
		}
		catch (Throwable t)
		{

		}
		return apopCommand.getStatus().isSuccess();
	}
}
