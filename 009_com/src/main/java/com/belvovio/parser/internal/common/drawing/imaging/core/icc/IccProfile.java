/*
 * Wraps a Stream as an ICC profile source and keeps the stream and a leaveOpen flag fixed from
 * construction; the one-argument constructor passes false.
 */
package com.belvovio.parser.internal.common.drawing.imaging.core.icc;

import com.belvovio.parser.internal.buffers.StreamBase;
import com.belvovio.parser.internal.io2.Stream;

public class IccProfile extends StreamBase {
    private final Stream stream;
    private final boolean leaveOpen;

    public IccProfile(Stream stream) {
        this(stream, false);
    }

    public IccProfile(Stream stream, boolean leaveOpen) {
        this.stream = stream;
        this.leaveOpen = leaveOpen;
    }

    public Stream getStream() {
        return stream;
    }
}
