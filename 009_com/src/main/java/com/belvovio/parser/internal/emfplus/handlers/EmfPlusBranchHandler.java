/*
 * Reads and writes a payload that is a single rectangle, stored in an EmfPlusMatrixRecord through
 * copyMatrixTo and written from getMatrix. Flag 14 on the record selects RectCodec and otherwise
 * RectFCodec. Both methods test the same flag, so the encoding survives a round trip.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusMatrixRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.RectCodec;
import com.belvovio.parser.internal.emfplus.codec.RectFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPlusBranchHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable) {
        EmfPlusMatrixRecord matrixRecord = new EmfPlusMatrixRecord(outputRecord[0]);
        // No length or count precedes the rectangle, so the chosen codec alone decides how many
        // bytes are consumed.
        if (matrixRecord.isFlag14Set()) {
            matrixRecord.copyMatrixTo(RectCodec.readRect(reader));
        } else {
            matrixRecord.copyMatrixTo(RectFCodec.readRectF(reader));
        }
        outputRecord[0] = matrixRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable) {
        EmfPlusMatrixRecord matrixRecord = TypeHelper.CastTo(inputRecord, EmfPlusMatrixRecord.class);
        // Writes whatever getMatrix returns, using the codec chosen by the same flag that read
        // tested.
        if (matrixRecord.isFlag14Set()) {
            RectCodec.writeRect(matrixRecord.getMatrix(), writer);
        } else {
            RectFCodec.writeRectF(matrixRecord.getMatrix(), writer);
        }
    }
}
