/*
 * Runs a pattern match on a worker thread and waits only a bounded time. It returns a TaskResult
 * that is marked failed on timeout and otherwise carries the match.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.threading.WorkerTask;
import com.aspose.email.internal.threading.WorkerThread;

class TaskRunner {

	private static int defaultTimeout = 3000;

    public static TaskResult runWithTimeout(final PatternMatcher matcher, final TaskOptions options) {

        final TaskResult result = new TaskResult();
		// A null options object, or a timeout of zero or less, falls back to defaultTimeout, which
		// is 3000.
		int timeout;
		if ((options == null) || (options.getTimeout() <= 0))
			timeout = defaultTimeout;
		else
			timeout = options.getTimeout();
		// A one-element array lets the anonymous task hand its match back to this method.
		final PatternMatch[] outputs = new PatternMatch[] { null };
		final WorkerThread worker = new WorkerThread(new WorkerTask() {
			@Override
			public void run() {
				String name = "";
				if (options != null && options.getName() != null)
					name = options.getName();
				outputs[0] = matcher.match(name);
				outputs[0].evaluate();
			}
		});
		worker.start();
		new MhtSaveOptions();
		// If join returns false the result is marked failed. abort is then tried in every case,
		// and anything it throws is ignored.
		if (!worker.join(timeout))
			result.setFailed(true);
		try {
			worker.abort();
		}
		catch (Throwable e) { }
		if (!result.isFailed())
			result.setOutput(outputs[0]);
		return result;
    }
}
