package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

/**
 Represents implementation of the async command task.

 */
class AsyncCommandTask extends ValueTask
{
	/**
	 Initializes a new instance of the AsyncCommandTask class.

	 @param taskContainer Task container.
	 @param settings      Authentication mechanism.
	 @param authenticate  Indicates if authentication should be sent.
	 */
	public AsyncCommandTask(CompletableImapOperation taskContainer, AuthMechanism settings, boolean authenticate)
	{
		super(zbfb.a(new byte[]{}), taskContainer);
		this.settings = settings;
		credential = (taskContainer.getConnection().getSettings().getCredentialsProvider() == null) ? null : taskContainer.getConnection().getSettings().getCredentialsProvider().getCredential(taskContainer.getConnection().getSettings().getHost(), taskContainer.getConnection().getSettings().getPort(), settings.getMechanism());
		this.authenticate = authenticate;
	}

	private final AuthMechanism settings;

	private final NetworkCredential credential;

	private final boolean authenticate;

	private final ManualResetEvent completionEvent = new ManualResetEvent(true);

	private volatile HeaderLine response;

	/**
	 Gets server response.
	 */
	public final HeaderLine getResponse()
	{
		return response;
	}

	/**
	 Performs waiting and checking if timeout has been reached.
	 */
	@Override
	public void waitResponse()
	{
		if (!completionEvent.waitOne(getWaitTimeout()))
		{
			setException(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeout()));
		}
	}

	/**
	 Sends command to remote server.
	 */
	@Override
	public void sendCommand()
	{
		ByteWriter byteWriter = new ByteWriter();

		if (response == null)
		{
			byteWriter.writeString(getTag());
			byteWriter.writeChar(' ');
			byteWriter.writeString(getCommandName());
			byteWriter.writeChar(' ');
			byteWriter.writeString(settings.getMechanism());

			String commandText = byteWriter.toString();

			if (authenticate && settings.supportsInitialResponse())
			{
				byteWriter.writeChar(' ');
				byteWriter.writeString(settings.createResponse("+", credential, this).getResponse());

				commandText = StringHelper.concat(new String[]{commandText, " ", Formatter.prefix});
			}

			String logText = StringHelper.concat(commandText, zbfb.a(new byte[]{}));
			byteWriter.writeString(newLine);
			this.completionEvent.reset();

			getChannel().write(byteWriter.toByteArray(), logText);
		}
		else
		{
			try
			{
				AuthCredentials authCreds = settings.createResponse(response.getRawText(), credential, this);

				byteWriter.writeString(authCreds.getResponse());
				byteWriter.writeString(newLine);
				this.completionEvent.reset();

				getChannel().write(byteWriter.toByteArray(), StringHelper.concat(new String[]{authCreds.getLogText(), zbfb.a(new byte[]{})}));
			}
			catch (RuntimeException e)
			{
				byteWriter.writeString(newLine);
				this.completionEvent.reset();

				getChannel().write(byteWriter.toByteArray(), StringHelper.concat(new String[]{e.getMessage(), zbfb.a(new byte[]{})}));
			}
		}
	}

	/**
	 Validates the server response.
	 */
	@Override
	public void validateResponse()
	{
		try
		{
			super.validateResponse();

			if (getLastResponse() != null && getLastResponse().getLiteralSize() == 0)
			{
				getContainer().setStatus(1);
			}
		}
		finally
		{
			response = getResponses()[getResponses().length - 1];

			setCancelRequested(response.getOffset() == 2);
			completionEvent.set();
		}
	}

	/***
	 Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
	 */
	@Override
	public void dispose()
	{
		super.dispose();
		completionEvent.close();
	}
}
