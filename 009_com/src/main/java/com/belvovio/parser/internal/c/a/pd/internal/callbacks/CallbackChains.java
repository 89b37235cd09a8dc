package com.belvovio.parser.internal.c.a.pd.internal.callbacks;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ActionObserver;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.ExecutionContext;

/**
 * Attaches callbacks to execution contexts. Callbacks the caller does not pass
 * are replaced by shared ones that do nothing.
 */
public class CallbackChains {

    /**
     * Shared by every chain in this class. Its accept ignores the exception, so errors routed here
     * are dropped.
     */
    private static final Callback<Exception> exceptionSink = new Callback() {
        public void accept(Exception exception) {
        }

        @Override
        public void invoke(Object value) {
            accept((Exception) value);
        }
    };

    /**
     * Always passed as the first argument to ActionObserver.create by the methods below. Its
     * accept ignores the context.
     */
    private static final Callback<ExecutionContext> resultSink = new Callback() {
        public void accept(ExecutionContext executionContext) {
        }

        @Override
        public void invoke(Object value) {
            accept((ExecutionContext) value);
        }
    };

    /**
     * Used in place of the result callback by attachErrorOnly. It ignores any value it receives.
     */
    private static final Callback noopSink = new Callback() {
        @Override
        public void invoke(Object ignored) {
        }
    };

    /**
     * Subscribes the given callback and error callback.
     */
    public static ExecutionContext attachCallbacks(ExecutionContext task, Callback r, Callback<Exception> error) {
        // Returns the same task it was given, so the calls can be chained.
        task.subscribeGuarded(ActionObserver.create(resultSink, error, r));
        return task;
    }

    /**
     * Subscribes only the given callback; errors are ignored.
     */
    public static ExecutionContext attachCallbacksDefaultError(ExecutionContext task, Callback r) {
        task.subscribeGuarded(ActionObserver.create(resultSink, exceptionSink, r));
        return task;
    }

    /**
     * Subscribes only the error callback.
     */
    public static ExecutionContext attachErrorOnly(ExecutionContext task, Callback<Exception> error) {
        task.subscribeGuarded(ActionObserver.create(resultSink, error, noopSink));
        return task;
    }
}
