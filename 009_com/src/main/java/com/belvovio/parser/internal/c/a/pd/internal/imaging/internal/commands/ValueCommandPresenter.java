/*
 * Pair of operators over one options flag: one pops a Boolean and stores it as the enabled
 * setting, and the other pushes the current setting back, so running them in sequence returns the
 * value that was stored.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

public class ValueCommandPresenter extends CommandPresenterBase {

    public final Runnable createSetValueRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // A null on the stack fails when it is unboxed and a non-Boolean fails on the
                // cast; in both cases the operand has already been popped.
                ValueCommandPresenter.this.getOptions().setEnabled((Boolean) ValueCommandPresenter.this.getOperands().pop());
            }
        };
    }

    public final Runnable createGetValueRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                ValueCommandPresenter.this.getOperands().push(ValueCommandPresenter.this.getOptions().isEnabled());
            }
        };
    }
}
