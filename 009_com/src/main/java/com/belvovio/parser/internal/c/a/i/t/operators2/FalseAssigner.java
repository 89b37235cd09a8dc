package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.postscript2.PsBaseObject;

class FalseAssigner extends Callback<PsBaseObject> {
    final FalseOperator owner;

    FalseAssigner(FalseOperator owner) {
        this.owner = owner;
    }

    /**
     * Clears the flag of an object.
     *
     * @param obj The object to unmark.
     */
    public void apply(PsBaseObject obj) {
        obj.setMarked(false);
    }

    /**
     * Invokes the callback with an object value.
     *
     * @param obj The object.
     */
    @Override
    public void invoke(PsBaseObject obj) {
        apply(obj);
    }
}
