/*
 * Callback that, when invoked, registers the array it was built with in the resources reached
 * through the outer object's this$0 field; the Integer argument it receives is ignored.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;

class ResourceCallback extends Callback<Integer> {
    final PsArray array;
    final ResourceOperators$1 outer;

    ResourceCallback(ResourceOperators$1 outer, PsArray array) {
        super();
        this.outer = outer;
        this.array = array;
    }

    @Override
    public void invoke(Integer integer) {
        outer.this$0.getResources().register(array);
    }
}
