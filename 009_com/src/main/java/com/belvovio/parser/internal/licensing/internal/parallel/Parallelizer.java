/*
 * Runs a batch of work items on the calling thread and a shared thread pool, and returns the
 * exceptions they threw instead of propagating them. execute registers a Job, and the caller
 * repeatedly claims the next index and runs it. Meanwhile advance and claim reserve budget under
 * countLock and queue remaining indices as Steps on ThreadPool. Each Step releases its budget unit
 * when done and pulls more work, and the caller waits on the job's done event once every index has
 * been handed out. Caller and pool errors are merged, then passed through the ErrorFilter.
 */
package com.belvovio.parser.internal.licensing.internal.parallel;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeReader;
import com.belvovio.parser.internal.licensing.internal.threading.ManualResetEvent;
import com.belvovio.parser.internal.licensing.internal.threading.ThreadPool;
import com.belvovio.parser.internal.licensing.internal.threading.WorkItemCallback;
import com.belvovio.parser.internal.licensing.internal.math.MathHelper;
import com.belvovio.parser.internal.licensing.internal.collections.PointList;

public class Parallelizer {
    protected final ErrorFilter scheduler;
    protected final ThreadLimits limits;
    /**
     * Guards inFlight, the number of pool steps currently reserved across all jobs of this
     * instance.
     */
    protected final Object countLock = new Object();
    protected volatile int inFlight = 0;
    protected final Object listLock = new Object();

    /**
     * Jobs registered by execute and not yet finished, walked in insertion order by compact; it
     * holds Job objects, not exceptions.
     */
    PointList<Job> errors = new PointList<Job>();

    /**
     * Grants up to available units, bounded by what remains below limits.getMinThreads(), and adds
     * them to inFlight. Example: floor 4, inFlight 1 and available 10 grant 3, making inFlight 4;
     * once inFlight reaches the floor it grants 0.
     */
    protected int reserve(int available) {
        int granted = 0;
        int floor = this.limits.getMinThreads();


        synchronized (countLock) {
            if (floor <= inFlight)
                return granted;
            granted = MathHelper.min(floor - inFlight, available);
            inFlight += granted;
            return granted;
        }
    }

    /**
     * Returns units taken by reserve; each finished Step releases 1.
     */
    protected void release(int value) {
        synchronized (countLock) {
            inFlight -= value;
        }
    }

    protected void compact() {
        // Let each pending job schedule more work
        // until the thread budget runs out.

        synchronized (listLock) {
            // claim returns false only when reserve granted nothing, so the remaining jobs are
            // skipped.
            for (int i = 0; i < errors.size(); i++)
                if (!errors.get(i).claim())
                    break;
        }
    }

    protected void addJob(Job job) {
        synchronized (listLock) {
            errors.add(job);
        }
    }

    protected void removeJob(Job job) {
        synchronized (listLock) {
            errors.remove(job);
        }
    }

    /**
     * The caller takes part in the work: it counts an index as completed when it claims it, while
     * pool Steps count theirs after running. Returns once completed reaches size, either in this
     * loop or through done.
     */
    protected PointList<Exception> execute(Job job) {
        PointList<Exception> out = new PointList<Exception>();

        // Register us in the list of pending jobs
        job.owner = this;
        // owner is set first because claim reserves budget through it; registering makes the job
        // visible to compact on this instance.
        addJob(job);

        while (true) {
            // Check to see if we have another work item.
            int index = -1;

            // nextIndex and completed change only under job.lock, which claim and Step.complete
            // also take.
            synchronized (job.lock) {
                if (job.nextIndex < job.size()) {
                    index = job.nextIndex;
                    job.nextIndex++;
                    job.completed++;
                }
            }

            // Having claimed some work, hand further
            // items to the thread pool if the budget allows.

            job.advance();

            // Run any work item
            // as part of our thread.

            if (index >= 0) {
                // Errors from items run here go straight to out; pool errors gather in job.errors.
                Exception error = job.runItem(index);
                if (null != error)
                    out.add(error);
            }
            ManualResetEvent completion = null;

            // If all work items are done.
            // then leave processing.

            synchronized (job.lock) {
                // completed includes indices the caller claimed and pool Steps that have finished.
                if (job.size() <= job.completed)
                    break;

                // If only entered here because all work
                // is prescheduled but not completed yet
                // then wait until that's done.

                if (job.size() <= job.nextIndex)
                    completion = job.done;
            }

            // Every index has been claimed or queued, so the wait lasts until the Step that brings
            // completed up to size sets done.
            if (null != completion) {
                completion.waitOne();
                break;
            }
        }

        // Deregister, main thread out.
        // sew the local buffer of errors
        // into the output.

        removeJob(job);
        // A Step adds its error before counting itself completed, under the same lock, so all pool
        // errors are present by now.
        out.addRange(job.errors);
        return out;
    }

    /**
     * Runs body once per Slot, threads times in all; each slot carries its index, the total count
     * and one lock shared by every slot of the call. A count below 1 is treated as 1.
     */
    protected PointList<Exception> parallel(ParallelBody body, int threads) {
        PointList<Exception> out = new PointList<Exception>();

        if (threads < 1)
            threads = 1;

        BodyTask task = new BodyTask();
        task.workerCount = threads;
        task.body = body;
        task.handles = new Slot[threads];

        Object handleLock = new Object();

        for (int i = 0; i < task.handles.length; i++)
            task.handles[i] = new Slot(handleLock, i, threads);

        out.addRange(execute(task));
        return out;
    }

    /**
     * Single run on the caller with one Slot, index 0 of count 1; any Exception is captured rather
     * than thrown.
     */
    protected PointList<Exception> single(ParallelBody body) {
        PointList<Exception> out = new PointList<Exception>();

        // Same semantics, just runs immediately on our thread.

        Slot handle = new Slot(new Object(), 0, 1);

        try {
            body.apply(handle);
        } catch (Exception ex) {
            out.addItem(ex);
        }

        return out;
    }

    /**
     * More than one thread takes the pool path, otherwise single; either result then passes
     * through the scheduler filter.
     */
    protected PointList<Exception> dispatch(ParallelBody body, int max) {
        PointList<Exception> out;

        if (1 < max)
            out = parallel(body, max);
        else
            out = single(body);

        return scheduler.filter(out);
    }

    /**
     * Threads are capped at the item count, and an empty array returns an empty list without
     * registering a job.
     */
    protected PointList<Exception> parallelItems(ItemAction[] items, int threads) {
        PointList<Exception> out = new PointList<Exception>();

        if (threads < 1)
            threads = 1;

        if (items.length <= 0) {
            return out;
        }

        if (items.length < threads)
            threads = items.length;

        ItemTask task = new ItemTask();
        task.items = items;
        task.workerCount = threads;

        out.addRange(execute(task));
        return out;
    }

    /**
     * Runs items in order on the caller, all sharing one Holder; an item that throws does not stop
     * the rest.
     */
    protected PointList<Exception> sequentialItems(ItemAction[] items) {
        PointList<Exception> out = new PointList<Exception>();

        Holder holder = new Holder(new Object());

        for (int i = 0; i < items.length; i++) {
            try {
                items[i].apply(holder);
            } catch (Exception ex) {
                out.addItem(ex);
            }
        }

        return out;
    }

    /**
     * The pool path needs both more than one worker and more than one item.
     */
    protected PointList<Exception> dispatchItems(ItemAction[] items, int workerCount) {
        PointList<Exception> out;

        if (1 < workerCount && 1 < items.length)
            out = parallelItems(items, workerCount);
        else
            out = sequentialItems(items);

        return scheduler.filter(out);
    }

    public Parallelizer(ThreadLimits limits, ErrorFilter sched) {
        this.limits = limits;
        this.scheduler = sched;
    }

    /**
     * workerCount is clamped to [1, getMaxThreads()]: 8 requested with a maximum of 4 runs the
     * body 4 times, and 0 runs it once.
     */
    public PointList<Exception> forEach(int workerCount, ParallelBody body) {
        return dispatch(body, MathHelper.max(MathHelper.min(workerCount, limits.getMaxThreads()), 1));
    }

    /**
     * Each item runs once; the worker count is the policy maximum, at least 1.
     */
    public PointList<Exception> forEachItems(ItemAction... items) {
        return dispatchItems(items, MathHelper.max(limits.getMaxThreads(), 1));
    }

    /**
     * Shared instance whose compact every Job.advance calls, whichever Parallelizer owns the job.
     */
    public static Parallelizer instance = new Parallelizer(new ThreadPolicy(
            BarcodeReader.getDefaultSettings()
    ), new IdentityGate());

    protected static class Step {
        protected Parallelizer owner;
        protected Job job;
        protected int index;

        public Step(Parallelizer parent, Job parentJob, int parentIndex) {
            owner = parent;
            job = parentJob;
            index = parentIndex;
        }

        /**
         * Runs on a pool thread. Under job.lock it records the error, counts the item and releases
         * its budget unit, so execute sees a consistent count, and it signals done on the last
         * item; advance then lets the freed unit take more work.
         */
        public void complete(Object ignored) {
            // Run.

            Exception error = job.runItem(index);

            // Mark the work item as completed.

            synchronized (job.lock) {
                if (null != error)
                    job.errors.add(error);

                job.completed++;

                // Free slot in overall thread-budget

                job.owner.release(1);

                // check if reached end
                // and signalize if done

                if (job.size() <= job.completed)
                    job.done.set();
            }

            // Forward more work to threadpool.

            job.advance();
        }
    }

    protected abstract static class Job {
        /**
         * Guards nextIndex, completed and errors between the caller and pool threads.
         */
        public final Object lock = new Object();
        public final ManualResetEvent done = new ManualResetEvent(false);
        /**
         * First index not yet claimed by the caller or queued to the pool; all indices below it
         * are taken.
         */
        public int nextIndex = 0;
        public int completed = 0;
        public PointList<Exception> errors = new PointList<Exception>();
        public Parallelizer owner;
        public int workerCount;

        public abstract int size();

        public abstract Exception runItem(int index);

        /**
         * Tries to queue this job's remaining indices; the shared instance's pending jobs get a
         * turn only when that got budget or nothing was left.
         */
        public void advance() {
            if (!claim()) {
                // We have too many in-flight work items
                // so no further work must be done until
                // some jobs are finished.
                return;
            }

            // Give the pending jobs of the shared instance
            // a chance to schedule more work.

            Parallelizer.instance.compact();
        }

        /**
         * Returns false only when indices remain but reserve granted nothing. The unlocked check
         * is repeated under the lock, since other threads move nextIndex.
         */
        public boolean claim() {
            if (size() - nextIndex <= 0)
                return true;

            synchronized (lock) {
                int desired = size() - nextIndex;

                if (desired <= 0)
                    return true;

                int available = owner.reserve(desired);

                if (available <= 0)
                    return false;

                // Each granted unit queues exactly one index, so the units reserved match the
                // Steps queued.
                for (int i = 0; i < available; i++) {
                    scheduleStep(nextIndex);
                    nextIndex++;
                }

                return true;
            }

        }

        protected void scheduleStep(int index) {
            Step step = new Step(owner, this, index);
            // Passes step as the state object; complete does not use it, since step is already
            // captured.
            ThreadPool.queueUserWorkItem(new WorkItemCallback() {
                @Override
                public void invoke(Object what) {
                    step.complete(what);
                }
            }, step);
        }
    }

    protected static class BodyTask extends Job {
        public ParallelBody body;
        public Slot[] handles;

        @Override
        public int size() {
            return handles.length;
        }

        @Override
        public Exception runItem(int index) {
            RuntimeException ex = null;

            try {
                // Only RuntimeException is captured; other Throwables propagate out of the running
                // thread.
                body.apply(handles[index]);
            } catch (RuntimeException error) {
                ex = error;
            }

            return ex;
        }
    }

    protected static class ItemTask extends Job {
        public ItemAction[] items;
        /**
         * One Holder shared by every item of the task, including items running at the same time on
         * pool threads.
         */
        public Holder sink = new Holder(new Object());

        @Override
        public int size() {
            return items.length;
        }

        @Override
        public Exception runItem(int index) {
            Exception error = null;

            try {
                items[index].apply(sink);
            } catch (Exception ex) {
                error = ex;
            }

            return error;
        }
    }
}
