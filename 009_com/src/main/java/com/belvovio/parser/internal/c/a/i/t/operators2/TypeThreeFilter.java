/*
 * Predicate that is true only for a PsBaseObject whose getDepth returns 3.
 * StackOperators2.pushIsTypeThree applies it to the popped top.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.postscript2.PsBaseObject;

class TypeThreeFilter extends Functions.Func1<PsBaseObject, Boolean> {
	final Runnable owner;

	TypeThreeFilter(Runnable runnable) {
		this.owner = runnable;
	}

	@Override
	public Boolean invoke(PsBaseObject psBaseObject) {
		return psBaseObject.getDepth() == 3;
	}

}
