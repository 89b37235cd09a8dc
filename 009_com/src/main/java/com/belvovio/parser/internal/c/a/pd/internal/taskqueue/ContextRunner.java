/*
 * Shared single instance that runs an ExecutionContext either on the calling thread through
 * runSync or by wrapping it in a WorkItem passed to Scheduler.schedule; that work item ignores its
 * state argument.
 */
package com.belvovio.parser.internal.c.a.pd.internal.taskqueue;

import com.belvovio.parser.internal.c.a.pd.internal.threading.Scheduler;
import com.belvovio.parser.internal.c.a.pd.internal.threading.WorkItem;

public class ContextRunner {

    private static ContextRunner instance = new ContextRunner();

    public static ContextRunner getInstance() {
        return instance;
    }

    public void scheduleRun(final ExecutionContext context) {
        Scheduler.schedule(new WorkItem() {
            @Override
            public void run(Object workItemState) {
                context.run();
            }
        });
    }

    public void runSync(ExecutionContext context) {
        context.run();
    }
}
