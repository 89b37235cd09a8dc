package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.postscript2.PsBaseObject;

class TypeCheckPredicate extends Functions.Func1<PsBaseObject, Boolean> {
    final TypeCheckOperator owner;

    TypeCheckPredicate(TypeCheckOperator owner) {
        this.owner = owner;
    }

    /**
     * Checks whether the object depth is 2 or 3.
     *
     * @param obj The object to check.
     * @return True if the object depth is 2 or 3; False otherwise.
     */
    @Override
    public Boolean invoke(PsBaseObject obj) {
        return obj.getDepth() == 3 || obj.getDepth() == 2;
    }
}
