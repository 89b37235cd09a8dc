/*
 * Wraps a Stream as a paint source. getPaint builds an OffsetStream whose flag is true only when
 * the stream is not the shared DEFAULT_STREAM and useDefault is set.
 */
package com.belvovio.parser.internal.graphics.sources;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Paintable;
import com.belvovio.parser.internal.io2.Stream;

public final class StreamSource extends Paintable {
    private static final Stream DEFAULT_STREAM = new DefaultStream();

    private final boolean useDefault;
    private Stream stream;

    public StreamSource(Stream stream) {
        this(stream, false);
    }

    /**
     * Starts on the shared DEFAULT_STREAM with useDefault false, so getPaint passes false until
     * setStream replaces it.
     */
    public StreamSource() {
        stream = DEFAULT_STREAM;
        useDefault = false;
    }

    public StreamSource(Stream stream, boolean useDefault) {
        this.stream = stream;
        this.useDefault = useDefault;
    }

    public Stream getStream() {
        return stream;
    }

    public void setStream(Stream stream) {
        this.stream = stream;
    }

    @Override
    public OffsetStream getPaint() {
        // The check compares references, so only the shared DEFAULT_STREAM instance forces false.
        return new OffsetStream(stream, stream != DEFAULT_STREAM && useDefault);
    }
}
