package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

/**
 * The command to perform authentication with a given mechanism.
 */
class AuthenticationCommand extends ResultTask
{
	private final ManualResetEvent authDone;
	private final AuthMechanism mechanism;
	private final NetworkCredential credential;

	/**
	 * Initializes a new instance of the AuthenticationCommand class.
	 * 
	 * @param parent The parent.
	 * @param mechanism The authentication mechanism.
	 */
	public AuthenticationCommand(NotifyingOperation parent, AuthMechanism mechanism)	{
		super(ByteStringDecoder.decode(new byte[] {}), parent);

		authDone = new ManualResetEvent(true);
		this.mechanism = mechanism;

		this.credential = parent.getConnection().getSession().getCredentials() == null ? null
				: parent.getConnection().getSession().getCredentials().getCredential(parent.getConnection().getSession().getHost(),
							parent.getConnection().getSession().getPort(), PropertyFlag.labelOf(mechanism.getAuthType()));
	}

	/**
	 * Waits for the server response until the timeout elapses.
	 */
	@Override
	public void awaitResponse()	{
		if (!authDone.waitOne(getTimeout()))
			setError(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
									getCommandName(),
									getTimeoutSpan()));
	}

	/**
	 * Executes the task.
	 */
	@Override
	public void execute()	{
		ByteWriter2 writer = new ByteWriter2();

		if (this.result == null) {
			writer.writeString(this.getCommandName());
			writer.writeChar(' ');
			writer.writeString(PropertyFlag.labelOf(this.mechanism.getAuthType()));
			writer.writeString(this.lineTerminator);

			this.authDone.reset();
			this.getConnection().sendRaw(writer.toByteArray());
		} else {
			NamedOption data = mechanism.resolveCredential(result.getText(), credential, this);

			writer.writeString(data.getName());
			writer.writeString(this.lineTerminator);

			this.authDone.reset();

			getConnection().send(writer.toByteArray(),
					StringUtil.concat(new String[] { data.getValue(), ByteStringDecoder.decode(new byte[] {}) }));
		}
	}

	/**
	 * Called when a response is received; the command stays open while the server sends a continuation.
	 */
	@Override
	public void onResponseReceived()	{
		this.result = this.getResponses()[getResponses().length - 1];

		this.setCompleted(!StringUtil.startsWith(this.result.getText(), "+ ")
				&& !"+".equals(StringUtil.toUpperCase(this.result.getText())));

		authDone.set();
	}

	/**
	 * Releases all resources used by the current instance of the task.
	 */
	@Override
	public void dispose()	{
		super.dispose();
		authDone.close();
	}
}
