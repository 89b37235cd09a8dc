package com.aspose.email.internal.threading;

import com.aspose.email.system.exceptions.ThreadInterruptedException;

/**
 * A thread that runs a {@link ThreadStart}, or a {@link NotificationListener} with the state given to
 * {@link #start(Object)}. {@link #abort()} interrupts it.
 */
public class NotificationWatcher
{
    private final ThreadStart start;
    private final NotificationListener listener;
    private Object state;
    private final Thread thread;

    public NotificationWatcher(ThreadStart start)
    {
        this(start, null);
    }

    public NotificationWatcher(NotificationListener listener)
    {
        this(null, listener);
    }

    NotificationWatcher(ThreadStart start, NotificationListener listener)
    {
        this.start = start;
        this.listener = listener;
        this.thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                runWork();
            }
        });
    }

    private void runWork()
    {
        if (start != null)
        {
            start.invoke();
        }
        else
        {
            listener.invoke(state);
        }
    }

    public void start()
    {
        thread.start();
    }

    public void start(Object state)
    {
        this.state = state;
        thread.start();
    }

    public void setName(String name)
    {
        thread.setName(name);
    }

    /**
     * A background thread does not keep the program alive.
     */
    public void setBackground(boolean background)
    {
        thread.setDaemon(background);
    }

    public void setDaemon(boolean daemon)
    {
        thread.setDaemon(daemon);
    }

    public boolean isAlive()
    {
        return thread.isAlive();
    }

    /**
     * Interrupts the thread.
     */
    public void abort()
    {
        thread.interrupt();
    }

    /**
     * A watcher is never suspended: like resuming a thread that is not suspended, this fails.
     */
    public void resume()
    {
        throw new IllegalStateException();
    }

    public void join()
    {
        try
        {
            thread.join();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    /**
     * Waits for the thread to end, at most the given milliseconds (-1: no limit).
     *
     * @return whether the thread has ended
     */
    public boolean waitFor(int millisecondsTimeout)
    {
        try
        {
            thread.join(millisecondsTimeout < 0 ? 0 : Math.max(1, millisecondsTimeout));
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new ThreadInterruptedException(e.getMessage());
        }
        return !thread.isAlive();
    }

    /**
     * Suspends the current thread for the given milliseconds.
     */
    public static void sleep(int millisecondsTimeout)
    {
        try
        {
            Thread.sleep(millisecondsTimeout);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    /**
     * Suspends the current thread for the given milliseconds, as {@link #sleep(int)}.
     */
    public static void pause(int millisecondsTimeout)
    {
        sleep(millisecondsTimeout);
    }
}
