/*
 * Handles a record made of a 32-bit index followed by font data: read fills a FontRecord from
 * record[0] and puts it back into the array, and write emits the index and then the font through
 * RecordDataIo in the same order.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.FontRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.shared.imaging.metafiles.objects.RecordDataIo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class FontRecordCodec extends HeaderHandler {
	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {
		FontRecord emfRecord = new FontRecord(record[0]);

		emfRecord.setIndex(reader.readInt32());
		// RecordDataIo.readFont starts right after the index, so the font must be read second.
		emfRecord.setFont(RecordDataIo.readFont(reader));

		record[0] = emfRecord;
		return true;
	}

	@Override
	public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode messageToLogViaMetafileConverter) {
		FontRecord record = (FontRecord) emfRecord;
		binaryWriter.writeInt32(record.getIndex());
		RecordDataIo.writeFont(binaryWriter, record.getFont());
	}
}
