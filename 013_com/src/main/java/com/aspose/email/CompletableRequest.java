/*
 * Describes a request that signals its completion to subscribed handlers. finish does nothing for
 * a canceled request; otherwise it marks the request finished, fires the completed event and then
 * reports to the owner through notifyFinished. Handlers are added and fired under the same lock,
 * so an add never overlaps a firing.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Collection;

abstract class CompletableRequest extends BaseRequest {

    private final Object eventLock = new Object();
    protected boolean completed;

    EventHandler completedHandler;

    protected CompletableRequest(String hostname, IConnection connection) {
        super(hostname, connection);
    }

    protected CompletableRequest(String hostname, ProtocolChannel channel) {
        super(hostname, channel);
    }

    protected CompletableRequest(String hostname, EmailClient client) {
        super(hostname, client);
    }

    protected CompletableRequest(String hostname, CompletableRequest otherRequest) {
        super(hostname, otherRequest);
    }

    abstract void start() ;

    /**
     * The initializer runs as each instance is built and points completedHandler at an invoker
     * over this event's own handler list, so finish reaches every added handler and one throwing
     * handler does not stop the rest.
     */
    private final Event<EventHandler> completedEvent = new Event<EventHandler>() {{
    	completedHandler = new SafeEventInvoker(this);
    }};

    public void addCompletedHandler(EventHandler handler) {
    	synchronized (eventLock) {
    		completedEvent.add(handler);
        }
    }

    final boolean isCompleted() {
        return completed;
    }

    final void setCompleted(boolean source) {
        completed = source;
    }

    @Override
    public void finish() {
        if (isCanceled()) return;

        setFinished(true);

        synchronized (eventLock) {
        	completedHandler.invoke(this, new EventArgs());
        }

        getOwner().notifyFinished(this);
    }

    protected boolean hasItems(Iterable<?> source) {
        if (source instanceof Collection<?>) {
            return ((Collection<?>) source).size() > 0;
        }
        else if (source.iterator().hasNext()) {
            return true;
        } 
        
        return false;
    }
}
