/*
 * Base class for IMAP commands that run through the session's dispatcher. beginExecute clears the
 * previous outcome, stamps the start time and enqueues the command. sendCommand writes the tagged
 * line to the session writer and marks the command sent, and onProcessed signals the completion
 * events once it is finished. endExecute then waits for that signal within what is left of the
 * timeout and rethrows any stored error. beginExecute must therefore come before endExecute, and a
 * new beginExecute is refused until the previous run has completed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.threading.WaitHandle;

abstract class ImapCommand extends MailClientTask
{
	final static byte[] crlf = new byte[] { com.aspose.email.internal.conversion.Operators.castToByte(Character.valueOf('\r'), 4),
			com.aspose.email.internal.conversion.Operators.castToByte(Character.valueOf('\n'), 4) };

	public ImapCommand(String commandName, ImapClient2 session)
	{
		this(commandName, session, null);

	}

	public ImapCommand(String commandName, ImapClient2 session, String arguments)
	{
		this.commandName = commandName;
		this.session = session;
		this.arguments = arguments;
	}

	/**
	 * The tag is taken from the dispatcher on first use and then kept, so later calls and
	 * setTagIfAbsent leave an assigned tag unchanged.
	 */
	public String getTag()
	{
		if (StringHelper.isNullOrEmpty(this.tag))
		{
			this.tag = getSession().getDispatcher().nextTag();
		}
		return this.tag;
	}

	void setTagIfAbsent(String value)
	{
		if (StringHelper.isNullOrEmpty(this.tag))
		{
			this.tag = value;
		}
	}

	private String tag;

	public String getCommandName()
	{
		return this.commandName;
	}

	private final String commandName;

	public ImapResponseData[] getResponses()
	{
		return (ImapResponseData[]) com.aspose.email.internal.conversion.Operators.castArray(super.getResult(), ImapResponseData[].class);
	}

	void setResponses(ImapResponseData[] value)
	{
		setResult((Object) value);
	}
	
	/**
	 * Integer.MIN_VALUE means the command has no timeout of its own, so the session's value is
	 * used. setTimeout turns zero or negative input into that marker; for example, setTimeout(0)
	 * makes the command follow the session.
	 */
	public int getTimeout()
	{
		return (this.timeoutMillis == Integer.MIN_VALUE) ? getSession().getTimeout() : this.timeoutMillis;
	}
	
	public void setTimeout(int value)
	{
		value = (value <= 0) ? Integer.MIN_VALUE : value;
		this.timeoutMillis = value;
	}
	private int timeoutMillis = Integer.MIN_VALUE;

	public ImapClient2 getSession()
	{
		return this.session;
	}

	private ImapClient2 session;

	public void prepare()
	{
	}

	public void onComplete()
	{
	}

	/**
	 * Canceled, failed and sent commands all count as finished, which lets onProcessed release
	 * waiters in each case.
	 */
	public boolean isFinished()
	{
		synchronized (this.stateLock)
		{
			return getCanceled() || getError() != null || this.sent;
		}
	}

	void setSent(boolean value)
	{
		synchronized (this.stateLock)
		{
			this.sent = value;
		}
	}

	protected final com.aspose.email.internal.threading.ManualResetEvent completionEvent = new com.aspose.email.internal.threading.ManualResetEvent(true);

	public String getArguments()
	{
		synchronized (this.lockObject)
		{
			return this.arguments;
		}
	}

	private String arguments;

	/**
	 * Writes the tag, a space and the command name, then a space and the arguments when they are
	 * present, then CRLF; with null arguments the line is just the tag and the name.
	 */
	public void sendCommand()
	{
		try
		{
			getSession().getWriter().write(getTag());
			getSession().getWriter().write(com.aspose.email.internal.conversion.Operators.castToByte(Character.valueOf(' '), 4));
			getSession().getWriter().write(getCommandName());

			if (!StringHelper.isNullOrEmpty(getArguments()))
			{
				getSession().getWriter().write(com.aspose.email.internal.conversion.Operators.castToByte(Character.valueOf(' '), 4));
				getSession().getWriter().write(getArguments());
			}
			getSession().getWriter().write(ImapCommand.crlf);
			getSession().flush();
		}
		catch (RuntimeException e)
		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}
		finally
		{
			// This is set in finally, so a failed write still makes isFinished return true.
			this.sent = true;
		}
	}

	private Object stateLock = new Object();

	private boolean sent;

	private DateTime startTime = new DateTime();

	@Override
	void onProcessed()
	{
		// commandCompletedEvent, which endExecute waits on when given no result, is set only for a
		// finished command; completionEvent is set either way.
		if (isFinished())
		{
			commandCompletedEvent.set();
			this.completionEvent.set();
		}
		else
		{
			this.completionEvent.set();
		}
	}

	public void execute()
	{
		endExecute(beginExecute((com.aspose.email.system.AsyncCallback)null));
	}

	@Override
	IAsyncResult beginTask()
	{
		return beginExecute(null, null);
	}

	public IAsyncResult beginExecute(com.aspose.email.system.AsyncCallback callback)
	{
		return beginExecute(callback, null);
	}

	public IAsyncResult beginExecute(com.aspose.email.system.AsyncCallback callback, Object state)
	{
		// The command itself is returned as the IAsyncResult. The previous error, cancel flag and
		// responses are cleared before it is queued, so a rerun starts from a clean state.
		if (this.disposed)
			throw new ImapException("Object has been disposed.");
		if (!isCompleted())
			throw new ImapException("Previous operation is still in progress.");

		setError(null);
		setCanceled(false);
		setResponses(null);
		commandCompletedEvent.reset();
		this.callback = callback;
		this.state = state;
		DateTime.getNow().CloneTo(startTime);

		this.getSession().getDispatcher().enqueue(this);
		return this;
	}

	public void endExecute(IAsyncResult result)
	{
		WaitHandle waitHandle = (result != null) ? result.getAsyncWaitHandle() : this.commandCompletedEvent;

		// The time since beginExecute is taken off the timeout: with a 5000 ms timeout and a dt of
		// 300, the wait is 4700 ms, and a negative remainder becomes 0.
		int dt = DateTime.op_Subtraction(DateTime.getNow(), startTime).getMilliseconds();

		boolean isSignalled = true;
		if (getTimeout() > 0)
		{
			int timeoutRemain = getTimeout() - dt;   //have to consider actual time
			if (timeoutRemain < 0) 
				timeoutRemain = 0;
			isSignalled = waitHandle.waitOne(timeoutRemain);
		}
		else
		{
			waitHandle.waitOne();
		}

		if (this.disposed)
			return;

		// The callback runs before the timeout and error checks, so it is also called for a
		// command that timed out or failed.
		if (this.callback != null)
			this.callback.invoke(result);

		if (!isSignalled)
		{
			this.getSession().getDispatcher().remove(this);
			throw new ImapException("The operation has timed out.");
		}
		else
		{
			if (getError() != null)
				throw getError();
		}
	}

	@Override
	Object endTask()
	{
		endExecute(null);
		return getResult();
	}

}
