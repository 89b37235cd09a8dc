/*
 * Adds asynchronous running to an invoke operation. execute wraps this invoker, the callback, the
 * state object and both arguments in a DeferredCall, passes it to TaskRunner and returns its
 * AsyncResult. complete passes that AsyncResult to TaskRunner.complete and then returns getResult
 * cast to TypeInfo, so it belongs after execute for the same call.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.AsyncCallback;
import com.aspose.slides.p6a2feef8.convert.AsyncDelegate;
import com.aspose.slides.p6a2feef8.convert.AsyncResult;
import com.aspose.slides.p6a2feef8.convert.CallContext;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner;

public abstract class MethodInvokerBase extends AsyncDelegate
{
    public abstract TypeInfo invoke(Object this1, CallContext arg1);

    public final AsyncResult execute(Object arg1, CallContext arg2, AsyncCallback paramCallback, Object paramObj)
    {
        return TaskRunner.execute(new DeferredCall(this, this, paramCallback, paramObj, arg1, arg2));
    }

    public final TypeInfo complete(AsyncResult result) {
        TaskRunner.complete(this, result);
        return (TypeInfo) getResult();
    }
}
