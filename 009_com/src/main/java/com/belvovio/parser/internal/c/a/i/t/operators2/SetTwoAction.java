/*
 * Callback that casts its argument to PsBaseObject and sets its depth to 2.
 * StackOperators2.setTypeTwo uses it through consumeTypedTop.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsBaseObject;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;

class SetTwoAction extends Callback {
	final Runnable owner;

	SetTwoAction(Runnable runnable) {
		this.owner = runnable;
	}

	public void setTwo(PsBaseObject psBaseObject) {
		psBaseObject.setDepth(2);
	}

	@Override
	public void invoke(Object obj) {
		setTwo((PsBaseObject) obj);
	}

}
