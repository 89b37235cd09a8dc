/*
 * Holds two FIFO lists of CommandBase, one for sending and one for receiving, each guarded by its
 * own lock, and drives each list with a background ExchangeResponseHandler. enqueueSend and
 * enqueueReceive add a command and then start or reuse the matching worker, which calls the
 * subclass's processSend or processReceive. failRequest settles one command, while abort and
 * completeAll settle every queued command at once. dispose marks the queue disposed and passes
 * completeAll, stopSend and stopReceive to f.a.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ah.b;
import com.belvovio.parser.internal.c.a.e.i.ah.f;
import com.belvovio.parser.internal.c.a.e.i.ah.o;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.S;
import com.belvovio.parser.internal.exceptions.Y;
import com.belvovio.parser.internal.c.a.e.system.q;

abstract class RequestQueue implements q {
	// ///
	//
	// fields/constants' declaration

	protected volatile boolean disposed;
	protected final Object sendLock;
	/**
	 * Within this class every read or change of sendQueue happens inside synchronized (sendLock),
	 * and receiveQueue follows the same rule with receiveLock.
	 */
	protected volatile i<CommandBase> sendQueue;

	protected volatile i<CommandBase> receiveQueue;
	protected final Object receiveLock;
	private final ChannelBase connection;
	private final Object disposeLock = new Object();
	protected final b receiveChannel = new b(false);
	protected final b sendChannel = new b(false);
	// ///
	//
	// methods' declaration

	public ChannelBase getConnection() {
		return connection;
	}

	/**
	 * Initializes a new instance of this class.
	 * 
	 * @param connection
	 */
	protected RequestQueue(ChannelBase connection) {
		disposed = false;
		sendLock = new Object();
		sendQueue = new i<CommandBase>();

		receiveQueue = new i<CommandBase>();
		receiveLock = new Object();
		this.connection = connection;
	}

	protected void enqueueReceive(CommandBase message) {
		if (isDisposed()) {
			throw new AsposeException("Object has been disposed.");
		}
		// Unlike enqueueSend, a null message is ignored silently and no connection check is made;
		// the worker starts only after the lock is released.
		if (message == null)
			return;
		
		synchronized (receiveLock) {
			receiveQueue.addItem(message);
		}

		startReceive();
	}

	/**
	 * Takes from the front, so commands leave in the order they were added; returns null when the
	 * queue is empty.
	 */
	protected final CommandBase dequeueReceived() {
		synchronized (receiveLock) {
			if (receiveQueue.size() > 0) {
				CommandBase msg = receiveQueue.get_Item(0);
				receiveQueue.removeAt(0);
				return msg;
			}
		}
		return null;
	}

	protected final CommandBase dequeueSend() {
		synchronized (sendLock) {
			if (sendQueue.size() > 0) {
				CommandBase msg = sendQueue.get_Item(0);
				sendQueue.removeAt(0);
				return msg;
			}
		}
		return null;
	}

	/**
	 * Checks run in order (disposed queue, null message, closed connection), each throwing
	 * AsposeException before anything is queued.
	 */
	public final void enqueueSend(final CommandBase message) {
		if (isDisposed()) {
			throw new AsposeException("Object has been disposed.");
		}
		if (message == null) {
			throw new AsposeException("Parameter can not be null");
		}
		if (connection.isDisposed()) {
			throw new AsposeException("The connection was closed.");
		}
		synchronized (sendLock) {
			sendQueue.addItem(message);
		}

		startSend();
	}

	// ///
	//
	// Error handling

	public final void failRequest(CommandBase command, RuntimeException error) {
		// A null command returns at once, so no wait handle is set for it.
		if (command == null)
			return;

		// The error is written for the parent only when the connection owns its stream.
		if (command.getParent() != null && connection != null
				&& connection.getOwnsStream()) {
			connection.writeItemWithError(command.getParent(), error);
		}

		// The command is removed from whichever queue still holds it, and each lock is taken
		// separately, so neither is held while the other is taken.
		synchronized (sendLock) {
			int indexOfItem = sendQueue.indexOf(command);
			if (indexOfItem != -1) {
				sendQueue.removeAt(indexOfItem);
			}
		}
		synchronized (receiveLock) {
			int indexOfItem = receiveQueue.indexOf(command);
			if (indexOfItem != -1) {
				receiveQueue.removeAt(indexOfItem);
			}
		}

		// A command that already has error info, or is already timed out or canceled, keeps its
		// state; only the wait handle is set below.
		if (command.getErrorInfo() == null && !command.isTimedOut()
				&& !command.isCanceled()) {
			if (error != null) {
				Throwable err = error;
				// Only the innermost cause is examined: if it passes the ht.b.b test for S with
				// code 10060, error becomes a TimeoutException carrying command.getTimeout(),
				// which then marks the command timed out.
				while (err.getCause() != null) {
					err = err.getCause();
				}
				
				if (com.belvovio.parser.internal.c.a.e.i.ht.b.b(err, S.class)) {
					final int val1 = ((S) err).getErrorCode();
					// 10060: connection timed out
					if (val1 == 10060) {
						error = new TimeoutException(
								"The operation terminated. Timeout '{0}' has been reached.",
								command.getTimeout());
					}
				}
				// Unless replaced above, the stored error is the original outer exception; kinds
				// matched by none of the checks below leave both flags unchanged, and a null error
				// marks the command canceled.
				command.setErrorInfo(error);
				if (com.belvovio.parser.internal.c.a.e.i.ht.b.b(error, TimeoutException.class)) {
					command.setTimedOut(true);
				} else if (com.belvovio.parser.internal.c.a.e.i.ht.b.b(error,
						OperationCanceledException.class)) {
					command.setCanceled(true);
				} else if (com.belvovio.parser.internal.c.a.e.i.ht.b.b(error,
						Y.class)) {
					command.setCanceled(true);
				} else if (com.belvovio.parser.internal.c.a.e.i.ht.b.b(error,
						InterruptedException.class)) {
					command.setCanceled(true);
				}

			} else {
				command.setCanceled(true);
			}
		}
		// Reached on every path after the null check, whatever state was recorded above.
		command.setWaitHandle();
	}

	/**
	 * Completes all requests
	 */

	protected final void completeAll() {
		// Passing null marks every queued command canceled instead of giving it error info.
		abort(null);
	}

	/**
	 * Aborts all requests
	 */

	protected final void abort(RuntimeException error) {
		// Both timers are canceled before the lists are emptied; the timer fields keep their
		// references.
		if (sendTimer != null) {
			sendTimer.cancel();
		}
		if (receiveTimer != null) {
			receiveTimer.cancel();
		}
		failSendQueue(error);
		failReceiveQueue(error);
	}

	/**
	 * Aborts all requests in the send queue
	 */

	protected final void failSendQueue(RuntimeException error) {
		CommandBase[] sendArray;
		synchronized (sendLock) {
			// The list is copied and cleared under the lock, and commands are updated afterwards,
			// so setErrorInfo, setCanceled and setWaitHandle never run while sendLock is held.
			sendArray = sendQueue.toArray(new CommandBase[] {});
			sendQueue.clear();
		}
		if (sendArray != null) {
			for (CommandBase command : sendArray) {
				// With an error, each command only gets error info without the canceled flag; with
				// null it is marked canceled.
				if (error != null) {
					command.setErrorInfo(error);
				} else {
					command.setCanceled(true);
				}
				command.setWaitHandle();
			}
		}
	}

	/**
	 * Aborts all requests in the receive queue
	 */

	protected final void failReceiveQueue(RuntimeException error) {
		CommandBase[] sendArray;
		synchronized (receiveLock) {
			sendArray = receiveQueue.toArray(new CommandBase[] {});
			receiveQueue.clear();
		}
		if (sendArray != null) {
			for (CommandBase command : sendArray) {
				if (error != null) {
					command.setErrorInfo(error);
				} else {
					command.setCanceled(true);
				}
				command.setWaitHandle();
			}
		}
	}
	// ///
	//
	// IDisposable member(s)

	public final boolean isDisposed() {
		synchronized (disposeLock) {
			return disposed;
		}
	}

	public final void setDisposed(boolean value) {
		synchronized (disposeLock) {
			disposed = value;
		}
	}

	@Override
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		// The flag is set first, so later enqueueSend or enqueueReceive calls throw at once.
		setDisposed(true);
		sendChannel.bCe();
		receiveChannel.bCe();
		receiveChannel.close();
		sendChannel.close();

		// Each step has its own try, so a failure in completeAll or stopSend still lets the later
		// steps run.
		f.a(new o() {
			@Override
			public void a(Object state) {
				try {
					completeAll();
				} catch (Throwable e) {
				}

				try {
					stopSend();
				} catch (Throwable e) {
				}

				try {
					stopReceive();
				} catch (Throwable e) {
				}
			}
		});
	}

	// ///
	//
	// send task/tech fields' declaration
	private final Object sendSync = new Object();
	private volatile ExchangeResponseHandler sendTask;
	protected volatile CancellationChecker sendTimer;

	/**
	 * Starts send queue processor
	 */

	protected final void startSend() {
		synchronized (sendSync) {
			// A worker reporting state 3 is reused: only sendChannel.bCe() is called and nothing
			// new is made; with no worker, or any other state, both the timer and the task are
			// replaced and the new task is started.
			if (sendTask != null
					&& sendTask.getState() == 3) {
				sendChannel.bCe();
				return;
			}

			sendTimer = new CancellationChecker();
			// The send task receives the result of ht.b.a on the token plus the token itself,
			// while startReceive passes the bare token twice.
			sendTask = new ExchangeResponseHandler(new OneArgAction<Object>() {
				@Override
				public void accept(Object state) {
					processSend(state);
				}
			}, com.belvovio.parser.internal.c.a.e.i.ht.b.a(sendTimer.getToken()), sendTimer
					.getToken(), 2);

			sendTask.start();
		}
	}

	/**
	 * Stops send queue processor
	 */

	protected final void stopSend() {
		ExchangeResponseHandler sendTask = null;
		CancellationChecker sendTimer = null;
		synchronized (sendSync) {
			// Both fields are set to null under sendSync, so a concurrent startSend builds a fresh
			// worker while the old one is wound down outside the lock.
			sendTask = this.sendTask;
			sendTimer = this.sendTimer;
			this.sendTask = null;
			this.sendTimer = null;
		}

		if (sendTask != null) {
			// bCe is called on both channels only while the queue is not disposed; dispose has
			// already called it on both.
			if (!isDisposed()) {
				sendChannel.bCe();
				receiveChannel.bCe();
			}

			try {
				// The timer is canceled and the task stopped only when the token already reports a
				// cancellation request; otherwise the old task is just detached, and every
				// exception here is swallowed.
				if (sendTimer.getToken().isCancellationRequested()) {
					sendTimer.cancel();
					try {
						sendTask.stop();
					} catch (Throwable e) {
					}
				}
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Drops the task reference but keeps sendTimer, so the next startSend builds both anew.
	 */
	protected final void clearSendTask() {
		synchronized (sendSync) {
			sendTask = null;
		}
	}

	/**
	 * Processes send queue
	 */
	protected abstract void processSend(Object state);

	// ///
	//
	// receive task/tech fields' declaration
	private final Object receiveSync = new Object();
	private volatile ExchangeResponseHandler receiveTask;
	protected volatile CancellationChecker receiveTimer;

	/**
	 * Starts receive queue processor
	 */

	protected final void startReceive() {
		synchronized (receiveSync) {
			// Same reuse rule as startSend for state 3, here calling receiveChannel.bCe().
			if (receiveTask != null
					&& receiveTask.getState() == 3) {
				receiveChannel.bCe();
				return;
			}

			receiveTimer = new CancellationChecker();
			receiveTask = new ExchangeResponseHandler(new OneArgAction<Object>() {
				@Override
				public void accept(Object state) {
					processReceive(state);
				}
			}, receiveTimer.getToken(), receiveTimer.getToken(), 2);

			receiveTask.start();
		}
	}

	/**
	 * Stops the receive task
	 */

	protected final void stopReceive() {
		ExchangeResponseHandler receiveTask = null;
		CancellationChecker receiveTimer = null;
		// Mirrors stopSend, but calls bCe on receiveChannel before sendChannel.
		synchronized (receiveSync) {
			receiveTask = this.receiveTask;
			receiveTimer = this.receiveTimer;
			this.receiveTask = null;
			this.receiveTimer = null;
		}

		if (receiveTask != null) {
			if (!isDisposed()) {
				receiveChannel.bCe();
				sendChannel.bCe();
			}

			try {
				if (receiveTimer.getToken().isCancellationRequested()) {
					receiveTimer.cancel();
					try {
						receiveTask.stop();
					} catch (Throwable e) {
					}
				}
			} catch (Throwable e) {
			}
		}
	}

	protected final void clearReceiveTask() {
		synchronized (receiveSync) {
			receiveTask = null;
		}
	}

	/**
	 * Processes receive queue
	 */
	protected abstract void processReceive(Object state);
}
