/*
 * Runs a regex match on the text from args on a worker thread and waits for it up to a limit: the
 * args timeout when positive, else defaultTimeout. If the wait runs out, the result is marked
 * failed and holds no content; otherwise it holds the evaluated match. The thread is aborted
 * either way, and any error from the abort is ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.threading.ThreadStart;

/** 
 Provides content fetching operations.
*/

class ContentFetcher
{
	/**
	 * Used when args is null or its timeout is zero or negative.
	 */
	private static int defaultTimeout = 3000;

	public static OperationResult fetchContent(final Pattern2 pattern, final TimedCommandArgs args)
	{
		OperationResult result = new OperationResult();

		final int timeout = args != null && args.getTimeout() > 0 ? args.getTimeout() : defaultTimeout;

		final com.aspose.email.internal.regex.PatternMatch[] content = new com.aspose.email.internal.regex.PatternMatch[] {null};

		com.aspose.email.internal.threading.WorkerThread threadJob = null;

		// the match runs on its own thread so that it can be abandoned after the timeout
		threadJob = new com.aspose.email.internal.threading.WorkerThread(new ThreadStart()
		{
			@Override
			public void run()
			{
				String str = "";

				// Null args or null text make the pattern match an empty string.
				if (args != null && args.getText() != null)
					str = args.getText();

				content[0] = pattern.match(str);
				content[0].evaluate();
			}
		});

		threadJob.start();

		MhtSaveOptions saveOptions = new MhtSaveOptions();

		if (!threadJob.waitFor(timeout))
		{
			result.setFailed(true);
		}

		try
		{
			threadJob.abort();
		}
		catch (Throwable tr) { }

		if (!result.isFailed())
		{
			result.setContent(content[0]);
		}

		return result;
	}
}
