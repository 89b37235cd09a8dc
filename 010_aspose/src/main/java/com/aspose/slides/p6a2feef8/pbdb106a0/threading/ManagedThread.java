/*
 * Wraps one java.lang.Thread and keeps a separate int of ThreadState flags beside it. Each public
 * constructor rejects a null delegate, wraps it in an adapter kept in start, and builds an
 * unstarted Java thread in the caller's thread group with a counter-based name. getCurrent instead
 * wraps the calling thread once per Java thread through a ThreadLocal. Lifecycle calls update the
 * flag word, forward to the Java thread and turn Java exceptions into this library's exception
 * types. getThreadState merges the stored flags with whether the Java thread is alive or
 * interrupted.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.AsyncDelegate;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.runtime.convert.SecurityViolationException;
import com.aspose.slides.runtime.convert.ColorPaint;
import com.aspose.slides.p6a2feef8.convert.ColorValue;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.interop.lifecycle.ContextOption;
import com.aspose.slides.runtime.convert.interop.lifecycle.ManagedObject;
import com.aspose.slides.runtime.convert.interop.tracing.ArrayParameter;
import com.aspose.slides.runtime.convert.interop.tracing.FrameListener;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

import java.util.Locale;

final public class ManagedThread extends ManagedObject implements FrameListener {
    private Thread thread = null;
    private CultureInfo culture = null;
    private CultureInfo uiCulture = null;
    private int apartmentState = 2;
    private boolean nameSet = false;
    private String name;
    /**
     * Flag word of ThreadState bits. Some methods OR bits in, while start, suspend and abort
     * overwrite the whole word. It starts as UNSTARTED (8), which getThreadState uses to tell a
     * never-started thread from a finished one.
     */
    private int state = ThreadState.UNSTARTED;
    private Object stateLock = new Object();
    /**
     * Package-visible. startWithParameter stores its argument here before thread.start(), so the
     * new thread sees the value.
     */
    Object startParameter = null;
    /**
     * Set when abort or abortWithState finds the thread not alive. After that, start throws and
     * startWithParameter does nothing.
     */
    private boolean aborted = false;
    private Object data;
    private AsyncDelegate start;

    /**
     * Used only by getCurrent to wrap an existing Java thread. It copies the thread's name and
     * records RUNNING if the thread is alive, otherwise UNSTARTED. start stays null and nameSet
     * stays false, so setName can still be called once.
     */
    private ManagedThread(Thread thread)
    {
        this.thread = thread;
        this.name = thread.getName();
        this.state = thread.isAlive() ? ThreadState.RUNNING : ThreadState.UNSTARTED;
    }


    public ManagedThread(ThreadStart start) {
        if(start == null)
            throw new ArgumentNullException3("Null ThreadStart");
        // The adapter holds this wrapper and the delegate. The adapter's static type picks the
        // createThread overload, and the Java thread is created but not started.
        ThreadStartAdapter adapter = new ThreadStartAdapter(this, start);
        this.start = adapter;
        thread = createThread(adapter);
    }

    public ManagedThread(ThreadStart start, int maxStackSize) {
        if(start == null) throw new ArgumentNullException3("start");
        ParamThreadStartAdapter adapter = new ParamThreadStartAdapter(this, start);
        this.start = adapter;
        thread = createThread(adapter, maxStackSize);
    }

    public ManagedThread(ParameterizedThreadStart parameterizedThreadStart) {
        if(parameterizedThreadStart == null) throw new ArgumentNullException3("start");
        ParameterizedThreadStartAdapter adapter = new ParameterizedThreadStartAdapter(this,parameterizedThreadStart);
        this.start = adapter;
        thread = createThread(adapter);
    }

    public ManagedThread(ParameterizedThreadStart start, int maxStackSize) {
        if(start == null) throw new ArgumentNullException3("start");
        ParameterizedSizedThreadStartAdapter adapter = new ParameterizedSizedThreadStartAdapter(this, start);
        this.start = adapter;
        thread = createThread(adapter, maxStackSize);
    }

    private Thread createThread(ThreadStart threadStart) {
        // The createThread overloads share one pattern: the caller's thread group, a runnable
        // holding this instance and the delegate, and a fresh name. The sized overloads also pass
        // the stack size, which the JVM may treat only as a hint.
        return new Thread(threadGroup(), new ThreadStartRunnable(this, threadStart),nextThreadName());
    }

    static
    @ColorPaint private volatile ThreadLocal<ManagedThread> currentInstance = new ThreadLocal<ManagedThread>();
    /**
     * The first call on a thread wraps Thread.currentThread() and caches it. Later calls on that
     * thread return the same object, so the flags set by sleep land on one shared instance.
     */
    public static ManagedThread getCurrent()
    {
        ManagedThread ci = currentInstance.get();
        if (ci == null)
        {
            ci = new ManagedThread(Thread.currentThread());
            currentInstance.set(ci);
        }
        return  ci;
    }

    private Thread createThread(ParameterizedThreadStart parameterizedThreadStart) {
        return new Thread(threadGroup(), new ParameterizedRunnable(this, parameterizedThreadStart),nextThreadName());
    }

    private Thread createThread(ParameterizedThreadStart parameterizedThreadStart, int maxStackSize) {
        return new Thread(threadGroup(), new ParameterizedSizedRunnable(this, parameterizedThreadStart),nextThreadName(), maxStackSize);
    }

    private Thread createThread(ThreadStart threadStart, int maxStackSize) {
        return new Thread(threadGroup(), new SizedRunnable(this, threadStart), nextThreadName(), maxStackSize);
    }

    private ThreadGroup threadGroup(){
        return Thread.currentThread().getThreadGroup();
    }

    private static int threadCount;

    /**
     * Formats the group object and the shared counter as "{0}_{1}". If four threads were created
     * before, the new name ends in _5.
     */
    private String nextThreadName() {
        synchronized(stateLock) { threadCount = threadCount +1; }
        return StringHelper.format("{0}_{1}", threadGroup(), threadCount);
    }

    /**
     * ABORT_REQUESTED is ORed in before checkAccess, so the bit stays set even when access is
     * denied. A live, suspended thread raises ThreadStateException. A live thread is stopped, its
     * word becomes ABORTED, and ThreadAbortException is thrown to the caller. A thread that is not
     * alive is only marked aborted.
     */
    public void abort() {
        try {
            state |= ThreadState.ABORT_REQUESTED;
            thread.checkAccess();
            if(thread.isAlive()){
                if((state & ThreadState.SUSPENDED) == ThreadState.SUSPENDED){
                    throw new ThreadStateException();
                }
                thread.stop();
                state = ThreadState.ABORTED;
                throw new ThreadAbortException();
            }else{
                aborted = true;
            }
        } catch (SecurityException e) {
            throw new SecurityViolationException(e.getMessage());
        }
    }

    /**
     * Stores stateObj in data first, so getData returns it whatever follows. Unlike abort, a
     * thread that is not alive is marked aborted and still goes on to the suspended check and
     * stop. Every path then throws, so this method never returns normally.
     */
    public void abortWithState(Object stateObj) {
        setData(stateObj);
        try {
            state |= ThreadState.ABORT_REQUESTED;
            thread.checkAccess();
            if(!thread.isAlive()){
               aborted = true;
            }
            if((state & ThreadState.SUSPENDED) == ThreadState.SUSPENDED){
                throw new ThreadStateException();
            }
            thread.stop();
            state = ThreadState.ABORTED;
            throw new ThreadAbortException();

        } catch (SecurityException e) {
            throw new SecurityViolationException(e.getMessage());
        }
    }

    public Object getData() {
        return data;
    }

    public void setData(Object stateObj) {
        data = stateObj;
    }

    @Override
    public void finalize()
    {
    }

    public void interrupt() {
        try {
            // Adds STOPPED only for a thread that has already ended; a live thread keeps its flags.
            if(!thread.isAlive() && (state & ThreadState.UNSTARTED) != ThreadState.UNSTARTED)
                state |= ThreadState.STOPPED;
            // Sets the Java interrupt flag. isRunning then reports false, and once the thread ends
            // getThreadState reports STOPPED.
            thread.interrupt();
        } catch (SecurityException e) {
            throw new SecurityViolationException(e.getMessage());
        }
    }

    public void join() {
        try {
            // The flag goes into this thread's word, not the waiting caller's. An interrupt of the
            // caller becomes ThreadInterruptedException.
            state |= ThreadState.WAIT_SLEEP_JOIN;
            thread.join();
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException();
        }
    }

    public boolean joinWithTimeout(int millisecondsTimeout) {
        if(millisecondsTimeout < -1)  throw new ArgumentOutOfRangeException("timeout");
        try {
            // -1 means wait forever and maps to join(0), which has no timeout. 0 maps to 1 because
            // join(0) would also wait forever. For example, a 0 timeout on a running thread waits
            // 1 ms and returns false.
            if(millisecondsTimeout == -1)
                millisecondsTimeout = 0;
            else if(millisecondsTimeout == 0)
                millisecondsTimeout = 1;
            state |= ThreadState.WAIT_SLEEP_JOIN;
            thread.join(millisecondsTimeout);
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException();
        }
        return !thread.isAlive();
    }

    public boolean joinWithTimeSpan(ColorValue timeout) {
        try {
            // Fractional milliseconds are truncated, so 2.7 becomes 2. The range is
            // 0..Integer.MAX_VALUE with no -1 for infinite, and 0 again becomes 1.
            long millis = (long)timeout.getTotalMilliseconds();
            if(millis < 0 || millis > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
            if(millis == 0)
                millis = 1;
            state |= ThreadState.WAIT_SLEEP_JOIN;
            thread.join(millis);
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException();
        }
        return !thread.isAlive();
    }

    @Deprecated
    public void resume() {
        try {
            // Requires a live thread with the SUSPENDED bit set. Because the bit is known to be
            // set here, the XOR below clears it.
            if(!thread.isAlive() || (state & ThreadState.SUSPENDED) != ThreadState.SUSPENDED){
                throw new ThreadStateException("The thread has not been started, is dead, or is not in the suspended state.");
            }
            thread.resume();
            if(thread.isAlive()){
                state ^= ThreadState.SUSPENDED;
            }
        } catch (SecurityException e) {
            throw new SecurityViolationException(e.getMessage());
        }

    }

    /**
     * Static: it sleeps the calling thread and flags that thread's getCurrent wrapper. -1 sleeps
     * Long.MAX_VALUE ms, in effect forever. The XOR after sleeping flips WAIT_SLEEP_JOIN off
     * again, since it was set just before.
     */
    public static void sleep(int millisecondsTimeout) {
        if(millisecondsTimeout < -1)  throw new ArgumentOutOfRangeException("timeout");
        try {
            getCurrent().state |= ThreadState.WAIT_SLEEP_JOIN;
            if(millisecondsTimeout == -1)
                Thread.sleep(Long.MAX_VALUE);
            else
                Thread.sleep(millisecondsTimeout);
            getCurrent().state ^= ThreadState.WAIT_SLEEP_JOIN;
        } catch (SecurityException e) {
            throw new SecurityViolationException(e.getMessage());
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    public static void sleepWithTimeSpan(ColorValue timeout) {
        try {
            long millis = (long)timeout.getTotalMilliseconds();
            // Same range as joinWithTimeSpan, but 0 is passed on unchanged, so the call returns
            // almost at once.
            if(millis < 0 || millis > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
            getCurrent().state |= ThreadState.WAIT_SLEEP_JOIN;
            Thread.sleep(millis);
            getCurrent().state ^= ThreadState.WAIT_SLEEP_JOIN;
        } catch (SecurityException e) {
            throw new SecurityViolationException(e.getMessage());
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    public void start() {
        try {
            // An aborted thread is refused first. A finished thread passes the isAlive test, but
            // Thread.start then throws IllegalThreadStateException, which is reported as
            // ThreadStateException. On success the word becomes RUNNING (0), which drops earlier
            // bits such as BACKGROUND.
            if(aborted){
                throw new ThreadStateException("Thread was aborted");
            }
            if(thread.isAlive()){
                throw new ThreadStateException();
            }
            thread.checkAccess();
            thread.start();
            state = ThreadState.RUNNING;
        } catch (IllegalThreadStateException e) {
            throw new ThreadStateException(e.getMessage());
        }
    }

    public void startWithParameter(Object parameter)
    {
        // Rejects only an adapter that is a ThreadStart. A getCurrent wrapper has a null start and
        // passes this check.
        if(start instanceof ThreadStart)
        {
            throw new ApplicationException("The thread was created with a ThreadStart delegate that does not accept a parameter.");
        }
        else
        {
            startParameter = parameter;
            try {
                // If the thread was aborted the call does nothing, whereas start would throw.
                if(!aborted){
                    if(thread.isAlive()){
                        throw new ThreadStateException();
                    }
                    thread.checkAccess();
                    thread.start();
                    state = ThreadState.RUNNING;
                }
            } catch (IllegalThreadStateException e) {
                throw new ThreadStateException(e.getMessage());
            }
        }
    }

    @Deprecated
    public void suspend() {
        try {
            // Overwrites the whole word rather than ORing: first SUSPEND_REQUESTED, then, after
            // suspend returns, SUSPENDED, the bit that resume checks.
            state = ThreadState.SUSPEND_REQUESTED;
            thread.suspend();
            state = ThreadState.SUSPENDED;
        } catch (SecurityException e) {
            throw new SecurityViolationException(e.getMessage());
        }
    }

    public void setCulture(CultureInfo value) {
        if(value == null)
            throw new ArgumentNullException3("value");
        if(value.isNeutralCulture())
            throw new NotOverriddenException("Neutral cultures cannot be used in formatting and parsing and therefore cannot be set as the thread's current culture");
        culture = value;
        // Locale.setDefault changes the default for the whole JVM, not just this thread.
        Locale.setDefault(CultureInfo.toLocale(culture));
    }

    public CultureInfo getCulture() {
        // Rebuilds the cache whenever the JVM default Locale no longer matches, so a default
        // changed anywhere shows up here.
        if(this.culture == null || !(NumberComparer.areEqual(CultureInfo.toLocale(this.culture), Locale.getDefault())))
        {
            this.culture = CultureInfo.fromLocale(Locale.getDefault());
        }
        return culture;
    }

    public void setUICulture(CultureInfo value) {
        if(value == null)
            throw new ArgumentNullException3("value");
        uiCulture = value;
    }

    public CultureInfo getUICulture() {
        if(uiCulture == null)
            uiCulture = CultureInfo.getDefault();
        return uiCulture;
    }

    static
    @ColorPaint private volatile ThreadLocal<ExecutionContext>  localContext = new ThreadLocal<ExecutionContext>();
    @ContextOption(
            mode = 3,
            scope = 1
    )
    public ExecutionContext getLocalContext(){
        ExecutionContext ec = localContext.get();
        if(ec == null){
            ec = new ExecutionContext();
            localContext.set(ec);
        }
        return ec;
    }

    @Deprecated
    public CompressedStack getLocalData() {
        CompressedStack data = getLocalContext().getContextData().getFrames();
        // Returns null, not an empty stack, when no frames are stored.
        if(data == null || data.isEmpty()) return null;
        data = data.copy();
        return data;
    }

    @Deprecated
    public void setLocalData(CompressedStack data) {
        getLocalContext().getContextData().setContextData(data);
    }

    @Deprecated
    public int getApartmentState() {
        return apartmentState;
    }

    @Deprecated
    public void setApartmentState(int value) {
        if(value < 0 || value > 2)
            throw new ArgumentException("value");
        apartmentState = value;
    }

    public boolean isRunning() {
        // An interrupt makes this false even while the thread keeps running.
        return thread.isAlive() && !thread.isInterrupted();
    }

    public boolean isBackground() {
        if((getThreadState() & ThreadState.STOPPED) == ThreadState.STOPPED)
            throw new ThreadStateException();
        return thread.isDaemon();
    }

    public void setBackground(boolean value) {
        try {
            // setDaemon throws IllegalThreadStateException once the thread is alive. The
            // BACKGROUND bit changes only after setDaemon succeeds, and it is cleared only when
            // set.
            thread.setDaemon(value);
            if(value){
                state |= ThreadState.BACKGROUND;
            }else{
                if((state&ThreadState.BACKGROUND)==ThreadState.BACKGROUND){
                    state ^= ThreadState.BACKGROUND;
                }
            }
        } catch (SecurityException e) {
            throw new SecurityViolationException(e.getMessage());
        }catch (IllegalThreadStateException e) {
            throw new ThreadStateException(e.getMessage());
        }
    }

    public boolean isThreadPoolThread() {
        return false;
    }

    public long getManagedThreadId() {
        return thread.getId();
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        // One-shot: the second call throws even if the first passed null. A null value leaves the
        // Java thread's name unchanged, while getName returns null.
        if(nameSet)
            throw new ApplicationException("This property has already been set and cannot be modified.");
        if(value != null)
            thread.setName(value);
        name = value;
        nameSet = true;
    }

    public int getPriority() {
        // maps Java priorities 1..10 onto the levels 0..4
        switch(thread.getPriority()){
            // Buckets: 1-2 give 0, 3-4 give 1, 5-6 give 2 (default), 7-8 give 3 and 9-10 give 4.
            // Thread.NORM_PRIORITY (5) gives 2.
            case Thread.MIN_PRIORITY:
            case Thread.MIN_PRIORITY+1:
                return 0;
            case Thread.MAX_PRIORITY:
            case Thread.MAX_PRIORITY-1:
                return 4;
            case Thread.MAX_PRIORITY-3:
            case Thread.MAX_PRIORITY-2:
                return 3;
            case Thread.MIN_PRIORITY+3:
            case Thread.MIN_PRIORITY+2:
                return 1;
            default:
                return 2;
        }
    }

    public void setPriority(int value) {
        if(value < 0 || value > 4){
            throw new ArgumentException("value");
        }
        // Maps levels 0..4 to 2, 4, 6, 8, 10. Each maps back to its own level through getPriority;
        // for example 3 becomes 8, which reads back as 3.
        thread.setPriority((value * 2) + 2);
    }

    public int getThreadState() {
        // A dead thread reports STOPPED if it is interrupted or its word lacks UNSTARTED. A
        // never-started thread and a live one report the stored word.
        if(!thread.isAlive()) {
            if (thread.isInterrupted()) {
                return ThreadState.STOPPED;
            }else if ((state & ThreadState.UNSTARTED) != ThreadState.UNSTARTED){
                return ThreadState.STOPPED;
            }
        }
        return state;
    }

    /**
     * The FrameListener callbacks have empty bodies, so frame, tick, batch and sample events are
     * ignored.
     */
    @Override
    public void onFrames(@ArrayParameter FieldTypeId[] fieldTypeIds, Identifier identifier, long l, long l1, Identifier identifier1) {

    }

    @Override
    public void onTick(long l, long l1, Identifier identifier) {

    }

    @Override
    public void onBatch(long[] longs) {

    }

    @Override
    public void onSample(long l, @ArrayParameter FieldTypeId[] fieldTypeIds, long l1, short i, Identifier identifier, Identifier identifier1, Identifier identifier2, Identifier identifier3) {

    }
}
