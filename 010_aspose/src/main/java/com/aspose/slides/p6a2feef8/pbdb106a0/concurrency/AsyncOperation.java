/*
 * Tracks one pending operation on an ExecutionContext2 task. The constructor calls onExit, and
 * onEnter is called once to balance it: by complete, or by finalize if the operation was never
 * completed. Until completion, post hands callbacks to task.runAsync. After completion, any
 * further post or complete call throws.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.concurrency;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.pbdb106a0.threading.ExecutionContext2;
import com.aspose.slides.runtime.system.threading.PostCallback;

public final class AsyncOperation
{
	private ExecutionContext2 task;
	private Object userState;
	private boolean completed;

	AsyncOperation(ExecutionContext2 task, Object userState)
	{
		this.task = task;
		this.userState = userState;
		task.onExit();
	}

	@Override
	protected void finalize() throws Throwable
	{
		if (!completed && task != null)
			task.onEnter();

		super.finalize();
	}

	public ExecutionContext2 getTask()
	{
		return task;
	}

	public Object getUserState()
	{
		return userState;
	}

	public void complete()
	{
		if (completed)
			throw new ApplicationException("This task is already completed. Multiple call to OperationCompleted is not allowed.");
		task.onEnter();
		completed = true;
	}

	public void post(PostCallback d, Object state)
	{
		if (d == null)
			throw new ArgumentNullException3("d");
		if (completed)
			throw new ApplicationException("This task is already completed. Multiple call to Post is not allowed.");
		task.runAsync(d, state);
	}

	public void postOperationCompleted(PostCallback d, Object state)
	{
		if (d == null)
			throw new ArgumentNullException3("d");
		if (completed)
			throw new ApplicationException("This task is already completed. Multiple call to PostOperationCompleted is not allowed.");
		// Posting must come before complete, because post rejects calls once completed is set.
		post(d, state);
		complete();
	}
}
