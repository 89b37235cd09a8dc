/*
 * Keeps one shared RefCountedStream per distinct stream key, so separate loads of the same file
 * share a single wrapper and reference count. load creates or finds the entry and adds a
 * reference. release drops a reference and removes the entry at zero. close releases a non-owning
 * container's reference and then disposes the container.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.StreamLoader;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * Loads and releases shared reference-counted streams.
 */
public class StreamPool implements StreamLoader {

    /**
     * Keyed by StreamKey, so FileStreams with the same file name map to one entry; other streams
     * map by equality.
     */
    private Dictionary<RefCountedStream.StreamKey, RefCountedStream> streams = new Dictionary<RefCountedStream.StreamKey, RefCountedStream>();
    private Object lock = new Object();

    protected StreamPool() {
    }

    private static StreamLoader defaultInstance;

    /**
     * Creates the shared pool on first use and returns that same instance afterwards.
     */
    public static StreamLoader getDefault() {
        StreamLoader instance = defaultInstance;
        if (instance == null) {
            instance = defaultInstance = new StreamPool();
        }

        return instance;
    }

    @Override
    public final RefCountedStream load(Stream stream) {
        return load(stream, false);
    }

    @Override
    public final RefCountedStream load(Stream stream, boolean toDisposeStream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        synchronized (lock) {
            RefCountedStream result;
            RefCountedStream.StreamKey key = new RefCountedStream.StreamKey(stream);
            RefCountedStream[] refCountedStreams = new RefCountedStream[1];
            boolean hasValue = streams.tryGetValue(key, refCountedStreams);
            result = refCountedStreams[0];


            // A new wrapper starts at 1, release lowers it to 0, and addRef below raises it to 1.
            // Two loads of the same file therefore leave the count at 2.
            if (!hasValue) {
                result = new RefCountedStream(stream);
                result.release();
                streams.addItem(key, result);
            }
            // When the caller's stream is not the one the shared entry already holds, for example
            // a second FileStream on the same file, that stream is disposed if the caller asked
            // for it.
            if (!stream.equals(result.getInner())) {
                if (toDisposeStream) {
                    stream.dispose();
                }
            }

            result.addRef();

            return result;
        }
    }

    /**
     * Decrements the ref count of the specified synchronized stream and removes it from the collection when no references remain.
     */
    @Override
    public final void release(RefCountedStream syncStream) {
        if (syncStream == null) {
            throw new ArgumentNullException("syncStream");
        }

        synchronized (lock) {

            // The key is built from the wrapper's inner stream, so the lookup matches how load
            // stored the entry.
            Stream stream = syncStream.getInner();
            RefCountedStream.StreamKey key = new RefCountedStream.StreamKey(stream);
            RefCountedStream[] refCountedStreams = new RefCountedStream[1];
            boolean hasValue = streams.tryGetValue(key, refCountedStreams);
            RefCountedStream result = refCountedStreams[0];
            if (hasValue) {
                result.release();
                // Once the count reaches zero, the entry is removed, and a later load of the same
                // file creates a new wrapper.
                if (result.getRefCount() <= 0) {
                    streams.removeItemByKey(key);
                }

            }
        }
    }

    public final void close(StreamContainer streamContainer) {
        // A null or already disposed container is ignored.
        if (streamContainer == null || streamContainer.isDisposed()) {
            return;
        }

        synchronized (streamContainer.getValue()) {
            // A container that owns its stream disposes that stream itself. For other containers,
            // the pool reference is found through the container's wrapper chain and released here.
            if (!streamContainer.getOwnsStream()) {
                RefCountedStream sharedStream = null;
                RefCountedStream[] out = new RefCountedStream[]{sharedStream};
                boolean wasFound = RefCountedStream.findSharedStream((Object) streamContainer, out);
                sharedStream = out[0];
                if (wasFound) {
                    StreamPool.getDefault().release(sharedStream);
                }
            }
            streamContainer.dispose();
            streamContainer = null;
        }
    }

}
