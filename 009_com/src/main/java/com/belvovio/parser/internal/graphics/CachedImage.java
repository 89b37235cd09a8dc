/*
 * Base for images whose pixel data is either read lazily from a source stream (streamContainer) or
 * already held in memory, and saved to an OutputStream, a Stream or a file path. Saving funnels
 * into writeBlock, which wraps the target in a SynchronizedStream and locks it. If the target is
 * the very stream the data is read from, it loads the data first, then calls the subclass's
 * writeData and then updateState. Saving to the file behind a TemporaryFileSource rewrites that
 * container in place, either buffered in memory or directly. beginOperation and endOperation
 * coordinate callers through two auto-reset events and the operationPending flag, with 5-second
 * waits that only log on timeout.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.CorruptDataException;
import com.belvovio.parser.internal.graphics.imaging.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.imaging.chunks.BackgroundColorChunk;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.FileInfo2;
import com.belvovio.parser.internal.graphics.imaging.pixels.EmailAddress;
import com.belvovio.parser.internal.graphics.imaging.pixels.EmailAddressCollection;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStream;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.graphics.imaging.streams.StreamSaveAction;
import com.belvovio.parser.internal.graphics.imaging.streams.StreamSaveHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Console;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.MulticastDelegate;
import com.belvovio.parser.internal.graphics.system.Threading.AutoResetEvent;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CachedImage extends DisposableObject {
    static final Object lock = new Object();
    static EmailAddress stateHandler;
    /**
     * Building this delegate during class initialization also assigns the static stateHandler, a
     * MulticastLongArrayHandler wrapping it, which updateState then invokes.
     */
    public static final MulticastDelegate<EmailAddress> stateHandlerFactory = new MulticastDelegate<EmailAddress>() {
        {
            stateHandler = new MulticastLongArrayHandler(this);
        }
    };
    static EmailAddressCollection cacheHandler;
    /**
     * Likewise assigns the static cacheHandler, wrapping this delegate, when the class is
     * initialized.
     */
    public static final MulticastDelegate<EmailAddressCollection> cacheHandlerFactory = new MulticastDelegate<EmailAddressCollection>() {
        {
            cacheHandler = new MulticastIntHandler(this);
        }
    };
    protected final Object syncRoot = new Object();
    /**
     * Both events start signaled, so the first beginOperation does not block on them.
     */
    final AutoResetEvent exclusiveEvent = new AutoResetEvent(true);
    final AutoResetEvent nonExclusiveEvent = new AutoResetEvent(true);
    final AtomicInteger operationCount = new AtomicInteger(0);
    /**
     * Guards the check-and-set of operationPending in beginOperation; endOperation does not take
     * it, so it can signal while a waiter holds this lock.
     */
    final Object operationLock = new Object();
    /**
     * Passed to stateHandler through a one-element array in updateState, so the handler can
     * replace the value.
     */
    protected long lengthValue;
    private OffsetStream streamContainer;
    /**
     * Set by a non-modifying beginOperation and cleared only by a non-modifying endOperation.
     */
    boolean operationRunning = false;
    /**
     * When true, updateState returns without calling either handler.
     */
    private boolean suppressUpdates = false;
    private boolean operationPending = false;

    protected CachedImage() {
    }

    public OffsetStream getStreamContainer() {
        return streamContainer;
    }

    /**
     * Rejects null and ignores re-setting the same container. The hook runs while the old
     * container is still set and before it is released, and the finally block stores the new value
     * even if the hook or the release throws, though the exception still propagates.
     */
    public void setStreamContainer(OffsetStream value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        if (value == streamContainer) {
            return;
        }
        try {
            onStreamContainerChanging(value);
            SynchronizedStreamRegistry.releaseContainer(streamContainer);
        } finally {
            streamContainer = value;
        }
    }

    public abstract boolean isCached();

    public void setSuppressUpdates(boolean value) {
        suppressUpdates = value;
    }

    public boolean isAlwaysCopy() {
        return false;
    }

    public abstract void loadData();

    /**
     * A BackgroundColorChunk target is written through its own Stream directly; any other
     * OutputStream goes through StreamSaveHelper, whose action calls writeBlock with a Stream.
     */
    public void save(OutputStream output) {
        if (output instanceof BackgroundColorChunk) {
            writeBlock(((BackgroundColorChunk) output).getStream());
        } else {
            StreamSaveHelper.execute(new StreamSaveAction(output) {
                @Override
                public void writeTo(Stream stream) {
                    CachedImage.this.writeBlock(stream);
                }
            });
        }
    }

    /**
     * Getting the SynchronizedStream here is paired with releasing it in the finally block, so the
     * registry entry is released even when loading or writeData throws.
     */
    public void writeBlock(Stream output) {
        throwIfDisposed();
        SynchronizedStream sync = SynchronizedStream.getOrCreateSyncStream(output);
        try {
            synchronized (sync.getSyncRoot()) {
                // Writing into the very stream the data is still read from needs the data loaded
                // first, so the unread source is in memory before writeData writes there; loadData
                // moves the shared position, hence it is saved and restored.
                if (streamContainer != null && sync == streamContainer.getBaseStream() && !isCached()) {
                    long oldPos = sync.getPosition();
                    loadData();
                    sync.setPosition(oldPos);
                }
                writeData(sync);
                updateState(sync);
            }
        } finally {
            SynchronizedStreamRegistry.getInstance().releaseStream(sync);
        }
    }

    /**
     * Performs only the loading half of writeBlock: when the given stream resolves to the same
     * SynchronizedStream as the container and the data is not cached, it loads and restores the
     * position, writing nothing.
     */
    void reloadIfCurrent(Stream stream) {
        throwIfDisposed();
        SynchronizedStream sync = SynchronizedStream.getOrCreateSyncStream(stream);
        try {
            synchronized (sync.getSyncRoot()) {
                SynchronizedStream[] outputStreamCopy = {null};
                // The one-element array receives the found stream; the returned flag says whether
                // one was found.
                boolean outputStreamCopyFound = SynchronizedStream.findSyncStream(streamContainer, outputStreamCopy);
                SynchronizedStream sync1 = outputStreamCopy[0];
                if (outputStreamCopyFound && streamContainer != null && sync == sync1 && !isCached()) {
                    long oldPos = sync.getPosition();
                    loadData();
                    sync.setPosition(oldPos);
                }
            }
        } finally {
            SynchronizedStreamRegistry.getInstance().releaseStream(sync);
        }
    }

    protected abstract void writeData(Stream stream);

    /**
     * Called after each writeData in writeBlock; when suppressUpdates is set, neither handler
     * runs.
     */
    public void updateState(Stream stream) {
        if (suppressUpdates) {
            return;
        }
        if (stateHandler != null) {
            long[] lengthValueCopy = {lengthValue};
            stateHandler.invoke(lengthValueCopy, stream);
            lengthValue = lengthValueCopy[0];
        }
        if (cacheHandler != null) {
            cacheHandler.invoke();
        }
    }

    /**
     * Writing to the file behind the current TemporaryFileSource goes through saveInternal with
     * truncation, since that file is the data source; any other path is opened read/write, written
     * with writeBlock and disposed even on failure.
     */
    public void save(String filePath) {
        throwIfDisposed();
        if (isSameFile(filePath)) {
            saveInternal(true);
        } else {
            FileStream f = FileHelper.openReadWrite(filePath);
            try {
                writeBlock(f);
            } finally {
                f.dispose();
            }
        }
    }

    @Override
    protected void onDisposed() {
        // Releases the container's registry entry before the base disposal runs.
        SynchronizedStreamRegistry.releaseContainer(streamContainer);
        super.onDisposed();
    }

    /**
     * Default does nothing; setStreamContainer calls it with the incoming container before
     * releasing the old one.
     */
    protected void onStreamContainerChanging(OffsetStream value) {
    }

    protected void beginOperation() {
        beginOperation(false);
    }

    protected void endOperation() {
        endOperation(false);
    }

    /**
     * Example: caller A marks operationPending and resets exclusiveEvent; caller B then waits
     * inside operationLock for up to 5000 ms until A's endOperation sets the event. A timeout is
     * only logged, and B proceeds anyway.
     */
    protected void beginOperation(boolean nonModifying) {
        if (!operationRunning) {
            // Skipped while a non-modifying operation runs; otherwise waits up to 5000 ms, logging
            // and going on if the wait times out.
            if (!nonExclusiveEvent.waitOne(5000, false)) {
                Console.writeLine("Timeout is reached for NonMutuallyExclusiveOperationIsNotRunningEvent");
            } else {
                // The wait took the auto-reset signal; give it back, only a running save clears it.
                nonExclusiveEvent.set();
            }
        }

        synchronized (operationLock) {
            if (!operationPending) {
                operationPending = true;
                // Resetting here makes later callers block until endOperation sets the event
                // again.
                exclusiveEvent.reset();
            } else {
                if (!operationRunning) {
                    if (!exclusiveEvent.waitOne(5000, true)) {
                        Console.writeLine("Timeout is reached for MutuallyExclusiveOperationIsNotRunningEvent");
                    }
                }

                operationPending = true;
            }
        }

        if (nonModifying && !operationRunning) {
            // While set, the waits above are skipped.
            operationRunning = true;
        }
    }

    /**
     * Clears operationRunning only for the non-modifying form, then clears the pending flag and
     * signals exclusiveEvent, which lets one waiting beginOperation continue.
     */
    protected void endOperation(boolean nonModifying) {
        if (nonModifying) {
            operationRunning = false;
        }

        operationPending = false;

        exclusiveEvent.set();
    }

    /**
     * isAlwaysCopy returns false in this class, so the buffered path is used unless a subclass
     * overrides it.
     */
    private void saveInternal(boolean truncate) {
        if (isAlwaysCopy()) {
            saveDirect(truncate);
        } else {
            saveViaBuffer(truncate);
        }
    }

    /**
     * The whole image is rendered into memory before the container is truncated, so the source is
     * still intact while it is read. writeBlock with a MemoryStream never triggers its own reload,
     * which is why loading happens here first.
     */
    private void saveViaBuffer(boolean truncate) {
        synchronized (streamContainer.getSyncRoot()) {
            MemoryStream memoryBuffer = new MemoryStream();
            try {
                if (!isCached()) {
                    long oldPos = streamContainer.getBaseStream().getPosition();
                    loadData();
                    streamContainer.getBaseStream().setPosition(oldPos);
                }
                writeBlock(memoryBuffer);

                if (truncate) {
                    streamContainer.setLength(0);
                    streamContainer.rewind();
                } else {
                    // append at the end
                    streamContainer.seek(0, 2);
                }

                // Copies in blocks of at most 1 MiB: for 2,621,440 bytes the blocks are 1,048,576,
                // 1,048,576 and 524,288.
                final int maxBlockSize = 1024 * 1024;
                long dataSize = memoryBuffer.getLength();
                byte[] data = new byte[maxBlockSize];

                memoryBuffer.setPosition(0);

                while (dataSize > 0) {
                    int blockSize = (int) MathHelper.min(dataSize, maxBlockSize);

                    int writeSize = memoryBuffer.read(data, 0, blockSize);
                    // A short read from the in-memory buffer is treated as corrupt data rather
                    // than retried.
                    if (writeSize != blockSize) {
                        throw new CorruptDataException(StringHelper.formatWithArgs("Failed to read {0} bytes from stream. Only {1} were read", new Object[]{blockSize, writeSize}));
                    }

                    dataSize -= writeSize;
                    streamContainer.write(data, 0, writeSize);
                }
            } finally {
                memoryBuffer.dispose();
            }
        }
    }

    /**
     * Loading must finish before truncation, because truncating empties the stream the data is
     * read from. The result is then written straight to the base stream with no intermediate
     * buffer.
     */
    private void saveDirect(boolean truncate) {
        synchronized (streamContainer.getSyncRoot()) {
            if (!isCached()) {
                long oldPos = streamContainer.getBaseStream().getPosition();
                loadData();
                streamContainer.getBaseStream().setPosition(oldPos);
            }

            if (truncate) {
                streamContainer.setLength(0);
                streamContainer.rewind();
            } else {
                // append at the end
                streamContainer.seek(0, 2);
            }

            writeBlock(streamContainer.getBaseStream());
        }
    }

    /**
     * Only a TemporaryFileSource container can match; paths are compared as full-path strings, and
     * a null or any other kind of container yields false.
     */
    private boolean isSameFile(String filePath) {
        boolean isSame = false;

        if (streamContainer != null) {
            synchronized (streamContainer.getSyncRoot()) {
                if (streamContainer instanceof TemporaryFileSource) {
                    TemporaryFileSource fileSource = (TemporaryFileSource) streamContainer;
                    FileInfo2 currentFileInfo = new FileInfo2(fileSource.getFilePath());
                    FileInfo2 newFileInfo = new FileInfo2(filePath);
                    isSame = StringHelper.equalsSafe(currentFileInfo.getFullPath(), newFileInfo.getFullPath());
                }
            }
        }

        return isSame;
    }

    /**
     * True only when a SynchronizedStream is found for the container and it is the same object the
     * given stream maps to.
     */
    boolean isStreamCurrent(Stream stream) {
        throwIfDisposed();
        SynchronizedStream sync = SynchronizedStream.getOrCreateSyncStream(stream);
        try {
            synchronized (sync.getSyncRoot()) {
                SynchronizedStream[] streamCopy = {null};
                boolean streamCopyResult = SynchronizedStream.findSyncStream(streamContainer, streamCopy);
                SynchronizedStream streamFromContainer = streamCopy[0];
                boolean isCurrent = streamCopyResult ? sync == streamFromContainer : false;
                return isCurrent;
            }
        }

        finally {
            SynchronizedStreamRegistry.getInstance().releaseStream(sync);
        }
    }
}
