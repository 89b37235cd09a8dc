package com.aspose.email;

/**
 * A protocol command of an operation: it is queued on the connection the operation runs on,
 * written by the connection's dispatcher, and completed when its response lines have been read.
 */
abstract class ResponseMessage extends Request
{
	/** The line terminator of the protocol (CRLF). */
	protected static final String lineEnd = "\r\n";
	protected static final String lineTerminator = lineEnd;
	static final String LINE_END = lineEnd;

	private final CompletableImapOperation operation;
	private final String arguments;
	private volatile Object responseData;
	private volatile boolean sent;
	private volatile boolean taggedReceived;

	protected ResponseMessage(String commandName, CompletableImapOperation operation)
	{
		this(commandName, operation, null);
	}

	protected ResponseMessage(String commandName, CompletableImapOperation operation, String arguments)
	{
		super(commandName, operation);
		this.operation = operation;
		this.arguments = arguments;
	}

	/** The operation the command belongs to. */
	public final CompletableImapOperation getOperation()
	{
		return operation;
	}

	/** The name of the command as written on the command line. */
	public final String getCommandName()
	{
		return getOperationName();
	}

	/** The argument given at construction. */
	public final String getArgument()
	{
		return arguments;
	}

	/** The arguments written after the command name; null or empty for none. */
	public String getArguments()
	{
		return buildArguments();
	}

	/**
	 * Builds the arguments of the command line. The commands override this hook under one of its
	 * names (buildArguments, buildCommand, getCommandString); by default it is the argument given
	 * at construction.
	 */
	public String buildArguments()
	{
		return buildCommand();
	}

	public String buildCommand()
	{
		return getCommandString();
	}

	public String getCommandString()
	{
		return arguments;
	}

	/** The connection the command is sent over. */
	public ConnectionBase getBaseSession()
	{
		return operation != null ? operation.resolveWorker() : resolveWorker();
	}

	public final Object getResponseData()
	{
		return responseData;
	}

	final void setResponseData(Object value)
	{
		responseData = value;
	}

	public final boolean isSent()
	{
		return sent;
	}

	final void setSent(boolean value)
	{
		sent = value;
	}

	/** Marks the command as canceled; waiters are released. */
	void setCanceled(boolean value)
	{
		if (value)
		{
			cancel();
		}
	}

	/** Asks the command to stop: it is canceled when the value is true. */
	void setCancelRequested(boolean value)
	{
		setCanceled(value);
	}

	/** Writes the command line to the connection. */
	public abstract void send();

	/** Checks the response lines for an error status; nothing to check here. */
	public void verifyResponse()
	{
	}

	/**
	 * Reads the data of the response lines. The commands override this hook under one of its
	 * names (processResponses, parseResponse, handleResponse, process, initialize, fetchMessages); nothing to read here.
	 */
	public void processResponses()
	{
		parseResponse();
	}

	public void parseResponse()
	{
		handleResponse();
	}

	public void handleResponse()
	{
		process();
	}

	public void process()
	{
		initialize();
	}

	public void initialize()
	{
		fetchMessages();
	}

	public void fetchMessages()
	{
	}

	/** Checks the response lines for an error status (the name some commands override). */
	public void checkResponses()
	{
		verifyResponse();
	}

	/** Takes the result of the command once its response has been handled. */
	public void loadResult()
	{
	}

	/** Checks and reads the response lines. */
	public void processResponse()
	{
		checkResponses();
		processResponses();
	}

	/** Writes the command to its connection (the hook the dispatcher calls). */
	public void sendCommand()
	{
		send();
	}

	/**
	 * Records whether the last response line was the tagged one, which ends a multi-step
	 * exchange (AUTHENTICATE); the command is then complete.
	 */
	void setContinuationExpected(boolean tagged)
	{
		taggedReceived = tagged;
	}

	/** Whether the command needs no more response lines. */
	public boolean isComplete()
	{
		return taggedReceived || isFinished() || isCanceled() || getErrorInfo() != null;
	}

	/** Waits until the response of the command has been read. */
	public void awaitCompletion()
	{
		waitForCompletion();
	}

	/** Queues the command on its connection; the dispatcher sends it and reads its response. */
	@Override
	void startCore()
	{
		getBaseSession().send(this);
	}

	/** A command is completed when its response lines have been read. */
	@Override
	boolean completesWhenStarted()
	{
		return false;
	}

	/** Completes the command without sending it. */
	public void completeSynchronously()
	{
		complete();
	}

	/** Called by the dispatcher when the response lines of the command have been read (or it failed). */
	public void signalCompletion()
	{
		if (getErrorInfo() != null)
		{
			fail(getErrorInfo());
			return;
		}
		if (isCanceled() || isTimedOut())
		{
			cancel();
			return;
		}
		try
		{
			processResponse();
			loadResult();
			complete();
		}
		catch (RuntimeException e)
		{
			fail(e);
		}
	}
}
