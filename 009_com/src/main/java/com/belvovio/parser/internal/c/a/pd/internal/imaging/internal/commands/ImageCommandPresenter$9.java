/*
 * Runnable that pops a procedure and three integers and passes them to runCounted as initial
 * value, limit and increment, with a RangeIndexCallback that wraps the procedure.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ImageValue;

class ImageCommandPresenter$9 implements Runnable {
    final ImageCommandPresenter presenter;

    ImageCommandPresenter$9(ImageCommandPresenter p) {
        presenter = p;
    }

    @Override
    public void run() {
        // From the bottom of the stack the order is initial, increment, limit, procedure: with
        // initial 1, increment 2 and limit 9, the call becomes runCounted(1, 9, 2, true, …).
        ImageValue image = (ImageValue) presenter.getOperands().pop();
        int limit = presenter.getOperands().popInt();
        int increment = presenter.getOperands().popInt();
        int initial = presenter.getOperands().popInt();
        presenter.getExecutor().getLoops().runCounted(initial, limit, increment, true, new RangeIndexCallback(this, image));
    }
}
