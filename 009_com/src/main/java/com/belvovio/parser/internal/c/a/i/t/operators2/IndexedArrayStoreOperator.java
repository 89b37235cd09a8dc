/*
 * Callback that feeds each received integer to a stored PostScript array, by way of the owner's
 * operand stack and executor.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;

class IndexedArrayStoreOperator extends Callback<Integer>
{
    final PsArray array;
    final ArrayStoreOwner owner;

    IndexedArrayStoreOperator(ArrayStoreOwner owner, PsArray array)
    {
        this.owner = owner;
        this.array = array;
    }

    @Override
    public void invoke(Integer value)
    {
        // The value is pushed first so that it sits on top of the operand stack when the array
        // executes.
        owner.outer.getOperands().push(value);
        owner.outer.getExecutor().execute(array);
    }
}
