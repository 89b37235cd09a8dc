/*
 * Runnable that pops a procedure and a count, then calls the executor's runCounted with 0, the
 * count and a step of 1, using an IndexResultCallback that executes the procedure on each call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ImageValue;

class ImageCommandPresenter$1 implements Runnable {
    final ImageCommandPresenter presenter;

    ImageCommandPresenter$1(ImageCommandPresenter p) {
        presenter = p;
    }

    @Override
    public void run() {
        // The procedure must be on top of the stack and the integer count directly beneath it.
        ImageValue image = (ImageValue) presenter.getOperands().pop();
        int count = presenter.getOperands().popInt();
        presenter.getExecutor().getLoops().runCounted(0, count, 1, false, new IndexResultCallback(this, image));
    }
}
