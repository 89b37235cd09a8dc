/*
 * Reads and writes a brush payload as one block handled entirely by SixFieldCodec and kept on an
 * EmfPlusBrushRecord as brush data. No flags or counts are consulted, so the byte layout is
 * whatever SixFieldCodec.readSix and writeSix define.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusBrushRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.SixFieldCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPlusBrushRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable) {
        // The incoming generic record is wrapped, and the wrapper then replaces slot 0 of the
        // out-parameter array.
        EmfPlusBrushRecord brushRecord = new EmfPlusBrushRecord(outputRecord[0]);
        brushRecord.setBrushData(SixFieldCodec.readSix(reader));
        outputRecord[0] = brushRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable) {
        // Mirrors read: after casting to EmfPlusBrushRecord, the same codec writes the brush data
        // back.
        SixFieldCodec.writeSix(TypeHelper.CastTo(inputRecord, EmfPlusBrushRecord.class).getBrushData(), writer);
    }
}
