/*
 * Keeps two command lists, pending and active, each under its own lock, and runs two background
 * operations, receive and send, whose work subclasses supply through onReceive and onSend. Adding
 * a pending command schedules the receive operation, and adding an active command schedules the
 * send operation. If an operation is already in state 3, scheduling only sets its WaitHandle to
 * wake it instead of building a new one. completeRequest removes a command from both lists,
 * records its outcome and completes it. abort cancels both token sources and completes every
 * queued command, and dispose does the same cleanup on a thread-pool worker.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.threading.WaitHandle;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

abstract class AsyncRequestQueue implements IDisposable {

	/**
	 * Guards only the disposed flag, through isDisposed and setDisposed.
	 */
	private final Object stateLock = new Object();

	protected volatile boolean disposed = false;
	protected final Object queueLock = new Object();
	/**
	 * The pending list is guarded by queueLock and the active list by activeLock; volatile covers
	 * only the list reference, not its contents.
	 */
	protected volatile List<ImapCommand2> pendingRequests = new List<ImapCommand2>();
	protected volatile List<ImapCommand2> activeRequests = new List<ImapCommand2>();
	protected final Object activeLock = new Object();
	/**
	 * The receive operation and its token source are replaced together under receiveLock by
	 * scheduleReceive and are taken and nulled together by stopReceive.
	 */
	private volatile AsyncOperationResult receiveTimer;
	protected volatile CancellationTokenSource receiveState;
	private final Object receiveLock = new Object();

	private volatile AsyncOperationResult sendTimer;
	protected volatile CancellationTokenSource sendState;
	private final Object sendLock = new Object();

	private final AbstractConnection connection;
	protected final WaitHandle sendSignal = new WaitHandle(false);
	protected final WaitHandle receiveSignal = new WaitHandle(false);

	protected AsyncRequestQueue(AbstractConnection connection) {
		this.connection = connection;
	}

	public AbstractConnection getConnection() {
		return connection;
	}

	/**
	 * Throws once the queue is disposed but ignores a null request, while addPending throws on
	 * null; each successful add schedules the send operation.
	 */
	protected void addActive(ImapCommand2 request) {
		if (isDisposed()) {
			throw new AsposeException("Object has been disposed.");
		}

		if (request == null) {
			return;
		}

		synchronized (activeLock) {
			activeRequests.addItem(request);
		}

		scheduleSend();
	}

	/**
	 * Removes and returns the head of the active list, so commands are taken in the order added;
	 * returns null when the list is empty.
	 */
	protected final ImapCommand2 takeActive() {
		synchronized (activeLock) {
			if (activeRequests.size() > 0) {
				ImapCommand2 item = activeRequests.get_Item(0);
				activeRequests.removeAt(0);
				return item;
			}
			return null;
		}
	}

	/**
	 * Same as takeActive for the pending list, under queueLock.
	 */
	protected final ImapCommand2 takePending() {
		synchronized (queueLock) {
			if (pendingRequests.size() > 0) {
				ImapCommand2 item = pendingRequests.get_Item(0);
				pendingRequests.removeAt(0);
				return item;
			}
			return null;
		}

	}

	/**
	 * Checks run in this order: disposed queue, null item, closed connection; the item is appended
	 * only when all three pass.
	 */
	public final void addPending(ImapCommand2 item) {
		if (isDisposed()) {
			throw new AsposeException("Object has been disposed.");
		}

		if (null == item) {
			throw new AsposeException("Parameter can not be null");
		}

		if (connection.isDisposed()) {
			throw new AsposeException("The connection was closed.");
		}

		synchronized (queueLock) {
			pendingRequests.addItem(item);
		}
		scheduleReceive();
	}

	public final void completeRequest(ImapCommand2 item, RuntimeException ex) {
		if (item == null) {
			return;
		}

		// The connection is notified first, and only when the item has a tag and the connection
		// auto-disposes.
		if (item.getTag() != null && connection != null && connection.isAutoDispose()) {
			connection.writeItemWithError(item.getTag(), ex);
		}

		synchronized (queueLock) {
			int index = pendingRequests.indexOf(item);
			if (index != -1) {
				pendingRequests.removeAt(index);
			}
		}

		synchronized (this.activeLock) {
			int index = activeRequests.indexOf(item);
			if (index != -1) {
				activeRequests.removeAt(index);
			}
		}

		// Runs only if the item has no outcome yet, so an earlier error, timeout or cancel is
		// kept. With ex null the item is marked canceled. Otherwise ex itself is stored: a
		// TimeoutException also marks it timed out; cancel, thread-abort or interrupt types also
		// mark it canceled; any other type sets only the error.
		if (item.getErrorInfo() == null && !item.isTimedOut() && !item.isCanceled()) {
			if (ex != null) {
				Throwable inner = ex;
				while (inner.getCause() != null) {
					inner = inner.getCause();
				}

				item.setError(ex);
				if (TypeCaster.isInstanceOf(ex, TimeoutException.class)) {
					item.setTimedOut(true);
				} else if (TypeCaster.isInstanceOf(ex, OperationCanceledException.class)) {
					item.setCanceled(true);
				} else if (TypeCaster.isInstanceOf(ex, ThreadAbortException.class)) {
					item.setCanceled(true);
				} else if (TypeCaster.isInstanceOf(ex, InterruptedException.class)) {
					item.setCanceled(true);
				}
			} else {
				item.setCanceled(true);
			}
		}

		// Every non-null item is completed, even one that was in neither list.
		item.complete();
	}

	protected final void abortAll() {
		abort((RuntimeException) null);
	}

	/**
	 * Cancels both token sources before failing the lists, so running operations see cancellation;
	 * pending commands are failed before active ones.
	 */
	protected final void abort(RuntimeException finalError) {
		if (receiveState != null) {
			receiveState.cancel();
		}

		if (sendState != null) {
			sendState.cancel();
		}

		failPending(finalError);
		failActive(finalError);
	}

	/**
	 * Snapshots and clears the list under the lock, then completes the items outside it, so code
	 * run by complete cannot block other queue users. A null finalError marks each item canceled
	 * instead of failed.
	 */
	protected final void failPending(RuntimeException finalError) {

		ImapCommand2[] queuedRequests;
		synchronized (queueLock) {
			queuedRequests = pendingRequests.toArray(new ImapCommand2[0]);
			pendingRequests.clear();
		}

		if (queuedRequests != null) {
			for (ImapCommand2 item : queuedRequests) {
				if (finalError != null) {
					item.setError(finalError);
				} else {
					item.setCanceled(true);
				}

				item.complete();
			}
		}

	}

	protected final void failActive(RuntimeException finalError) {
		ImapCommand2[] queuedRequests;
		synchronized (this.activeLock) {
			queuedRequests = activeRequests.toArray(new ImapCommand2[0]);
			activeRequests.clear();
		}

		if (queuedRequests != null) {
			for (ImapCommand2 item : queuedRequests) {
				if (finalError != null) {
					item.setError(finalError);
				} else {
					item.setCanceled(true);
				}

				item.complete();
			}
		}
	}

	public final boolean isDisposed() {
		synchronized (stateLock) {
			return disposed;
		}
	}

	public final void setDisposed(boolean disposed) {
		synchronized (stateLock) {
			this.disposed = disposed;
		}
	}

	/**
	 * A second call returns at once. Both signals are set before being closed, which releases any
	 * waiting thread. Each cleanup step has its own try block, so a failure in abortAll does not
	 * skip stopping receive or send.
	 */
	@Override
	public void dispose() {
		if (isDisposed()) {
			return;
		}

		setDisposed(true);

		receiveSignal.set();
		sendSignal.set();
		sendSignal.close();
		receiveSignal.close();
		ThreadPool.queueWorkItem(new WaitCallback() {
			@Override
			public void invoke(Object dummy) {
				/*Try to end all requests quickly*/
				try {
					abortAll();
				} catch (Throwable e) {
				}

				try {
					stopReceive();
				} catch (Throwable e) {
				}

				try {
					stopSend();
				} catch (Throwable e) {
				}
			}
		});
	}

	/**
	 * The same token is used both for the execution context and for cancellation, so cancelling
	 * receiveState stops the new operation; restart starts it.
	 */
	protected final void scheduleReceive() {
		synchronized (receiveLock) {
			if (receiveTimer != null && receiveTimer.getState() == 3) {
				receiveSignal.set();
				return;
			}

			receiveState = new CancellationTokenSource();
			receiveTimer = new AsyncOperationResult(new TypedEventCallback<Object>() {
				@Override
				public void invokeCallback(Object result) {
					onReceive(result);
				}

			}, TypeCaster.createExecutionContext(receiveState.getToken()), receiveState.getToken(), 2);

			receiveTimer.restart();
		}
	}

	/**
	 * Swaps the fields out under the lock and cancels outside it. The signals are set only when
	 * not disposed, because dispose has already closed them. Nothing happens if no receive
	 * operation exists.
	 */
	protected final void stopReceive() {
		AsyncOperationResult timerToPlan;
		CancellationTokenSource stateToStop;

		synchronized (receiveLock) {
			timerToPlan = receiveTimer;
			stateToStop = receiveState;
			receiveTimer = null;
			receiveState = null;
		}

		if (timerToPlan != null) {
			if (!isDisposed()) {
				receiveSignal.set();
				sendSignal.set();
			}

			try {
				if (stateToStop.getToken().canBeCanceled()) {
					stateToStop.cancel();
					try {
						timerToPlan.cancel();
					} catch (Throwable ex) {

					}
				}
			} catch (Throwable ex) {

			}
		}
	}

	/**
	 * Nulls only the operation, so the next scheduleReceive builds a fresh operation and token
	 * source.
	 */
	protected final void clearReceive() {
		synchronized (receiveLock) {
			receiveTimer = null;
		}
	}

	/**
	 * Mirrors scheduleReceive for sending, but passes the send token directly as the second
	 * argument instead of an execution context.
	 */
	protected final void scheduleSend() {
		synchronized (sendLock) {
			if (sendTimer != null && sendTimer.getState() == 3) {
				sendSignal.set();
				return;
			}

			sendState = new CancellationTokenSource();
			sendTimer = new AsyncOperationResult(new TypedEventCallback<Object>() {
				@Override
				public void invokeCallback(Object result) {
					onSend(result);
				}

			}, sendState.getToken(), sendState.getToken(), 2);

			sendTimer.restart();
		}
	}

	/**
	 * Mirrors stopReceive for the send operation and token source.
	 */
	protected final void stopSend() {
		AsyncOperationResult timerToPlan;
		CancellationTokenSource stateToStop;

		synchronized (sendLock) {
			timerToPlan = sendTimer;
			stateToStop = sendState;
			sendTimer = null;
			sendState = null;
		}

		if (timerToPlan != null) {
			if (!isDisposed()) {
				sendSignal.set();
				receiveSignal.set();
			}

			try {
				if (stateToStop.getToken().canBeCanceled()) {
					stateToStop.cancel();
					try {
						timerToPlan.cancel();
					} catch (Throwable ex) {
					}
				}

			} catch (Throwable ex) {
			}
		}
	}

	protected final void clearSend() {
		synchronized (sendLock) {
			sendTimer = null;
		}
	}

	/**
	 * Called by the receive operation's callback with the operation's result.
	 */
	protected abstract void onReceive(Object state);

	protected abstract void onSend(Object state);
}
