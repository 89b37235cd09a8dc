/*
 * Converts a record made of a 32-bit style value followed by pen data handled by PenIo. read fills
 * a PenRecord2 built from record[0] and returns it through the array, and write emits the style
 * and then the pen, mirroring that order.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.PenRecord2;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.shared.imaging.metafiles.structures.PenIo;

public class PenRecord2Codec extends HeaderHandler {
	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {
		PenRecord2 emfRecord = new PenRecord2(record[0]);

		emfRecord.setStyle(reader.readInt32());
		emfRecord.setPen(PenIo.readPen(reader));

		record[0] = emfRecord;
		return true;
	}

	@Override
	public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode messageToLogViaMetafileConverter) {
		// A plain cast is used, so any other record type raises ClassCastException here.
		PenRecord2 record = (PenRecord2) emfRecord;
		binaryWriter.writeInt32(record.getStyle());
		PenIo.writePen(binaryWriter, record.getPen());
	}
}
