package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.runtime.DebugLog;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.Event;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 *
 * Base class for objects that are loaded from and saved to streams.
 *
 */
public abstract class ImageStreamProcessor extends DisposableObject {

    /**
     * Used as the wait limit for both events in enterOperation. When it elapses, the operation
     * goes ahead anyway and only a debug log entry is written.
     */
    protected int timeout = 5000;
    long savedPosition;
    private StreamContainer source;
    private boolean cancelled = false;
    /**
     * The static lock
     */
    static Object staticLock = new Object();
    /**
     * Signalled while no mutually exclusive operation is running.
     */
    final ManualResetEvent mutuallyExclusiveNotRunning = new ManualResetEvent(true);
    /**
     * Signalled while no non-mutually exclusive operation is running.
     */
    final ManualResetEvent nonMutuallyExclusiveNotRunning = new ManualResetEvent(true);
    /**
     * Whether a mutually exclusive operation is running.
     */
    boolean mutuallyExclusiveRunning = false;
    int operationDepth = 0;
    /**
     * The state lock
     */
    Object stateLock = new Object();
    protected Object syncLock = new Object();
    boolean isExclusive = false;
    /**
     * Occurs when a stream is saved.
     */
    static StreamCallback streamSaveCallback;
    /**
     * The instance initializer of this event subclass sets streamSaveCallback, so the dispatcher
     * exists once the class is initialized. The dispatcher forwards each call to every handler
     * registered on this event.
     */
    static final Event<StreamCallback> streamSavedEvent = new Event<StreamCallback>() {
        {
            streamSaveCallback = new StreamCallbackDispatcher(this);
        }
    };

    protected ImageStreamProcessor() {
    }

    /**
     * Gets the source stream.
     */
    public final StreamContainer getSource() {
        return source;
    }

    /**
     * Sets the source stream.
     */
    public final void setSource(StreamContainer value) {
        // A null source is rejected before the old source is closed, so the current source stays
        // in place.
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // The finally block assigns the new source even if onSourceChanging or closing the old
        // source throws.
        try {
            onSourceChanging(value);
            ((StreamPool) StreamPool.getDefault()).close(source);
        } finally {
            source = value;
        }
    }

    /**
     * Gets value indicating whether target format can save the image.
     */
    public abstract boolean canSave();

    /**
     * Gets whether the operation is cancelled.
     */
    final boolean isCancelled() {
        return cancelled;
    }

    /**
     * A saving delegate.
     */
    public abstract void doSave();

    /**
     * Saves image to the stream.
     */
    public final void save(Stream stream) {
        checkNotDisposed();
        RefCountedStream sharedStream = null;
        try {
            RefCountedStream[] tempOut_sharedStream = new RefCountedStream[]{sharedStream};
            // The one-element array carries the found stream out of findSharedStream. A pooled
            // stream gets one more reference; any other stream is loaded into the pool. Either way
            // the finally block releases exactly one reference.
            boolean isShared = RefCountedStream.findSharedStream(stream, tempOut_sharedStream);
            sharedStream = tempOut_sharedStream[0];
            if (isShared) {
                sharedStream.addRef();
            } else {
                sharedStream = StreamPool.getDefault().load(stream);
            }
            // Locking on the underlying value keeps saves to the same stream from interleaving.
            synchronized (sharedStream.getValue()) {
                // When saving back into its own source in a format that cannot save, doSave runs
                // first. The position is then restored so saveTo writes from where the caller left
                // the stream.
                if (source != null && sharedStream == source.getStream()) {
                    if (!canSave()) {
                        long position = sharedStream.getPosition();
                        doSave();
                        sharedStream.setPosition(position);
                    }
                }
                saveTo(sharedStream);
                notifySaved(sharedStream);
            }
        } finally {
            StreamPool.getDefault().release(sharedStream);
        }
    }

    /**
     * Saves image to the stream.
     */
    protected abstract void saveTo(Stream stream);

    /**
     * Notifies about saving the stream.
     */
    protected void notifySaved(Stream stream) {
        // No notification is sent once the operation is cancelled. Handlers may change
        // savedPosition through the one-element array.
        if (!isCancelled() && streamSaveCallback != null) {
            long[] tempWrappedSavedPosition = new long[]{savedPosition};
            streamSaveCallback.invoke(tempWrappedSavedPosition, stream);
            savedPosition = tempWrappedSavedPosition[0];
        }
    }

    /**
     * Releases the source stream.
     */
    @Override
    protected void releaseResources() {
        ((StreamPool) StreamPool.getDefault()).close(source);
        super.releaseResources();
    }

    /**
     * Occurs when the source property is changing.
     */
    protected void onSourceChanging(StreamContainer container) {
    }

    /**
     * Begins an operation.
     */
    public final void beginOperation() {
        enterOperation(false);
    }

    /**
     * Ends an operation.
     */
    protected final void endOperation() {
        exitOperation(false);
    }

    /**
     * Waits until the operation may run and marks a mutually exclusive
     * operation as running.
     *
     * @param exclusive Operation is running exclusively
     */
    final void enterOperation(boolean exclusive) {
        // Once an exclusive operation holds the processor, the entry waits are skipped. A
        // timed-out wait is logged but does not block entry.
        if (!isExclusive) {
            if (!nonMutuallyExclusiveNotRunning.waitOne(timeout, false)) {
                DebugLog.write("Timeout is reached for NonMutuallyExclusiveOperationIsNotRunningEvent");
            }
        }
        synchronized (stateLock) {
            if (!mutuallyExclusiveRunning) {
                mutuallyExclusiveRunning = true;
                mutuallyExclusiveNotRunning.reset();
            } else {
                if (!isExclusive) {
                    if (!mutuallyExclusiveNotRunning.waitOne(timeout, false)) {
                        DebugLog.write("Timeout is reached for MutuallyExclusiveOperationIsNotRunningEvent");
                    }
                }
                mutuallyExclusiveRunning = true;
            }
        }
        // isExclusive stays set until exitOperation(true) clears it.
        if (exclusive && !isExclusive) {
            isExclusive = true;
        }
    }

    /**
     * Sets all using events for exclusive operation (Not thread safety
     * operation, lock is temporary unavailable).
     *
     * @param exclusive The operation finishing is exclusive.
     */
    final void exitOperation(boolean exclusive) {
        // Every exit clears the running flag and signals waiters. Only an exclusive exit also
        // clears isExclusive.
        if (exclusive) {
            isExclusive = false;
        }
        mutuallyExclusiveRunning = false;
        mutuallyExclusiveNotRunning.set();
    }

    /**
     * The position is passed as a one-element array so handlers can move it.
     */
    abstract static class StreamCallback extends MulticastDelegate {

        public abstract void invoke(long[] position, Stream stream);
    }
}
