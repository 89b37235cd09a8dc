/*
 * Base for commands guarded by an enabled flag that notify a listener whenever that flag changes.
 * execute throws when canExecute is false; otherwise it disables the command, runs the subclass's
 * executeCore and re-enables it in a finally block. Each real change of the flag calls
 * raiseCanExecuteChanged. Two event objects each keep a single handler under syncLock: adding
 * replaces the stored handler, and removing clears it only when the same handler is passed.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Abstract class used for binding commands with events.
 */
abstract class RelayCommand extends ICommand implements IDisposable
{
        /** Event raised if command state is changed.*/
        EventHandler canExecuteChanged;
    private boolean enabled = true;
    private final Object syncLock = new Object();

        /**
         * Feeds canExecuteChanged, the handler that raiseCanExecuteChanged calls; null is rejected
         * for both add and remove.
         */
        private final Event<EventHandler> eventSource = new Event<EventHandler>()
        {
          @Override
          public void add(EventHandler value)
          {
            if (value == null)
            {
            throw new NullPointerException("value");
            }

            synchronized (syncLock)
            {
            canExecuteChanged = value;
            }
            }

          @Override
          public void remove(EventHandler value)
          {
                    if (value == null)
                    {
                throw new NullPointerException("value");
                    }

                    synchronized (syncLock)
                    {
                            if (canExecuteChanged == value)
                            {
                                    canExecuteChanged = null;
                            }
                    }
                }
        };

        EventHandler handler;

        protected final void raiseCanExecuteChanged()
        {
            // Copied to a local first so that a concurrent remove between the null check and the
            // call cannot leave it calling a null handler.
            EventHandler handler = canExecuteChanged;
            if (handler != null)
                    {
                            handler.invoke(this, new EventArgs());
                    }
        }


        /**
         * Stores into the handler field; unlike eventSource it accepts null, which simply clears
         * the stored handler.
         */
        public final Event<EventHandler> event = new Event<EventHandler>()
        {
          @Override
          public void add(EventHandler value)
          {
            synchronized (syncLock)
            {
            handler = value;
            }
          }

          @Override
          public void remove(EventHandler value)
          {
            synchronized (syncLock)
            {
                    if (handler == value)
                    {
                            handler = null;
                    }
            }
          }
        };

        @Override
        public boolean canExecute()
        {
        return this.enabled;
    }

    protected final void setEnabled(boolean value)
    {
            // Returns early when the value is unchanged, so listeners hear only real transitions.
            if (this.enabled == value)
                    {
                            return;
                    }

        synchronized (this.syncLock)
                    {
            this.enabled = value;
                            this.raiseCanExecuteChanged();
        }
            }

    protected abstract void executeCore();

        @Override
    public final ICommand execute()
        {
        if (!this.canExecute())
        {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        try
        {
            // Each run raises the change event twice, once here when the flag turns false and once
            // in the finally block when it turns back to true, even if executeCore throws.
            this.setEnabled(false);
            this.executeCore();
        }
        finally
        {
            this.setEnabled(true);
        }

        return this;
    }

        @Override
        public void dispose() {
        }

}
