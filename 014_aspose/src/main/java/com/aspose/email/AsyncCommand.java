/*
 * Lets a command run its executeCore work only while it is enabled, and disables it for the length
 * of each run so that a call made meanwhile is refused. The enabled flag is the canExecute answer.
 * Every change to it is announced through canExecuteChanged, a public event that forwards to a
 * private source holding the combined handlers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class AsyncCommand extends ICommand implements IDisposable
{
	private boolean enabled = true;

	private final Object syncRoot = new Object();

	EventHandler canExecuteChangedHandler;
	private final Event<EventHandler> canExecuteChangedEventSource = new Event<EventHandler>(this)
	{
		public void invoke(Object sender, EventArgs e)
		{
			canExecuteChangedHandler.invoke(sender, e);
		}

		public void add(final Object arg0)
		{
			canExecuteChangedHandler = (EventHandler)Delegate.combine(canExecuteChangedHandler, arg0);
		}

		public void remove(final Object arg0)
		{
			canExecuteChangedHandler = (EventHandler)Delegate.remove(canExecuteChangedHandler, arg0);
		}
	};

	protected final void raiseCanExecuteChanged()
	{
		if (canExecuteChangedHandler != null) canExecuteChangedHandler.invoke(this, new EventArgs());
	}

	EventHandler executeHandler;

	public final Event<EventHandler> canExecuteChanged = new Event<EventHandler>(this)
	{
		public void add(final Object arg0)
		{
			canExecuteChangedEventSource.add(arg0);
		}

		public void remove(final Object arg0)
		{
			canExecuteChangedEventSource.remove(arg0);
		}

		public void invoke(Object sender, EventArgs e)
		{
			canExecuteChangedEventSource.invoke(sender, e);
		}
	};

	@Override
	public boolean canExecute()
	{
		return enabled;
	}

	protected final void setEnabled(boolean value)
	{
		// Only real changes raise the event. The write and the event both happen under syncRoot,
		// so handlers run while that lock is held.
		if (enabled == value) return;

		synchronized (syncRoot)
		{
			enabled = value;
			raiseCanExecuteChanged();
		}
	}

	@Override
	public final ICommand execute()
	{
		if (!canExecute())
		{
			throw new InvalidOperationException(com.aspose.email.StringDecoder.decodeString(new byte[] {}));
		}

		try
		{
			setEnabled(false);
			executeCore();
		}
		finally
		{
			// Runs even if executeCore throws, so a failed run still leaves the command enabled
			// again.
			setEnabled(true);
		}


		return this;
	}

	protected abstract void executeCore();

	@Override
	public void dispose()
	{
	}
}
