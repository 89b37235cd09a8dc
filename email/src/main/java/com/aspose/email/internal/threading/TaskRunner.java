package com.aspose.email.internal.threading;

/**
 * Runs a piece of work on the calling thread: the stream writers that save an object to a Java stream hand
 * their work to it as a {@link Runnable}.
 */
public final class TaskRunner
{
    private TaskRunner()
    {
    }

    public static void run(Runnable task)
    {
        task.run();
    }

    public static void execute(Runnable task)
    {
        task.run();
    }
}
