/*
 * Base class for work that AsyncInvoker runs: subclasses implement run. The constructor fixes
 * three things: the Delegate that receives any RuntimeException from run, a ResultAction context
 * and an opaque state object.
 */
package com.belvovio.parser.internal.c.a.e.i.async;

import com.belvovio.parser.internal.c.a.e.system.Delegate;
import com.belvovio.parser.internal.c.a.e.system.ResultAction;

public abstract class AsyncTask<T>{
    private final Delegate result;
    private final ResultAction context;
    private final Object state;

    protected AsyncTask(Delegate result, ResultAction context, Object state){
        this.result = result;
        this.context = context;
        this.state = state;
    }

    protected abstract void run();

    public ResultAction getContext() {
        return context;
    }

    public Object getState() {
        return state;
    }

    public Delegate getResult() {
        return result;
    }
}
