/*
 * Reads an int count and then that many points. A count of zero or a negative count reads nothing
 * more and leaves the points unset rather than empty.
 */
package com.belvovio.parser.internal.emfplus.readers;

class PointListRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.PointList readPointList(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.PointList list = new com.belvovio.parser.internal.emfplus.records.PointList();
        list.setCount(binaryReader.readInt());
        if (list.getCount() > 0)
            list.setPoints(PointArrayReader.readPoints(list.getCount(), binaryReader));
        return list;
    }
}
