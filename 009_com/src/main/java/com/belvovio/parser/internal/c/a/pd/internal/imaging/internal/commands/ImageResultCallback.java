/*
 * Callback that, each time it is invoked, pushes the argument onto the operand stack and then
 * executes the stored procedure, so the procedure finds that argument on top of the stack.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ImageValue;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.callbacks.Callback;

class ImageResultCallback extends Callback<Object> {
    final ImageValue image;
    final ResultPresenter$3 outer;

    ImageResultCallback(ResultPresenter$3 o, ImageValue v) {
        super();
        outer = o;
        image = v;
    }

    @Override
    public void invoke(Object arg) {
        // The push must come before execute, because the procedure reads the argument from the
        // stack.
        outer.presenter.getOperands().push(arg);
        outer.presenter.getExecutor().execute(image);
    }
}
