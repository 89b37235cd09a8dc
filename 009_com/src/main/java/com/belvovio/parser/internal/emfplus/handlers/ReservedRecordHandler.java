/*
 * Turns the base record into an EmfPlusReservedRecord without reading any bytes. write emits
 * nothing, so no payload is handled for this record kind here.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.records.EmfPlusReservedRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;

public class ReservedRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] value, BinaryReader reader, ObjectTable context) {
        // The reader position is unchanged, and read returns true.
        value[0] = new EmfPlusReservedRecord(value[0]);
        return true;
    }

    /**
     * write leaves the writer and the mode untouched, mirroring read.
     */
    @Override
    public void write(EmfPlusRecord value, BinaryWriter writer, Mode mode) {
    }
}
