/*
 * Guards a command against reentry with an enabled flag: execute refuses to run while the flag is
 * false, clears it for the duration of executeCore, and restores it afterwards even if executeCore
 * throws. Each real change of the flag raises a change notification through
 * canExecuteChangedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class AbstractAsyncCommand extends ICommand implements IDisposable {
	private boolean enabled = true;
	private final Object executionLock = new Object();
	EventHandler canExecuteChangedHandler;
	private final Event changedEventSource = new Event<EventHandler>() {{ canExecuteChangedHandler = new InternalEventInvoker(this); }};
	EventHandler executedHandler;
	public final Event canExecuteChanged = new Event<EventHandler>() {{ executedHandler = new InternalEventInvoker(this); }};

	protected final void raiseCanExecuteChanged() {
		if (canExecuteChangedHandler != null)
			canExecuteChangedHandler.invoke(this, new EventArgs());
	}

	@Override
	public boolean canExecute() {
		return enabled;
	}

	/**
	 * A call that would not change the flag returns without raising the notification.
	 */
	protected final void setEnabled(boolean enable) {
		if (enabled == enable)
			return;
		synchronized (executionLock) {
			enabled = enable;
			raiseCanExecuteChanged();
		}
	}

	@Override
	public final ICommand execute() {
		if (!canExecute())
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		try {
			setEnabled(false);
			executeCore();
		} finally {
			// The finally block re-enables the command so that a failed run does not leave it
			// unusable.
			setEnabled(true);
		}
		return this;
	}

	protected abstract void executeCore();

	@Override
	public void dispose() {
	}
}
