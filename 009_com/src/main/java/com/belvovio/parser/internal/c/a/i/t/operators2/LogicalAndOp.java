/*
 * Two-argument Boolean AND. Because && short-circuits, a false first argument returns false
 * without unboxing the second, so a null second argument is never touched.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class LogicalAndOp extends Functions.Func2<Boolean, Boolean, Boolean> {
	final LogicalAndOpRunnable owner;

	LogicalAndOp(LogicalAndOpRunnable operatorHost) {
		this.owner = operatorHost;
	}

	@Override
	public Boolean invoke(Boolean bool, Boolean bool2) {
		return bool && bool2;
	}

}
