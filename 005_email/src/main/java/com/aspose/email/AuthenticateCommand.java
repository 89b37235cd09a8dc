/*
 * Drives an IMAP authentication exchange as one command whose send step runs once per server
 * round. The first send writes the command line with the mechanism name, optionally followed by an
 * initial response. Each later send builds the next client answer from the text of the previously
 * validated response, using the mechanism's createRequest. validateResponse stores the newest
 * response, marks the command canceled when its getIndex() is 2, and sets the event that
 * awaitCompletion waits on, so each round must be validated before the next send can proceed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

class AuthenticateCommand extends ImapCommand
{
	/**
	 * Starts signaled so the first awaitCompletion returns at once; send resets it and
	 * validateResponse sets it again, which gates every round trip.
	 */
	private final com.aspose.email.internal.threading.ManualResetEvent completionEvent;
	private final AuthMechanism authMechanism;
	private final NetworkCredential credential;
	private final boolean sendInitialResponse;
	/**
	 * Stays null until the first validateResponse; while it is null, send writes the full command
	 * line instead of a continuation answer.
	 */
	private volatile ImapResponse lastResponse;

	public AuthenticateCommand(AsyncCommand asyncCommand, AuthMechanism authMechanism, boolean sendInitialResponse)
	{
		super(EncodedStrings.decode(new byte[] {  }), asyncCommand);
		completionEvent = new com.aspose.email.internal.threading.ManualResetEvent(true);
		this.authMechanism = authMechanism;
		// Looked up by host, port and mechanism name; left null when the settings have no
		// credentials.
		credential = asyncCommand.getSession().getSettings().getCredentials() == null ? null : asyncCommand.getSession().getSettings().getCredentials().getCredential(asyncCommand.getSession().getSettings().getHost(), asyncCommand.getSession().getSettings().getPort(), authMechanism.getMechanismName());
		this.sendInitialResponse = sendInitialResponse;
	}

	public final ImapResponse getLastAuthResponse()
	{
		return lastResponse;
	}

	@Override
	public void awaitCompletion()
	{
		// A timeout is recorded on the command, not thrown here; callers see it through
		// throwIfFailed.
		if (!completionEvent.waitOne(getTimeout()))
		{
			setException(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getConfiguredTimeout()));
		}
	}

	@Override
	public void send()
	{
		ByteBuilder requestBytes = new ByteBuilder();

		if (lastResponse == null)
		{
			requestBytes.writeString(getMailboxNameValue());
			requestBytes.writeChar(' ');
			requestBytes.writeString(getCommandName());
			requestBytes.writeChar(' ');
			requestBytes.writeString(authMechanism.getMechanismName());
			// The log text is captured before the initial response is appended, so the response
			// itself never reaches it.
			String logText = requestBytes.toString();

			if (sendInitialResponse && authMechanism.isSupported())
			{
				requestBytes.writeChar(' ');
				requestBytes.writeString(authMechanism.createRequest("+", credential, this).getPacketText());
				// the logged text gets a placeholder instead of the initial response
				logText = StringHelper.concat(new String[] { logText, " ", Formatter.HIDDEN_VALUE });
			}

			logText += EncodedStrings.decode(new byte[] {  });
			requestBytes.writeBytes(lineTerminator);
			// Reset right before writing so that awaitCompletion blocks until validateResponse
			// answers this round.
			completionEvent.reset();
			getTransport().write(requestBytes.toBytes(), logText);
		}
		else
		{
			try
			{
				AuthPacket authPacket = authMechanism.createRequest(lastResponse.getText(), credential, this);
				requestBytes.writeString(authPacket.getPacketText());
				requestBytes.writeBytes(lineTerminator);
				completionEvent.reset();
				getTransport().write(requestBytes.toBytes(), StringHelper.concat(new String[] { authPacket.getBodyText(), EncodedStrings.decode(new byte[] {  }) }));
			}
			catch (RuntimeException e)
			{
				requestBytes.writeBytes(lineTerminator);
				completionEvent.reset();
				getTransport().write(requestBytes.toBytes(), StringHelper.concat(new String[] { e.getMessage(), EncodedStrings.decode(new byte[] {  }) }));
			}
		}
	}

	@Override
	public void validateResponse()
	{
		try
		{

			super.validateResponse();
			// A final response whose getLength() is 0 moves the client to state 1.
			if (getLastResponse() != null && getLastResponse().getLength() == (int)0)
			{
				getImapClient().setState(1);
			}
		}
		finally
		{
			// Runs even when base validation throws, so the next send sees the newest response and
			// any waiter is released.
			lastResponse = getResponses()[getResponses().length - 1];
			setCanceled(lastResponse.getIndex() == 2);
			completionEvent.set();
		}
	}

	@Override
	public void dispose()
	{
		super.dispose();
		// The event is closed after base disposal, so no later awaitCompletion may use it.
		completionEvent.close();
	}
}
