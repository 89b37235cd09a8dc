/*
 * Callback that casts its argument to PsBaseObject and sets its depth to 1.
 * StackOperators2.setTypeOne uses it through consumeTypedTop.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsBaseObject;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;

class SetOneAction extends Callback {
	final Runnable owner;

	SetOneAction(Runnable runnable) {
		this.owner = runnable;
	}

	public void setOne(PsBaseObject psBaseObject) {
		psBaseObject.setDepth(1);
	}

	@Override
	public void invoke(Object obj) {
		setOne((PsBaseObject) obj);
	}

}
