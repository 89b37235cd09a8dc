/*
 * Runs a work handler in the background and reports progress and completion through handler
 * fields. runWorkerAsync creates an AsyncOperation, which makes the worker busy, and starts a
 * WorkSubmitter with a WorkPoster callback. doWork runs onDoWork, captures any exception, and
 * passes a RecordVisitor plus the operation to that callback. completeWork unpacks them and posts
 * a CompletionPoster, which completes the operation.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.concurrency;

import com.aspose.slides.runtime.Event;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.runtime.system.threading.PostCallback;

public class BackgroundWorker
{
	/**
	 * A non-null value is what isBusy reports as busy.
	 */
	AsyncOperation operation;
	private boolean cancellationPending;
	private boolean progressSupported = false;
	private boolean cancellationSupported = false;

	boolean ended = false;

	public boolean isCancellationPending()
	{
		return cancellationPending;
	}

	public boolean isBusy()
	{
		return operation != null;
	}

	public boolean isProgressSupported()
	{
		return progressSupported;
	}

	public void setProgressSupported(boolean value)
	{
		progressSupported = value;
	}

	public boolean isCancellationSupported()
	{
		return cancellationSupported;
	}

	public void setCancellationSupported(boolean value)
	{
		cancellationSupported = value;
	}

	public void cancel()
	{
		if (!cancellationSupported)
			throw new ApplicationException("This background worker does not support cancellation.");
		// Cancelling an idle worker does nothing, but the support check runs first, so an
		// unsupported worker throws even when idle.
		if (!isBusy())
			return;
		cancellationPending = true;
	}

	public void reportProgress(int progressPercentage)
	{
		reportProgress(progressPercentage, null);
	}

	public void reportProgress(int progressPercentage, Object state)
	{
		if (!isProgressSupported())
			throw new ApplicationException("This background worker does not report progress.");
		if (ended)
			throw new ApplicationException("The background worker has ended.");
		ProgressChangedArgs changes = new ProgressChangedArgs(progressPercentage, state);
		// With no operation, the progress handler is called directly; otherwise the change is
		// posted through the operation.
		if (operation == null)
			onProgressChanged(changes);
		else
			operation.post(new ProgressPoster(this), changes);
	}

	public void run()
	{
		runWorkerAsync(null);
	}

	final void doWork(Object argument, AsyncOperation operation, PostCallback cloud)
	{
		Exception error = null;
		DoWorkArgs callback = new DoWorkArgs(argument);
		try
		{
			onDoWork(callback);
		}
		catch (Exception ex)
		{
			error = ex;
			// A thrown exception clears the cancelled flag, so the result reports the error rather
			// than a cancellation.
			callback.setCancelled(false);
		}

		// completion args together with the operation that reports them
		Object[] state =
		{ new RecordVisitor(callback.getArgument (), error, callback.isCancelled ()), operation };
		cloud.execute(state);
	}

	final void completeWork(Object state)
	{
		// The state must be the two-element array built in doWork: the RecordVisitor at index 0
		// and the AsyncOperation at index 1.
		Object[] args = ValueConverter.coerce(state, Object[].class);
		RecordVisitor recordVisitor = ValueConverter.cast(args[0], RecordVisitor.class);
		AsyncOperation o = ValueConverter.cast(args[1], AsyncOperation.class);
		// This completes the operation, so a second completeWork for the same operation throws
		// before cancellationPending is reset.
		o.postOperationCompleted(new CompletionPoster(this), recordVisitor);
		cancellationPending = false;
	}

	public void runWorkerAsync(Object argument)
	{
		if (isBusy())
			throw new ApplicationException("The background worker is busy.");
		// The operation is assigned before the work starts, so a second call made meanwhile fails
		// the busy check.
		operation = AsyncOperationManager.createOperation(this);
		ended = false;
		new WorkSubmitter(this).start(argument, operation, new WorkPoster(this), null, null);
	}

	/**
	 * With no handler set, the work step does nothing, and the completion reports a null error and
	 * the argument unchanged.
	 */
	protected void onDoWork(DoWorkArgs e)
	{
		if (doWorkHandler != null)
			doWorkHandler.doWork(this, e);
	}

	public RenderKind doWorkHandler;

	public final Event<RenderKind> doWorkEvent = new DoWorkHolder(this);

	protected void onProgressChanged(ProgressChangedArgs e)
	{
		if (progressHandler != null)
			progressHandler.progressChanged(this, e);
	}

	public ProgressHandler progressHandler;

	public final Event<ProgressHandler> progressEvent = new ProgressEventHolder(this);

	protected void onCompleted(RecordVisitor e)
	{
		if (completedHandler != null)
			completedHandler.completed(this, e);
	}

	public CompletedHandler completedHandler;

	public final Event<CompletedHandler> completedEvent = new CompletedEventHolder(this);
}
