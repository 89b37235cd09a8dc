/*
 * Runs a TemplateRoutine as an asynchronous call: the base class keeps the delegate, callback and
 * state, and execute calls the routine with the stored arguments and hands its result back through
 * pushResult.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncResultBase;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class AsyncRoutineCall extends AsyncResultBase {
final Object[] arguments;
final TemplateRoutine routine;

AsyncRoutineCall(TemplateRoutine routine, Delegate delegate, AsyncCallback callback, Object state, Object[] arguments) {
super(delegate, callback, state);
this.routine = routine;
this.arguments = arguments;
}

@Override
public void execute() {
this.routine.pushResult(this.routine.invoke(this.arguments));
}
}
