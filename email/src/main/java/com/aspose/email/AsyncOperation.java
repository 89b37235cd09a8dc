/*
 * Runs an action on a background worker thread and exposes it as an IAsyncResult. The thread body
 * moves status from 2 to 3 when it begins, then to 5, 6 or 7. However the body ends, it sets
 * doneEvent, which releases anyone waiting on getAsyncWaitHandle. A callback registered on the
 * cancellation holder aborts the thread, and the holder is given the same doneEvent. Nothing runs
 * until start is called.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.ah.ThreadBody;
import com.aspose.email.internal.threading.WorkerThread;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.threading.WaitHandle;

class AsyncOperation implements IAsyncResult, IDisposable
{
	private Object asyncState;
	private CancellationTokenHolder cancellation = new CancellationTokenHolder();
	private int mode;
	private WorkerThread thread;
	// 2 before start, 3 while running, 5 when completed, 6 when canceled, 7 when failed.
	private int status = 2;
	/**
	 * Guards status, which the worker thread writes and callers read.
	 */
	private Object statusLock = new Object();
	private RuntimeException error;
	private ResetEvent doneEvent = new ResetEvent(false);

	public AsyncOperation(RetryAction action)
	{
		this(action, CancellationTokenHolder.getInstance(), 0);
	}

	public AsyncOperation(RetryAction action, CancellationTokenHolder cancellation, int mode)
	{
		this.thread = new WorkerThread(new ThreadBody()
		{
			@Override
			public void run()
			{
				try
				{
					// Set inside the thread, so status 3 means the body has actually begun.
					AsyncOperation.this.setStatus(3);
					action.run();
					AsyncOperation.this.setStatus(5);
				}
				catch (ThreadAbortException e)
				{
					// An abort from the cancellation callback and a cancel raised by the action
					// both end as status 6.
					AsyncOperation.this.setStatus(6);
				}
				catch (OperationCanceledException e)
				{
					AsyncOperation.this.setStatus(6);
				}
				catch (RuntimeException e)
				{
					// The error is stored before status 7 is published.
					AsyncOperation.this.error = e;
					AsyncOperation.this.setStatus(7);
				}
				finally
				{
					// Runs on every exit path of the body so waiters are always released.
					AsyncOperation.this.doneEvent.set();
				}
			}
		});
		// Marked as background so the thread does not keep the process alive.
		this.thread.setBackground(true);
		this.cancellation = cancellation;
		this.mode = mode;
		// Cancelling through the holder aborts the worker by way of abortThread.
		cancellation.registerCallback(new RetryAction()
		{
			@Override
			public void run()
			{
				AsyncOperation.this.abortThread();
			}
		});
		cancellation.setCancelled(false);
		cancellation.setWaitHandle(this.doneEvent);
	}

	public AsyncOperation(ParameterizedAction<Object> action, Object state, CancellationTokenHolder cancellation, int mode)
	{
		this.thread = new WorkerThread(new ThreadBody()
		{
			@Override
			public void run()
			{
				try
				{
					AsyncOperation.this.setStatus(3);
					// The action receives the cancellation holder, not state; state is only handed
					// back by getAsyncState.
					action.invoke(cancellation);
					AsyncOperation.this.setStatus(5);
				}
				catch (ThreadAbortException e)
				{
					AsyncOperation.this.setStatus(6);
				}
				catch (OperationCanceledException e)
				{
					AsyncOperation.this.setStatus(6);
				}
				catch (RuntimeException e)
				{
					AsyncOperation.this.error = e;
					AsyncOperation.this.setStatus(7);
				}
				finally
				{
					AsyncOperation.this.doneEvent.set();
				}
			}
		});
		this.thread.setBackground(true);
		this.asyncState = state;
		this.cancellation = cancellation;
		this.mode = mode;
		cancellation.registerCallback(new RetryAction()
		{
			@Override
			public void run()
			{
				AsyncOperation.this.abortThread();
			}
		});
		cancellation.setCancelled(true);
		cancellation.setWaitHandle(this.doneEvent);
	}

	private void abortThread()
	{
		// Exceptions from abort are dropped, so the cancellation callback itself never throws.
		try
		{
			this.thread.abort();
		}
		catch (Exception e)
		{
			;
		}

	}

	public final int getStatus()
	{
		synchronized (this.statusLock)
		{
			return this.status;
		}
	}

	final void setStatus(int status)
	{
		synchronized (this.statusLock)
		{
			this.status = status;
		}
	}

	@Override
	public final boolean isCompleted()
	{
		// Only status 5 counts as completed; a canceled or failed operation returns false.
		return this.getStatus() == 5;
	}

	public final void start()
	{
		// The event is reset before the thread starts, so waiters block until the body finishes.
		this.doneEvent.reset();
		this.thread.start();
	}

	@Override
	public void dispose()
	{
		// The event is closed first, then a worker that is still running is aborted.
		this.doneEvent.close();
		if (this.thread.isAlive())
		{
			this.thread.abort();
		}
	}

	public final void resume()
	{
		this.thread.resume();
	}

	@Override
	public final Object getAsyncState()
	{
		return this.asyncState;
	}

	@Override
	public final WaitHandle getAsyncWaitHandle()
	{
		return this.doneEvent;
	}

	@Override
	public final boolean getCompletedSynchronously()
	{
		// Always false, since the action always runs on the worker thread.
		return false;
	}
}
