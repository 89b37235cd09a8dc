/*
 * Pushes each value it is given onto the outer operator's operand stack and then executes the
 * stored procedure array, so the procedure runs once per value with that value on top.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.postscript2.PsArray;

class ResultCallback extends Callback<Object> {
    final SortOperator owner;
    final PsArray value;

    ResultCallback(SortOperator owner, PsArray value) {
        this.owner = owner;
        this.value = value;
    }

    /**
     * Invokes the callback with an expression value.
     *
     * @param expr The expression value.
     */
    @Override
    public void invoke(Object expr) {
        owner.outer.getOperandStack().push(expr);
        owner.outer.getExecutor().execute(value);
    }
}
