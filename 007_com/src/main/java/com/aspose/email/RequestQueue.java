/*
 * Holds two first-in, first-out lists of IMAP command requests, one for sending and one for
 * receiving, each with its own lock and each drained by a background NotificationPoller that is
 * created on demand. Enqueueing appends a request and then starts a new poller or wakes the
 * existing one through the matching ResetEvent. completeRequest and the abort methods take
 * requests out of the lists, record an error, timeout or cancel flag on them and call complete on
 * each. Disposal sets a flag, sets both signals so waiting workers wake, and hands the remaining
 * teardown to a DisposeTask on the worker pool.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.threading.WorkerPool;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.ThreadAbortException;

abstract class RequestQueue implements IDisposable {
	/**
	 * Guards disposed, which is read and written only through isDisposed and setDisposed.
	 */
	private final Object disposedLock = new Object();
	protected volatile boolean disposed = false;
	protected final Object sendLock = new Object();
	/**
	 * Outgoing requests in arrival order; every access in this class holds sendLock.
	 */
	protected volatile List sendQueue = new List();
	/**
	 * Incoming requests in arrival order; every access in this class holds receiveLock.
	 */
	protected volatile List receiveQueue = new List();
	protected final Object receiveLock = new Object();
	/**
	 * Current send poller; it is replaced or cleared only while sendStateLock is held.
	 */
	private volatile NotificationPoller sendWorker;
	/**
	 * Cancellation source of the current send poller; abortAll cancels it, and stopSendWorker
	 * detaches it together with the poller.
	 */
	protected volatile CancellationState sendCancellation;
	private final Object sendStateLock = new Object();
	private volatile NotificationPoller receiveWorker;
	protected volatile CancellationState receiveCancellation;
	private final Object receiveStateLock = new Object();
	private final BaseConnection connection;
	/**
	 * Starts unset; it is set to wake the receive worker when work arrives, and on dispose or stop
	 * so that a waiting worker returns.
	 */
	protected final ResetEvent receiveSignal = new ResetEvent(false);
	protected final ResetEvent sendSignal = new ResetEvent(false);

	protected RequestQueue(BaseConnection conn) {
		connection = conn;
	}

	protected final BaseConnection getConnection() {
		return connection;
	}

	/**
	 * Unlike enqueueSend, a null request is ignored rather than rejected, and the connection state
	 * is not checked.
	 */
	protected void enqueueReceive(ImapCommandBase request) {
		if (isDisposed())
			throw new AsposeException("Object has been disposed.");
		if (request == null)
			return;
		synchronized (receiveLock) {
			receiveQueue.addItem(request);
		}
		// Runs after receiveLock is released; starting or waking the worker only needs
		// receiveStateLock.
		startReceiveWorker();
	}

	/**
	 * Returns the oldest receive request, or null when the list is empty; the check and the
	 * removal share one lock, so two callers never get the same item.
	 */
	protected final ImapCommandBase dequeueReceive() {
		synchronized (receiveLock) {
			if (receiveQueue.size() > 0) {
				ImapCommandBase r = (ImapCommandBase) receiveQueue.get_Item(0);
				receiveQueue.removeAt(0);
				return r;
			} else {
				return null;
			}
		}
	}

	protected final ImapCommandBase dequeueSend() {
		synchronized (sendLock) {
			if (sendQueue.size() > 0) {
				ImapCommandBase r = (ImapCommandBase) sendQueue.get_Item(0);
				sendQueue.removeAt(0);
				return r;
			} else {
				return null;
			}
		}
	}

	/**
	 * Refuses new work once this queue or its connection is disposed, and otherwise appends the
	 * request and starts or wakes the send worker.
	 */
	public final void enqueueSend(ImapCommandBase request) {
		if (isDisposed())
			throw new AsposeException("Object has been disposed.");
		if (request == null)
			throw new AsposeException("Parameter can not be null");
		if (connection.isDisposed())
			throw new AsposeException("The connection was closed.");
		synchronized (sendLock) {
			sendQueue.addItem(request);
		}
		startSendWorker();
	}

	/**
	 * Removes the request from whichever list still holds it, so neither worker picks it up again,
	 * then records its outcome and calls complete.
	 */
	public final void completeRequest(ImapCommandBase request, RuntimeException error) {
		if (request == null)
			return;
		synchronized (sendLock) {
			int idx = sendQueue.indexOf(request);
			if (idx != -1)
				sendQueue.removeAt(idx);
		}
		synchronized (receiveLock) {
			int idx = receiveQueue.indexOf(request);
			if (idx != -1)
				receiveQueue.removeAt(idx);
		}
		// An outcome already recorded (error info, timeout or cancel) is kept as it is; otherwise
		// a non-null error is classified, and a null error marks the request canceled.
		if (request.getErrorInfo() != null || request.isTimedOut() || request.isCanceled())
			;
		else if (error != null) {
			// find the root cause
			Throwable e = error;
			// Walks to the innermost cause; for example, a wrapper around a SocketException ends
			// at that SocketException.
			for (; e.getCause() != null; e = e.getCause()) {
			}
			if (ResponseCodeFormatter.isInstance(e, SocketException.class)) {
				SocketException nex = (SocketException) e;
				// Only this code replaces the error, with a TimeoutException that carries the
				// request's timeout; any other code keeps the original error.
				switch (nex.getErrorCode()) {
				// socket timed out
				case 10060:
					error = new TimeoutException("The operation terminated. Timeout '{0}' has been reached.",
							new Object[] { Integer.valueOf(request.getTimeout()) });
					break;
				default:
					break;
				}
			}
			// The stored error is the original top-level error unless the timeout mapping above
			// replaced it.
			request.setError(error);
			// Timeout errors set the timed-out flag; cancellation, thread abort and interruption
			// set the canceled flag; any other error leaves only the stored error.
			if (ResponseCodeFormatter.isInstance(error, TimeoutException.class))
				request.setTimedOut(true);
			else if (ResponseCodeFormatter.isInstance(error, OperationCanceledException.class))
				request.setCanceled(true);
			else if (ResponseCodeFormatter.isInstance(error, ThreadAbortException.class))
				request.setCanceled(true);
			else if (ResponseCodeFormatter.isInstance(error, InterruptedException.class))
				request.setCanceled(true);
		} else
			request.setCanceled(true);
		request.complete();
	}

	protected final void cancelPending() {
		abortAll(null);
	}

	/**
	 * Cancels both worker tokens first, then drains and completes every queued request, with the
	 * given error when there is one and as canceled otherwise; cancelPending is the canceled form.
	 */
	protected final void abortAll(RuntimeException error) {
		if (sendCancellation != null)
			sendCancellation.cancel();
		if (receiveCancellation != null)
			receiveCancellation.cancel();
		abortSendRequests(error);
		abortReceiveRequests(error);
	}

	protected final void abortSendRequests(RuntimeException error) {
		ImapCommandBase rqs[] = null;
		synchronized (sendLock) {
			// Takes a snapshot and clears the list under the lock, so that complete runs on each
			// request without sendLock held.
			rqs = (ImapCommandBase[]) sendQueue.toArray(new ImapCommandBase[0]);
			sendQueue.clear();
		}
		if (rqs != null)
			for (ImapCommandBase r : rqs) {
				if (error != null)
					r.setError(error);
				else
					r.setCanceled(true);
				r.complete();
			}

	}

	protected final void abortReceiveRequests(RuntimeException error) {
		ImapCommandBase rqs[] = null;
		synchronized (receiveLock) {
			// Same snapshot-then-complete pattern as the send side, under receiveLock.
			rqs = (ImapCommandBase[]) receiveQueue.toArray(new ImapCommandBase[0]);
			receiveQueue.clear();
		}
		if (rqs != null)
			for (ImapCommandBase r : rqs) {
				if (error != null)
					r.setError(error);
				else
					r.setCanceled(true);
				r.complete();
			}

	}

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

	/**
	 * A second call returns at once; setting both signals wakes any worker waiting on them, and
	 * DisposeTask does the rest later on the worker pool.
	 */
	@Override
	public void dispose() {
		if (isDisposed())
			return;
		setDisposed(true);
		sendSignal.set();
		receiveSignal.set();
		WorkerPool.queue(new DisposeTask(this));
	}

	protected final void startSendWorker() {
		synchronized (sendStateLock) {
			// a worker in state 3 is still alive, so just wake it up
			if (sendWorker != null && sendWorker.getState() == 3) {
				sendSignal.set();
				return;
			}
			// In any other case, including when there is no poller yet, a fresh cancellation
			// source and a new poller running SendWorkerTask replace the old references.
			sendCancellation = new CancellationState();
			sendWorker = new NotificationPoller(new SendWorkerTask(this),
					ResponseCodeFormatter.convert(sendCancellation.getToken()),
					sendCancellation.getToken().getWaitHandle(), 2);
			sendWorker.start();
		}
	}

	/**
	 * Detaches the poller and its cancellation source under the lock, then wakes both workers and
	 * cancels and stops the detached poller outside the lock; any failure while stopping is
	 * swallowed.
	 */
	protected final void stopSendWorker() {
		NotificationPoller worker;
		CancellationState cs;
		synchronized (sendStateLock) {
			worker = sendWorker;
			cs = sendCancellation;
			sendWorker = null;
			sendCancellation = null;
		}
		if (worker != null) {
			sendSignal.set();
			receiveSignal.set();
			try {
				if (cs.getToken().canBeCanceled()) {
					cs.cancel();
					worker.stop();
				}
			} catch (Throwable throwable) {
			}
		}
	}

	/**
	 * Drops the poller reference without cancelling or stopping it, so the next startSendWorker
	 * creates a new poller.
	 */
	protected final void clearSendWorker() {
		synchronized (sendStateLock) {
			sendWorker = null;
		}
	}

	protected final void startReceiveWorker() {
		synchronized (receiveStateLock) {
			// a worker in state 3 is still alive, so just wake it up
			if (receiveWorker != null && receiveWorker.getState() == 3) {
				receiveSignal.set();
				return;
			}
			receiveCancellation = new CancellationState();
			// Unlike the send side, the token is passed directly rather than through
			// ResponseCodeFormatter.convert.
			receiveWorker = new NotificationPoller(new ReceiveWorkerTask(this), receiveCancellation.getToken(),
					receiveCancellation.getToken().getWaitHandle(), 2);
			receiveWorker.start();
		}
	}

	/**
	 * Mirror of stopSendWorker for the receive poller; it also sets both signals.
	 */
	protected final void stopReceiveWorker() {
		NotificationPoller worker;
		CancellationState cs;
		synchronized (receiveStateLock) {
			worker = receiveWorker;
			cs = receiveCancellation;
			receiveWorker = null;
			receiveCancellation = null;
		}
		if (worker != null) {
			receiveSignal.set();
			sendSignal.set();
			try {
				if (cs.getToken().canBeCanceled()) {
					cs.cancel();
					worker.stop();
				}
			} catch (Throwable throwable) {
			}
		}
	}

	protected final void clearReceiveWorker() {
		synchronized (receiveStateLock) {
			receiveWorker = null;
		}
	}

	/**
	 * Work steps that subclasses supply; nothing in this class calls them.
	 */
	protected abstract void handleRequest(Object obj);

	protected abstract void handleResponse(Object obj);
}
