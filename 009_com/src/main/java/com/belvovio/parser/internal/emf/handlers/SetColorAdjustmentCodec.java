/*
 * Round-trips a record whose body is one color value. read wraps the header record from slot 0 in
 * a SetColorAdjustmentRecord, sets its color from ColorIo and returns it through slot 0. write
 * casts the record and writes that color back through ColorIo.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.ColorIo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.common.graphics.imaging.formats.emf.emf.records.SetColorAdjustmentRecord;

public class SetColorAdjustmentCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        SetColorAdjustmentRecord setColorAdjustmentRecord = new SetColorAdjustmentRecord(emfRecordArr[0]);
        // The color's byte layout belongs entirely to ColorIo. Keeping readColor and writeColor
        // paired here keeps read and write consuming and producing the same bytes.
        setColorAdjustmentRecord.setColor(ColorIo.readColor(binaryReader));
        emfRecordArr[0] = setColorAdjustmentRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        ColorIo.writeColor(binaryWriter, TypeHelper.cast(emfRecord, SetColorAdjustmentRecord.class).getColor());
    }
}
