/*
 * Tracks a per-thread context through the static ThreadLocal current, which getCurrent reads and
 * setCurrent writes. fork builds a new instance through the package constructor, which sets the
 * calling thread's current context to the instance fork was called on, not to the new one. runSync
 * calls the operation's execute on the calling thread, while runAsync queues an AsyncInvocation on
 * ThreadPool with the given state object. done starts false and changes only through markDone.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;

public class ExecutionContext2
{
    private boolean done;
    static ThreadLocal<ExecutionContext2> current;
    
    public ExecutionContext2() {
    }
    
    ExecutionContext2(final ExecutionContext2 parent) {
        ExecutionContext2.current.set(parent);
    }
    
    public static ExecutionContext2 getCurrent() {
        return ExecutionContext2.current.get();
    }
    
    public ExecutionContext2 fork() {
        return new ExecutionContext2(this);
    }
    
    public boolean isDone() {
        return this.done;
    }
    
    public void onEnter() {
    }
    
    public void onExit() {
    }
    
    public void runAsync(final AsyncOperation asyncOperation, final Object callDepth) {
        ThreadPool.queueWithState(new AsyncInvocation(this, asyncOperation), callDepth);
    }
    
    public void runSync(final AsyncOperation asyncOperation, final Object o) {
        asyncOperation.execute(o);
    }
    
    public static void setCurrent(final ExecutionContext2 executionContext2) {
        ExecutionContext2.current.set(executionContext2);
    }
    
    protected void markDone() {
        this.done = true;
    }
    
    public int invoke(final Identifier[] handles, final boolean waitAll, final int timeout) {
        return invokeImpl(handles, waitAll, timeout);
    }
    
    /**
     * Throws NotSupportedException2 on every call, so invoke never returns normally.
     */
    protected static int invokeImpl(final Identifier[] array, final boolean b, final int n) {
        throw new NotSupportedException2();
    }
    
    static {
        ExecutionContext2.current = new ThreadLocal<ExecutionContext2>();
    }
}
