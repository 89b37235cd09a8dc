package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;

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
	/** Whether all of the command has been sent (a command that sends nothing sets it at construction). */
	protected volatile boolean enabled;
	private volatile boolean ignoreErrors;

	/**
	 * Signalled when a response line for the command has been read while parts of it are still to
	 * be sent; a multi-step command resets it when it sends a part and waits on it for the next one.
	 */
	protected final ManualResetEvent eventLock = new ManualResetEvent(false);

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

	/**
	 * Marks whether the command has nothing more to send (the name the multi-step commands use when
	 * their last part is written); the send loop sends the next part while it is false.
	 */
	void setCanceled(boolean value)
	{
		setEnabled(value);
	}

	/** Sets whether all of the command has been sent. */
	void setEnabled(boolean value)
	{
		enabled = value;
	}

	/**
	 * Sets whether a response line that cannot be read is skipped rather than failing the command
	 * (the name the search tasks pass their operation's flag by).
	 */
	void setCancelRequested(boolean value)
	{
		ignoreErrors = value;
	}

	/** Whether a response line that cannot be read is skipped rather than failing the command. */
	final boolean isIgnoreErrors()
	{
		return ignoreErrors;
	}

	/** The text the tracer logs for the command (its name; the arguments may hold credentials). */
	public String getDescription()
	{
		return getCommandName();
	}

	/** Takes whether all of the command has been sent: a plain command is once its line is written. */
	public void updateStatus()
	{
		if (isSent() || isComplete())
		{
			enabled = true;
		}
	}

	/** Whether all of the command has been sent (the send loop then waits for no continuation). */
	public boolean isCompleted()
	{
		return enabled;
	}

	/** Called before the send loop waits for the continuation of a multi-step command. */
	public void beginWait()
	{
	}

	/** Waits for the response line that lets the next part of the command be sent. */
	public void waitResponse()
	{
		waitForReady();
	}

	public void waitForReady()
	{
		if (!eventLock.waitOne(getTimeoutMillis()))
		{
			throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeoutMillis());
		}
	}

	/** Called after the send loop has waited for the continuation of a multi-step command. */
	public void endWait()
	{
	}

	/** Waits until the whole command has completed (used when the commands are not pipelined). */
	public void waitCompletion()
	{
		waitForCompletion();
	}

	/** Whether a literal of the response that cannot be put in its line is skipped rather than failing the command. */
	public boolean ignoresLiteralErrors()
	{
		return isIgnoreErrors();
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
		sendNext();
	}

	/** Writes the next part of the command (the hook multi-step commands override). */
	public void sendNext()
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
			if (!isCompleted() && !isComplete())
			{
				// a continuation: the send loop sends the next part
				eventLock.set();
				return;
			}
			loadResult();
			complete();
		}
		catch (RuntimeException e)
		{
			fail(e);
			eventLock.set();
		}
	}
}
