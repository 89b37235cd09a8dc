package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusSizeData;

/**
 * Specifies how to read the Transform record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class TransformCodec {

    /**
     * Reads a Transform record.
     *
     * @param reader The reader.
     * @return The transform.
     */
    public static EmfPlusSizeData readTransform(BinaryReader reader) {
        EmfPlusSizeData transform = new EmfPlusSizeData();
        transform.setWidth(reader.readInt32());
        transform.setHeight(reader.readInt32());
        transform.setDepth(reader.readInt32());
        return transform;
    }
}
