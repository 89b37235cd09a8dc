/*
 * Reads and writes a point set stored as nine consecutive 32-bit integers: three points of X, Y
 * and Z each. The reader passes the first point to copyOriginTo, the second to copyCenterTo and
 * the third to copyPositionTo. The writer emits origin, center and position in that same order, so
 * a written set reads back into the same slots.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfPoint3D;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPointSet;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class TransformIo
{
    /**
     * Consumes exactly 36 bytes, that is nine 32-bit values.
     */
    public static WmfPointSet readTransform(final BinaryReader binaryReader) {
        final WmfPoint3D wmfPoint3D = new WmfPoint3D();
        wmfPoint3D.setX(binaryReader.readInt32());
        wmfPoint3D.setY(binaryReader.readInt32());
        wmfPoint3D.setZ(binaryReader.readInt32());
        final WmfPoint3D wmfPoint3D2 = new WmfPoint3D();
        wmfPoint3D2.setX(binaryReader.readInt32());
        wmfPoint3D2.setY(binaryReader.readInt32());
        wmfPoint3D2.setZ(binaryReader.readInt32());
        final WmfPoint3D wmfPoint3D3 = new WmfPoint3D();
        wmfPoint3D3.setX(binaryReader.readInt32());
        wmfPoint3D3.setY(binaryReader.readInt32());
        wmfPoint3D3.setZ(binaryReader.readInt32());
        final WmfPointSet wmfPointSet = new WmfPointSet();
        wmfPointSet.copyOriginTo(wmfPoint3D.copy());
        wmfPointSet.copyCenterTo(wmfPoint3D2.copy());
        wmfPointSet.copyPositionTo(wmfPoint3D3.copy());
        return wmfPointSet;
    }
    
    /**
     * Emits the 36 bytes in the order readTransform expects.
     */
    public static void writeTransform(final BinaryWriter binaryWriter, final WmfPointSet wmfPointSet) {
        binaryWriter.writeInt32(wmfPointSet.getOrigin().getX());
        binaryWriter.writeInt32(wmfPointSet.getOrigin().getY());
        binaryWriter.writeInt32(wmfPointSet.getOrigin().getZ());
        binaryWriter.writeInt32(wmfPointSet.getCenter().getX());
        binaryWriter.writeInt32(wmfPointSet.getCenter().getY());
        binaryWriter.writeInt32(wmfPointSet.getCenter().getZ());
        binaryWriter.writeInt32(wmfPointSet.getPosition().getX());
        binaryWriter.writeInt32(wmfPointSet.getPosition().getY());
        binaryWriter.writeInt32(wmfPointSet.getPosition().getZ());
    }
}
