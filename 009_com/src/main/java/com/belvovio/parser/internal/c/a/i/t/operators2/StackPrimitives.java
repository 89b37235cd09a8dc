/*
 * Supplies trivial operators: no-ops, discarding the top operand, and pushing a new empty
 * PsDictionary.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsDictionary;

/**
 * Stack push/pop + no-op operators.
 */
public class StackPrimitives extends OperatorBase {
    public final Runnable emptyRun()
    {
        // Builds a new no-op on every call, while emptyRunShared and emptyRunAlt both return the
        // same emptyOperator instance.
        return new Runnable() { public void run() { /* no-op */ } };
    }

    public final Runnable emptyRunShared() { return emptyOperator; }

    public final Runnable popDiscard()
    {
        return new Runnable() { public void run() { StackPrimitives.this.getOperandStack().pop(); } };
    }

    public final Runnable pushNewObject()
    {
        return new Runnable() { public void run() { StackPrimitives.this.getOperandStack().push(new PsDictionary()); } };
    }

    public final Runnable emptyRunAlt() { return emptyOperator; }
}
