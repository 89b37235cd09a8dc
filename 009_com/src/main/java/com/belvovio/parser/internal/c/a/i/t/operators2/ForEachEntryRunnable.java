/*
 * Pops a procedure and then the dictionary beneath it, and has the loop runner visit that
 * dictionary with an EntryVisitor, which pushes each entry's key and value and then executes the
 * procedure.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsDictionary;

class ForEachEntryRunnable implements Runnable {
    final DictionaryOperators operators;

    ForEachEntryRunnable(DictionaryOperators operators) { this.operators = operators; }

    public void run() {
        PsArray operand = (PsArray)operators.getOperandStack().pop();

        PsDictionary target = (PsDictionary)operators.getOperandStack().pop();
        operators.getInterpreter().getLoopRunner().runForAll(target, new EntryVisitor(this, operand));
    }
}
