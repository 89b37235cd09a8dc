/*
 * Pairs a ByteStream with a premultiplied flag and hands both to every OffsetStream that
 * createStream builds. The one-argument constructor sets the flag to false.
 */
package com.aspose.ms.drawing.core.io;

import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.drawing.core.StreamProvider;
import com.aspose.slides.internal.system.io.ByteStream;

public class PixelSource extends StreamProvider {
    private final ByteStream source;
    private final boolean premultiplied;

    public PixelSource(ByteStream source) {
        this(source, false);
    }

    public PixelSource(ByteStream source, boolean premultiplied) {
        this.source = source;
        this.premultiplied = premultiplied;
    }

    public ByteStream getSource() {
        return source;
    }

    public boolean isPremultiplied() {
        return premultiplied;
    }

    /**
     * Each call builds a new OffsetStream over the same source, so repeated calls share one
     * underlying ByteStream.
     */
    @Override
    public OffsetStream createStream() {
        return new OffsetStream(source, premultiplied);
    }
}
