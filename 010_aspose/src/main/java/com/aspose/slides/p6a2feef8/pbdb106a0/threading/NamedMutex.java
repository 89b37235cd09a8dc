/*
 * Mutex that can be shared by name within the process. createInternal returns the instance already
 * in the static registry for a non-empty name, or builds a new one, registering it if it is named,
 * and reports which happened in createdNew[0]. Lock state is tracked per thread in holdCounts,
 * guarded by the private lock object. waitOne raises the caller's count and blocks while another
 * thread holds the mutex. release2 lowers the count, clears locked at zero and wakes one waiter,
 * so a thread releases once per successful waitOne.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedMutex extends WaitHandle
{
    private boolean reentrant;
    private String name;
    private Thread owner;
    /**
     * Only accessed from static synchronized methods, so all access goes through the class
     * monitor; nothing in this class removes an entry once it is put.
     */
    private static HashMap<String, NamedMutex> registry;
    private boolean locked;
    private Object lock;
    private HashMap<Thread, AtomicInteger> holdCounts;
    
    public NamedMutex() {
        this(false);
    }
    
    /**
     * The instance starts unlocked with no hold counts, and owner is set to the constructing
     * thread even though it holds nothing yet.
     */
    public NamedMutex(final boolean reentrant) {
        this.reentrant = false;
        this.name = null;
        this.locked = false;
        this.lock = new Object();
        this.holdCounts = new HashMap<Thread, AtomicInteger>();
        this.reentrant = reentrant;
        this.owner = Thread.currentThread();
    }
    
    public static NamedMutex create(final boolean initiallyOwned, final String name) {
        // Callers of create do not see createdNew; the one-element array only satisfies
        // createInternal's signature.
        return createInternal(initiallyOwned, name, new boolean[1]);
    }
    
    public static synchronized NamedMutex createInternal(final boolean initiallyOwned, final String name, final boolean[] createdNew) {
        NamedMutex mutex = null;
        // Because this method is static synchronized and lookup and register reenter the same
        // class monitor, the lookup and the register run as one step, so two threads creating the
        // same name get the same instance.
        if (name != null && name.length() > 260) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Name is longer than 260 characters.");
        }
        if (!StringHelper.isNullOrEmpty(name)) {
            final NamedMutex result = lookup(name);
            if (result != null) {
                // An existing mutex is returned as it is; the initiallyOwned argument has no
                // effect on it.
                createdNew[0] = false;
                return result;
            }
            mutex = new NamedMutex(initiallyOwned);
            mutex.name = name;
            register(mutex);
            createdNew[0] = true;
        }
        else {
            // A null or empty name skips the registry, so each such call produces a distinct mutex
            // that getExisting cannot find.
            mutex = new NamedMutex(initiallyOwned);
            createdNew[0] = true;
        }
        return mutex;
    }
    
    private static synchronized void register(final NamedMutex mutex) {
        if (mutex == null) {
            return;
        }
        if (!StringHelper.isNullOrEmpty(mutex.name)) {
            // The first mutex registered under a name keeps it; a later one with the same name is
            // not stored.
            if (!NamedMutex.registry.containsKey(mutex.name)) {
                NamedMutex.registry.put(mutex.name, mutex);
            }
        }
    }
    
    private static synchronized NamedMutex lookup(final String name) {
        if (!StringHelper.isNullOrEmpty(name)) {
            return NamedMutex.registry.get(name);
        }
        return null;
    }
    
    public void release2() {
        synchronized (this.lock) {
            final Thread current = Thread.currentThread();
            // A thread with no count entry, an unlocked mutex and a non-positive count each throw
            // NotOwnerException before any state changes.
            if (!this.holdCounts.containsKey(current)) {
                throw new com.aspose.slides.internal.system.NotOwnerException();
            }
            final AtomicInteger holdCount = this.holdCounts.get(current);
            if (!this.locked) {
                throw new com.aspose.slides.internal.system.NotOwnerException();
            }
            if (holdCount.get() <= 0) {
                throw new com.aspose.slides.internal.system.NotOwnerException();
            }
            holdCount.decrementAndGet();
            if (holdCount.get() == 0) {
                this.holdCounts.remove(current);
            }
            // With a count of 2, a release leaves 1 and locked stays true; with a count of 1, it
            // drops to 0, the entry is removed, locked becomes false and one waiter is woken.
            this.locked = (holdCount.get() > 0);
            if (!this.locked) {
                this.lock.notify();
            }
        }
    }
    
    public static NamedMutex getExisting(final String name) {
        if (name == null) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("name");
        }
        // Stricter than create: an empty name is rejected here, and an unknown name throws
        // MutexNotFoundException instead of creating a mutex.
        if (name.length() == 0 || name.length() > 260) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("name");
        }
        final NamedMutex mutex = lookup(name);
        if (mutex == null) {
            throw new MutexNotFoundException();
        }
        return mutex;
    }
    
    public boolean isLocked() {
        synchronized (this.lock) {
            return this.locked;
        }
    }
    
    @Override
    public boolean waitOne() {
        synchronized (this.lock) {
            final Thread current = Thread.currentThread();
            // A thread that already has an entry only has its count raised, and it waits only if
            // the mutex is locked and another thread is recorded as owner.
            if (this.holdCounts.containsKey(current)) {
                this.holdCounts.get(current).incrementAndGet();
                if (this.locked) {
                    if (this.owner != current) {
                        try {
                            this.lock.wait();
                            this.locked = true;
                            this.owner = current;
                        }
                        catch (InterruptedException e) {
                            throw new ThreadInterruptedException(e.getMessage());
                        }
                    }
                }
                else {
                    this.locked = true;
                    this.owner = current;
                }
            }
            else {
                // The count entry is added before the thread waits, so the thread already appears
                // in holdCounts while it is blocked.
                this.holdCounts.put(current, new AtomicInteger(1));
                if (this.locked) {
                    try {
                        // Checks locked again after every wakeup, because notify or a spurious
                        // wakeup can return while another thread has taken the mutex again.
                        while (this.locked) {
                            this.lock.wait();
                        }
                        this.locked = true;
                        this.owner = current;
                    }
                    catch (InterruptedException e2) {
                        throw new ThreadInterruptedException(e2.getMessage());
                    }
                }
                else {
                    this.locked = true;
                    this.owner = current;
                }
            }
        }
        // There is no timed form, so a return always means the caller now holds the mutex.
        return true;
    }
    
    static {
        NamedMutex.registry = new HashMap<String, NamedMutex>();
    }
}
