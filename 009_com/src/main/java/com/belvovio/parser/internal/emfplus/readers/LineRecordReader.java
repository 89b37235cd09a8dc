/*
 * Reads a line as two consecutive elements, start then end, and adds an integer supplied by the
 * caller.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.LineRecord;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;

class LineRecordReader {

    private final int value;

    public LineRecordReader(int value) {
        this.value = value;
    }

    public final LineRecord readLine(BinaryReader reader) {

        LineRecord line = new LineRecord();

        line.setStart(ElementReader.readElement(reader));
        line.setEnd(ElementReader.readElement(reader));
        // This value comes from the constructor, not from the stream, so no bytes are read for it.
        line.setValue(this.value);

        return line;
    }
}
