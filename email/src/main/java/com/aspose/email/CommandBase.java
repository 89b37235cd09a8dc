/*
 * Implements a command guarded by an enabled flag: execute runs the subclass's run only while the
 * flag is set, clears the flag for the duration of run and sets it again in a finally block. Every
 * change of the flag raises canExecuteChanged. The public add and remove of canExecuteChanged
 * forward to a private event that combines the handlers into one delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Delegate;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class CommandBase extends ICommand implements IDisposable
{
    private boolean enabled = true;
    private final Object stateLock = new Object();
    EventHandler canExecuteChangedHandler;
    private final Event<EventHandler> canExecuteChangedSource = new Event<EventHandler>() {
        @Override
        public void add(EventHandler handler)
        {
           canExecuteChangedHandler = (EventHandler) Delegate.combine(canExecuteChangedHandler, handler);
        }

        @Override
        public void remove(EventHandler handler)
        {
            canExecuteChangedHandler = (EventHandler)Delegate.remove(canExecuteChangedHandler, handler);
        }
    };
    EventHandler forwardedHandler;

    protected final void raiseCanExecuteChanged()
    {
        if (canExecuteChangedHandler != null)
            canExecuteChangedHandler.invoke(this, new EventArgs());
    }


    public final Event<EventHandler> canExecuteChanged = new Event<EventHandler>() {
        @Override
        public void add(EventHandler handler)
        {
           canExecuteChangedSource.add(handler);
        }

        @Override
        public void remove(EventHandler handler)
        {
            canExecuteChangedSource.remove(handler);
        }
    };

    @Override
    public boolean canExecute()
    {
        return enabled;
    }

    protected final void setEnabled(boolean value)
    {
        // The unchanged-value test happens before the lock is taken, and handlers are invoked
        // while stateLock is held.
        if (this.enabled == value)
            return;

        synchronized (stateLock)
        {
            this.enabled = value;
            raiseCanExecuteChanged();
        }
    }

    @Override
    public final ICommand execute()
    {
        // A re-entrant call from inside run finds the flag false and throws.
        if (!canExecute())
        {
            throw new InvalidOperationException(XorStringDecoder.decode(new byte[] {}));
        }

        try
        {
            setEnabled(false);
            run();
        }
        finally
        {
            // Sets the flag to true even if run throws or disabled the command itself, so each
            // execute ends with the command enabled.
            setEnabled(true);
        }
        return this;
    }

    protected abstract void run();

    @Override
    public void dispose()
    {
    }
}
