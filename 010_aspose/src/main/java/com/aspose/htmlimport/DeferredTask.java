/*
 * A queued request that, when run, calls invoke on the GraphicFrameData it was built for, passing
 * the stored argument and InvokeCallback; the delegate, async callback and state go to the base
 * request.
 */
package com.aspose.htmlimport;

import com.aspose.slides.p6a2feef8.convert.AsyncCallback;

class DeferredTask extends com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.Request {
	DeferredTask(GraphicFrameData owner, com.aspose.slides.p6a2feef8.convert.Delegate method, AsyncCallback callback,
			Object state, Object param, InvokeCallback invoker) {
		super(method, callback, state);
		this.owner = owner;
		this.argument = param;
		this.callback = invoker;
	}

	@Override
	public void run() {
		this.owner.invoke(this.argument, this.callback);
	}

	final GraphicFrameData owner;

	final Object argument;

	final InvokeCallback callback;
}
