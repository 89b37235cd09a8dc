/*
 * Picks the decoder for an image stream by asking each registered selector, newest first, whether
 * it can read the stream. findCodec holds a global lock and a lock on the stream. It rewinds a
 * shared file-backed stream, then probes the selectors through a StreamContainer, resetting the
 * container before each probe. getCodec turns the chosen selector into its factory. The selector
 * list is static and shared, and it starts with one ImageFormatSelector.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.DecoderFactory;
import com.aspose.email.internal.codec.DecoderSelector;
import com.aspose.email.internal.imageformats.ImageFormatSelector;
import com.aspose.email.internal.typeutils.TypeCaster;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

/**
 *
 * Registry of image format decoders.
 *
 */
public class ImageCodecRegistry {

    /**
     * Probe order is from the end of this list, so a selector added later takes priority over
     * earlier ones.
     */
    private static final List<DecoderSelector> codecs = new List<DecoderSelector>();
    /**
     * Serializes every codec lookup across all threads and streams.
     */
    private static Object codecLock = new Object();

    static {
        codecs.add(new ImageFormatSelector());
    }

    static DecoderSelector findCodec(Stream stream, PixelState options, boolean forceReset) {
        synchronized (codecLock) {
            // The fresh Object is passed as the fallback lock, for a stream that yields no sync
            // root of its own.
            synchronized (RefCountedStream.syncRootOrDefault(stream, new Object())) {
                RefCountedStream[] tempOut_actualStream = new RefCountedStream[]{null};
                // The shared wrapper comes back through the one-element array.
                boolean isShared = RefCountedStream.findSharedStream(stream, tempOut_actualStream);
                RefCountedStream actualStream = tempOut_actualStream[0];
                // A shared, file-backed, undisposed stream is moved to position 0 so that probing
                // starts at the first byte.
                if (isShared && TypeCaster.isInstance(actualStream.getInner(), FileStream.class)) {
                    if (!actualStream.isDisposed()) {
                        stream.setPosition(0);
                    }
                }
                StreamContainer source = new StreamContainer(stream);
                try {
                    // The first selector that accepts the stream wins; the rest are not asked.
                    for (int i = codecs.size() - 1; i >= 0; i--) {
                        DecoderSelector selector = codecs.get_Item(i);
                        synchronized (source.getValue()) {
                            // The container is reset before every probe so that each selector sees
                            // it in the same state.
                            source.reset();
                            if (selector.canDecode(source, options)) {
                                return selector;
                            }
                        }
                    }
                    // RasterImage2.load turns this null into an unsupported-format error.
                    return null;
                } finally {
                    synchronized (source.getValue()) {
                        // With forceReset set and a borrowed stream, the shared reference is
                        // handed back to the pool.
                        if (!source.getOwnsStream() && forceReset) {
                            RefCountedStream[] tempOut_stream = new RefCountedStream[]{null};
                            isShared = RefCountedStream.findSharedStream(source, tempOut_stream);
                            RefCountedStream stream2 = tempOut_stream[0];
                            if (isShared) {
                                StreamPool.getDefault().release(stream2);
                            }
                        }
                    }

                    // Runs on every exit, including a successful return, so the container is
                    // always reset and disposed.
                    source.reset();
                    source.dispose();
                }
            }
        }
    }

    static DecoderFactory getCodec(Stream stream, PixelState options, boolean forceReset) {
        DecoderFactory codec = null;
        DecoderSelector selector = findCodec(stream, options, forceReset);
        if (selector != null) {
            codec = selector.getFactory();
        }
        return codec;
    }
}
