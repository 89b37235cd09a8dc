package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.ag.TaskWorker;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.threading.WaitHandle;

/// <summary>
/// Asynchronous operation result that runs a method on a worker thread.
/// </summary>
class ConnectionSettings implements com.aspose.email.system.IAsyncResult, IDisposable
{

	/// <summary>
	/// Caller-specific state of the asynchronous operation.
	/// </summary>
	private Object state;

	/// <summary>
	/// Cancellation token the operation is registered with.
	/// </summary>
	private CancellationToken scheduler = new CancellationToken();

	/// <summary>
	/// Polling timeout.
	/// </summary>
	private int timeout;

	/// <summary>
	/// Runs the method on a separate thread.
	/// </summary>
	private TaskWorker worker;

	/// <summary>
	/// Async connection status (ASYNC_STATUS_READY, ASYNC_STATUS_PROCESSING, ASYNC_STATUS_COMPLETE, ASYNC_STATUS_CANCEL, ASYNC_STATUS_ERROR).
	/// </summary>
	private int status = ASYNC_STATUS_READY;

	/// <summary>
	/// Synchronisation object for operations with status
	/// </summary>
	private Object statusLock = new Object();

	/// <summary>
	/// Exception occurred during task execution.
	/// </summary>
	private RuntimeException exception;

	/// <summary>
	/// Event signalled when the operation has finished.
	/// </summary>
	private ManualResetEvent completionEvent = new ManualResetEvent(false);

	/// <summary>
	/// Initializes a new instance of the <see cref="ConnectionSettings"/> class.
	/// </summary>
	/// <param name="method">The method.</param>
	public ConnectionSettings(Callback2 method)
	{
		this(method, CancellationToken.getNone(), 0);
	}


	/// <summary>
	/// Initializes a new instance of the <see cref="ConnectionSettings"/> class.
	/// </summary>
	/// <param name="method">The method.</param>
	/// <param name="scheduler">The scheduler.</param>
	/// <param name="pollingTimeout">The polling timeout.</param>
	public ConnectionSettings(final Callback2 method, CancellationToken scheduler, int pollingTimeout)
	{
		worker = new TaskWorker(new WorkItem() {
		    @Override
		    public void run() {
				try
				{
					setStatus(ASYNC_STATUS_PROCESSING);
					method.invoke();
					setStatus(ASYNC_STATUS_COMPLETE);
				}
				catch (com.aspose.email.system.exceptions.ThreadAbortException e)
				{
					setStatus(ASYNC_STATUS_CANCEL);
				}
				catch (OperationCanceledException ocex)
				{
					setStatus(ASYNC_STATUS_CANCEL);
				}
				catch (RuntimeException ex)
				{
					exception = ex;
					setStatus(ASYNC_STATUS_ERROR);
				}
				finally
				{
					completionEvent.set();
				}
			}
		});

		worker.setDaemon(true);

		this.scheduler = scheduler;
		this.timeout = pollingTimeout;
		scheduler.registerCallback(new Callback2() {
		    @Override
		    public void invoke() {
		        runWorker();
			}
		});
		
		scheduler.setCancelRequested(false);
		scheduler.setWaitHandle(completionEvent);
	}									  

	public ConnectionSettings(final PollCallback<Object> poll, Object state, CancellationToken scheduler, int pollingTimeout)
	{
		worker = new TaskWorker(
				new WorkItem() { 
					@Override
					public void run() {
						try
						{
							setStatus(ASYNC_STATUS_PROCESSING);
							poll.poll(scheduler);
							setStatus(ASYNC_STATUS_COMPLETE);
						}
						catch (com.aspose.email.system.exceptions.ThreadAbortException e)
						{
							setStatus(ASYNC_STATUS_CANCEL);
						}
						catch (OperationCanceledException ocex)
						{
							setStatus(ASYNC_STATUS_CANCEL);
						}
						catch (RuntimeException ex)
						{
							exception = ex;
							setStatus(ASYNC_STATUS_ERROR);
						}
						finally
						{
							completionEvent.set();
						}
					}
				}
			);

		worker.setDaemon(true);
		this.state = state;

		this.scheduler = scheduler;
		this.timeout = pollingTimeout;
		scheduler.registerCallback(new Callback2() { @Override public void invoke() { runWorker(); } });
		
		scheduler.setCancelRequested(true);
		scheduler.setWaitHandle(completionEvent);
	}									  

	private void runWorker() 
	{
	    try {
	        worker.execute();

	    } catch (Exception ex) {
	        // Do nothing
	    }
	}
	
	// Async connection status
	private final static int ASYNC_STATUS_READY      = 2;   // Worker thread is waiting for task.
	private final static int ASYNC_STATUS_PROCESSING = 3;   // Worker thread is processing task at the moment
	private final static int ASYNC_STATUS_COMPLETE   = 5;   // Worker thread has completed processing.
	private final static int ASYNC_STATUS_CANCEL     = 6;   // Worker thread was canceled.
	private final static int ASYNC_STATUS_ERROR      = 7;   // Error occurred processing task in worker thread.

	/// <summary>
	/// Gets the current status of the operation
	/// </summary>
	/// <value>
	/// Could be ASYNC_STATUS_READY = 2, ASYNC_STATUS_PROCESSING = 3, ASYNC_STATUS_COMPLETE = 5, ASYNC_STATUS_CANCEL = 6, ASYNC_STATUS_ERROR = 7
	/// </value>
	public final int getStatus()
	{
		synchronized (statusLock)
		{
			return status;
		}
	}

	final void setStatus(int value)
	{
		synchronized (statusLock)
		{
			status = value;
		}
	}


	/// <summary>
	/// Gets a value that indicates whether the asynchronous operation has completed.
	/// </summary>
	/// <value>true if the operation is complete; otherwise, false.</value>
	@Override
	public final boolean isCompleted()
	{
		return getStatus() == ASYNC_STATUS_COMPLETE;
	}

	/// <summary>
	/// Gets a value that indicates whether the asynchronous operation completed synchronously.
	/// </summary>
	/// <value>
	/// <c>false</c>.
	/// </value>
	@Override
	public final boolean getCompletedSynchronously()
	{
		return false;
	}

	/// <summary>
	/// <para>Resets the completion event and starts the worker thread.</para>
	/// </summary>
	public final void start()
	{
		completionEvent.reset();
		worker.start();
	}

	@Override
	public void dispose()
	{
		completionEvent.close();
		if (worker.isRunning())
		{
			worker.execute();
		}
	}

	/// <summary>
	/// <para>Pauses the worker thread.</para>
	/// </summary>
	public final void pause()
	{
		worker.pause();
	}

	@Override
	public final Object getAsyncState()
	{
		return state;
	}

	@Override
	public final WaitHandle getAsyncWaitHandle()
	{
		return this.completionEvent;
	}
}
