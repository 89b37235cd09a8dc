/*
 * Converts the body of one metafile record between a binary stream and a FontRecord2 whose font
 * value is an image-data block. Reading wraps the incoming header record and replaces it in the
 * array, and writing emits the same block back.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.FontRecord2;
import com.belvovio.parser.internal.core.graphics.imaging.impl.codecs.ImageDataCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class BrushCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        FontRecord2 record = new FontRecord2(records[0]);
        record.setFont(ImageDataCodec.readImageData(reader));
        // Replacing element 0 is how the caller receives the decoded record, so the array acts as
        // an out parameter.
        records[0] = record;
        return true;
    }

    @Override
    public void write(EmfRecord source, BinaryWriter writer, Mode mode) {
        ImageDataCodec.writeImageData(writer, TypeHelper.CastTo(source, FontRecord2.class).getFont());
    }
}
