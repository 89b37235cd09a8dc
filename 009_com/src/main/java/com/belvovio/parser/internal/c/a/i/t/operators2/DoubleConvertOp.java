/*
 * One-argument function that casts its argument to Double and returns MathHelper.ceiling of it,
 * boxed again. A null argument fails on unboxing.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

class DoubleConvertOp extends Functions.Func1 {
	final DoubleConvertOpRunnable owner;

	DoubleConvertOp(DoubleConvertOpRunnable convertHost) {
		this.owner = convertHost;
	}

	public Double convert(Double d) {
		return Double.valueOf(MathHelper.ceiling(d.doubleValue()));
	}

	@Override
	public Object invoke(Object obj) {
		return convert((Double) obj);
	}

}
