/*
 * Callback that executes the stored procedure once per invocation; invoke casts the argument to
 * Integer, but applyIndex does not read the index.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ImageValue;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.callbacks.Callback;

class IndexResultCallback extends Callback {
    final ImageValue image;
    final ImageCommandPresenter$1 outer;

    IndexResultCallback(ImageCommandPresenter$1 o, ImageValue v) {
        super();
        outer = o;
        image = v;
    }

    /**
     * Nothing is pushed, so the procedure sees the stack as it was when the loop was set up.
     */
    public void applyIndex(Integer index) {
        outer.presenter.getExecutor().execute(image);
    }

    @Override
    public void invoke(Object arg) {
        applyIndex((Integer) arg);
    }
}
