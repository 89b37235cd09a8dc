/*
 * Builds a ColorTable by reading a flags integer and then a path through PathRecordReader2, both
 * from the same reader, in that order.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.ColorTable;

class ColorTableReader {

    public static ColorTable readColorTable(BinaryReader reader) {
        ColorTable result = new ColorTable();
        result.setFlags(reader.readInt());
        result.setPath(PathRecordReader2.readPath(reader));
        return result;
    }
}
