package com.aspose.email;

/**
 * An SMTP command of a connection's pipeline: written as its name and argument, answered by one or more
 * reply lines ("250-..." ... "250 ..."). The reply code and text are those of the last line.
 */
class SmtpCommand extends ResponseMessage
{
	private volatile ProtocolToken[] responses;
	private volatile long startedAt;

	public SmtpCommand(String name, CompletableImapOperation operation)
	{
		this(name, operation, null);
	}

	public SmtpCommand(String name, CompletableImapOperation operation, String argument)
	{
		super(name, operation, argument);
	}

	/** The session the command runs in. */
	public SmtpClientContext getClient()
	{
		return (SmtpClientContext) getProtocolSession();
	}

	/** The connection the command is written to. */
	public ConnectionBase getTransport()
	{
		return getBaseSession();
	}

	/** The argument written after the command name. */
	public String getParameter()
	{
		return getArgument();
	}

	/** The argument as it is written (and logged). */
	public String getLogInfo()
	{
		return getArgument();
	}

	/**
	 * Writes "NAME[ argument]" and the line end. A command without a name (the greeting the server sends
	 * by itself) writes nothing and only reads the reply.
	 */
	@Override
	public void send()
	{
		String name = getCommandName();
		if (name != null && name.length() > 0)
		{
			String argument = getParameter();
			String line = argument == null || argument.length() == 0 ? name : name + " " + argument;
			getTransport().write((line + lineEnd).getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
		setSent(true);
	}

	/** Writes what follows the command line before its reply is read (nothing for most commands). */
	public void sendContent()
	{
	}

	/** Stores the reply lines read for the command. */
	public void setResponse(ProtocolToken[] value)
	{
		responses = value;
		setResponseData(value);
	}

	/** The reply lines. */
	public ProtocolToken[] getResponses()
	{
		ProtocolToken[] value = responses;
		return value == null ? new ProtocolToken[0] : value;
	}

	public ProtocolToken[] getResponseLines()
	{
		return getResponses();
	}

	/** The reply code (of the last reply line), 0 before a reply was read. */
	public int getReplyCode()
	{
		ProtocolToken[] value = getResponses();
		return value.length == 0 ? 0 : value[value.length - 1].getCode();
	}

	public int getStatusCode()
	{
		return getReplyCode();
	}

	public int getResponseCode()
	{
		return getReplyCode();
	}

	/** The reply text (of the last reply line). */
	public String getReplyText()
	{
		ProtocolToken[] value = getResponses();
		return value.length == 0 ? null : value[value.length - 1].getText();
	}

	public String getStatusText()
	{
		return getReplyText();
	}

	public String getResponseText()
	{
		return getReplyText();
	}

	/** Checks the reply once it is read; commands that accept only some codes override it. */
	public void checkReply()
	{
	}

	@Override
	public void processResponse()
	{
		super.processResponse();
		checkReply();
	}

	/** Throws when the command has taken longer than its timeout. */
	public void checkTimeout()
	{
		long now = System.currentTimeMillis();
		if (startedAt == 0)
		{
			startedAt = now;
			return;
		}
		if (getTimeout() > 0 && now - startedAt > getTimeout())
		{
			setTimedOut(true);
			throw new TimeoutException("The operation '" + getCommandName() + "' terminated. Timeout '" + getTimeout() + "' has been reached.");
		}
	}

	/** Without pipelining the next command is written only when this one has its reply. */
	public void refresh()
	{
		awaitCompletion();
	}

	/** Waits for the command started by beginExecute and throws its error. */
	public void endExecute(com.aspose.email.system.IAsyncResult result)
	{
		Request request = result instanceof Request ? (Request) result : this;
		request.waitForCompletion();
		if (request.getErrorInfo() != null)
		{
			throw request.getErrorInfo();
		}
	}
}
