/*
 * Reads pen fields as six values in a fixed order, header size first via IntegerReader; this
 * method does not branch on the flags, so no optional parts are read.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.PenData;

public class PenDataReader {
    public static PenData readPenData(BinaryReader reader){

        PenData penData = new PenData();

        penData.setHeaderSize(IntegerReader.readInteger(reader));
        penData.setFlags(reader.readInt());
        penData.setPenType(reader.readInt());
        penData.setColor(PrimitiveReader.readInt(reader));
        penData.setWidth(reader.readInt());
        penData.setDashStyle(reader.readInt());

        return penData;
    }
}
