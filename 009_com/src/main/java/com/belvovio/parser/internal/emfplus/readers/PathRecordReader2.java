/*
 * Reads a path record in one pass. It reads a size, point count, flags and reserved field, then
 * the points in the encoding the flags select, then one type byte per point, then padding to a
 * 4-byte boundary. The flags read here drive every later branch, so their bits decide how many
 * bytes the points and types take.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.conversion.NumericConverter;
import com.belvovio.parser.internal.core.api.engine.imaging.diagnostics.ObjectAssert;
import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.CompressedPointType;
import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.NumberObject;
import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.PathPointType;
import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.PathPointTypeBase;
import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.PathRecord;
import com.belvovio.parser.internal.core.api.engine.imaging.enums.PathFlags;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.api.engine.system.EnumHelper;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class PathRecordReader2 {
    
    public static PathRecord readPath(BinaryReader reader) {
        PathRecord pathData = new PathRecord();
        NumberObject pathSizeObject = new NumberObject();
        // The size is wrapped in a NumberObject before being stored on the record.
        pathSizeObject.setValue(Integer.valueOf(reader.readInt()));
        pathData.setSizeObject(pathSizeObject);
        pathData.setPointCount(reader.readInt());
        short flags = reader.readShort();
        pathData.setFlags(flags);
        pathData.setReserved(reader.readShort());
        
        // The mask drops 0x0800, 0x1000 and 0x4000, the only bits this method tests; a positive
        // remainder leads to ObjectAssert.fail with the flag name.
        if ((flags & ~0x5800) > 0) {
            ObjectAssert.fail(InternalStrings.concatAll(new String[] 
                { "Damage EmfPlusPath flags = ", EnumHelper.getName(PathFlags.class, flags) }));
        }
        
        Object o = null;
        SystemArray pathData2 = null;
        
        // 2048 is tested before 16384, so if both are set the points are read as int pairs. With
        // neither set, float points are read.
        if ((flags & 2048) > 0) {
            pathData2 = SystemArray.wrap(IntPointArrayReader.readPoints(pathData.getPointCount(),
                    reader));
        } else if ((flags & 16384) > 0) {
            pathData2 = SystemArray.wrap(ShortPointArrayReader.readPoints(pathData.getPointCount(),
                    reader));
        } else {
            pathData2 = SystemArray.wrap(PointArrayReader.readPoints(pathData.getPointCount(),
                    reader));
        }
        pathData.setPoints(pathData2);
        
        PathPointTypeBase[] pointTypes = null;
        
        // With bit 4096 set, each type becomes a CompressedPointType, otherwise a PathPointType;
        // in both cases exactly one byte is read per point.
        if ((flags & 4096) > 0) {
            pointTypes = new CompressedPointType[pathData.getPointCount()];
            for (int i = 0; i < (pointTypes.length); i++) {
                CompressedPointType pointType = new CompressedPointType();
                pointType.setValue(NumericConverter.convert(Byte.valueOf(reader.readByte()), 6));
                pointTypes[i] = pointType;
            }
        } else {
            pointTypes = new PathPointType[pathData.getPointCount()];
            for (int i = 0; i < (pointTypes.length); i++) {
                PathPointType pointType = new PathPointType();
                pointType.setValue(NumericConverter.convert(Byte.valueOf(reader.readByte()), 6));
                pointTypes[i] = pointType;
            }
        }
        pathData.setPointTypes(pointTypes);
        // Pads the record to a 4-byte boundary
        int Padding = 4 - (int)reader.getStream().getPosition() & 3;
        if (Padding > 0) {
            pathData.setPadding(reader.readBytes(Padding));
        }
        return pathData;
    }

}
