/*
 * Two-argument function that casts both arguments to Integer and returns their bitwise AND. For
 * example, 12 & 10 (binary 1100 & 1010) gives 8.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

class BitwiseAndOp extends Functions.Func2 {
	final LogicalAndOpRunnable owner;

	BitwiseAndOp(LogicalAndOpRunnable operatorHost) {
		this.owner = operatorHost;
	}

	public Integer and(Integer num, Integer num2) {
		return num.intValue() & num2.intValue();
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		// A non-Integer argument throws ClassCastException here, and a null one fails on unboxing
		// inside and.
		return and((Integer) obj, (Integer) obj2);
	}
}
