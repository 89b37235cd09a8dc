/*
 * Converts a record made of a 32-bit index followed by a brush whose bytes BrushIo parses and
 * produces. read and write handle the fields in the same order, index then brush, and must stay
 * mirrored so that a written record reads back the same way.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.BrushRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.shared.imaging.metafiles.objects.BrushIo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class BrushIndexRecordCodec extends HeaderHandler {
	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {

		BrushRecord emfRecord = new BrushRecord(record[0]);
		// The index comes first and BrushIo.readBrush starts right after it, so reordering these
		// calls would shift every later byte.
		emfRecord.setIndex(reader.readInt32());
		emfRecord.setBrush(BrushIo.readBrush(reader));
		record[0] = emfRecord;
		return true;

	}

	@Override
	public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode messageToLogViaMetafileConverter) {
		BrushRecord record = TypeHelper.CastTo(emfRecord, BrushRecord.class);
		binaryWriter.writeInt32(record.getIndex());
		BrushIo.writeBrush(binaryWriter, record.getBrush());
	}
}
