/*
 * Keeps two first-in, first-out lists of pipelined commands, each guarded by its own lock: one
 * holds commands waiting to be written and the other holds commands waiting to be read. Enqueuing
 * a command starts or signals a worker that runs the subclass's processWrite or processRead, and a
 * fresh cancellation token is made whenever a new worker is created. finishRequest removes one
 * command from both lists and completes it, while abort and stop cancel both tokens and complete
 * every pending command. dispose sets and closes both events, then stops everything on a pool
 * thread.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

/**
 * Represents a queue of incoming and outgoing requests.
 */
abstract class RequestQueue implements IDisposable
{
	private final Object disposedLock = new Object();
	protected volatile boolean disposed = false;

	protected final Object incomingLock = new Object();
	protected volatile List<PipelinedCommand> incomingRequests = new List<PipelinedCommand>();

	protected volatile List<PipelinedCommand> outgoingRequests = new List<PipelinedCommand>();
	protected final Object outgoingLock = new Object();

	private volatile ConnectionSettings readWorker;
	protected volatile CancellationTokenSource readToken;
	private final Object readLock = new Object();

	private volatile ConnectionSettings writeWorker;
	protected volatile CancellationTokenSource writeToken;
	private final Object writeLock = new Object();

	private final ProtocolChannel connection;

	/**
	 * Both events start unsignaled. The start and stop methods and dispose set them, and dispose
	 * closes them after setting them.
	 */
	protected final ManualResetEvent readEvent = new ManualResetEvent(false);
	protected final ManualResetEvent writeEvent = new ManualResetEvent(false);

	protected RequestQueue(ProtocolChannel channel) {
		connection = channel;
	}

	public ProtocolChannel getConnection() {
		return connection;
	}

	/**
	 * Adds the specified request.
	 *
	 * @param request The request.
	 */
	protected void enqueueOutgoing(PipelinedCommand request) {

		{
			// Disposal is checked before the null check, so a disposed queue throws even for a
			// null request, while a live queue drops a null request without starting a worker.
			if (isDisposed() == true) throw new AsposeException("Object has been disposed.");
			if (request == null) return;

			synchronized (outgoingLock) {
				outgoingRequests.addItem(request);
			}
			startWriteWorker();
		}
	}

	/**
	 * Dequeues a command to outgoing.
	 */
	protected final PipelinedCommand dequeueOutgoing() {
		// Commands are taken from index 0, so they leave in the order they were added; the method
		// returns null when the list is empty.
		synchronized (outgoingLock) {
			if (outgoingRequests.size() > 0) {
				PipelinedCommand command = outgoingRequests.get_Item(0);
				outgoingRequests.removeAt(0);
				return command;
			}
		}

		return null;
	}

	/**
	 * Dequeues a command from incoming.
	 */
	protected final PipelinedCommand dequeueIncoming() {

		synchronized (incomingLock) {
			if (incomingRequests.size() > 0) {
				PipelinedCommand command = incomingRequests.get_Item(0);
				incomingRequests.removeAt(0);
				return command;
			}
		}

		return null;
	}

	/**
	 * Adds the request after read.
	 *
	 */
	public final void enqueueIncoming(PipelinedCommand request) {

		{
			if (isDisposed() == true) throw new AsposeException("Object has been disposed.");
			if (request == null) throw new AsposeException("Parameter can not be null");
			// Unlike enqueueOutgoing, a null request is an error here, and a command is rejected
			// before queuing when the connection is disposed.
			if (getConnection().isDisposed() == true) throw new AsposeException("The connection was closed.");

			synchronized (incomingLock) {
				incomingRequests.addItem(request);
			}
			startReadWorker();
		}
	}

	/**
	 * Finishes a request with an error.
	 *
	 * @param request The request.
	 * @param e The exception.
	 */
	public final void finishRequest(PipelinedCommand request, RuntimeException e) {
		if (request == null) return;

		// The command's item is written with the error only when it has an item and the channel
		// reports isOwned.
		if (request.getItem() != null && connection != null && connection.isOwned() == true) {
			connection.writeItemWithError(request.getItem(), e);
		}
		int requestIndex = -1;

		// The command may be in either list or in neither, so both lists are searched; indexOf
		// returns -1 when it is absent, and then nothing is removed.
		synchronized (incomingLock) {
			requestIndex = incomingRequests.indexOf(request);
			if (requestIndex != -1) incomingRequests.removeAt(requestIndex);
		}

		synchronized (outgoingLock) {
			requestIndex = outgoingRequests.indexOf(request);
			if (requestIndex != -1) outgoingRequests.removeAt(requestIndex);
		}

		// A command that already has an error, has timed out or was canceled keeps that outcome.
		// Otherwise a TimeoutException sets the error and marks it timed out, a cancellation,
		// thread-abort or interrupt exception sets the error and marks it canceled, and a null
		// exception marks it canceled with no error.
		if (request.getErrorInfo() == null && request.isTimedOut() == false && request.isCanceled() == false) {
			if (e != null) {
				// Add an error to the request.
				for (Throwable cause = e; cause.getCause() != null; cause = cause.getCause()) {
				}
				request.setError(e);

				if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(e, TimeoutException.class)) {
					request.setTimedOut(true);
				}
				else if ((com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(e, OperationCanceledException.class))) {
					request.setCanceled(true);
				}
				else if ((com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(e, ThreadAbortException.class))) {
					request.setCanceled(true);
				}
				else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(e, InterruptedException.class)) {
					request.setCanceled(true);
				}

			} else {
				request.setCanceled(true);
			}
		}

		request.complete();
	}

	/**
	 * Stops all workers.
	 */
	protected final void stop() {
		abort((RuntimeException) null);
	}

	/**
	 * Both tokens are canceled before the lists are drained. A null exception, as stop passes,
	 * marks each pending command canceled rather than failed.
	 */
	protected final void abort(RuntimeException exception) {
		if (readToken != null) readToken.cancel();
		if (writeToken != null) writeToken.cancel();

		failIncoming(exception);
		failOutgoing(exception);
	}

	/**
	 * Fails all incoming commands with an error.
	 *
	 * @param e The exception.
	 */
	protected final void failIncoming(RuntimeException e) {
		PipelinedCommand[] incomings;

		// The list is copied and cleared under the lock, and the commands are completed after the
		// lock is released, so completion never runs while incomingLock is held.
		synchronized (incomingLock) {
			incomings = incomingRequests.toArray(new PipelinedCommand[0]);
			incomingRequests.clear();
		}

		if (incomings != null) {
			for (PipelinedCommand request : incomings) {
				if (e != null) {
					request.setError(e);
				}
				else {
					request.setCanceled(true);
				}
				request.complete();
			}
		}
	}

	/**
	 * Fails all outgoing commands with an error.
	 *
	 * @param e The exception.
	 */
	protected final void failOutgoing(RuntimeException e) {
		PipelinedCommand[] outgoings;
		synchronized (outgoingLock) {
			outgoings = outgoingRequests.toArray(new PipelinedCommand[0]);
			outgoingRequests.clear();
		}

		if (outgoings != null) {
			for (PipelinedCommand request : outgoings) {
				if (e != null) {
					request.setError(e);
				}
				else {
					request.setCanceled(true);
				}
				request.complete();
			}
		}
	}

	/**
	 * Returns whether the queue has been disposed.
	 */
	public final boolean isDisposed() {
		synchronized (disposedLock) {
			return disposed;
		}
	}

	public final void setDisposed(boolean value) {
		synchronized (disposedLock) {

			disposed = value;

		}
	}

	@Override
	public void dispose() {
		{
			// Only the first call goes on; later calls return at once.
			if (isDisposed()) return;
			setDisposed(true);

			// Both events are set before they are closed, so anything blocked on them is released.
			writeEvent.set();
			readEvent.set();

			readEvent.close();
			writeEvent.close();

			// The stops run on a pool thread, each in its own try, so a failure in one does not
			// skip the others; the stop methods skip setting the events once the queue is
			// disposed, because the events are closed by then.
			ThreadPool.queueWorkItem(new WorkItem() {

				@Override
				public void run(Object state) {
					try { stop(); } catch (Throwable te) { }
					try { stopReadWorker(); } catch (Throwable te) { }
					try { stopWriteWorker(); } catch (Throwable te) { }
				}
			});
		}
	}

	/**
	 * Starts worker for incoming data.
	 */
	protected final void startReadWorker() {
		synchronized (readLock) {
			// A worker whose status is 3 is kept: writeEvent is set and no new token or worker is
			// made. In any other state, including null, a new token and a new worker replace the
			// old ones.
			if (readWorker != null && readWorker.getStatus() == 3)
			{
				writeEvent.set();
				return;
			}

			readToken = new CancellationTokenSource();

			readWorker = new ConnectionSettings(new PollCallback<Object>() {

				@Override
				public void invoke(Object state) {
					processRead(state);
				}
			}, com.aspose.email.internal.propertyaccess.TypeConverter.toObject(readToken.getToken()), readToken.getToken(), 2);
			readWorker.start();
		}
	}

	/**
	 * Stops worker for incoming data.
	 */
	protected final void stopReadWorker() {
		ConnectionSettings currentWorker;
		CancellationTokenSource currentToken;

		// The fields are swapped to null under the lock so that a later start builds a new worker,
		// while cancel and pause run outside the lock with their exceptions ignored.
		synchronized (readLock) {
			currentWorker = readWorker;
			currentToken = readToken;

			readWorker = null;
			readToken = null;
		}

		if (currentWorker != null) {
			if (isDisposed() == false) {
				writeEvent.set();
				readEvent.set();
			}

			try {
				if (currentToken.getToken().canBeCanceled()) {
					currentToken.cancel();

					try {
						currentWorker.pause();
					} catch (Throwable re) {
					}
				}
			} catch (Throwable re) {
			}
		}
	}

	/**
	 * Clears worker for incoming data.
	 */
	protected final void clearReadWorker() {
		// Only the worker reference is cleared and the token is kept; the next startReadWorker
		// makes both afresh.
		synchronized (readLock) {
			readWorker = null;
		}
	}

	/**
	 * Starts worker for outgoing data.
	 */
	protected final void startWriteWorker() {
		synchronized (writeLock) {
			if (writeWorker != null && writeWorker.getStatus() == 3) {
				readEvent.set();
				return;
			}

			writeToken = new CancellationTokenSource();

			writeWorker = new ConnectionSettings(new PollCallback<Object>() {

				@Override
				public void invoke(Object state) {
					processWrite(state);
				}
			}, writeToken.getToken(), writeToken.getToken(), 2);

			writeWorker.start();
		}
	}

	/**
	 * Stops worker for outgoing data.
	 */
	protected final void stopWriteWorker() {
		ConnectionSettings currentWorker;
		CancellationTokenSource currentToken;

		synchronized (writeLock) {
			currentWorker = writeWorker;
			currentToken = writeToken;

			writeWorker = null;
			writeToken = null;
		}

		if (currentWorker != null) {
			if (isDisposed() == false) {
				readEvent.set();
				writeEvent.set();
			}

			try {
				if (currentToken.getToken().canBeCanceled()) {
					currentToken.cancel();

					try {
						currentWorker.pause();
					} catch (Throwable re) { }
				}
			} catch (Throwable re) {
			}
		}
	}

	/**
	 * Clears worker for outgoing data.
	 */
	protected final void clearWriteWorker() {
		synchronized (writeLock) {
			writeWorker = null;
		}
	}

	protected abstract void processRead(Object settings);

	protected abstract void processWrite(Object settings);

}
