/*
 * Two operators, each returned as a Runnable, move a boolean between the operand stack and the
 * enabled setting of the shared options: setFlag pops a value and stores it, and pushFlag pushes
 * the current setting back.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

public class FlagOps extends OperatorBase {

    /**
     * Defines the operator
     */
    public final Runnable setFlag() {
        return new Runnable() {
            @Override
            public void run() {
                // The cast unboxes the popped object, so a top value that is not a Boolean raises
                // ClassCastException.
                boolean flag = (boolean) getOperandStack().pop();
                getOptions().setEnabled(flag);
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable pushFlag() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(getOptions().isEnabled());
            }
        };
    }
}
