/*
 * Reads pen data: flags, base style and inset, start, end and join styles, miter limit, scale and
 * two points. It then reads extras whose presence depends on the flags.
 */
package com.belvovio.parser.internal.emfplus.readers;

class PenDataReader {
    public static com.belvovio.parser.internal.emfplus.records.PenData readPenData(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.PenData data = new com.belvovio.parser.internal.emfplus.records.PenData();
        data.setFlags(binaryReader.readInt());
        data.setBaseStyle(binaryReader.readInt());
        data.setBaseInset(binaryReader.readFloat());
        data.setStartStyle(binaryReader.readInt());
        data.setEndStyle(binaryReader.readInt());
        data.setJoinStyle(binaryReader.readInt());
        data.setMiterLimit(binaryReader.readFloat());
        data.setScale(binaryReader.readFloat());
        data.setFirstPoint(PointArrayReader.readPoint(binaryReader).toPoint());
        data.setSecondPoint(PointArrayReader.readPoint(binaryReader).toPoint());
        // Flags must be set before this call, because PenExtrasReader uses them to decide which
        // trailing parts follow in the stream.
        data.setExtras(new PenExtrasReader(data.getFlags()).readExtras(binaryReader));
        return data;
    }
}
