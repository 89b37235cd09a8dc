/*
 * Provides an asynchronous base for converters. Subclasses say which destination types they
 * accept. convertValue starts a ConvertTask through TaskRunner and returns its AsyncResult, which
 * must then be passed to toBoolean.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.AsyncCallback;
import com.aspose.slides.p6a2feef8.convert.AsyncDelegate;
import com.aspose.slides.p6a2feef8.convert.AsyncResult;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner;

public abstract class ValueConverterBase extends AsyncDelegate {

    public abstract boolean canConvert(Identifier destinationType);

    public final AsyncResult convertValue(Identifier destinationType, AsyncCallback callback, Object state) {
        return TaskRunner.execute(new ConvertTask(this, this, callback, state, destinationType));
    }

    public final boolean toBoolean(AsyncResult ar) {
        TaskRunner.complete(this, ar);
        // endInvoke's result is unboxed to boolean, so a null result throws NullPointerException
        // and a non-Boolean throws ClassCastException.
        return (boolean) endInvoke();
    }
}
