/*
 * Shares one reference-counted StreamCache2 wrapper per base stream among callers. getSyncStream
 * finds or creates the wrapper under a lock and raises its count. release lowers the count and
 * drops the entry once it reaches zero or less, so each getSyncStream should be matched by one
 * release. releaseIfUnused applies this to load options.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.exceptions2.ArgumentNullException;
import com.belvovio.parser.internal.c.a.s.internal.interfaces.IStreamCache;
import com.belvovio.parser.internal.io.streams.BaseStream;

/**
 * Cache of synchronized streams.
 */
public class StreamCache implements IStreamCache {

    /**
     * Keys are StreamKey objects built from the base stream, and every access to this map happens
     * inside synchronized(lock).
     */
    private Dictionary<StreamCache2.StreamKey, StreamCache2> cache = new Dictionary<StreamCache2.StreamKey, StreamCache2>();
    private Object lock = new Object();

    protected StreamCache() {
    }

    private static IStreamCache instance;

    /**
     * The shared instance is created on the first call and reused after that.
     */
    public static IStreamCache getInstance() {
        IStreamCache cache = instance;
        return cache != null ? cache : (instance = new StreamCache());
    }

    /**
     * Gets synchronized stream.
     *
     * @param baseStream Original stream
     */
    @Override
    public final StreamCache2 getSyncStream(BaseStream baseStream) {
        return getSyncStream(baseStream, false);
    }

    /**
     * Gets synchronized stream.
     *
     * @param baseStream        Original stream
     * @param disposeOrigStream Dispose the original stream if it is not used
     */
    @Override
    public final StreamCache2 getSyncStream(BaseStream baseStream, boolean disposeOrigStream) {
        if (baseStream == null) {
            throw new ArgumentNullException("stream");
        }

        synchronized (lock) {
            StreamCache2 buffer = null;
            StreamCache2.StreamKey key = new StreamCache2.StreamKey(baseStream);
            StreamCache2[] buffers = {buffer};
            boolean bufferIsCreated = !cache.tryGetValue(key, buffers);
            buffer = buffers[0];
            if (bufferIsCreated) {
                buffer = new StreamCache2(baseStream);
                // A new wrapper is decremented once before the common increment below, so the two
                // together leave its count where the constructor set it.
                buffer.decrementReferences();

                cache.addItem(key, buffer);
            }

            // When the cached wrapper holds a stream not equal to the given one and
            // disposeOrigStream is set, the caller's stream is disposed, since the cached wrapper
            // is used in its place.
            if (!baseStream.equals(buffer.getBaseStream()) && disposeOrigStream) {
                baseStream.dispose();
            }

            buffer.incrementReferences();
            return buffer;
        }
    }

    /**
     * Releases synchronized stream.
     *
     * @param syncStream Synchronized stream
     */
    @Override
    public final void release(StreamCache2 syncStream) {
        if (syncStream == null) {
            throw new ArgumentNullException("syncStream");
        }

        synchronized (lock) {
            BaseStream baseStream = syncStream.getBaseStream();
            StreamCache2 buffer = null;
            StreamCache2.StreamKey key = new StreamCache2.StreamKey(baseStream);
            StreamCache2[] buffers = {buffer};
            boolean found = cache.tryGetValue(key, buffers);
            buffer = buffers[0];
            // A stream with no entry is ignored. Once the count drops to zero or less the entry is
            // removed, so the next getSyncStream builds a fresh wrapper.
            if (found) {
                buffer.decrementReferences();
                if (buffer.getReferenceCount() <= 0) {
                    cache.removeItemByKey(key);
                }
            }
        }
    }

    /**
     * Releases the synchronized stream of the options unless the stream is kept, then disposes the options.
     *
     * @param loadOptions LoadOptions
     */
    public final void releaseIfUnused(LoadOptions2 loadOptions) {
        if (loadOptions == null || loadOptions.isDisposed()) {
            return;
        }

        // Locks on the options' own sync root, and release then takes the cache lock inside it.
        // The options are disposed even when their stream is kept.
        synchronized (loadOptions.getSyncRoot()) {
            if (!loadOptions.isStreamKept()) {
                StreamCache2 syncStream = null;
                StreamCache2[] syncStreams = {syncStream};
                boolean found = StreamCache2.tryGetSyncStream(loadOptions, syncStreams);
                syncStream = syncStreams[0];
                if (found) {
                    StreamCache.getInstance().release(syncStream);
                }
            }

            loadOptions.dispose();
        }
    }
}
