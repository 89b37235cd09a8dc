/*
 * Two operand-stack operators. One discards the top two objects and pushes a freshly constructed
 * PsDictionary in their place. The other discards only the top object.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsDictionary;

public class MarkOperators extends OperatorBase {

    public final Runnable pushMarkAndObject() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().popObjects(2);
                getOperandStack().push(new PsDictionary());
            }
        };
    }

    public final Runnable popMark() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().pop();
            }
        };
    }
}
