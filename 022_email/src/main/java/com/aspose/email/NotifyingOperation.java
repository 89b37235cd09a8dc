/*
 * Base for connection commands that notify listeners on completion. Handlers added through
 * addCompletedHandler go into a CompletedEventSource, whose invoker becomes completedHandler.
 * onCompleted runs once: it notifies the handlers and then returns the operation to its request
 * queue as a pending command.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Collection;

abstract class NotifyingOperation extends ConnectionCommand {

	private final Object eventLock = new Object();

	protected boolean done;

	protected NotifyingOperation(String label, IConnection connection) {
		super(label, connection);
	}

	protected NotifyingOperation(String label, AbstractConnection connection) {
		super(label, connection);
	}

	protected NotifyingOperation(String label, EmailClient client) {
		super(label, client);
	}

	protected NotifyingOperation(String label, NotifyingOperation token) {
		super(label, token);
	}

	abstract void start();

	EventHandler completedHandler;
	private final Event<EventHandler> completedEvent = new CompletedEventSource(this);

	public void addCompletedHandler(EventHandler handler) {
		synchronized (eventLock) {
			completedEvent.add(handler);
		}
	}
	
	final boolean isDone() {
		return done;
	}

	final void setDone(boolean value) {
		done = value;
	}

	/**
	 * The canceled flag serves as the once-only guard: the first call sets it, invokes the
	 * handlers under eventLock and re-adds this operation as pending. Later calls return at once.
	 */
	@Override
	public void onCompleted() {
		if (isCanceled()) {
			return;
		}

		setCanceled(true);

		synchronized (eventLock) {
			completedHandler.invoke(this, new EventArgs());
		}

		getRequestQueue().addPending(this);

	}

	/**
	 * Collections are checked by size; any other iterable by whether its iterator has a first
	 * element. items must not be null.
	 */
	protected boolean hasItems(Iterable<?> items) {
		if (items instanceof Collection) {
			return ((Collection<?>) items).size() > 0;
		} else if (items.iterator().hasNext()) {
			return true;
		}

		return false;
	}

}
