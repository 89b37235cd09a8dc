package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.shared.impl.lang.io.CcittReader;
import com.belvovio.parser.internal.runtime.DelegateBase;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * This is a wrapper class for thread to implement System.threading.Thread class
 *
 */
public final class ManagedThread extends CcittReader 
{
    /**
     * Priorities 0 to 4; setPriority maps them to Java priorities 2 to 10.
     */
    public static final int PRIORITY_LOWEST = 0;
    public static final int PRIORITY_NORMAL = 2;
    public static final int PRIORITY_HIGHEST = 4;

    /**
     * States are bit flags. RUNNING is 0, so it means the absence of other flags rather than a bit
     * of its own.
     */
    public static final int THREAD_STATE_RUNNING = 0;

    public static final int THREAD_STATE_BACKGROUND = 4;

    public static final int THREAD_STATE_UNSTARTED = 8;

    public static final int THREAD_STATE_STOPPED = 16;

    public static final int THREAD_STATE_WAIT_SLEEP_JOIN = 32;

    public static final int THREAD_STATE_SUSPENDED = 64;

    public static final int THREAD_STATE_ABORT_REQUESTED = 128;

    public static final int THREAD_STATE_TERMINATED = 256;

    /**
     * The wrapped thread.
     */
    private WeakReference<Thread> threadRef;

    /**
     * Holds the wrapped thread until it is started, so it stays reachable before the JVM tracks it.
     */
    private Thread unstartedThread;

    /**
     * Stored priority value; not read or updated.
     */
    private int priority = PRIORITY_NORMAL;

    /**
     * Background flag; not used.
     */
    private boolean background = false;

    /**
     * Name of the wrapped thread.
     */
    private String name;

    /**
     * The current execution state of this thread as bit flags, functionally equivalent to System.Threading.ThreadState.
     */
    private int state = ManagedThread.THREAD_STATE_UNSTARTED;

    /**
     * Lock guarding the thread counter.
     */
    private final Object stateLock = new Object();

    /**
     * Not used.
     */
    private Object pendingResult = null;

    /**
     * Set when abort is called on a thread that is not alive.
     */
    private boolean aborted = false;

    /**
     * Counter used to generate thread names.
     */
    private static int threadCounter = 0;

    /**
     * Wrapper cached per Java thread.
     */
    private static final ThreadLocal<ManagedThread> currentThread = new ThreadLocal<ManagedThread>();
    /**
     * Per-thread data slot; not used.
     */
    private static final ThreadLocal<Object> localData = new ThreadLocal<Object>();

    /**
     * Keeps a reference to the start delegate.
     */
    private DelegateBase startDelegate;
    /**
     * UI culture of this thread, invariant by default.
     */
    private CultureInfo uiCulture;
    /**
     * Culture information related to this thread. It is refreshed from the JVM's default locale when the two differ.
     */
    private CultureInfo culture;

    /**
     * Creates a wrapper for an existing Java thread.
     * 
     * @param thread The thread to wrap.
     */
    private ManagedThread(Thread thread)
    {
        // Held weakly, so the wrapper does not keep the Thread reachable. A cleared reference is
        // reported as stopped or aborted.
        this.threadRef = new WeakReference<Thread>(thread);
        this.name = thread.getName();
        this.state = thread.isAlive() ? THREAD_STATE_RUNNING : THREAD_STATE_UNSTARTED;
    }

    /**
     * Initialises a new wrapper for a thread. Each thread is named after the current thread group followed by an ascending number.
     * 
     * @param start The delegate the thread will run.
     */
    public ManagedThread(ThreadStart start)
    {
        if (start == null) 
        {
            throw new ArgumentNullException2("Null ThreadStart");
        }
    
        ThreadStart starter = new ThreadStart()
        {
            @Override
            public void invoke()
            {
                start.invoke();
            }
        };
        
        this.startDelegate = starter;
        this.unstartedThread = createThread(starter);
        this.threadRef = new WeakReference<Thread>(this.unstartedThread);
    }
    
    /*
      Creates the Java thread in the current thread group.
      */
    private Thread createThread(final ThreadStart start)
    {
        // Uses the group of the constructing thread, not of the thread that later calls start.
        return new Thread(this.getThreadGroup2(), new Runnable()
        {
            @Override
            public void run()
            {
                start.invoke();
            }
        }, this.nextThreadName());
    }

    /**
     * Gets the wrapper for the current Java thread, creating and caching it on first use.
     * 
     * @return An instance of managed thread for the current Java thread.
     */
    public static ManagedThread getCurrent()
    {
        // Cached per Java thread, so repeated calls return the same wrapper and its state flags.
        ManagedThread mt = currentThread.get();
        if (mt == null) 
        {
            mt = new ManagedThread(Thread.currentThread());
            currentThread.set(mt);
        }
    
        return mt;
    }
    
    /* The thread group of the current thread. */
    private ThreadGroup getThreadGroup2()
    {
        return Thread.currentThread().getThreadGroup();
    }
    
    /* Generates the next name */
    private String nextThreadName()
    {
        // The counter is static, so numbering continues across all wrappers.
        synchronized (stateLock)
        {
            threadCounter++;
        }
    
        // {0} is the ThreadGroup object's string form and {1} the counter after the increment.
        return StringHelper.formatWithArgs("{0}_{1}", new Object[]{getThreadGroup2(), threadCounter});
    }

    /**
     * Stops the thread if it is alive and throws ThreadAbortException; otherwise marks the thread as aborted.
     */
    public void abort()
    {

        try
        {
            // ABORT_REQUESTED is OR-ed in before the checks, so it stays set when the thread is
            // suspended or not alive.
            state |= THREAD_STATE_ABORT_REQUESTED;

            Thread t = threadRef.get();
            if (t == null) 
            {
                state = THREAD_STATE_TERMINATED;
            } 
            else 
            {
                t.checkAccess();
                if (t.isAlive()) 
                {
                    // A suspended thread cannot be aborted.
                    if ((state & THREAD_STATE_SUSPENDED) == THREAD_STATE_SUSPENDED) 
                    {
                        throw new ThreadStateException();
                    }

                    t.stop();

                    state = THREAD_STATE_TERMINATED;

                    // Thrown to the caller of abort, not raised inside the stopped thread.
                    throw new ThreadAbortException();
                } 
                else 
                {
                    // A thread that is not alive is only flagged, and start() then refuses to run
                    // it.
                    aborted = true;
                }
            }
        }
        catch (java.lang.SecurityException e)
        {
            throw new com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.SecurityException(e.getMessage()); // SecurityException is thrown by Java if there is a security manager and they have called checkAccess() 
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() throws Throwable
    {
        super.finalize();
    }

    /**
     * Interrupts the thread; the state becomes stopped only when the thread reference is cleared.
     */
    public void interrupt()
    {

        try
        {
            Thread t = threadRef.get();
            if (t == null)
            {
                state = THREAD_STATE_STOPPED;
                return;
            }
            t.interrupt();
        }
        catch (java.lang.SecurityException e)
        {
            // SecurityException is thrown by Java if there is a security manager and they have called checkAccess()
            throw new com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.SecurityException(e.getMessage());
        }
    }

    /**
     * Lets the current thread (i.e. the calling thread) wait for the other (receiving thread) to complete. 
     */
    public void join()
    {

        try
        {
            // Set flags on the thread to represent what is going on.
            state |= THREAD_STATE_WAIT_SLEEP_JOIN;

            Thread t = threadRef.get();
            if (t == null) 
            {
                return;
            } 
            else 
            {
                // Waits with no timeout. An interrupt of the calling thread surfaces as
                // ThreadInterruptedException.
                t.join();
            }
        }
        catch (java.lang.InterruptedException e)
        {
            throw new ThreadInterruptedException();
        }
    }

    /**
     * Sleeps the current thread. -1 milliseconds sleeps forever.
     * 
     * @param timeout The number of milliseconds to sleep.
     * @throws ThreadInterruptedException If the sleeping thread is interrupted.
     */
    public static void sleep(int timeout)
    {
        // -1 means infinite, matching TimeoutConstants.infinite; anything lower is rejected.
        if (timeout < -1) 
        {
            throw new ArgumentOutOfRangeException2("timeout");
        }
    
        try
        {
            ManagedThread t = ManagedThread.getCurrent();
            t.state |= THREAD_STATE_WAIT_SLEEP_JOIN;

            if (timeout == -1) 
            {
                // Sleeps for Long.MAX_VALUE ms, which does not end in practice.
                Thread.sleep(Long.MAX_VALUE);
            }
            else 
            {
                Thread.sleep(timeout);
            }
            // XOR clears the flag set above. It is not reached if the sleep is interrupted.
            t.state ^= THREAD_STATE_WAIT_SLEEP_JOIN;
        }
        catch (java.lang.SecurityException e)
        {
            throw new com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.SecurityException(e.getMessage());
        }
        catch (java.lang.InterruptedException e)
        {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    /**
     * Starts the thread; throws ThreadStateException if it was aborted or is already running.
     */
    public void start()
    {
        Thread t = threadRef.get();
        if (t == null)
        {
            throw new ThreadStateException("Thread was aborted");
        }

        try
        {
            // Checked before isAlive, so an aborted thread always reports "Thread was aborted".
            if (aborted) 
            {
                throw new ThreadStateException("Thread was aborted");
            } 
            else if (t.isAlive()) 
            {
                throw new ThreadStateException();
            }

            t.checkAccess();
            t.start();
            unstartedThread = null;
            // Replaces all flags with RUNNING (0), so UNSTARTED and BACKGROUND are cleared.
            state = ManagedThread.THREAD_STATE_RUNNING;
        }
        catch (java.lang.IllegalThreadStateException e)
        {
            // In Java this is the result of invoking start twice.
            throw new ThreadStateException(e.getMessage());
        }
    }

    public void setCulture(CultureInfo value)
    {
        if (value == null) 
        {
            throw new ArgumentNullException2("value");
        }
    
        if (value.isNeutralCulture()) 
        {
            // Neutral cultures are not allowed
            throw new NotSupportedException2("Neutral cultures cannot be used in formatting and parsing and therefore cannot be set as the thread's current culture");
        }
    
        this.culture = value;
    
        // Also changes the JVM-wide default locale, which affects every thread and which
        // getCulture compares against.
        Locale.setDefault(CultureInfo.toLocale(value));
    }

    /**
     * Gets the culture for this thread
     */
    public CultureInfo getCulture()
    {
        // Re-derived whenever the default locale no longer matches, e.g. after another thread
        // calls setCulture or Locale.setDefault.
        if (this.culture == null || !ObjectHelper.objectsEqual(CultureInfo.toLocale(this.culture), Locale.getDefault())) 
        {
            this.culture = CultureInfo.fromLocale(Locale.getDefault());
        }
    
        return this.culture;
    }

    public CultureInfo getUICulture()
    {
        if (this.uiCulture == null) 
        {
            // Lazily defaults to the invariant culture; this class has no setter for it.
            this.uiCulture = CultureInfo.getInvariantCulture();
        }
    
        return this.uiCulture;
    }

    /**
     * Makes the thread a main thread (false) or a background thread (true).
     */
    public void setBackground(boolean value)
    {

        try
        {
            Thread t = threadRef.get();
            if (t == null)
            {
                throw new ThreadStateException("Thread is aborted");
            }
            // setDaemon throws IllegalThreadStateException on a started thread, which is rethrown
            // as ThreadStateException below.
            t.setDaemon(value);

            if (value) 
            {
                state |= THREAD_STATE_BACKGROUND;
            } 
            else if ((state & THREAD_STATE_BACKGROUND) == THREAD_STATE_BACKGROUND) 
            {
                state ^= THREAD_STATE_BACKGROUND;
            }
        }
        catch (java.lang.SecurityException e)
        {
            throw new com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.SecurityException(e.getMessage()); // SecurityException is thrown by Java if there is a security manager and they have called checkAccess()
        }
        catch (java.lang.IllegalThreadStateException e)
        {
            throw new ThreadStateException(e.getMessage());
        }
    }

    /**
     * Sets the thread priority (0-4).
     */
    public void setPriority(int value)
    {
        // Values outside 0..4 throw ArgumentException2. For example, NORMAL (2) becomes Java
        // priority 6.
        if (value >= PRIORITY_LOWEST && value <= PRIORITY_HIGHEST)
        {
            Thread t = threadRef.get();
            if (t == null) 
            {
                throw new ThreadStateException("Thread is aborted");
            }
            // Maps the five .NET priorities onto Java priorities 2, 4, 6, 8 and 10.
            t.setPriority(value * 2 + 2);
        }
        else
        {
            throw new ArgumentException2("value");
        }
    }

    /**
     * Gets the execution state of the thread as bit flags named after the .NET thread states.
     */
    public int getState()
    {
        final Thread t = threadRef.get();
    
        // A cleared reference, or a dead thread that was interrupted, is reported as STOPPED.
        if (t == null) 
        {
            return ManagedThread.THREAD_STATE_STOPPED;
        } 
        else if (!t.isAlive()) 
        {
            if (t.isInterrupted()) 
            {
                return ManagedThread.THREAD_STATE_STOPPED;
            }
    
            // A thread that is not alive is stopped unless it was never started.
            if ((state & ManagedThread.THREAD_STATE_UNSTARTED) != ManagedThread.THREAD_STATE_UNSTARTED) 
            {
                return ManagedThread.THREAD_STATE_STOPPED;
            }
        }
    
        // Reached for live threads and for threads never started.
        return state;
    }
}
