package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.bridge.CcittReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.bridge.StreamBridge;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.PercentHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.RefCountedStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ResourceManager;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.SaveProgressHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.Debug;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.io.OutputStreamWrapper;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.system.Event;
import com.belvovio.parser.internal.c.a.pd.internal.threading.ManualResetEvent;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Defines operations that should be supported by loaded images.
 *
 */
public abstract class CachedImage extends DisposableObject {
    /**
     * progressHandler has no initializer of its own. It is assigned while progressInit is built,
     * and that assignment is kept.
     */
    static final  Object staticSyncRoot = new Object();
    static SaveProgressHandler progressHandler;
    /**
     * Save progress event.
     */
    public final static Event<SaveProgressHandler> progressInit = new ProgressEventInitializer();
    static PercentHandler percentHandler;
    /**
     * Percent event.
     */
    public final static Event<PercentHandler> percentInit = new PercentEventInitializer();
    /**
     * The sync root.
     */
    public final Object syncRoot = new Object();
    /**
     * Both events start signalled, so the first lock call does not block.
     */
    final ManualResetEvent mutuallyExclusiveNotRunning;
    final ManualResetEvent nonMutuallyExclusiveNotRunning;
    final AtomicInteger operationCounter;
    final Object operationLock;
    boolean exclusiveMode;
    private boolean suppressEvents;
    private boolean __offOperationsWaiting;
    private OffsetStream source;
    protected long progressValue;

    
    protected CachedImage() {
        this.mutuallyExclusiveNotRunning = new ManualResetEvent(true);
        this.nonMutuallyExclusiveNotRunning = new ManualResetEvent(true);
        this.operationCounter = new AtomicInteger(0);
        this.operationLock = new Object();
        this.exclusiveMode = false;
        this.suppressEvents = false;
        this.__offOperationsWaiting = false;
    }

    /**
     * Gets the source.
     *
     * @return The source.
     */
    public OffsetStream getSource() {
        return this.source;
    }

    /**
     * Sets the source.
     *
     * @param offsetStream The source.
     */
    public void setSource(final OffsetStream offsetStream) {
        // A null source is refused. Passing the current source returns early, so it is not
        // disposed and then reused.
        if (offsetStream == null) {
            throw new ArgumentNullException2("value");
        }
        if (offsetStream == this.source) {
            return;
        }
        // The image owns its source. The old source is disposed, and the new one is stored in
        // finally, even if onSourceChanging or the disposal throws.
        try {
            this.onSourceChanging(offsetStream);
            ResourceManager.disposeSafe(this.source);
        }
        finally {
            this.source = offsetStream;
        }
    }

    /**
     * Gets a value indicating whether this instance is cached.
     *
     * @return true if this instance is cached
     */
    public abstract boolean isCached();

    /**
     * Gets FilePath of the source.
     *
     * @return FilePath of the source, or an empty string if the source is not a file
     */
    public String getSourceFilePath() { 
        // Returns an empty string for any source that is not a FileSource. A disposed FileSource
        // throws instead.
        String empty = Strings.EMPTY;
        if (this.source instanceof FileSource) {
            empty = ((FileSource)this.source).getFilePath(); 
        }
        return empty;
    }

    /**
     * Sets the suppress events.
     *
     * @param suppressEvents The suppress events.
     */
    public void setSuppressEvents(final boolean suppressEvents) {
        this.suppressEvents = suppressEvents;
    }

    /**
     * Writes the state into source stream.
     */
    public abstract void writeState();

    /**
     * Saves the image to the specified stream.
     *
     * @param outputStream The output stream.
     */
    public void save(final OutputStream outputStream) {
        // Writes straight to the inner stream of an OutputStreamWrapper. Any other stream is
        // bridged through a ByteReader.
        if (outputStream instanceof OutputStreamWrapper) {
            this.saveTo(((OutputStreamWrapper)outputStream).getInnerStream());
        }
        else {
            StreamBridge.execute(new CcittReader(outputStream) {
                @Override
                public void process(final ByteReader imageStream) {
                    CachedImage.this.saveTo(imageStream);
                }
            });
        }
    }

    /**
     * Saves the image to the specified stream.
     *
     * @param byteReader The image stream.
     */
    public void saveTo(final ByteReader byteReader) {
        this.checkNotDisposed();
        final RefCountedStream wrapper = RefCountedStream.wrapperOf(byteReader);
        try {
            // Locks on the wrapper so no other save to the same stream can interleave.
            synchronized (wrapper.getSyncRoot()) {
                // If the image is not cached and is being saved into the stream it was loaded
                // from, pending state is written first. The position is then restored so
                // writeImage starts where the caller left it.
                if (this.source != null && wrapper == this.source.getBaseStream() && !this.isCached()) {
                    final long getPosition = wrapper.getPosition();
                    this.writeState();
                    wrapper.setPosition(getPosition);
                }
                this.writeImage(wrapper);
                this.raiseSaveEvents(wrapper);
            }
        }
        finally {
            // Runs in finally so the reference taken by wrapperOf is always released, even when
            // writing throws.
            ResourceManager.getInstance().release(wrapper);
        }
    }

    /**
     * Only writes pending state back into the image's own stream. It writes no image data and
     * raises no events.
     */
    void saveToCurrent(final ByteReader byteReader) {
        this.checkNotDisposed();
        final RefCountedStream wrapper = RefCountedStream.wrapperOf(byteReader);
        try {
            synchronized (wrapper.getSyncRoot()) {
                final RefCountedStream[] array = { null };
                final boolean findWrapper = RefCountedStream.findWrapper(this.source, array);
                final RefCountedStream refCountedStream = array[0];
                if (findWrapper && this.source != null && wrapper == refCountedStream && !this.isCached()) {
                    final long getPosition = wrapper.getPosition();
                    this.writeState();
                    wrapper.setPosition(getPosition);
                }
            }
        }
        finally {
            ResourceManager.getInstance().release(wrapper);
        }
    }

    /**
     * Writes the image into the specified stream.
     *
     * @param stream The stream.
     */
    protected abstract void writeImage(final ByteReader stream);

    /**
     * Raises save events.
     *
     * @param byteReader The stream that was saved.
     */
    public void raiseSaveEvents(final ByteReader byteReader) {
        if (!this.suppressEvents) {
            if (com.belvovio.parser.internal.c.a.pd.internal.drawing2.CachedImage.progressHandler != null) {
                // The value is passed in a one-element array so handlers can change it. The result
                // is kept for the next save.
                final long[] value = { this.progressValue };
                CachedImage.progressHandler.report(value, byteReader);
                this.progressValue = value[0];
            }
            // Events are raised only when not suppressed. Progress is reported first, then the
            // percent handler is told the save is finished.
            if (com.belvovio.parser.internal.c.a.pd.internal.drawing2.CachedImage.percentHandler != null) {
                CachedImage.percentHandler.notifyFinished();
            }
        }
    }

    /**
     * <p>Releases the source and then the base resources.</p>
     */
    @Override
    protected void releaseResources() {
        // The source is released before the base resources.
        ResourceManager.disposeSafe(this.source);
        super.releaseResources();
    }

    /**
     * Called when the source is changing.
     *
     * @param offsetStream The offset stream.
     */
    protected void onSourceChanging(final OffsetStream offsetStream) {
    }

    /**
     * Locks the current instance for a non-exclusive operation.
     */
    protected void lockDefault() {
        this.lock(false);
    }

    /**
     * Unlocks the current instance after a non-exclusive operation.
     */
    protected void unlockDefault() {
        this.unlock(false);
    }

    /**
     * Locks the current instance for condition operation.
     *
     * @param b Indicates if exclusive operation
     */
    protected void lock(final boolean b) {
        // Waits at most 5000 ms. On timeout it only logs and carries on, so the lock is never
        // refused. In exclusive mode the wait is skipped.
        if (!this.exclusiveMode && !this.nonMutuallyExclusiveNotRunning.waitOne(5000, false)) {

            Debug.writeLine("Timeout is reached for NonMutuallyExclusiveOperationIsNotRunningEvent");
        }

        // The first caller marks operations as waiting and resets the event. Later callers wait
        // for it to be signalled again.
        synchronized (this.operationLock) {
            if (!this.__offOperationsWaiting) {
                this.__offOperationsWaiting = true;
                this.mutuallyExclusiveNotRunning.reset();
            }
            else {
                if (!this.exclusiveMode && !this.mutuallyExclusiveNotRunning.waitOne(5000, true)) {
                    Debug.writeLine("Timeout is reached for MutuallyExclusiveOperationIsNotRunningEvent");
                }
                this.__offOperationsWaiting = true;
            }
        }
        // Exclusive mode stays on until unlock(true) is called.
        if (b && !this.exclusiveMode) {
            this.exclusiveMode = true;
        }
    }

    /**
     * Unlocks the current instance for condition operation
     *
     * @param b Indicates if exclusive operation
     */
    protected void unlock(final boolean b) {
        // unlock(false) leaves exclusive mode unchanged. Every unlock signals the event that
        // waiting lock calls use.
        if (b) {
            this.exclusiveMode = false;
        }
        this.__offOperationsWaiting = false;
        this.mutuallyExclusiveNotRunning.set();
    }

    /**
     * Returns true only when this image's source wraps the same RefCountedStream as the given
     * stream.
     */
    boolean isSameSource(final ByteReader byteReader) {
        this.checkNotDisposed();
        final RefCountedStream wrapper = RefCountedStream.wrapperOf(byteReader);
        try {
            synchronized (wrapper.getSyncRoot()) {
                final RefCountedStream[] array = { null };
                final boolean findWrapper = RefCountedStream.findWrapper(this.source, array);
                final RefCountedStream refCountedStream = array[0];
                boolean b = false;
                if (findWrapper) {
                    b = wrapper == refCountedStream;
                }
                return b;
            }
        }
        finally {
            ResourceManager.getInstance().release(wrapper);
        }
    }    
}
