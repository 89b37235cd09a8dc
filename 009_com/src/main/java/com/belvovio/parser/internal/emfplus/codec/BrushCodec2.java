package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusOriginScale;

/**
 * Specifies how to read the Brush record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class BrushCodec2 {

    public static EmfPlusOriginScale readBrush(BinaryReader reader) {
        EmfPlusOriginScale originScale = new EmfPlusOriginScale();
        originScale.setOriginX(reader.readInt32());
        originScale.setOriginY(reader.readInt32());
        originScale.setScale(reader.readInt32());
        return originScale;
    }
}
