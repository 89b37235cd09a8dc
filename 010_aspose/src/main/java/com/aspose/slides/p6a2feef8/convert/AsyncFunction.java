/*
 * Runs the abstract apply(input) as a begin/end pair: beginApply hands an ApplyOperation to
 * TaskRunner.execute, and endApply passes the AsyncResult to TaskRunner.complete and then returns
 * getResult() cast to TOutput.
 */
package com.aspose.slides.p6a2feef8.convert;

public abstract class AsyncFunction<TInput, TOutput> extends AsyncDelegate {
    public abstract TOutput apply(TInput input);

    public final AsyncResult beginApply(TInput input, AsyncCallback callback, Object state) {
        return com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner.execute(new ApplyOperation(this, this, callback, state, input));
    }

    public final TOutput endApply(AsyncResult result) {
        com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner.complete(this, result);
        return (TOutput)getResult();
    }
}
