/*
 * Runs a SASL exchange for one mechanism. The first send names the mechanism. After that, each
 * server continuation ("+ " or a bare "+") is passed to the mechanism, and its reply is sent with
 * a separate text written to the log. responseEvent paces the exchange: each send resets it, and
 * handling a response sets it. The send side waits on it before the next step, and the command
 * fails if the timeout passes first.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

/**
 \cond EXCLUDE
  Sends an authentication command driven by the specified
  authentication mechanism.
 */
class AuthenticationCommand extends AuthCommandBase
{

	/**
	 * Starts signaled, so the first awaitCompletion returns at once, before anything has been
	 * sent.
	 */
	private final ManualResetEvent responseEvent = new ManualResetEvent(true);
	private final SaslMechanism mechanism;
	private final NetworkCredential credential;

	public AuthenticationCommand(ImapSession session, SaslMechanism mechanism)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), session);
		this.mechanism = mechanism;

		// The credential is looked up once, keyed by pool host, port and mechanism name. It stays
		// null when the pool holds no credentials.
		if (session.getOwnerConnection().getPool().getCredentials() == null)
		{
			credential = null;
		}
		else
		{
			credential = session.getOwnerConnection().getPool().getCredentials().getCredential(session.getOwnerConnection().getPool().getHost(),
				session.getOwnerConnection().getPool().getPort(),
				MessageFlags.nameOf(mechanism.getConnection()));
		}
	}

	@Override
	public void awaitCompletion()
	{
		if (!responseEvent.waitOne(getTimeout()))
		{
			fail(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeoutValue()));
		}
	}

	@Override
	public void sendCommand()
	{
		ByteWriter commandBuilder = new ByteWriter();

		// A null lastResponse means the server has not answered yet, so this is the opening step.
		if (lastResponse == null)
		{
			commandBuilder.append(getCommandName());
			commandBuilder.appendChar(' ');
			commandBuilder.append(MessageFlags.nameOf(mechanism.getConnection()));
			commandBuilder.append(lineEnd);

			responseEvent.reset();
			getOwnerConnection().sendLine(commandBuilder.build());
		}
		else
		{
			// The mechanism turns the latest continuation text into the next client reply. The log
			// gets getLogText instead of the real line.
			AuthResponse authResponse = mechanism.authenticate(lastResponse.getText(), credential, this);

			commandBuilder.append(authResponse.getCommandText());
			commandBuilder.append(lineEnd);

			responseEvent.reset();
			getOwnerConnection().sendMaskedLine(commandBuilder.build(), StringHelper.concat(new String[] {authResponse.getLogText(), ResourceStringDecoder.decode(new byte[] {})}));
		}
	}

	@Override
	public void handleResponse()
	{
		lastResponse = getResponses()[getResponses().length - 1];
		// For example, "+ abc" keeps the exchange open, while any other reply, such as a tagged
		// result, ends it.
		setCompleted(!(StringHelper.startsWith(lastResponse.getText(), "+ ")
			|| "+".equals(StringHelper.trim(lastResponse.getText()))));

		responseEvent.set();
	}

	@Override
	public void dispose()
	{
		super.dispose();

		responseEvent.close();
	}

}
