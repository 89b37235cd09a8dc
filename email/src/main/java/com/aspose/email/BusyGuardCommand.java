/*
 * Command base whose execute runs the subclass's executeCore only while an enabled flag is on. The
 * flag is turned off for the duration of the run and turned back on in a finally block. A call
 * made while the flag is off, including a nested call from executeCore, throws
 * InvalidOperationException. Each real change of the flag raises canExecuteChanged. Handlers
 * subscribe through the public event, which forwards to a private event that combines them into a
 * single delegate.
 */
package com.aspose.email;

import com.aspose.email.system.Delegate;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class BusyGuardCommand extends ICommand implements IDisposable {
    private boolean enabled = true;
	private final Object lock = new Object();

    /**
     * This holds the combined handlers and is null when none are subscribed.
     */
    EventHandler canExecuteChangedHandler;

	private final Event<EventHandler> canExecuteChangedEvent = new Event<EventHandler>() {

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public void add(EventHandler handler) {
			canExecuteChangedHandler =  (EventHandler) Delegate.combine(
					canExecuteChangedHandler, handler);
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public void remove(EventHandler handler) {
			canExecuteChangedHandler = (EventHandler) Delegate.remove(
					canExecuteChangedHandler, handler);
		}
    };

	EventHandler executingHandler;
    
    protected final void raiseCanExecuteChanged() {
    	// With no subscribers, raising the event does nothing.
    	if (canExecuteChangedHandler != null) {
    		canExecuteChangedHandler.invoke(this, new EventArgs());
    	}
    }

	public final Event<EventHandler> canExecuteChanged = new Event<EventHandler>() {
		@Override
		public void add(EventHandler handler) {
			canExecuteChangedEvent.add(handler);
		}

		@Override
		public void remove(EventHandler handler) {
			canExecuteChangedEvent.remove(handler);
		}	
    };
    
    @Override
    public boolean canExecute() {
        return enabled;
    }
    
    protected final void setCanExecute(boolean value) {
        // Setting the current value returns early, so the event fires only on an actual change.
        if (this.enabled == value) return;

        synchronized (lock){
            this.enabled = value;
            raiseCanExecuteChanged();    
        }
    }
                
    @Override
    public final ICommand execute() {
        if (!canExecute()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        
        try
        {
            setCanExecute(false);
            executeCore();
        }
        finally
        {
            // The flag is restored even when executeCore throws, so a failed run does not leave
            // the command disabled.
            setCanExecute(true);
        }
    	return this;
    } 
            
    protected abstract void executeCore();

	@Override
	public void dispose() {
		
	}
}
