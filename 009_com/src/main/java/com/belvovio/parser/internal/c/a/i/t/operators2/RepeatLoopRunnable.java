/*
 * Pops a procedure and then an integer count, and calls runCountedLoop with 0, the count, 1 and
 * false, giving each pass to a ResourceCallback holding the procedure.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsArray;

class RepeatLoopRunnable implements Runnable {
    final FolderId operators;

    RepeatLoopRunnable(FolderId operators) { this.operators = operators; }

    public void run() {
        PsArray destination2 = (PsArray)operators.getOperandStack().pop();
        int origin = operators.getOperandStack().popInt();
        operators.getInterpreter().getLoopRunner().runCountedLoop(0, origin, 1, false,
                new ResourceCallback(this, destination2));
    }
}
