/*
 * Reads and writes the optional tail of a block. When flag bit 2 is set, a matrix comes first; if
 * more than 24 bytes of the given size remain after that, they are read as nested objects through
 * ObjectLoaderAd with no parent object or context. On write, the matrix is emitted only when the
 * same flag is set, and nested objects are written whenever they are present.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.OptionalBlock;

public final class OptionalBlockCodec {
    public static OptionalBlock readOptionalBlock(int flags, int size, DataReader dataReader) {
        long position = dataReader.getStream().getPosition();
        OptionalBlock optionalBlock = new OptionalBlock();
        if ((flags & 2) > 0) {
            optionalBlock.setTransform(ColorTableCodec.readColorTable(dataReader));
        }
        // Bytes of the block left after the optional transform.
        int returnValue = size - (int) (dataReader.getStream().getPosition() - position);
        // Example: size 40 with no transform leaves 40 bytes, so nested objects are read; size 20
        // leaves 20 and nothing more is consumed, so any leftover bytes stay unread here.
        if (returnValue > 24) {
            optionalBlock.setNestedObjects(ObjectLoaderAd.readObjects(null, returnValue, returnValue, dataReader, null));
        }
        return optionalBlock;
    }

    public static void writeOptionalBlock(OptionalBlock optionalBlock, int flags, DataWriter dataWriter, EncodeContext encodeContext) {
        if ((flags & 2) > 0) {
            ColorTableCodec.writeColorTable(optionalBlock.getTransform(), dataWriter);
        }
        // Writing depends on presence, not on size, so a block read without nested objects writes
        // none back.
        if (optionalBlock.getNestedObjects() != null) {
            ObjectLoaderAd.writeObjects(optionalBlock.getNestedObjects(), dataWriter, encodeContext);
        }
    }
}
