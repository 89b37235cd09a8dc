/*
 * Reads brush fields in stream order, then hands the flags to PenOptionsReader, which decides from
 * them which optional color, text or polygon parts follow.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.BrushData;

class BrushDataReader {
    public static BrushData readBrushData(BinaryReader reader){
        BrushData brushData = new BrushData();

        brushData.setType(reader.readInt());
        brushData.setFlags(reader.readInt());
        brushData.setOpacity(FixedReader.readFixed(reader).getValue());
        brushData.setColor(PrimitiveReader.readInt(reader));
        brushData.setSubtype(PrimitiveReader.readInt(reader));
        brushData.setWidth(reader.readInt());
        brushData.setHeight(reader.readInt());
        // The flags must already be read here, and the optional parts sit after width and height,
        // so this call has to come last.
        PenOptionsReader penOptionsReader = new PenOptionsReader(brushData.getFlags());
        brushData.setContent(penOptionsReader.readPenOptions(reader));
        return brushData;

    }
}
