/*
 * Base class for SMTP commands run through the connector's protocol queue. beginExecute clears the
 * previous error and responses, stamps the start time and enqueues the command. sendCommand writes
 * the command line and marks the command sent, executeWithTimeout reads the server replies, and
 * onProcessed releases waiters once the command counts as finished. endExecute waits within the
 * remaining timeout. On success it turns the replies into a response code and text through
 * parseResponse, then runs the callback and rethrows any stored error.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ThreadStart;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.threading.WaitHandle;

abstract class SmtpCommand extends MailClientTask
{
	final static byte[] crlf = new byte[] { com.aspose.email.internal.conversion.Operators.castToByte(Character.valueOf('\r'), 4),
			com.aspose.email.internal.conversion.Operators.castToByte(Character.valueOf('\n'), 4) };
	/**
	 * Stays 0 until parseResponse runs, then holds the code of the last reply.
	 */
	private int responseCode = 0;
	/**
	 * Reused across runs and cleared at the start of each parse.
	 */
	private final com.aspose.email.internal.text.TextBuilder responseText = new com.aspose.email.internal.text.TextBuilder();
	protected final com.aspose.email.internal.threading.ManualResetEvent completionEvent = new com.aspose.email.internal.threading.ManualResetEvent(true);

	public SmtpCommand(String commandName, SmtpConnector session)
	{
		this(commandName, session, null);
	}

	public SmtpCommand(String commandName, SmtpConnector session, String arguments)
	{
		this.commandName = commandName;
		this.session = session;
		this.arguments = arguments;
	}

	public void onBeforeSend()
	{
	}

	/**
	 * Joins the text of every reply and keeps the code of the last one; for example, replies 250
	 * "a" then 250 "b" give code 250 and text "ab". A null or empty reply set throws.
	 */
	public void parseResponse()
	{
		if (getResponses() == null || getResponses().length == 0)
		{
			throw new SmtpException("The server returned an unexpected response.");
		}

		this.responseText.setLength(0);
		for (SmtpResponse response : getResponses())
		{
			this.responseText.append(response.getText());
		}
		this.responseCode = getResponses()[getResponses().length - 1].getCode();
	}

	public String getCommandName()
	{
		return this.commandName;
	}

	private String commandName;

	public int getResponseCode()
	{
		return this.responseCode;
	}

	public String getResponseText()
	{
		return this.responseText.toString();
	}

	public SmtpResponse[] getResponses()
	{
		return (SmtpResponse[]) com.aspose.email.internal.conversion.Operators.castArray(getResult(), SmtpResponse[].class);
	}

	void setResponses(SmtpResponse[] value)
	{
		setResult((Object) value);
	}

	public int getTimeout()
	{
		return getSession().getTimeout();
	}
	
	public SmtpConnector getSession()
	{
		return this.session;
	}

	private SmtpConnector session;

	public String getArguments()
	{
		synchronized (this.lockObject)
		{
			return this.arguments;
		}
	}

	private String arguments;

	private DateTime startTime = new DateTime();

	/**
	 * Writes the name, then a space and the arguments when they are present, then CRLF; for
	 * example, name HELO with arguments host gives "HELO host". The sent flag is set only after a
	 * successful flush, so a failed write leaves the command unfinished.
	 */
	public void sendCommand()
	{
		getSession().getWriter().write(getCommandName());
		if (!StringHelper.isNullOrEmpty(getArguments()))
		{
			getSession().getWriter().write(' ');
			getSession().getWriter().write(getArguments());
		}
		getSession().getWriter().write(SmtpCommand.crlf);
		getSession().flush();
		setSent(true);
	}

	/**
	 * With a positive session timeout, a background thread reads the replies while the caller
	 * joins it for that long; on expiry the reader is aborted and joined and an SmtpException is
	 * thrown. A zero or negative timeout reads on the calling thread.
	 */
	public void executeWithTimeout()
	{
		if (getTimeout() > 0)
		{
			// A one-slot array lets the reader thread pass back its exception, which is rethrown
			// on the calling thread.
			final RuntimeException[] errors = { null };
			// Stored first, so after an aborted read the responses are an empty array, which
			// parseResponse would reject.
			setResponses(new SmtpResponse[0]);
			com.aspose.email.internal.threading.ManagedThread watcher = new com.aspose.email.internal.threading.ManagedThread(new ThreadStart()  
			{
				@Override
				public void invoke()
				{
					try
					{
				    	SmtpCommand.this.setResponses(SmtpCommand.this.getSession().getProtocol().getResponseReader().readResponses());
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
					throw new SmtpException(StringHelper.format("A command couldn't be processed within {0} ms", new Object[] { com.aspose.email.internal.conversion.Operators.box(Integer.valueOf(getTimeout())) }));
				}
			}
			catch (ThreadAbortException exc)
			{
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
			setResponses(getSession().getProtocol().getResponseReader().readResponses());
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
			throw new SmtpException("Object has been disposed.");
		if (!isCompleted())
			throw new SmtpException("Previous operation is still in progress.");

		setError(null);
		setResponses(null);
		commandCompletedEvent.reset();
		this.callback = callback;
		DateTime.getNow().CloneTo(startTime);

		this.getSession().getProtocol().enqueue(this);
		return this;
	}

	public void endExecute(IAsyncResult result)
	{
		WaitHandle waitHandle = (result != null) ? result.getAsyncWaitHandle() : this.commandCompletedEvent;

		// dt is taken off the timeout, so a 5000 ms timeout with 300 ms recorded since
		// beginExecute waits 4700 ms; below 0, the wait becomes 0.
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

		// Parsing runs before the callback, only when the command completed in time without an
		// error, and it throws if there are no responses.
		if (isSignalled && getError() == null)
			this.parseResponse();

		if (this.callback != null)
			this.callback.invoke(result);

		if (!isSignalled)
		{
			this.getSession().getProtocol().remove(this);
			throw new SmtpException("The operation has timed out.");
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

	public boolean isFinished()
	{
		synchronized (this.stateLock)
		{
			return this.getCanceled() || this.getError() != null || this.sent;
		}
	}

	void setSent(boolean value)
	{
		synchronized (this.stateLock)
		{
			this.sent = value;
		}
	}

	private Object stateLock = new Object();

	private boolean sent;

	@Override
	void onProcessed()
	{
		// Only a finished command sets commandCompletedEvent, which is the handle endExecute waits
		// on when given no result.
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
}
