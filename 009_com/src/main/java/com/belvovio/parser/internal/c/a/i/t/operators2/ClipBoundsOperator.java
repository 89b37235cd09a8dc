/*
 * Supplies one operator that pushes seven integers onto the operand stack: three pairs of zero and
 * Integer.MAX_VALUE, then a final Integer.MAX_VALUE.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import java.util.Arrays;

public class ClipBoundsOperator extends OperatorBase {

    public final Runnable pushClipBounds() {
        return new Runnable() {
            @Override
            public void run() {
                // The lone trailing Integer.MAX_VALUE ends on top, so it is the first value popped
                // afterwards.
                getOperandStack().pushAll(Arrays.asList(
                        0, Integer.MAX_VALUE,
                        0, Integer.MAX_VALUE,
                        0, Integer.MAX_VALUE,
                        Integer.MAX_VALUE
                ));
            }
        };
    }
}
