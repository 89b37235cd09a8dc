package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsArray;

class SortOperator implements Runnable
{
    final ObjectStackOperators outer;

    SortOperator(ObjectStackOperators outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        // The array is on top with the procedure beneath. Both are popped before the procedure
        // runs, and the array goes straight to the callback.
        PsArray arr = (PsArray) outer.getOperands().pop();
        PsArray proc = (PsArray) outer.getOperands().pop();

        // runs the procedure and hands its result to the callback together with the array
        outer.getExecutor().getProcedureRunner().runProcedure(proc, new SortResultCallback(this, arr));
    }
}
