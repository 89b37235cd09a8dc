/*
 * Base class for a delegate whose invoke returns a boolean. beginInvoke starts it through
 * TaskRunner, and endInvoke waits for it and unboxes the result.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.AsyncCallback;
import com.aspose.slides.p6a2feef8.convert.AsyncDelegate;
import com.aspose.slides.p6a2feef8.convert.AsyncResult;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner;

public abstract class AsyncBoolOperation extends AsyncDelegate {
 public abstract boolean invoke();

 public final AsyncResult beginInvoke(AsyncCallback callback, Object asyncState) {
     return TaskRunner.execute(new BeginInvokeTask(this, this, callback, asyncState));
}

 public final boolean endInvoke(AsyncResult asyncResult) {
     TaskRunner.complete(this, asyncResult);
     // Unboxing a null return value throws NullPointerException.
     return (Boolean) getReturnValue();
}
}
