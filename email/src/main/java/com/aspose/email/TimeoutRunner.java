/*
 * Runs a regex match over the options' name on a worker thread and gives up after a timeout. The
 * worker writes its MatchCollection into a one-slot array shared with the caller, and that slot is
 * read only if the wait ended in time.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.threading.ThreadStart;
import com.aspose.email.internal.threading.WorkerThread;

class TimeoutRunner 
{
    private static int defaultTimeout = 3000;    

    public static TaskResult runWithTimeout(Regex generator, ExecutionOptions options) 
	{
        TaskResult result = new TaskResult();
        // Absent options or a non-positive timeout fall back to defaultTimeout; for example a
        // timeout of 0 becomes 3000.
        int timeout = options != null && options.getTimeout() > 0 ? options.getTimeout() : defaultTimeout;
        MatchCollection[] holder = new MatchCollection[1];
        holder[0] = null;
        WorkerThread worker = new WorkerThread(new ThreadStart() 
		{
            @Override
            public void invoke() 
			{
                // Without options or a name, the match runs on an empty input.
                String name = "";
                if (options != null && options.getName() != null) 
				{
                    name = options.getName();
                }

                holder[0] = generator.matches(name);
                // count is called inside the worker so any work it triggers runs under the
                // timeout.
                holder[0].count();
            }
        });

        worker.start();
        new MhtSaveOptions();
        if (!worker.waitFor(timeout)) 
		{
            result.setTimedOut(true);
        }
        
        try 
		{
            // The worker is aborted even after a normal finish.
            worker.abort();
        } 
        catch (Throwable ex)
        {
            // failures while stopping the worker are ignored
        }

        // On timeout no result is set, so callers must check isTimedOut before using it.
        if (!result.isTimedOut()) 
		{
            result.setResult(holder[0]);
        }
        return result;
    }
}
