/*
 * Runs a command's executeCore while a canExecute flag blocks overlapping runs, and fires a change
 * event whenever that flag actually changes.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ExecutableCommand extends ICommand implements IDisposable {

    private boolean canExecuteFlag = true; 

    EventHandler internalHandler;
    private final Event<EventHandler> internalEvent= new Event<EventHandler>() {{
        internalHandler = new InternalEventInvoker(this);
    }};

    EventHandler publicHandler;
    		
    final private Object syncLock = new Object();

    protected final void raiseCanExecuteChanged() {
        if (internalHandler != null)
            internalHandler.invoke(this, new EventArgs());
    }
    
    public final Event<EventHandler> canExecuteChanged = new Event<EventHandler>() {{
    	publicHandler = new PublicEventInvoker(this);
    }};

    @Override	
    public boolean canExecute() {
	    return canExecuteFlag;
    }

    protected final void setCanExecute(boolean value) {
        // An unchanged value returns before locking, so handlers fire only on real changes.
        if (canExecuteFlag == value)
            return;
        synchronized (syncLock) {
            canExecuteFlag = value;
            raiseCanExecuteChanged();
        }
    }

    @Override
    public final ICommand execute() {
        // A call made during a run finds the flag false and throws instead of running executeCore
        // again.
        if (canExecute() == false)
            throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));

        try {
            setCanExecute(false);
            executeCore();
        } finally {
            setCanExecute(true);
        }
        return this;
    }

    protected abstract void executeCore();

    @Override
    public void dispose() {
    }

}
