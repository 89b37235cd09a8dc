/*
 * Converts a record whose only payload is one 32-bit mode value, which read copies into a
 * MapModeRecord built from record[0] and write emits unchanged.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.MapModeRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class MapModeRecordCodec extends HeaderHandler {

	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {

		MapModeRecord emfRecord = new MapModeRecord(record[0]);
		emfRecord.setMode(reader.readInt32()); // Mode
		// The typed record replaces record[0] so the caller receives it, and read always returns
		// true.
		record[0] = emfRecord;
		return true;

	}

	@Override
	public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode messageToLogViaMetafileConverter) {
		MapModeRecord record = TypeHelper.CastTo(emfRecord, MapModeRecord.class);
		binaryWriter.writeInt32(record.getMode()); // Mode
	}
}
