/*
 * Runs a TemplateRoutine as an asynchronous delegate call: the base class keeps the delegate,
 * callback and state, and run() invokes the routine with the stored arguments and hands the result
 * back to that same routine.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class AsyncRoutineCall extends com.aspose.email.internal.delegates.DelegateInvocation
{
	final TemplateRoutine routine;
	final Object[] arguments;
	
	AsyncRoutineCall(TemplateRoutine routine, Delegate obj, AsyncCallback cb, Object state, Object[] arguments) {
		super(obj, cb, state);
		this.routine = routine;
		this.arguments = arguments;
	}

	@Override
	public void run() {
		this.routine.pushResult(this.routine.invoke(this.arguments));
	}
}
