package com.aspose.email;

import com.aspose.email.system.Delegate;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Collection;

/**
 * Base abstract class for commands running by a specific connection.
 * 
 */
abstract class AsyncCommand2 extends ConnectionCommand2 {
	/**
	 * Lock for the completion event;
	 */
	private final Object eventLock = new Object();

	/**
	 * complete status;
	 */
	protected boolean completed;

	/**
	 * Handler associated with command completion.
	 */
	EventHandler completionHandler;

	/**
	 * Initializes the instance.
	 * 
	 * @param callId
	 *            Identifier of the command.
	 */
	protected AsyncCommand2(String callId, IConnection connection) {
		super(callId, connection);
	}

	/**
	 * Initializes the instance.
	 * 
	 * @param callId
	 *            Identifier of the command.
	 */
	protected AsyncCommand2(String callId, ConnectionBase connection) {
		super(callId, connection);
	}
	
	/**
	 * Initializes the instance.
	 * 
	 * @param callId
	 *            Identifier of the command.
	 */
	protected AsyncCommand2(String callId, EmailClient folder) {
		super(callId, folder);
	}

	/**
	 * Initializes the instance.
	 * 
	 * @param callId
	 *            Identifier of the command.
	 */
	protected AsyncCommand2(String callId, AsyncCommand2 command) {
		super(callId, command);
	}

	/**
	 * Runs the command.
	 */
	abstract void start();

	/**
	 * Occurs when the issued command has been completed.
	 */
	private final Event<EventHandler> event = new Event<EventHandler>() {
		public void add(EventHandler h) {
			completionHandler = (EventHandler) Delegate.combine(completionHandler, h);
		}

		public void remove(EventHandler h) {
			completionHandler = (EventHandler) Delegate.remove(completionHandler, h);
		}
	};

	/**
	 * Adds the listener callback.
	 * 
	 * @param handler
	 *            The handler.
	 */
	public void addCompletedHandler(EventHandler handler) {
		synchronized (eventLock) {
			event.add(handler);
		}
	}

	/**
	 * Gets completed status;
	 * 
	 * @return The completed status.
	 */
	final boolean isCompleted() {
		return completed;
	}

	/**
	 * Sets completed status;
	 * 
	 * @param state
	 *            The completed status.
	 */
	final void setCompleted(boolean state) {
		completed = state;
	}

	/**
	 * Raises the Completed on this instance.
	 */
	@Override
	public void raiseCompleted() {
		if (isCanceled()) {
			return;
		}

		setCanceled(true);

		synchronized (eventLock) {
			completionHandler.invoke(this, new EventArgs());
		}

		getConnection().onCommandCompleted(this);
	}

	/**
	 * Checks if the collection has any item;
	 * 
	 * @param collection
	 *            The collection.
	 */
	protected boolean hasItems(Iterable<?> collection) {
		if (collection instanceof Collection<?>) {
			return (((Collection<?>) collection).size() > 0);
		} else {
			if (collection.iterator().hasNext()) {
				return true;
			}
		}

		return false;
	}
}
