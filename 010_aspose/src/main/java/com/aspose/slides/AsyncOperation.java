/*
 * Base for an operation whose work is the abstract execute method: begin wraps this object, the
 * callback and the state object in a work item and hands it to TaskRunner.execute, and end passes
 * the returned result to TaskRunner.complete.
 */
package com.aspose.slides;

abstract class AsyncOperation extends com.aspose.slides.p6a2feef8.convert.AsyncDelegate
{
	public abstract void execute();

	public final com.aspose.slides.p6a2feef8.convert.AsyncResult begin(com.aspose.slides.p6a2feef8.convert.AsyncCallback callback, Object object)
	{
        return com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner.execute(new AsyncOperationWorkItem(this, this, callback, object));
    }

	public final void end(com.aspose.slides.p6a2feef8.convert.AsyncResult asyncResult)
	{
        com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner.complete(this, asyncResult);
	}
}
