/*
 * Runs POP3 tasks on two daemon worker threads. enqueue adds a task to the pending list and starts
 * the send thread, which sends each task and moves it to the completed list. That move starts the
 * receive thread, which executes the task with a timeout and completes it. Each thread exits when
 * its list is empty and is started again by the next add. Both lists are guarded by locking the
 * list itself, and each thread reference by its own lock object. dispose aborts both threads, then
 * cancels and completes every task still queued.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.internal.threading.ThreadStart;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

class CommandQueue implements IDisposable
{
	private boolean disposed;
	private List<Pop3Task> pendingCommands = new List<Pop3Task>();
	private List<Pop3Task> completedCommands = new List<Pop3Task>();

	private Object sendLock = new Object();
	private Object receiveLock = new Object();

	private Object disposeLock = new Object();

	private NotificationWatcher sendThread;
	private NotificationWatcher receiveThread;

	private Pop3ResponseReader connection;

	public CommandQueue(Pop3ClientBase client)
	{
		this.client = client;
		// The response reader is bound to the stream's inner stream when the queue is built, so a
		// new queue is needed whenever that inner stream is replaced.
		connection = new Pop3ResponseReader(new StreamWrapper(client.getStream().getInnerStream()));
	}

	private Pop3ClientBase client;

	public Pop3ResponseReader getConnection()
	{
		return connection;
	}

	private void addCompleted(Pop3Task command)
	{
		if (command == null)
			return;

		synchronized (this.completedCommands)
		{
			this.completedCommands.addItem(command);
		}

		this.startReceiving();
	}

	/**
	 * Not synchronized itself: callers must hold the completedCommands lock around the check and
	 * removal, as receiveLoop does.
	 */
	private Pop3Task takeCompleted()
	{
		if (this.completedCommands.size() > 0)
		{
			Pop3Task command = completedCommands.get_Item(0);
			this.completedCommands.removeAt(0);

			return command;
		}

		return null;
	}

	/**
	 * Same rule as takeCompleted, with the pendingCommands lock held by sendLoop.
	 */
	private Pop3Task takePending()
	{
		if (pendingCommands.size() > 0)
		{
			Pop3Task command = pendingCommands.get_Item(0);
			pendingCommands.removeAt(0);
			return command;
		}

		return null;
	}

	public void enqueue(Pop3Task command)
	{
		if (this.disposed)
			throw new Pop3Exception("Object has been disposed.");

		if (command == null)
			throw new Pop3Exception("Parameter can not be null");

		synchronized (pendingCommands)
		{
			pendingCommands.addItem(command);
		}

		this.startSending();
	}

	/**
	 * Only tasks still pending can be withdrawn, and such a task is completed without being
	 * cancelled; false means the send thread already took it or it was never queued.
	 */
	public boolean remove(Pop3Task command)
	{
		if (command == null)
			return false;

		synchronized (pendingCommands)
		{
			int index = pendingCommands.indexOf(command);

			if (index == -1)
				return false;

			pendingCommands.removeAt(index);
		}

		command.complete();
		return true;
	}

	public void cancelPending()
	{
		Pop3Task[] postponedCommands = null;

		// The list is copied and cleared under its lock, and cancel and complete then run on the
		// copy without holding that lock.
		synchronized (pendingCommands)
		{
			postponedCommands = pendingCommands.toArray(new Pop3Task[0]);
			pendingCommands.clear();
		}

		if (postponedCommands == null)
			return;

		for (Pop3Task command : postponedCommands)
		{
			command.cancel(true);
			command.complete();
		}
	}

	private void cancelCompleted()
	{
		Pop3Task[] commands = null;

		synchronized (completedCommands)
		{
			commands = completedCommands.toArray(new Pop3Task[0]);
			completedCommands.clear();
		}

		if (commands == null)
			return;

		for (Pop3Task command : commands)
		{
			command.cancel(true);
			command.complete();
		}
	}

	@Override
	public void dispose()
	{
		if (this.disposed)
			return;

		// Set first, so enqueue throws for any task offered while teardown runs.
		this.disposed = true;

		this.stopSending();
		this.stopReceiving();
		this.cancelPending();
		this.cancelCompleted();
	}

	private void startSending()
	{
		synchronized (sendLock)
		{
			// A live thread picks up the new task itself, because it exits only after it sees an
			// empty list.
			if (sendThread != null && sendThread.isAlive())
				return;

			sendThread = new NotificationWatcher(new ThreadStart()
			{
				@Override
				public void run()
				{
					sendLoop();
				}
			});
			sendThread.setDaemon(true);
			sendThread.start();
		}
	}

	private void stopSending()
	{
		synchronized (sendLock)
		{
			if (sendThread != null)
			{
				sendThread.abort();
				sendThread = null;
			}
		} // End synchronized
	}

	private void sendLoop()
	{
		Pop3Task command = null;
		NotificationWatcher self;
		synchronized (sendLock)
		{
			self = this.sendThread;
		}

		try
		{
			while (true)
			{
				try
				{
					synchronized (pendingCommands)
					{
						command = takePending();
						if (command == null)
						{
							// the thread reference is cleared while the queue is still locked
							synchronized (sendLock)
							{
								this.sendThread = null;
							}
							break;
						}
					}

					command.sendCommand();

					addCompleted(command);

					// Without pooling, the loop blocks on this task's wait handle before it takes
					// the next task; with pooling, it goes straight on to the next send.
					if (!(client.getPool().isEnabled()))
					{
						command.getAsyncWaitHandle().waitOne();
					}

					command = null;
				}
				catch (ThreadAbortException err)
				{
					// Aborting execution: cancels the current command
					if (command != null)
					{
						command.cancel(true);
						command.complete();
					}

					break;
				}
				catch (RuntimeException err)
				{
					// Excetion during async execution
					if (command != null)
					{
						// The error is stored on the task and the loop goes on with the next task,
						// so one failed send does not stop the queue.
						command.setError(err);
						command.complete();
						command = null;
					}
				} // End try
			} // End while
		}
		finally
		{
			// Cleared again here, if it still refers to this thread, to cover exits through an abort.
			synchronized (sendLock)
			{
				if (this.sendThread == self)
					this.sendThread = null;
			}
		} // End try
	}

	private void startReceiving()
	{
		synchronized (receiveLock)
		{
			if (receiveThread != null && receiveThread.isAlive())
				return;

			receiveThread = new NotificationWatcher(new ThreadStart()
			{
				@Override
				public void run()
				{
					receiveLoop();
				}
			});

			receiveThread.setDaemon(true);
			receiveThread.start();
		}
	}

	private void stopReceiving()
	{
		synchronized (receiveLock)
		{
			if (receiveThread != null)
			{
				receiveThread.abort();
				receiveThread = null;
			}
		} // End synchronized
	}

	private void receiveLoop()
	{
		Pop3Task command = null;
		NotificationWatcher self;
		synchronized (receiveLock)
		{
			// Captured so that the finally block clears the field only if no newer receive thread
			// has replaced it.
			self = this.receiveThread;
		}

		try
		{
			while (true)
			{
				try
				{
					synchronized (completedCommands)
					{
						command = takeCompleted();
						if (command == null)
						{
							// the thread reference is cleared while the queue is still locked
							synchronized (receiveLock)
							{
								this.receiveThread = null;
							}
							break;
						}
					}

					// Tasks are taken in the order in which the send thread added them.
					command.executeWithTimeout();
					command.complete();
					command = null;
				}
				catch (ThreadAbortException err)
				{
					// Aborting execution: cancels the current command
					if (command != null)
					{
						command.cancel(true);
						command.complete();
					}

					break;
				}
				catch (RuntimeException err)
				{
					// Excetion during async execution
					if (command != null)
					{
						command.setError(err);
						command.complete();
						command = null;
					}
				} // End try
			} // End while
		}
		finally
		{
			synchronized (receiveLock)
			{
				if (this.receiveThread == self)
					this.receiveThread = null;
			}
		} // End try
	}
}
