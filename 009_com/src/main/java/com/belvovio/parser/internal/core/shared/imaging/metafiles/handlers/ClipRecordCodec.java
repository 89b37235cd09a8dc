/*
 * Handles a record whose whole payload is one 32-bit handle: read stores it on a ClipRecord built
 * from record[0] and swaps that into the array, and write emits it back unchanged.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.ClipRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class ClipRecordCodec extends HeaderHandler {
	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {

		ClipRecord emfRecord = new ClipRecord(record[0]);

		emfRecord.setHandle(reader.readInt32());
		record[0] = emfRecord;
		return true;
	}

	@Override
	public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode messageToLogViaMetafileConverter) {
		// A plain cast is used, so a record of any other type raises ClassCastException here.
		ClipRecord data = (ClipRecord) emfRecord;
		binaryWriter.writeInt32(data.getHandle());
	}
}
