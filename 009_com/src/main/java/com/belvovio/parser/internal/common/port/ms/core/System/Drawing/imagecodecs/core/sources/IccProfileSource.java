package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.sources;

import com.belvovio.parser.internal.common.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.AbstractImageBase;

public class IccProfileSource extends AbstractImageBase {

    private final BinaryStream stream;
    private final boolean ownsStream;

    /**
     * Initializes new instance of the IccProfileSource class
     *
     * @param stream source stream
     */
    public IccProfileSource(BinaryStream stream) {
        this(stream, false);
    }

    /**
     * Initializes new instance of the IccProfileSource class
     *
     * @param stream source stream
     * @param ownsStream flag that indicates if stream is owned by this instance
     */
    public IccProfileSource(BinaryStream stream, boolean ownsStream) {
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    public BinaryStream getStream() {
        return stream;
    }
}
