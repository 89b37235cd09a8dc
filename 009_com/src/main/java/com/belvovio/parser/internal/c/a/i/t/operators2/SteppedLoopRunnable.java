/*
 * Pops a procedure and three integers, then calls runCountedLoop with the deepest integer, the top
 * one, the middle one and true, plus an IndexedArrayStoreOperator holding the procedure.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsArray;

class SteppedLoopRunnable implements Runnable {
    final FolderId operators;

    SteppedLoopRunnable(FolderId operators) { this.operators = operators; }

    public void run() {
        PsArray cycle = (PsArray)operators.getOperandStack().pop();
        int extent = operators.getOperandStack().popInt();
        int lead = operators.getOperandStack().popInt();
        int tail = operators.getOperandStack().popInt();
        // For an operand stack of 1 2 10 {p} the call is runCountedLoop(1, 10, 2, true, ...).
        operators.getInterpreter().getLoopRunner().runCountedLoop(tail, extent, lead, true,
                new IndexedArrayStoreOperator(this, cycle));
    }
}
