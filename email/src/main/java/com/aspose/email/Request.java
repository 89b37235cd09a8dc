package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.threading.EventWaitHandle;
import com.aspose.email.system.threading.WaitHandle;

/**
 * Base of the protocol requests: a named unit of work that runs on a connection, on a client
 * or as a step of another request. It is its own IAsyncResult: it is started, runs (on the calling
 * thread or on a worker thread), is completed once and keeps its result or its error.
 */
abstract class Request implements IAsyncResult
{
	private final String name;
	private IConnection connection;
	private ConnectionBase connectionBase;
	private EmailClient client;
	private Request parent;
	private ProtocolClient protocolClient;

	private final Object stateLock = new Object();
	private final EventWaitHandle doneEvent = new EventWaitHandle(false, EventWaitHandle.MANUAL_RESET);
	private volatile boolean started;
	private volatile boolean finished;
	private volatile boolean canceled;
	private volatile boolean timedOut;
	private volatile Object result;
	private volatile RuntimeException error;
	private volatile boolean continueOnError;
	private volatile int nestingLevel;
	private volatile int timeout = 100000;
	private AsyncCallback callback;
	private Object asyncState;
	private volatile Thread runner;

	protected Request(String name, IConnection connection)
	{
		this.name = name;
		this.connection = connection;
	}

	protected Request(String name, ConnectionBase connection)
	{
		this.name = name;
		this.connectionBase = connection;
	}

	protected Request(String name, EmailClient client)
	{
		this.name = name;
		this.client = client;
		if (client != null)
		{
			this.timeout = client.getTimeout();
		}
	}

	protected Request(String name, Request parent)
	{
		this.name = name;
		this.parent = parent;
		if (parent != null)
		{
			this.client = parent.client;
			this.connection = parent.connection;
			this.connectionBase = parent.connectionBase;
			this.protocolClient = parent.protocolClient;
			this.timeout = parent.timeout;
			this.continueOnError = parent.continueOnError;
			this.nestingLevel = parent.nestingLevel + 1;
		}
	}

	protected Request(String name, ProtocolClient protocolClient)
	{
		this.name = name;
		this.protocolClient = protocolClient;
	}

	/** The step that does the work; it ends with {@link #complete()} or an exception. */
	abstract void startCore();

	public String getOperationName()
	{
		return name;
	}

	public final Request getParent()
	{
		return parent;
	}

	public final IConnection getConnectionHandle()
	{
		return connection;
	}

	public final EmailClient getEmailClient()
	{
		return client;
	}

	public final ProtocolClient getProtocolClient()
	{
		return protocolClient;
	}

	final void setProtocolClient(ProtocolClient value)
	{
		protocolClient = value;
	}

	/** The session (client core) the request runs in. */
	public ProtocolSession resolveClient()
	{
		if (parent != null)
		{
			return parent.resolveClient();
		}
		if (client != null)
		{
			return client.getCore();
		}
		if (connectionBase != null)
		{
			return connectionBase.getOwner();
		}
		return connection instanceof ChannelConnection ? ((ChannelConnection) connection).getOwner() : null;
	}

	/** The connection worker the request runs on. */
	public ConnectionBase resolveWorker()
	{
		if (connectionBase == null)
		{
			if (parent != null)
			{
				connectionBase = parent.resolveWorker();
			}
			else
			{
				ProtocolSession session = resolveClient();
				if (session != null)
				{
					CompletableImapOperation op = this instanceof CompletableImapOperation ? (CompletableImapOperation) this : null;
					connectionBase = connection != null
						? session.getPooledConnection(connection.getConnectionId(), op)
						: session.getDefaultConnection();
				}
			}
		}
		return connectionBase;
	}

	/** Makes the given connection the one this request runs on. */
	public void register(ConnectionBase connection)
	{
		connectionBase = connection;
	}

	/** Ends the use of the request's connection: returns it for release (monitors close theirs so). */
	public ConnectionBase onClose()
	{
		return resolveWorker();
	}

	public ProtocolSession getProtocolSession()
	{
		return resolveClient();
	}

	public ConnectionBase getConnectionBase()
	{
		return resolveWorker();
	}

	public ProtocolSession getContext()
	{
		return resolveClient();
	}

	public final boolean isStarted()
	{
		return started;
	}

	final void setStarted(boolean value)
	{
		started = value;
	}

	public boolean isFinished()
	{
		return finished;
	}

	final void setFinished(boolean value)
	{
		synchronized (stateLock)
		{
			finished = value;
		}
		if (value)
		{
			doneEvent.set();
			AsyncCallback cb = callback;
			if (cb != null)
			{
				cb.invoke(this);
			}
		}
	}

	public final boolean isCanceled()
	{
		return canceled;
	}

	/** Marks the request as done; a canceled request is not completed again. */
	public void complete()
	{
		if (isCanceled())
		{
			return;
		}
		setFinished(true);
	}

	/** Cancels the request: waiters are released and no result is kept. */
	public void cancel()
	{
		canceled = true;
		doneEvent.set();
	}

	/** Completes the request with the given error. */
	public void fail(RuntimeException value)
	{
		error = value;
		setFinished(true);
	}

	/** Keeps the given error as the error of the request. */
	final void setError(RuntimeException value)
	{
		error = value;
	}

	public final boolean isTimedOut()
	{
		return timedOut;
	}

	final void setTimedOut(boolean value)
	{
		timedOut = value;
	}

	/** The callback given when the request was begun (null when none). */
	public final AsyncCallback getCallback()
	{
		return callback;
	}

	/**
	 * The request this one runs inside (its parent); a dispatcher runs such a step at once on the
	 * parent's thread instead of queueing it. Null for a request of its own.
	 */
	public final Request getExecutionContext()
	{
		return parent;
	}

	/** Throws the error the request has ended with, if any. */
	public final void verifyState()
	{
		if (error != null)
		{
			throw error;
		}
	}

	/** Ends the request whatever its outcome; waiters are released. */
	public final void finish()
	{
		if (!finished)
		{
			setFinished(true);
		}
	}

	public final RuntimeException getErrorInfo()
	{
		return error;
	}

	/** The result; from another thread it waits for the request's end and throws its error. */
	public Object getResult()
	{
		if (started && !finished && !canceled && Thread.currentThread() != runner)
		{
			waitForCompletion();
		}
		if (error != null && Thread.currentThread() != runner)
		{
			throw error;
		}
		return result;
	}

	public void setResult(Object value)
	{
		result = value;
	}

	public final boolean isContinueOnError()
	{
		return continueOnError;
	}

	public final void setContinueOnError(boolean value)
	{
		continueOnError = value;
	}

	public final int getNestingLevel()
	{
		return nestingLevel;
	}

	final void setNestingLevel(int value)
	{
		nestingLevel = value;
	}

	/** The time in milliseconds the request may take. */
	public final int getTimeout()
	{
		return timeout;
	}

	public final void setTimeout(int value)
	{
		timeout = value;
	}

	public final int getTimeoutInterval()
	{
		return timeout;
	}

	public final int getTimeoutValue()
	{
		return timeout;
	}

	/** The time in milliseconds to wait for the request's end. */
	public int getTimeoutMillis()
	{
		return timeout;
	}

	/** Releases the wait handle of the request. */
	public void dispose()
	{
		doneEvent.close();
	}

	/** Runs the request on the calling thread; its error, if any, is thrown. */
	public void start()
	{
		resetState();
		started = true;
		runner = Thread.currentThread();
		try
		{
			startCore();
			if (completesWhenStarted() && !finished && !canceled)
			{
				complete();
			}
		}
		catch (RuntimeException e)
		{
			fail(e);
		}
	}

	/** Whether the request is done once its startCore returns (a command waits for its response instead). */
	boolean completesWhenStarted()
	{
		return true;
	}

	/** Clears the outcome of a former run; called when the request is started. */
	public void resetState()
	{
		synchronized (stateLock)
		{
			finished = false;
			timedOut = false;
			error = null;
		}
		doneEvent.reset();
	}

	/** Whether the request has still to end; waiters wait while it has. */
	public boolean isPending()
	{
		return !finished && !canceled;
	}

	/** Ends a run of the request: waits for its end, throws its error and returns its result. */
	public Object endOperation(IAsyncResult asyncResult)
	{
		Request request = asyncResult instanceof Request ? (Request) asyncResult : this;
		request.waitForCompletion();
		request.verifyState();
		return request.getResult();
	}

	/** Runs the request and waits for its end; throws its error. */
	public void execute()
	{
		start();
		endOperation(this);
	}

	/** Runs the request and waits for its end (the name some steps use). */
	public void startTask()
	{
		execute();
	}

	/** Waits until the request is completed or canceled, at most the timeout. */
	public final void waitForCompletion()
	{
		int wait = getTimeoutMillis();
		long end = System.currentTimeMillis() + wait;
		while (isPending())
		{
			int left = wait <= 0 ? -1 : (int) Math.max(0, end - System.currentTimeMillis());
			if (left == 0 || !doneEvent.waitOne(left))
			{
				throw new TimeoutException("The operation '" + name + "' terminated. Timeout '" + wait + "' has been reached.");
			}
			if (isPending())
			{
				ThreadIdAllocator.waitOnEvent(10);
			}
		}
	}

	/** Starts the request on a worker thread; the callback is invoked when it is completed. */
	public IAsyncResult beginExecute(AsyncCallback callback, Object state)
	{
		this.callback = callback;
		this.asyncState = state;
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				Request.this.start();
			}
		});
		t.setDaemon(true);
		started = true;
		t.start();
		return this;
	}

	public IAsyncResult beginExecute(AsyncCallback callback)
	{
		return beginExecute(callback, null);
	}

	public IAsyncResult beginExecute()
	{
		return beginExecute(null, null);
	}

	public IAsyncResult startAsync()
	{
		return beginExecute(null, null);
	}

	public IAsyncResult startAsync(AsyncCallback callback, Object state)
	{
		return beginExecute(callback, state);
	}

	public IAsyncResult begin(AsyncCallback callback, Object state)
	{
		return beginExecute(callback, state);
	}

	public IAsyncResult start(AsyncCallback callback, Object state)
	{
		return beginExecute(callback, state);
	}

	@Override
	public Object getAsyncState()
	{
		return asyncState;
	}

	@Override
	public WaitHandle getAsyncWaitHandle()
	{
		return doneEvent;
	}

	@Override
	public boolean getCompletedSynchronously()
	{
		return false;
	}

	@Override
	public boolean isCompleted()
	{
		return finished;
	}
}
