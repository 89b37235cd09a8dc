package com.aspose.email;

/**
 A background thread that runs one job of a connection (the task queue loop, the receive or the send loop).
 Status: 2 before start, 3 while running, 5 when completed, 6 when canceled, 7 when failed.
*/
class SessionWorker {
    private final Thread thread;
    private final Object statusLock = new Object();
    private int status = 2;

    SessionWorker(final WorkerCallback callback) {
        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runBody(callback, null, null);
            }
        });
        this.thread.setDaemon(true);
    }

    SessionWorker(final ActionCallback<Object> callback, final Object state, CancellationToken token, int mode) {
        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runBody(null, callback, state);
            }
        });
        this.thread.setDaemon(true);
    }

    private void runBody(WorkerCallback callback, ActionCallback<Object> action, Object state) {
        setStatus(3);
        try {
            if (callback != null) {
                callback.run();
            } else {
                action.invoke(state);
            }
            setStatus(5);
        } catch (OperationCanceledException e) {
            setStatus(6);
        } catch (com.aspose.email.system.exceptions.ThreadAbortException e) {
            setStatus(6);
        } catch (RuntimeException e) {
            setStatus(7);
        }
    }

    public final int getStatus() {
        synchronized (statusLock) {
            return status;
        }
    }

    private void setStatus(int value) {
        synchronized (statusLock) {
            status = value;
        }
    }

    /** Starts the thread. */
    public final void start() {
        setStatus(3);
        thread.start();
    }

    /** Starts the job; a worker that has not run yet is started, a running one is left as is. */
    public final void restart() {
        synchronized (statusLock) {
            if (status == 3) {
                return;
            }
        }
        start();
    }

    /** Waits until the job has ended (returns at once when called from the job itself). */
    public final void execute() {
        if (Thread.currentThread() == thread || !thread.isAlive() && getStatus() == 2) {
            return;
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
