package com.aspose.email;

import com.aspose.email.internal.threading.EventHandle;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

/** 
 <p>Sends an authentication command to the server.</p>
 <p>
 The command line consists of the tag, the command name, the authentication
 mechanism and an optional initial response.
 </p> 
*/
class ImapAuthenticateCommand extends ImapCommand
{
	/** 
	 <p>The authentication method being used.</p>
	*/
	private final ImapAuthMethod _authMethod;

	/** 
	 The network credential to use for authentication.
	*/
	private final NetworkCredential _credential;

	/** 
	 This flag indicates whether or not to send the initial response.
	*/
	private final boolean _sendInitialResponse;

	/** 
	 <p>This value indicates if the command is completed.</p>
	*/
	private final EventHandle _doneEvent = new EventHandle(true);

	/** 
	 The responce from authentication server.
	*/
	private volatile ImapResponse _response;

	/** 
	 <p>Initializes a new instance of the <code>ImapAuthenticateCommand</code> class.</p>
	 @param session - The ImapSession.
	 @param authMethod - The ImapAuthMethod.
	 @param sendInitialResponse - true to initial response.
	*/
	public ImapAuthenticateCommand(ImapSession session, ImapAuthMethod authMethod, boolean sendInitialResponse)
	{
		super(ByteStringDecoder.decode(new byte[] { }), session);
		_authMethod = authMethod;
		_credential =
			session.getConnection().getConfig().getCredentialProvider() != null ? session
				.getConnection().getConfig().getCredentialProvider()
				.getCredential(session.getConnection().getConfig().getHost(),
					session.getConnection().getConfig().getPort(),
					MessageFlags.nameOf(authMethod.getMechanism())) : null;
		_sendInitialResponse = sendInitialResponse;
	}

	/** 
	 <p>Gets the response received for the command.</p>
	 @return the response received for the command.
	*/
	public final ImapResponse getResponse()
	{
		return _response;
	}

	/** 
	 <p>Waits for the command to finish its execution.</p>
	*/
	@Override
	public void waitForCompletion()
	{
		// wait for operation to finish
		if (!_doneEvent.waitOne(getTimeout()))
		{
			fail(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
				getCommandName(), getTimeoutValue()));
		}
	}

	/** 
	 <p>Sends the command to the server.</p>
	*/
	@Override
	public void sendCommand()
	{
		CommandBuilder output = new CommandBuilder();
		if (_response == null)
		{
			// send the command line
			output.append(getTag());
			output.append(' ');
			output.append(getCommandName());
			output.append(' ');
			output.append(MessageFlags.nameOf(_authMethod.getMechanism()));
			// send initial response if required
			String log = output.toString();
			if (_sendInitialResponse && _authMethod.isAuthenticated())
			{
				output.append(' ');
				output.append(_authMethod.authenticate("+", _credential, this).getLine());
				log = StringHelper.addString(new String[] { log, " ", Formatter.MASKED_TEXT });
			}

			String logLine = StringHelper.addString(log, ByteStringDecoder.decode(new byte[] { }));
			output.append(LINE_END);
			_doneEvent.reset();
			getClient().send(output.build(), logLine);
		}
		else
		{
			try
			{
				// respond to server challenge
				AuthResponse authResponse = _authMethod.authenticate(_response.getValue(), _credential, this);
				output.append(authResponse.getLine());
				output.append(LINE_END);
				_doneEvent.reset();
				getClient().send(output.build(),
					StringHelper.addString(new String[] { authResponse.getText(), ByteStringDecoder.decode(new byte[] { }) }));
			}
			catch (RuntimeException e)
			{
				output.append(LINE_END);
				_doneEvent.reset();
				getClient().send(output.build(),
					StringHelper.addString(new String[] { e.getMessage(), ByteStringDecoder.decode(new byte[] { }) }));
			}
		}
	}

	/** 
	 <p>Handles the response received by the client.</p>
	*/
	@Override
	public void handleResponse()
	{
		try
		{
			super.handleResponse();
			if (getLastResponse() != null && getLastResponse().getSize() == 1)
			{
				getResult().setStatus(1); // success
			}
		}
		finally
		{
			_response = getResponses()[getResponses().length - 1];
			setFinished(_response.getIndex() == 2);
			_doneEvent.set();
		}
	}

	/** 
	 Releases the resources used by the command.
	*/
	@Override
	public void dispose()
	{
		super.dispose();
		_doneEvent.close();
	}
}
