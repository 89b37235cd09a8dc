package com.aspose.email.internal.threading;

/**
 * The work of a thread. Callers write the work as {@link #invoke()} or {@link #run()}; a thread calls
 * {@link #invoke()}, which passes on to {@link #run()}.
 */
public abstract class ThreadStart implements Runnable
{
    public void invoke()
    {
        run();
    }

    @Override
    public void run()
    {
        throw new UnsupportedOperationException("the thread start defines no work");
    }
}
