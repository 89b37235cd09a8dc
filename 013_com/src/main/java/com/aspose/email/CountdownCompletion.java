/*
 * Counts signals down and delivers the stored value through the base completion after the final
 * one.
 */
package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

class CountdownCompletion extends AsyncCompletion {
	private AtomicInteger pendingCount;
	private Object result;

	final Object getResult() {
		return this.result;
	}


	final void signal() {
		completeIfLast();
	}

	final void complete(Object result) {
		setValue(result);
		completeIfLast();
	}

	private void completeIfLast() {
		// Fires only on the step from zero to minus one.
		if (this.pendingCount.decrementAndGet() == -1) {
			super.deliver(this.currentValue());
		}
	}
}
