package com.aspose.email.internal.imageutil;

import com.aspose.email.internal.imagedata.RefCountedStream;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imagedata.StreamPool;
import com.aspose.email.internal.tracking.TrackedStream;
import com.aspose.email.system.io.Stream;

/**
 * Returns a container's stream to the default StreamPool when it is a RefCountedStream that is not
 * disposed. TrackedStream wrappers are unwrapped to find that stream, and any other stream type is
 * left as it is.
 */
public class StreamReleaser {
    public static void release(StreamContainer streamContainer) {
        StreamReleaser.releaseStream(streamContainer.getStream());
    }

    private static void releaseStream(Stream stream) {
        if (stream instanceof RefCountedStream) {
            RefCountedStream refStream = (RefCountedStream) stream;
            if (!refStream.isDisposed()) {
                StreamPool pool = (StreamPool) StreamPool.getDefault();
                pool.release(refStream);
            }
        } else if (stream instanceof TrackedStream) {
            TrackedStream tracked = (TrackedStream) stream;
            // Recursion reaches through nested TrackedStream layers to the innermost stream.
            StreamReleaser.releaseStream(tracked.getInner());
        }
    }
}
