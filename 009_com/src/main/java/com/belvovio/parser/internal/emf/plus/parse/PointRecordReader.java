/*
 * Reads a size word and then X and Y; the size is stored but not used to limit or skip bytes here.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.PointRecord;

class PointRecordReader {
    public static PointRecord readPoint(BinaryReader reader){
        PointRecord point = new PointRecord();

        point.setSize(reader.readInt());
        point.setX(PrimitiveReader.readInt(reader));
        point.setY(PrimitiveReader.readInt(reader));

        return point;
    }
}
