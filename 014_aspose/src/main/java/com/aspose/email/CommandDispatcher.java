package com.aspose.email;

import com.aspose.email.internal.threading.SignalEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WorkItemCallback;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

abstract class CommandDispatcher implements IDisposable {
	/**
	 * Lock for IsDisposed;
	 */
	private final Object disposeLock = new Object();

	/**
	 * Disposed state;
	 */
	protected volatile boolean disposed = false;

	/**
	 * Lock for command queue;
	 */
	protected final Object queueLock = new Object();

	/**
	 * Queue for commands;
	 */
	protected volatile List<CommandBase> queuedCommands = new List<CommandBase>();

	/**
	 * Pending list;
	 */
	protected volatile List<CommandBase> pendingCommands = new List<CommandBase>();

	/**
	 * Lock for pending command list;
	 */
	protected final Object pendingLock = new Object();

	/**
	 * Worker task;
	 */
	private volatile AsyncTask workerTask;

	/**
	 * Worker source;
	 */
	protected volatile CancellationSource workerSource;

	/**
	 * Lock for worker task;
	 */
	private final Object workerLock = new Object();

	/**
	 * Second worker task;
	 */
	private volatile AsyncTask secondWorkerTask;

	/**
	 * Second worker source;
	 */
	protected volatile CancellationSource secondWorkerSource;

	/**
	 * Second lock;
	 */
	private final Object secondWorkerLock = new Object();

	/**
	 * Connection;
	 */
	private final ConnectionBase connection;

	/**
	 * Ready event;
	 */
	protected final SignalEvent readyEvent = new SignalEvent(false);

	/**
	 * Done event;
	 */
	protected final SignalEvent doneEvent = new SignalEvent(false);

	/**
	 * Initializes a new instance of the CommandDispatcher class.
	 * 
	 * @param connection
	 *            The connection.
	 */
	protected CommandDispatcher(ConnectionBase connection) {
		this.connection = connection;
	}

	/**
	 * Gets the connection.
	 * 
	 * @return The connection.
	 */
	public ConnectionBase getConnection() {
		return connection;
	}

	/**
	 * Adds the pending command.
	 * 
	 * @param command
	 *            The command.
	 */
	protected void addPendingCommand(CommandBase command)
    {
		if (isDisposed()) {
			throw new AsposeException("Object has been disposed.");
		}
		
		if (command == null) {
			return;
        }

		synchronized (pendingLock) {
			pendingCommands.addItem(command);
		}

		startSecondWorker();
	}

	/**
	 * Takes the first pending command off the list.
	 * 
	 * @return The command, or null if there is none.
	 */
	protected final CommandBase raiseCanExecuteChanged() {
		synchronized (pendingLock) {
			if (pendingCommands.size() > 0) {
				CommandBase command = pendingCommands.get_Item(0);
				pendingCommands.removeAt(0);
				return command;
			}
		}
		return null;
	}

	/**
	 * Takes the first queued command off the queue.
	 * 
	 * @return The command, or null if there is none.
	 */
	protected final CommandBase executeCore() {
		synchronized (queueLock) {
			if (queuedCommands.size() > 0) {
				CommandBase command = queuedCommands.get_Item(0);
				queuedCommands.removeAt(0);
				return command;
			}
		}
		return null;
	}

	/**
	 * Enqueues the command.
	 * 
	 * @param command
	 *            The command.
	 */
	public final void enqueueCommand(CommandBase command) {
		if (isDisposed()) {
			throw new AsposeException("Object has been disposed.");
		}

		if (command == null) {
			throw new AsposeException("Parameter can not be null");
		}
		
		if (connection.isDisposed()) {
			throw new AsposeException("The connection was closed.");
		}

		synchronized (queueLock) {
			queuedCommands.addItem(command);
		}

		startWorker();
	}

	/**
	 * Completes the command.
	 * 
	 * @param command
	 *            The command.
	 * @param error
	 *            The error, or null.
	 */
	public final void completeCommand(CommandBase command, RuntimeException error)
    {
		if (command == null)
			return;

		if (command.getParent() != null && connection != null && connection.isAutoDispose())
			connection.sendWithError(command.getParent(), error);

		synchronized (queueLock) {
			int index = queuedCommands.indexOf(command);
			if (index != -1) {
				queuedCommands.removeAt(index);
			}
		}

		synchronized (pendingLock) {
			int index = pendingCommands.indexOf(command);
			if (index != -1) {
				pendingCommands.removeAt(index);
			}
		}
		
		if (command.getErrorInfo() == null && !command.isTimedOut() && !command.isCanceled()) {
			if (error != null) {
				Throwable e = error;
				while (e.getCause() != null)
					e = e.getCause();

				command.setException(error);
				if (TypeHelper.isInstance(error, TimeoutException.class)) {
					command.setTimedOut(true);
				} else if (TypeHelper.isInstance(error, OperationCanceledException.class)) {
					command.setCanceled(true);
				} else if (TypeHelper.isInstance(error, ThreadAbortException.class)) {
					command.setCanceled(true);
				} else if (TypeHelper.isInstance(error, InterruptedException.class)) {
					command.setCanceled(true);
				}
			} else {
				command.setCanceled(true);
			}
		}

		command.complete();
	}

	/**
	 * Cancels the workers and aborts all commands without an exception.
	 */
	protected final void flush() {
		abort(null);
	}

	/**
	 * Cancels the workers and aborts the queued and pending commands.
	 * 
	 * @param exception
	 *            The exception.
	 */
	protected final void abort(RuntimeException exception) {
		if (workerSource != null) {
			workerSource.cancel();
		}
		
		if (secondWorkerSource != null) {
			secondWorkerSource.cancel();
		}

		abortQueued(exception);
		abortPending(exception);
	}

	/**
	 * Aborts the queued.
	 * 
	 * @param exception
	 *            The exception.
	 */
	protected final void abortQueued(RuntimeException exception) {
		CommandBase commands[] = null;

		synchronized (queueLock) {
			commands = queuedCommands.toArray(new CommandBase[0]);
			queuedCommands.clear();
		}

		if (commands != null) {
			for (CommandBase command : commands) {
				if (exception != null)
					command.setException(exception);
				else
					command.setCanceled(true);

				command.complete();
			}
		}
	}

	/**
	 * Aborts the pending.
	 * 
	 * @param exception
	 *            The exception.
	 */
	protected final void abortPending(RuntimeException exception) {
		CommandBase commands[] = null;
		synchronized (pendingLock) {
			commands = pendingCommands.toArray(new CommandBase[0]);
			pendingCommands.clear();
		}

		if (commands != null) {
			for (CommandBase command : commands) {
				if (exception != null) {
					command.setException(exception);
				} else {
					command.setCanceled(true);
				}

				command.complete();
			}
		}
	}
	
	/**
	 * Gets a value indicating whether this instance is disposed.
	 * 
	 * @return true if this instance is disposed; otherwise, false.
	 */
	public final boolean isDisposed()
    {
		synchronized (disposeLock) {
			return disposed;
		}
	}
	
	/**
	 * Sets a value indicating whether this instance is disposed.
	 * 
	 * @param value
	 *            true if this instance is disposed; otherwise, false.
	 */
	public final void setEnabled(boolean value) {
		synchronized (disposeLock) {
			disposed = value;
		}
	}

	/**
	 * Disposes this instance.
	 */
	@Override
	public void dispose() {		
		if (isDisposed()) {
			return;
		}

		setEnabled(true);
		doneEvent.set();
		readyEvent.set();
		readyEvent.close();
		doneEvent.close();

		WorkItemCallback callback = new WorkItemCallback() {
			@Override
			public void invoke(Object state) {
				try {
					CommandDispatcher.this.flush();
				} catch (Throwable e) {
				}

				try {
					CommandDispatcher.this.stopWorker();
				} catch (Throwable e) {
				}

				try {
					CommandDispatcher.this.stopSecondWorker();
				} catch (Throwable e) {
				}
			}
		};

		ThreadPool.queueWorkItem(callback);
	}

	/**
	 * Starts the worker, or only signals it when it is in state 3.
	 */
	protected final void startWorker() {
		synchronized (workerLock) {
			if (workerTask != null && workerTask.getStatus() == 3) {
				doneEvent.set();
				return;
			}

			workerSource = new CancellationSource();
			workerTask = new AsyncTask(new DelegateBase2<Object>() {
				@Override
				public void invokeWith(Object source){
					processRequest(source);
				}
			}, TypeHelper.boxValue(workerSource.getToken()), workerSource.getToken(), 2);

			workerTask.start();
		}
	}

	/**
	 * Stops the worker.
	 */
	protected final void stopWorker()
    {
		AsyncTask task = null;
		CancellationSource source = null;

		synchronized (workerLock) {
			task = this.workerTask;
			source = this.workerSource;
			workerTask = null;
			workerSource = null;
		}

		if (task != null) {
			if (!isDisposed()) {
				doneEvent.set();
				readyEvent.set();
			}

			try {
				if (source.getToken().canBeCanceled()) {
					source.cancel();
					try {
						task.resume();
					} catch (Throwable e1) {
					}
				}
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Clears the worker.
	 */
	protected final void clearWorker() {
		synchronized (workerLock) {
			workerTask = null;
		}
	}

	/**
	 * Processes the request.
	 * 
	 * @param state
	 *            The state.
	 */
	protected abstract void processRequest(Object state);

	/**
	 * Starts the second worker, or only signals it when it is in state 3.
	 */
	protected final void startSecondWorker()
    {
		synchronized (secondWorkerLock) {
			if (secondWorkerTask != null && secondWorkerTask.getStatus() == 3) {
				readyEvent.set();
				return;
			}

			secondWorkerSource = new CancellationSource();
			secondWorkerTask = new AsyncTask(new DelegateBase2<Object>() {
				@Override
				public void invokeWith(Object source) {
					processQueued(source);
				}
			}, secondWorkerSource.getToken(), secondWorkerSource.getToken(), 2);
			secondWorkerTask.start();
		}
	}

	/**
	 * Stops the second worker.
	 */
	protected final void stopSecondWorker() {
		AsyncTask task = null;
		CancellationSource source = null;

		synchronized (secondWorkerLock) {
			task = this.secondWorkerTask;
			source = this.secondWorkerSource;
			secondWorkerTask = null;
			secondWorkerSource = null;
		}

		if (task != null) {
			if (!isDisposed()) {
				readyEvent.set();
				doneEvent.set();
			}

			try {
				if (source.getToken().canBeCanceled()) {
					source.cancel();
					try {
						task.resume();
					} catch (Throwable e1) {
					}
				}
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Clears the second worker.
	 */
	protected final void clearSecondWorker() {
		synchronized (secondWorkerLock) {
			secondWorkerTask = null;
		}
	}

	/**
	 * Processes the queued.
	 * 
	 * @param state
	 *            The state.
	 */
	protected abstract void processQueued(Object state);
}
