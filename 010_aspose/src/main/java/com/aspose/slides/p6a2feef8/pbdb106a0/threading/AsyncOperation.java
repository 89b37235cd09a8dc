/*
 * Subclasses supply execute, and submit bundles this operation, the callback, the caller's state
 * and the params into an AsyncWorkItem that TaskRunner.execute runs. The AsyncResult returned by
 * submit is the one to pass back to finish, which forwards it to TaskRunner.complete.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner;
import com.aspose.slides.p6a2feef8.convert.AsyncCallback;
import com.aspose.slides.p6a2feef8.convert.AsyncResult;
import com.aspose.slides.p6a2feef8.convert.AsyncDelegate;

public abstract class AsyncOperation extends AsyncDelegate
{
    public abstract void execute(final Object p0);
    
    public final AsyncResult submit(final Object params, final AsyncCallback callback, final Object state) {
        return TaskRunner.execute(new AsyncWorkItem(this, this, callback, state, params));
    }
    
    public final void finish(final AsyncResult asyncResult) {
        TaskRunner.complete(this, asyncResult);
    }
}
