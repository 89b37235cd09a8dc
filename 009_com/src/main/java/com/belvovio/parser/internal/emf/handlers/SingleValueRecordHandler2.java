/*
 * Reads and writes a record body holding one size value, kept as the region of a RegionRecord2.
 * read() wraps r[0], passes the size read by SizeIo to copyRegionTo and replaces r[0]. write()
 * casts the record back and writes getRegion() through SizeIo.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.RegionRecord2;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.SizeIo;

public class SingleValueRecordHandler2 extends com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler {
    @Override
    public boolean read(com.belvovio.parser.internal.emf.records.EmfRecord[] r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader reader, com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable table) {
        boolean result = true;
        RegionRecord2 nativeRecord = new RegionRecord2(r[0]);
        nativeRecord.copyRegionTo(SizeIo.readSize(reader));
        r[0] = nativeRecord;
        return result;
    }

    @Override
    public void write(com.belvovio.parser.internal.emf.records.EmfRecord r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter writer, com.belvovio.parser.internal.c.a.i.t.geometry.Mode transform) {
        // The record must be the RegionRecord2 type that read() created; both directions go
        // through SizeIo, so the byte layout matches.
        SizeIo.writeSize(writer, com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.<RegionRecord2>CastTo(r, RegionRecord2.class).getRegion());
    }
}
