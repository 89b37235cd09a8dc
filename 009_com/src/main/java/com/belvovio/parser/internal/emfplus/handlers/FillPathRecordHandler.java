/*
 * Reads and writes a record of an id, a count, a clip-region rectangle and a transform rectangle,
 * wrapping the generic record in emfRecord[0] as an EmfPlusContainerRecord. The clip region always
 * uses the RectFCodec layout, while flag 14 chooses RectCodec or RectFCodec for the transform.
 * write follows the exact field order of read, so a record read and written again keeps its byte
 * layout.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusContainerRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.RectCodec;
import com.belvovio.parser.internal.emfplus.codec.RectFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class FillPathRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        EmfPlusContainerRecord containerRecord = new EmfPlusContainerRecord(emfRecord[0]);
        containerRecord.setId(reader.readInt32());
        // The count is stored as read; unlike the array handlers, it does not size any later read
        // here.
        containerRecord.setCount(reader.readInt32());
        // The clip region is read before the flag is consulted and does not depend on it, so only
        // the second rectangle changes layout with flag 14.
        containerRecord.copyClipRegionTo(RectFCodec.readRectF(reader));
        if (containerRecord.isFlag14Set()) {
            containerRecord.copyTransformTo(RectCodec.readRect(reader));
        } else {
            containerRecord.copyTransformTo(RectFCodec.readRectF(reader));
        }
        emfRecord[0] = containerRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        EmfPlusContainerRecord containerRecord = TypeHelper.CastTo(emfRecord, EmfPlusContainerRecord.class);
        writer.writeInt32(containerRecord.getId());
        writer.writeInt32(containerRecord.getCount());
        // Written unconditionally in RectFCodec layout to mirror read, whatever flag 14 holds.
        RectFCodec.writeRectF(containerRecord.getClipRegion(), writer);
        if (containerRecord.isFlag14Set()) {
            RectCodec.writeRect(containerRecord.getTransform(), writer);
        } else {
            RectFCodec.writeRectF(containerRecord.getTransform(), writer);
        }
    }
}
