/*
 * Runnable that pops a procedure and gives runRepeated a Runnable that executes it through the
 * presenter's executor each time it runs.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ImageValue;

class ImageCommandPresenter$12 implements Runnable {
    final ImageCommandPresenter presenter;

    ImageCommandPresenter$12(ImageCommandPresenter p) {
        presenter = p;
    }

    @Override
    public void run() {
        ImageValue image = (ImageValue) presenter.getOperands().pop();
        presenter.getExecutor().getLoops().runRepeated(new Runnable() {
            // The popped procedure is captured here, so every repetition executes that same value
            // even after the operand stack has changed.
            final ImageValue procedure;
            final ImageCommandPresenter$12 outer;

            {
                outer = ImageCommandPresenter$12.this;
                procedure = image;
            }

            @Override
            public void run() {
                // The executor is reached through the enclosing runnable's presenter field.
                outer.presenter.getExecutor().execute(procedure);
            }
        });
    }
}
