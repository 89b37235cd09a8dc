/*
 * Connects one IMAP session and records what the server advertises. handleCommand picks an ordered
 * list of connection modes from the pool's buffer size value and the port, and tries each mode
 * through connectAttempt. connectAttempt opens the stream, optionally wraps it in TLS, reads the
 * greeting and the capability reply, and feeds that reply to execute, which fills commands and
 * authMechanisms. When the pool reuses connections, authenticate then tries the supported auth
 * handlers and falls back to a LoginCommand. After a mode succeeds it is stored back in the pool
 * and the hierarchy separator is read from a LIST reply.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.locale.LocaleExtensions;
import com.aspose.email.internal.net.ClientOptions;
import com.aspose.email.internal.net.CredentialCache;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ImapClient2 extends Pop3ClientBase
{
	private ImapFolderInfo selectedFolder;
	/**
	 * Bit set of advertised auth mechanisms, rebuilt by execute from each capability reply and
	 * read by supportsMethod.
	 */
	private int authMechanisms = 0;
	private ImapCommandDispatcher commandDispatcher;
	private boolean tlsActive;
	/**
	 * Stays null until detectHierarchySeparator runs after a successful connect.
	 */
	private String hierarchySeparator;
	/**
	 * A name's index in this lookup selects the bit that execute sets: LOGIN gives 1, GSSAPI 4,
	 * PLAIN 0x10, NTLM 2 and XOAUTH2 0x40.
	 */
	private static final ItemFieldLookup authMethodNames = new ItemFieldLookup("LOGIN", "GSSAPI", "PLAIN", "NTLM", "XOAUTH2");

	ImapClient2(Pop3ClientFactoryBase factory, ClientOptions options, AuthHandler[] authHandlers, Logger logger)
	{
		super(factory, options, authHandlers, "Imap client: ", logger);
	}


	public String getHierarchySeparator()
	{
		return hierarchySeparator;
	}

	/**
	 * Takes the separator of the first folder in the LIST reply that has a non-empty one. If no
	 * folder has one, or the LIST command throws, it uses "/" instead, so a failing LIST never
	 * fails the connect.
	 */
	private void detectHierarchySeparator()
	{

		try
		{
			ImapListCommand cmd = new ImapListCommand(this);
			cmd.execute();
			for (ImapFolderInfo folderInfo : cmd.getFolders())
			{
				if (StringHelper.isNullOrEmpty(folderInfo.getSeparator()))
					continue;
				hierarchySeparator = folderInfo.getSeparator();
				return;
			}
		}
		catch (RuntimeException ex)
		{
		}
		hierarchySeparator = "/";
	}


	public ImapFolderInfo getSelectedFolder()
	{
		return selectedFolder;
	}

	public void setSelectedFolder(ImapFolderInfo value)
	{
		selectedFolder = value;
	}

	boolean isTlsActive()
	{
		return tlsActive;
	}

	void setTlsActive(boolean value)
	{
		tlsActive = value;
	}


	ImapCommandDispatcher getDispatcher()
	{
		return commandDispatcher;
	}

	@Override
	protected void execute(String[] data)
	{
		final String AUTH = "AUTH=";

		List<String> list = new List<String>();
		authMechanisms = 0;
		for (String line : data)
		{
			if (StringHelper.startsWith(line, "* CAPABILITY", true, LocaleExtensions.getCulture()))
				line = StringHelper.trim(StringHelper.substringFrom(line, "* CAPABILITY".length()));

			// Add everything 
			String[] words = StringHelper.split(line, new char[]
				{
					' '
				}

			, (short) 1);
			list.addRange(Array.toGenericList(words));

			for (String token : words)
			{
				int index = 0;
				int offset = 0;
				while ((index = StringHelper.indexOf(token, AUTH, offset, (short) 3)) > -1)
				{
					// The method name runs from just after "AUTH=" to the next space or to the end
					// of the token, so "AUTH=NTLM" yields "NTLM". A name that is not in
					// authMethodNames gives an index that matches no case, so it sets no bit.
					int offset2 = StringHelper.indexOfChar(token, ' ', index + AUTH.length());
					if (offset2 == -1)
						offset2 = token.length();

					String method = StringHelper.substring(token, index + AUTH.length(), offset2 - index - AUTH.length());
					if (method == null)
						method = "";
					switch (authMethodNames.indexOf(StringHelper.toUpper(method)))
					{
						case 0:
							authMechanisms |= 1;
							break;
						case 1:
							authMechanisms |= 4;
							break;
						case 2:
							authMechanisms |= 0x10;
							break;
						case 3:
							authMechanisms |= 2;
							break;
						case 4:
							authMechanisms |= 0x40;
							break;
					}
					offset = offset2++;
					if (offset >= token.length() - AUTH.length())
					{
						break;
					}
				}
			}
		}
		commands = list.toArray(new String[0]);
	}


	/**
	 * Maps each handler type to the bit that execute set: LoginMechanism to LOGIN, PlainMechanism
	 * to PLAIN, DefaultAuthenticator to XOAUTH2 and StrippedPrefixAuthenticator to NTLM. Any other
	 * handler type is reported as unsupported, so authenticate skips it.
	 */
	boolean supportsMethod(AuthHandler authHandler)
	{
		if (ObjectConverter.isInstanceOf(authHandler, LoginMechanism.class))
		{
			if ((authMechanisms & 1) > 0)
				return true;
		}
		if (ObjectConverter.isInstanceOf(authHandler, PlainMechanism.class))
		{
			if ((authMechanisms & 0x10) > 0)
				return true;
		}
		if (ObjectConverter.isInstanceOf(authHandler, DefaultAuthenticator.class))
		{
			if ((authMechanisms & 0x40) > 0)
				return true;
		}
		if (ObjectConverter.isInstanceOf(authHandler, StrippedPrefixAuthenticator.class))
		{
			if ((authMechanisms & 2) > 0)
				return true;
		}
		return false;
	}

	@Override
	public void handleCommand(String host, int port)
	{

		if (isSecured())
			throw new InvalidOperationException("Already connected.");

		int[] attempts = new int[0];
		// lastMode names the mode whose exception is rethrown when every attempt fails. With 256
		// it is the first mode in attempts; in the single-mode cases it is that one mode.
		int lastMode = getPool().getBufferSize();
		switch (getPool().getBufferSize())
		{
			case 1:
				attempts = new int[]
					{
						1
					}

				;
				break;
			case 2:
				attempts = new int[]
					{
						2
					}

				;
				break;
			case 0:
				attempts = new int[]
					{
						0
					}

				;
				break;
			case 256:
				switch (port)
				{
					case 143:
						lastMode = 0;
						attempts = new int[]
							{
								0, 2, 1
							}

						;

						break;
					default:
						lastMode = 2;
						attempts = new int[]
							{
								2, 1, 0
							}

						;

						break;
				}
				break;
		}

		// Establish the future connection.
		RuntimeException error = null;
		for (int attempt : attempts)
		{
			try
			{
				connectAttempt(host, port, attempt, getPool().getConnectTimeout());

				// Authentication runs inside the try, so an authentication failure makes this mode
				// count as failed and the next mode is tried.
				if (getPool().isReuseConnections())
					authenticate(host, port);

				// The working mode is written back to the pool, so a later connection from the
				// same pool gets a single-mode attempts list.
				getPool().setBufferSize(attempt);
				detectHierarchySeparator();
				// Connected successfully.
				error = null;
				break;
			}
			catch (RuntimeException ex)
			{
				if (attempt == lastMode)
					error = ex;
				continue;
			}
		}

		if (error != null)
			throw error;

		// Reached after a successful attempt, or when no attempt was made.
		if (getStream() == null)
			return;
		// The connect timeout set in connectAttempt is replaced by the client's operation timeout,
		// or by Timeout.DEFAULT when that timeout is 0 or negative.
		int timeout = getTimeout() > 0 ? getTimeout() : Timeout.DEFAULT;
		getStream().setReadTimeout(timeout);
		getStream().setWriteTimeout(timeout);
		getStream().applyTimeouts();
	}

	private void connectAttempt(String host, int port, int attempt, int connectTimeout)
	{
		// With a proxy, the socket goes to the proxy address and setUpStream then routes it to
		// host:port.
		final TransportConnector endPoint = getProxy() != null
			? new TransportConnector(getProxy().getAddress(), getProxy().getPort())
			: new TransportConnector(host, port);

		setStream(createSession(endPoint));
		if (getProxy() != null)
			getProxy().setUpStream(getStream(), host, port);

		getStream().setCredentials(getOptions());
		int timeout = connectTimeout > 0 ? connectTimeout : Timeout.DEFAULT;
		getStream().setReadTimeout(timeout);
		getStream().setWriteTimeout(timeout);
		getStream().applyTimeouts();

		// This dispatcher reads the plain stream, so in mode 1 the greeting and STARTTLS can be
		// exchanged before any TLS wrapping.
		commandDispatcher = new ImapCommandDispatcher(this);
		GreetingCommand greeting = null;
		// Case 1 has no break: after the greeting and STARTTLS it continues into case 2, which
		// wraps the inner stream in TLS. Case 0 keeps the plain stream.
		switch (attempt)
		{
			case 0:
				break;
			case 1:
				greeting = new GreetingCommand(this);
				greeting.execute();
				new StartTlsCommand2(this).execute();
			case 2:

				getStream().setInnerStream(new TlsStreamFilter(endPoint.getHost(), getStream().getInnerStream(),
					getTracker(), endPoint, getPool(), null, getPool().getValidator()));

				timeout = connectTimeout > 0 ? connectTimeout : Timeout.DEFAULT;
				getStream().setReadTimeout(timeout);
				getStream().setWriteTimeout(timeout);
				getStream().applyTimeouts();

				// The dispatcher is rebuilt over the TLS stream. Its firstAttempt flag is true
				// only in mode 2, where the greeting has not been read yet, so its first read is
				// handed to the oldest sent command, which is the greeting.
				commandDispatcher = new ImapCommandDispatcher(this, greeting == null);
				break;
		}

		// Issued here only when it was not already issued before STARTTLS.
		if (greeting == null)
			new GreetingCommand(this).execute();

		// setSecured(true) is reached only after every step succeeds, and handleCommand uses it to
		// reject a second connect.
		CapabilityCommand commandCapabilities = new CapabilityCommand(this);
		commandCapabilities.execute();
		if (commandCapabilities.getCapabilities() != null)
			execute(commandCapabilities.getCapabilities());
		setSecured(true);
	}

	/**
	 * Returns at once if the session is already opened. Otherwise it walks the handlers in order
	 * and stops at the first supported one that accepts the credential and gets a reply of kind 3
	 * and length 1; a failed reply moves on to the next handler. The handler named by
	 * AuthenticationMethod value 2 falls back to the default credentials for a host:port Uri when
	 * none is configured and isConnected is true. If no handler succeeds, loginWithPassword runs.
	 */
	private void authenticate(String host, int port)
	{
		if (isOpened())
			return;

		if ((getOptions() != null || isConnected()))
		{
			for (int i = 0; i < getChannels().length; i++)
			{
				AuthHandler handler = getChannels()[i];
				if (supportsMethod(handler))
				{
					NetworkCredential credential = getOptions() == null ? null : getOptions().getCredential(host, port, handler.getName());
					if (credential == null && StringHelper.areEqual(handler.getName(),
						EnumExtensions.toString(AuthenticationMethod.class, 2L)
					) && isConnected())
					{
						Uri key = new Uri(StringHelper.concat(new String[]
							{
								host, ":", IntFormatter.format(port)
							}) , 0);
						credential = CredentialCache.getDefaultCredentials().getCredential(key, handler.getName());
					}

					if (handler.accepts(credential))
					{
						AuthResult result = handler.create(null, credential, this);
						ImapResponseData response;
						// Single-step handlers send their text with the command. Otherwise the
						// handler is asked twice with fixed challenge strings, and both answers go
						// out in one AuthenticateCommand.
						if (result.isSingleStep())
						{
							AuthenticateCommand authCommand = new AuthenticateCommand(this, handler.getName(), result.getText());
							authCommand.execute();
							response = authCommand.getResponse();
						}
						else
						{
							String username = handler.create("+ dXNlcm5hbWU=", credential, this).getText();
							String password = handler.create("+ cGFzc3dvcmQ=", credential, this).getText();
							AuthenticateCommand authCommand = new AuthenticateCommand(this, handler.getName(), username, password);
							authCommand.execute();
							response = authCommand.getResponse();
						}

						if (response.getKind() == 3 && response.getLength() == 1)
						{
							setOpened(true);
							return;
						}
					}
				}
			}
			loginWithPassword(host, port);
		}
	}

	/**
	 * Looks up the credential under the first handler's name. With no credential it returns and
	 * leaves the session unopened. Any reply other than kind 3 with length 1 throws an
	 * ImapException carrying that reply's length and text.
	 */
	private void loginWithPassword(String host, int port)
	{

		if (isOpened())
			return;

		NetworkCredential credential = getOptions() == null ? null : getOptions().getCredential(host, port, getChannels()[0].getName());
		if (credential != null)
		{
			LoginCommand command = new LoginCommand(this, credential.getUserName(), credential.getPassword());
			command.execute();
			ImapResponseData response = command.getResponse();
			if (response.getKind() != 3 || response.getLength() != 1)
			{
				throw new ImapException(response.getLength(), response.getText());
			}
			setOpened(true);
		}
	}

	@Override
	public void dispose()
	{
		if (commandDispatcher != null)
			commandDispatcher.dispose();
		super.dispose();
	}
}
