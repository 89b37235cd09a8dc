/*
 * A disposable Task that runs a Callback with itself bound as the thread's current context and
 * reports each run to subscribed Observers. run binds the thread-local through ContextBinder, sets
 * state to 4, sends onNext to every subscriber, invokes the action, turns a thrown Exception into
 * setError plus onError, and unless state was reset to 0 calls cancel and onCompleted; the binder
 * is disposed in finally. Subscriptions remove themselves from registrations when disposed. Depth
 * comes from an attached ContextStep's priority, else from the parent captured at construction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.taskqueue;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Environment;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Executable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Queue;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ActionObserver;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Observable;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Observer;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ValueBinding;

import java.util.concurrent.atomic.AtomicReference;

public class ExecutionContext extends Task implements Observable<ExecutionContext>, Disposable {

    /**
     * Written only through ContextBinder's setter; read by getCurrent, which the constructor uses
     * to record the parent.
     */
    private static final ThreadLocal<ExecutionContext> current = new ThreadLocal<ExecutionContext>();

    /**
     * A unit with a fixed priority; attach makes it the context's single step, which getDepth
     * reads and runStep executes.
     */
    public abstract static class ContextStep {

        private int priority;

        protected ContextStep(int priority) {
            setPriority(priority);
        }

        public int getPriority() {
            return priority;
        }

        private void setPriority(int value) {
            priority = value;
        }

        public void attach(ExecutionContext context) {
            context.step = this;
        }

        public abstract void execute(ExecutionContext context);
    }

    /**
     * Gives ValueBinding a getter and setter over the thread-local plus the context to bind; run
     * disposes it in finally, even when the action throws.
     */
    private static class ContextBinder extends ValueBinding<ExecutionContext> {

        public ContextBinder(ExecutionContext context) {
            super(new Condition() {
                public ExecutionContext getCurrent() {
                    return current.get();
                }

                @Override
                public Object invoke() {
                    return getCurrent();
                }
            }, new Callback() {
                public void set(ExecutionContext value) {
                    current.set(value);
                }

                @Override
                public void invoke(Object obj) {
                    set((ExecutionContext) obj);
                }
            }, context);
        }
    }

    /**
     * Keeps the observer in an AtomicReference so getAndSet(null) lets only the first dispose
     * unregister; afterwards getCallback returns null and the notify loops skip it.
     */
    private static final class Subscription implements Disposable {

        private AtomicReference<Observer<ExecutionContext>> callback;

        private ExecutionContext owner;

        public Subscription(ExecutionContext _owner, Observer<ExecutionContext> _callback) {
            callback = new AtomicReference<Observer<ExecutionContext>>();
            owner = _owner;
            callback.set(_callback);
        }

        @Override
        public void dispose() {
            Observer<ExecutionContext> action = callback.getAndSet(null);

            if (action == null) {
                return;
            }

            owner.unregister(this);
            owner = null;
        }

        public Observer<ExecutionContext> getCallback() {
            return callback.get();
        }
    }

    public static ExecutionContext getCurrent() {
        return current.get();
    }

    private final long createdAt;

    private ContextStep step;

    private Callback action;

    private Future2<Subscription> registrations;

    private ExecutionContext parent;

    private Dictionary<String, Object> properties = new Dictionary<String, Object>();

    private long order;

    public ExecutionContext(Callback _action) {
        this.action = _action;

        createdAt = Environment.getZero();
        registrations = new Future2<Subscription>();
        // counter is pre-incremented, so the first context created gets order 1 and the next gets
        // 2.
        setOrder(++counter);
        // Whichever context is current on the constructing thread, or null; getDepth falls back to
        // it.
        parent = ExecutionContext.getCurrent();
    }

    public ExecutionContext(final Callback... actions) {
        this((Callback) null);

        // Dequeued callbacks never return to the queue, so a run after a full drain invokes none.
        final Queue<Callback> tasks = new Queue<Callback>(ArrayHelper.toCollection(ArrayHelper.asList(actions)));

        action = new Callback() {
            @Override
            public void invoke(Object obj) {
                while (tasks.size() != 0) {
                    // With callbacks a, b and c, if b calls reset, state becomes 0 and c stays
                    // queued; abort keeps bit 4 set (4|8 is 12), so it does not stop the loop.
                    Callback task = tasks.dequeue();
                    task.invoke(ExecutionContext.this);

                    // stop once the running bit (4) has been cleared
                    if ((state.get() & 4) == 0) {
                        return;
                    }
                }
            }
        };
    }

    public long getCreatedAt() {
        return createdAt;
    }

    private void setOrder(long value) {
        order = value;
    }

    /**
     * A step's priority wins over the parent chain: a context without a step whose parent has a
     * step of priority 3 reports 3; with neither, 0.
     */
    public int getDepth() {
        if (step != null) {
            return step.getPriority();
        }

        if (parent != null) {
            return parent.getDepth();
        }

        return 0;
    }

    // bit 8 marks an abort request
    public boolean isAborted() {
        return (state.get() & 8) == 8;
    }

    public Executable run() {
        Disposable ctxManager = new ContextBinder(this);
        try {
            try {
                // set replaces all bits, so an abort requested before run is cleared here.
                state.set(4);
                notifySuccess();

                action.invoke(this);

            } catch (Exception exception) {
                // Only Exception is caught; the run then continues to the completion check and
                // returns normally.
                setError(exception);
                notifyError(exception);
            }

            // A run whose action called reset leaves state 0, so neither cancel nor onCompleted
            // happens and subscribers see no completion.
            if (state.get() != 0) {
                cancel();
                notifyComplete();
            }

            return this;

        } finally {
            if (ctxManager != null) {
                ctxManager.dispose();
            }
        }
    }

    public void reset() {
        state.set(0);
    }

    public void abort() {
        state.set(state.get() | 8);
    }

    /**
     * Throws NullPointerException unless a step was attached first.
     */
    public void runStep() {
        step.execute(this);
    }

    private static long counter;

    // "Observable" interface
    @Override
    public Disposable subscribe(Observer<ExecutionContext> observer) {
        // Each call adds a new Subscription, so subscribing the same observer twice delivers every
        // notification twice.
        Subscription result = new Subscription(this, observer);
        registrations.addItem(result);

        return result;
    }

    /**
     * Wraps the observer so its onCompleted also disposes its own subscription; the one-element
     * array lets that callback reach the Disposable that subscribe returns.
     */
    public Disposable subscribeGuarded(final Observer<ExecutionContext> observer) {
        final Disposable[] holder = new Disposable[]{null};

        return holder[0] = subscribe(ActionObserver.create(new Callback() {
            public void next(ExecutionContext context) {
                observer.onNext(context);
            }

            @Override
            public void invoke(Object obj) {
                next((ExecutionContext) obj);
            }
        }, new Callback() {
            public void error(Exception exception) {
                observer.onError(exception);
            }

            @Override
            public void invoke(Object obj) {
                error((Exception) obj);
            }
        }, new Callback() {
            @Override
            public void invoke(Object obj) {
                observer.onCompleted();
                holder[0].dispose();
            }
        }));
    }

    private void unregister(Subscription subscription) {
        registrations.removeItem(subscription);
    }

    private void notifySuccess() {
        // Iterates a snapshot so a subscriber may dispose, and so leave registrations, during the
        // loop; disposed ones read as null and are skipped.
        for (Subscription registration : registrations.toArray(new Subscription[0])) {

            if (registration.getCallback() != null) {
                registration.getCallback().onNext(this);
            }
        }
    }

    private void notifyError(Exception ex) {
        for (Subscription registration : registrations.toArray(new Subscription[0])) {
            if (registration.getCallback() != null) {
                registration.getCallback().onError(ex);
            }
        }
    }

    private void notifyComplete() {
        for (Subscription registration : registrations.toArray(new Subscription[0])) {
            if (registration.getCallback() != null) {
                registration.getCallback().onCompleted();
            }
        }
    }

    @Override
    protected void disposeManaged(boolean disposing) {
        if (disposing) {
            // Copied first because each dispose calls unregister, which removes the item from
            // registrations.
            Subscription[] list = registrations.toArray(new Subscription[0]);

            for (Subscription item : list) {
                item.dispose();
            }

            parent = null;
            action = null;
            step = null;
        }

        super.disposeManaged(disposing);
    }
}
