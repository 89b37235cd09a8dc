/*
 * Runs the abstract compare(x, y) as a begin/end pair: beginCompare gives TaskRunner.execute a
 * CompareOperation holding this comparer, the callback, the state and both operands, and
 * endCompare passes the AsyncResult to TaskRunner.complete and then unboxes getResult() as an int.
 */
package com.aspose.slides.p6a2feef8.convert;

public abstract class AsyncComparer<T> extends AsyncDelegate {
    public abstract int compare(T x, T y);

    public final AsyncResult beginCompare(T x, T y, AsyncCallback callback, java.lang.Object state) {
        return com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner.execute(new CompareOperation(this,
                this, callback, state, x, y));
    }

    public final int endCompare(AsyncResult result) {
        com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner.complete(this, result);
        return (((Integer) com.aspose.slides.runtime.runtime.ValueConverter.requireNotNull(getResult(),
                int.class))).intValue();
    }
}
