/*
 * Reads a record holding a handle, pen data, a color, a declared data size and optional trailing
 * data. The data size is stored through setStyle and caps the trailing bytes read, further limited
 * to what remains before the record end. write emits nothing and sets the mode value to 2.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.PenRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.shared.imaging.metafiles.structures.PenObjectIo;

public class PenRecordCodec extends HeaderHandler {
	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {
		// Minus 8 gives the record start once the 8 header bytes are consumed; the record end is
		// this plus getSize.
		long position = reader.getBaseStream().getPosition() - 8;
		PenRecord emfRecord = new PenRecord(record[0]);

		emfRecord.setHandle(reader.readInt32());
		emfRecord.setBrush(PenObjectIo.readPen(reader));
		int size = reader.readInt32(); // color
		emfRecord.setColor(size);
		size = reader.readInt32(); // data Size
		emfRecord.setStyle(size);

		if (emfRecord.getStyle() > 0) {
			// the data cannot extend past the end of the record
			long remaining = position + emfRecord.getSize() - reader.getBaseStream().getPosition();
			// Example: a record of size 40 starting at 0, with the stream at 28, leaves 12 bytes,
			// so a declared size of 20 reads 12; a negative remainder becomes 0 and nothing is
			// read.
			int dataSize = (int) Math.min((long) emfRecord.getStyle(), Math.max(0L, remaining));
			if (dataSize > 0)
				emfRecord.setData(reader.readBytes(dataSize));
		}
		record[0] = emfRecord;
		return true;
	}

	@Override
	public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode messageToLogViaMetafileConverter) {
		messageToLogViaMetafileConverter.value = 2;
	}
}
