/*
 * Reads width and height as two 32-bit integers into a SizeRecord; the layout matches SizeReader
 * but uses integers instead of floats.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.SizeRecord;

public class SizeRecordReader {
    public static SizeRecord readSizeRecord(BinaryReader reader) {
        SizeRecord size = new SizeRecord();
        size.setWidth(reader.readInt32());
        size.setHeight(reader.readInt32());
        return size;
    }
}
