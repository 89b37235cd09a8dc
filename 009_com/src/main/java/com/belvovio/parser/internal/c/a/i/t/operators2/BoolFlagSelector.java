package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.postscript2.PsBaseObject;

class BoolFlagSelector extends Functions.Func1<PsBaseObject, Boolean> {
    final FlagSelectOperator owner;

    BoolFlagSelector(FlagSelectOperator owner) {
        this.owner = owner;
    }

    /**
     * Takes an object if the PostScript object flag is set.
     *
     * @param obj The object to check.
     * @return True if the object flag is set; False otherwise.
     */
    @Override
    public Boolean invoke(PsBaseObject obj) {
        return obj.getMarked();
    }
}
