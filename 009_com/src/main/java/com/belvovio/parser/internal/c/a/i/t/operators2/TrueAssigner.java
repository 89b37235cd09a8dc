package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.postscript2.PsBaseObject;

class TrueAssigner extends Callback<PsBaseObject> {
    final TrueOperator owner;

    TrueAssigner(TrueOperator owner) {
        this.owner = owner;
    }

    /**
     * Sets the flag of an object.
     *
     * @param obj The object to mark.
     */
    public void apply(PsBaseObject obj) {
        obj.setMarked(true);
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
