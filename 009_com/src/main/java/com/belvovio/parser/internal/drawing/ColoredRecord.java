/*
 * Base for records carrying one color: parse reads it at offset into the package-visible color
 * field, and subclasses hand that field to the execution context in their render step.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.io.BinaryReader;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.records.MetafileRecord;
import java.awt.Color;
import java.io.IOException;

abstract class ColoredRecord extends MetafileRecord {

    Color color;

    @Override
    public void parse(byte[] content, int offset, int dataSize) throws ExecutionException2, IOException {
        // dataSize is ignored.
        color = BinaryReader.readColor(content, offset);
    }
}
