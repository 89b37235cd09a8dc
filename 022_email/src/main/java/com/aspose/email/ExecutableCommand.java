/*
 * Base for commands gated by an enabled flag. execute refuses to run while disabled, disables the
 * command around executeCore and re-enables it in finally, even when executeCore throws. Each real
 * change of the flag invokes canExecuteChangedHandler if one is set.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ExecutableCommand extends ICommand implements IDisposable {

    private boolean enabled = true;

    private final Object syncRoot = new Object();

    EventHandler canExecuteChangedHandler;
    protected final void raiseCanExecuteChanged() {
        if (canExecuteChangedHandler != null)
            canExecuteChangedHandler.invoke(this, new EventArgs());
    }
    private final Event<EventHandler> canExecuteChangedSource = new CanExecuteChangedSource(this);
    EventHandler canExecuteChangedEventHandler;

    public final Event<EventHandler> canExecuteChanged = new CanExecuteChangedEvent(this);

    @Override
    public boolean canExecute() {
        return enabled;
    }

    /**
     * Returns early without locking when the value is unchanged; the handler is invoked while
     * syncRoot is held.
     */
    protected final void setEnabled(boolean value) {
        if (enabled == value) {
            return;
        }

        synchronized (syncRoot) {
            enabled = value;
            raiseCanExecuteChanged();
        }
    }

    @Override
    public final ICommand execute() {
        // A call made while a run is in progress, such as one from inside executeCore, throws here
        // because the flag is false.
        if (!canExecute()) throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        try {
            setEnabled(false);
            executeCore();
        } finally {
            setEnabled(true);
        }

        return this;
    }

    protected abstract void executeCore();

    @Override
    public void dispose() {
    }
}
