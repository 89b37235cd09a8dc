/*
 * Reads a Blend: a count, then positions and factors as two float arrays of that same length.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.c.a.e.i.readers.ArrayReader;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.Blend;

class InfoReader {

    public static Blend readInfo(BinaryReader reader) {
        Blend info = new Blend();
        // For a count of 3, this consumes 4 + 12 + 12 = 28 bytes.
        info.setCount(reader.readInt());
        info.setPositions(ArrayReader.readFloatArray(info.getCount(), reader));
        info.setFactors(ArrayReader.readFloatArray(info.getCount(), reader));
        return info;
    }
}
