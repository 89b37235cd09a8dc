package com.aspose.email;

import com.aspose.email.system.Delegate;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Collection;

/**
 Represents the imap operation and corresponding response belongs to it.
 */
abstract class CompletableImapOperation extends Request {

    /**
     Creates new instance of <c>CompletableImapOpearion</c> for given
     connection.
     */
    protected CompletableImapOperation(String name, IConnection connection) {
        super(name, connection);
    }

    protected CompletableImapOperation(String name, ConnectionBase connection) {
        super(name, connection);
    }

    /**
     Creates new instance of <c>CompletableImapOpearion</c> for given client.
     */
    protected CompletableImapOperation(String name, EmailClient client) {
        super(name, client);
    }

    /**
     Creates new instance of <c>CompletableImapOperation</c> as continuation
     of another operation.
     */
    protected CompletableImapOperation(String name, CompletableImapOperation operation) {
        super(name, operation);
    }

    abstract void startCore();

    /**
     Adds a handler which corresponds to operation's completion.
     */
    public void addCompletedHandler(EventHandler value) {
        synchronized(eventLock) {
            completedEvent.add(value);
        }
    }

    EventHandler completedHandler;

    // Event to signal that the operation has been completed

    private final Event<EventHandler> completedEvent = new Event<EventHandler>() {
        @Override
        public void add(EventHandler handler)
        {
           completedHandler = (EventHandler) Delegate.combine(completedHandler, handler);
        }

        @Override
        public void remove(EventHandler handler)
        {
            completedHandler = (EventHandler)Delegate.remove(completedHandler, handler);
        }
    };

    private final Object eventLock = new Object();

    // the flag showing than this operation has been cancelled
    protected boolean canceled;

    /**
     Gets the flag showing than this operation has been cancelled.
     */
    final boolean getCanceled() {
        return canceled;
    }

    /**
     Sets the flag showing than this operation has been cancelled.
     */
    final void setCanceled(boolean value) {
        canceled = value;
    }

    /**
     Marks the operation as completed.
     */
    @Override
    public void complete() {

        if (isCanceled())
        {
            return;
        }

        setFinished(true);
        synchronized(eventLock) {
            if (completedHandler != null) completedHandler.invoke(this, new EventArgs());
        }

        getContext().onCompleted(this);
    }

    protected boolean hasItems(Iterable<?> items) {
        if (items instanceof Collection) {
            return (((Collection) items).size() > 0);
        }
        else if (items.iterator().hasNext()) {
            return true;
        }

        return false;
    }
}
