/*
 * Reads a record with a point count, an offset to the points measured from the record start, and a
 * trailing 32-bit value stored as count. Points are read only for a positive count, and the reader
 * is then aligned to 4 bytes before the last value. write emits zero for count and offset followed
 * by the stored trailing value.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.PolyPointsRecord;
import com.belvovio.parser.internal.core.shared.imaging.metafiles.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.shared.imaging.metafiles.objects.RecordDataIo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.BinaryArrayIo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class PolyPointsRecordCodec extends HeaderHandler {
	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {
		long position = reader.getBaseStream().getPosition() - 8;
		PolyPointsRecord emfRecord = new PolyPointsRecord(record[0]);
		int count = reader.readInt32();
		int offset = reader.readInt32();
		
		// With a count of zero or less no seek happens, so the trailing value is read right after
		// the offset field, once aligned.
		if (count > 0) {
			// the offset is relative to the start of the record
			reader.getBaseStream().seek(position + offset, 0);
			emfRecord.setPoints(RecordDataIo.readPoints(reader, count));
		}
		BinaryArrayIo.alignReader(reader, 4);
		// This last field, not the number of points read above, is what setCount stores.
		emfRecord.setCount(reader.readInt32());
		record[0] = emfRecord;
		return true;
	}

	@Override
	public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode messageToLogViaMetafileConverter) {
		PolyPointsRecord record = TypeHelper.CastTo(emfRecord, PolyPointsRecord.class);
		if (record.getPoints() != null)
		{
			throw new NotImplementedException2();
		}

		binaryWriter.writeInt32(0); // count
		binaryWriter.writeInt32(0); // offset
		binaryWriter.writeInt32(record.getCount());
	}
}
