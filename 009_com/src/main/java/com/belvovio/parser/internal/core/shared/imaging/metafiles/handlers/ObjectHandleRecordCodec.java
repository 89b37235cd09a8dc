/*
 * Reads and writes a record made of a 32-bit handle followed by an object whose bytes
 * HandleObjectIo parses and produces. read builds an ObjectHandleRecord from record[0], fills both
 * fields in stream order and swaps it into the array; write emits them in that same order.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ObjectHandleRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.shared.imaging.metafiles.objects.HandleObjectIo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ObjectHandleRecordCodec extends HeaderHandler {

	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {
		ObjectHandleRecord emfRecord = new ObjectHandleRecord(record[0]);

		emfRecord.setHandle(reader.readInt32());
		emfRecord.setObject(HandleObjectIo.readObject(reader));

		record[0] = emfRecord;
		return true;
	}

	@Override
	public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode messageToLogViaMetafileConverter) {
		ObjectHandleRecord record = TypeHelper.CastTo(emfRecord, ObjectHandleRecord.class);
		binaryWriter.writeInt32(record.getHandle());
		// The object is written directly after the handle, matching the order read expects.
		HandleObjectIo.writeObject(binaryWriter, record.getObject());
	}
}
