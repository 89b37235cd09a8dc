/*
 * Reads a brush record: a version, a type code, and a body whose reader is chosen by that code.
 * Only the region body needs a byte budget, which is derived from the size passed to the
 * constructor.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.enums.BrushType;
import com.belvovio.parser.internal.core.engine.imaging.metafile.exceptions.InvalidDataException;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.BrushData;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.BrushRecord;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumHelper;

public class BrushReader {
    /**
     * Total byte size of the brush record, including its leading fields.
     */
    private final int size;

    public BrushReader(int size) {
        this.size = size;
    }

    public final BrushRecord readBrush(BinaryReader reader) {
        BrushRecord brush = new BrushRecord();
        brush.setVersion(IntegerReader.readInteger(reader));
        brush.setType(reader.readInt32());

        BrushData data;
        // Subtracts 0x08 from the record size; for example, a 48-byte record gives RegionReader a
        // 40-byte budget. The other branches ignore this value.
        int bodySize = size - 0x08;

        switch (brush.getType()) {
            case 0:
                data = SolidBrushReader.readSolidBrush(reader);
                break;
            case 1:
                data = PointRecordReader.readPoint(reader);
                break;
            case 2:
                RegionReader regionReader = new RegionReader(bodySize);
                data = regionReader.readRegion(reader);
                break;
            case 3:
                data = ImageFilterReader.readImageFilter(reader);
                break;
            case 4:
                data = BrushDataReader.readBrushData(reader);
                break;
            // Any code outside 0 to 4 aborts the read with the type's enum name in the message,
            // instead of leaving the body unset.
            default:
                throw new InvalidDataException(StringHelper.concatAll(new String[]{"Unknown brush type: ", EnumHelper.getName(BrushType.class, brush.getType())}));
        }

        brush.setBody(data);

        return brush;
    }
}
