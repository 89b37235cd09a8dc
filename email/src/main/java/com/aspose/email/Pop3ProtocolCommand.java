package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;

/**
 * A POP3 command of a connection's pipeline. The sender waits until the command is ready for its next
 * step, writes it and hands it to the reader; the reader reads its response lines (one line, or the
 * lines up to the terminating "." of a multi-line response), processes them and finishes the step.
 * <p>The flag given to the constructor says the response is one status line ("+OK ..."): STAT, DELE,
 * NOOP, LIST n, UIDL n; commands without it (LIST, UIDL, RETR, TOP, CAPA) read a multi-line response
 * and their lines carry one token less (no status marker).</p>
 */
class Pop3ProtocolCommand extends ResponseMessage
{
	private final boolean singleLine;
	private final ManualResetEvent ready = new ManualResetEvent(true);
	private volatile ResponseData[] responses;
	private volatile boolean completed;

	public Pop3ProtocolCommand(String name, CompletableImapOperation owner)
	{
		this(name, false, owner);
	}

	public Pop3ProtocolCommand(String name, boolean singleLine, CompletableImapOperation owner)
	{
		this(name, singleLine, owner, (String) null);
	}

	public Pop3ProtocolCommand(String name, boolean singleLine, CompletableImapOperation owner, String arguments)
	{
		super(name, owner, arguments);
		this.singleLine = singleLine;
	}

	/** A command on the given connection (outside an operation). */
	public Pop3ProtocolCommand(String name, boolean singleLine, IConnection connection, String arguments)
	{
		this(name, singleLine, new Pop3PingOperation(connection), arguments);
	}

	/** A command for the given message number (LIST n, UIDL n). */
	public Pop3ProtocolCommand(String name, boolean singleLine, CompletableImapOperation owner, Integer messageNumber)
	{
		this(name, singleLine, owner, messageNumber == null ? (String) null : messageNumber.toString());
	}

	/** The connection the command is written to. */
	public ConnectionBase getConnection()
	{
		return getBaseSession();
	}

	/** Writes "NAME[ arguments]" and the line end. */
	@Override
	public void send()
	{
		String arguments = getArguments();
		String line = arguments == null || arguments.length() == 0 ? getCommandName() : getCommandName() + " " + arguments;
		getConnection().write((line + lineTerminator).getBytes(java.nio.charset.StandardCharsets.UTF_8));
		setCompleted(true);
	}

	/** The status line of the response ("+OK ..." has type 1), null before it was read. */
	public final ResponseData getResponse()
	{
		ResponseData[] value = responses;
		return value == null || value.length == 0 ? null : value[0];
	}

	/** Whether the response is a single status line. */
	public final boolean isSingleLine()
	{
		return singleLine;
	}

	/** LIST/UIDL for one message: its line carries the status marker before number and value. */
	public final boolean isMultipart()
	{
		return singleLine;
	}

	public final boolean isExtendedResponse()
	{
		return singleLine;
	}

	public final ResponseData[] getResponses()
	{
		return responses;
	}

	public final ResponseData[] getReplies()
	{
		return responses;
	}

	public final void setResponses(ResponseData[] value)
	{
		responses = value;
		setResponseData(value);
	}

	/**
	 * Whether the command needs no further step: set once its (last) line is written, or, for an exchange
	 * of several steps (AUTH), once the response that ends it has been read.
	 */
	@Override
	public boolean isCompleted()
	{
		return completed || super.isCompleted();
	}

	final void setCompleted(boolean value)
	{
		completed = value;
		setSent(value);
	}

	/** Blocks the sender until the previous step's response has been processed. */
	public void waitForReady()
	{
		ready.waitOne(getTimeoutMillis() <= 0 ? -1 : getTimeoutMillis());
	}

	/** A step starts: the next one waits until this one is finished. */
	public void beginStep()
	{
		ready.reset();
	}

	public void endStep()
	{
	}

	/** The reader starts reading the command's response. */
	public void beginReceive()
	{
	}

	/** Throws the command's error, if it has one. */
	public final void checkError()
	{
		if (getErrorInfo() != null)
		{
			throw getErrorInfo();
		}
	}

	/** Waits for the command started by beginExecute and throws its error. */
	public final void endExecute()
	{
		waitForCompletion();
		checkError();
	}

	/** The response has been processed: the command is done (if no step is left) and the sender may go on. */
	public void finishStep()
	{
		try
		{
			if (completed && !isFinished())
			{
				loadResult();
				complete();
			}
		}
		catch (RuntimeException e)
		{
			fail(e);
		}
		finally
		{
			ready.set();
		}
	}

	@Override
	public void fail(RuntimeException value)
	{
		super.fail(value);
		ready.set();
	}
}
