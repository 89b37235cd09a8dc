/*
 * Base class for POP3 commands queued on the session's command queue. beginExecute clears the
 * previous error and responses, stamps the start time and enqueues the command. executeWithTimeout
 * reads the server's reply through the queue's response reader and stores it as the responses.
 * endExecute waits for completion, lets the subclass handle the responses in processResponse, runs
 * the callback, and then reports a timeout or a stored error. Every command takes its timeout from
 * the session.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ThreadStart;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.threading.WaitHandle;

abstract class Pop3Command2 extends MailClientTask
{
	final static byte[] crlf = new byte[] { com.aspose.email.internal.conversion.Operators.castToByte(Character.valueOf('\r'), 4),
			com.aspose.email.internal.conversion.Operators.castToByte(Character.valueOf('\n'), 4) };

	public Pop3Command2(String commandName, Pop3Client2 session)
	{
		this(commandName, false, session, null);
	}

	public Pop3Command2(String commandName, boolean multiline, Pop3Client2 session)
	{
		this(commandName, multiline, session, null);
	}

	public Pop3Command2(String commandName, boolean multiline, Pop3Client2 session, String arguments)
	{
		this.multiline = multiline;
		this.commandName = commandName;
		this.session = session;
		this.arguments = arguments;
	}

	/**
	 * endExecute calls this after the wait on every path that is not disposed, including a timeout
	 * or a stored error, and before the callback.
	 */
	public abstract void processResponse();

	public String getCommandName()
	{
		return this.commandName;
	}

	private String commandName;

	public Pop3Response[] getResponses()
	{
		return (Pop3Response[]) ((Pop3Response[]) getResult());
	}

	void setResponses(Pop3Response[] value)
	{
		setResult((Object) value);
	}

	public boolean isMultiline()
	{
		synchronized (this.lockObject)
		{
			return this.multiline;
		}
	}

	private boolean multiline;

	public int getTimeout()
	{
		return getSession().getTimeout();
	}

	public Pop3Client2 getSession()
	{
		return this.session;
	}

	private Pop3Client2 session;

	public String getArguments()
	{
		synchronized (this.lockObject)
		{
			return this.arguments;
		}
	}

	public void setArguments(String value)
	{
		synchronized (this.lockObject)
		{
			this.arguments = value;
		}
	}

	private String arguments;

	private DateTime startTime = new DateTime();

	public void sendCommand()
	{
		getSession().getWriter().write(getCommandName());
		getSession().getWriter().write(crlf);
		getSession().flush();
	}

	/**
	 * With a positive timeout, the reply is read on a background thread that the caller joins for
	 * at most that many milliseconds. If the time runs out, the thread is aborted and joined and a
	 * Pop3Exception naming the timeout is thrown. With zero or less, the reply is read on the
	 * calling thread.
	 */
	public void executeWithTimeout()
	{
		if (getTimeout() > 0)
		{
			// A one-slot array lets the reader thread hand back its exception, which is rethrown
			// on the calling thread after a join that returns in time.
			final RuntimeException[] errors = { null };
			// An empty array is stored first, so the responses are not null if the reader ends
			// without setting them.
			setResponses(new Pop3Response[0]);
			com.aspose.email.internal.threading.ManagedThread watcher = new com.aspose.email.internal.threading.ManagedThread(new ThreadStart()  
			{
				@Override
				public void invoke()
				{
					try
					{
				    	Pop3Command2.this.setResponses(Pop3Command2.this.getSession().getCommandQueue().getResponseReader().readResponses(Pop3Command2.this.getCommandName(), Pop3Command2.this.isMultiline()));
				    }
				    catch (ThreadAbortException ex)
				    { }
					catch (RuntimeException ex1)
					{
						errors[0] = ex1;
					}
				}
			});
			watcher.setBackground(true);
			try
			{
				watcher.start();

				if (!watcher.join(getTimeout()))
				{
					watcher.abort();
					watcher.join();

					throw new Pop3Exception(StringHelper.format("A command couldn't be processed within {0} ms", new Object[] { com.aspose.email.internal.conversion.Operators.box(Integer.valueOf(getTimeout())) }));
				}
			}
			catch (ThreadAbortException exc)
			{
				// If the calling thread is itself aborted while joining, the reader is aborted too
				// before the abort is passed on.
				watcher.abort();
				throw exc;
			}

			if (errors[0] != null)
			{
				throw errors[0];
			}
		}
		else
		{
			setResponses(getSession().getCommandQueue().getResponseReader().readResponses(getCommandName(), isMultiline()));
		}
	}

	public void execute()
	{
		endExecute(beginExecute((com.aspose.email.system.AsyncCallback)null));
	}

	@Override
	IAsyncResult beginTask()
	{
		return beginExecute((com.aspose.email.system.AsyncCallback)null);
	}

	public IAsyncResult beginExecute(com.aspose.email.system.AsyncCallback callback)
	{
		if (this.disposed)
			throw new Pop3Exception("Object has been disposed.");
		if (!isCompleted())
			throw new Pop3Exception("Previous operation is still in progress.");

		setError(null);
		setResponses(null);
		commandCompletedEvent.reset();
		this.callback = callback;
		DateTime.getNow().CloneTo(startTime);

		this.getSession().getCommandQueue().enqueue(this);
		return this;
	}

	public void endExecute(IAsyncResult result)
	{
		WaitHandle waitHandle = (result != null) ? result.getAsyncWaitHandle() : this.commandCompletedEvent;

		// The remaining wait is the timeout minus the time since beginExecute, clamped at 0 so
		// that waitOne returns at once when the time is already used up.
		int dt = DateTime.op_Subtraction(DateTime.getNow(),startTime).getMilliseconds();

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

		this.processResponse();

		if (this.callback != null)
			this.callback.invoke(result);

		if (!isSignalled)
		{
			// A timed-out command is taken off the queue before the exception is thrown, so the
			// queue no longer holds it.
			this.getSession().getCommandQueue().remove(this);
			throw new Pop3Exception("The operation has timed out.");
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
