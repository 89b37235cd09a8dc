/*
 * Reads a BlendColors in this order: a count, then that many floats as positions, then that many
 * integers as colors.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.c.a.e.i.readers.ArrayReader;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.BlendColors;

class HeaderReader {

    public static BlendColors readHeader(BinaryReader reader) {
        BlendColors instance = new BlendColors();
        // The count must be read first because both arrays take their length from it.
        instance.setCount(reader.readInt());
        instance.setPositions(ArrayReader.readFloatArray(instance.getCount(), reader));
        instance.setColors(PrimitiveReader.readIntArray(instance.getCount(), reader));
        return instance;
    }
}
