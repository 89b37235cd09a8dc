/*
 * Base for asynchronous commands that notify listeners when they complete. Each constructor builds
 * a CommandCompletedEvent, which sets completedHandler on this command. Listeners join that event
 * under a private lock. complete() marks the command completed, invokes the handler under the same
 * lock, then tells the connection.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

abstract class CompletableCommand extends AsyncOperation {

    //<summary>
    //    Sync obj
    //</summary>
    private final Object lock = new Object();
    protected boolean finished;

    //<summary>
    //    Handler that invokes all completed listeners
    //</summary>
    EventHandler completedHandler;
    private final Event completedEvent;

    protected CompletableCommand(String name, IConnection source) {
        super(name, source);
        // Needed in every constructor, because complete() calls completedHandler, which only
        // CommandCompletedEvent assigns.
        completedEvent = new CommandCompletedEvent(this);
    }

    protected CompletableCommand(String name, ConnectionBase source) {
        super(name, source);
        completedEvent = new CommandCompletedEvent(this);
    }

    protected CompletableCommand(String name, EmailClient client) {
        super(name, client);
        completedEvent = new CommandCompletedEvent(this);
    }

    protected CompletableCommand(String name, CompletableCommand completableCommand) {
        super(name, completableCommand);
        completedEvent = new CommandCompletedEvent(this);
    }

    abstract void send();

    //<summary>
    //    Add completed listener.
    //</summary>
    //<param name="handler"></param>
    public void addCompletedListener(EventHandler handler) {
        // Shares the lock with complete(), so no listener is added while the handler runs.
        synchronized (this.lock) {
            completedEvent.add(handler);
        }
    }

    final boolean isFinished() {
        return finished;
    }

    final void setFinished(boolean value) {
        finished = value;
    }

    //<summary>
    //    Completes the command. Is called from inside.
    //</summary>
    @Override
    public void complete() {
        // A canceled command is not marked completed and notifies neither listeners nor the
        // connection.
        if (isCanceled()) {
            return;
        }

        setCompleted(true);
        synchronized (this.lock) {
            completedHandler.invoke(this, new EventArgs());
        }

        // Runs outside the lock, after all listeners have been invoked.
        getConnection().onCommandCompleted(this);
    }
}
