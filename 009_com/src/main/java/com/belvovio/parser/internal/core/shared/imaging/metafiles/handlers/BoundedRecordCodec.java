/*
 * Reads and writes a record whose payload is a single rectangle, the bounds. read wraps the
 * incoming record[0] in a BoundedRecord, fills it from RectangleIo and puts it back into the
 * one-element array so the caller receives the typed record, and write casts back and emits the
 * same rectangle through RectangleIo.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.BoundedRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class BoundedRecordCodec extends HeaderHandler {
	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {

		BoundedRecord emfRecord = new BoundedRecord(record[0]);
		emfRecord.writeTo(RectangleIo.readRectangle(reader));
		// Replacing the array element is how the caller gets the typed record; read returns true
		// in every case.
		record[0] = emfRecord;
		return true;
	}

	@Override
	public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode messageToLogViaMetafileConverter) {
		BoundedRecord data = TypeHelper.CastTo(emfRecord, BoundedRecord.class);
		RectangleIo.writeRectangles(binaryWriter, data.getBounds());
	}
}
