package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.postscript2.PsBaseObject;

class ZeroAssigner extends Callback<PsBaseObject> {
    final ZeroOperator owner;

    ZeroAssigner(ZeroOperator owner) {
        this.owner = owner;
    }

    /**
     * Invokes the callback with an object value.
     *
     * @param obj The object to assign the depth.
     */
    public void apply(PsBaseObject obj) {
        obj.setDepth(0);
    }

    /**
     * Invokes the callback with an object value.
     *
     * @param obj The object to assign the depth.
     */
    @Override
    public void invoke(PsBaseObject obj) {
        apply(obj);
    }
}
