/*
 * Reads six consecutive floats, consuming 24 bytes, and builds an AffineMatrix from them in the
 * order read.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.drawing2.AffineMatrix;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;

public class ColorReader {

    public static AffineMatrix readColor(BinaryReader reader) {
        return new AffineMatrix(reader.readFloat(),
                reader.readFloat(), reader.readFloat(),
                reader.readFloat(), reader.readFloat(), reader.readFloat());
    }
}
