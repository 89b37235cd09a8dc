/*
 * Handles records whose payload is two 32-bit integers, kept as the transform point of a
 * WorldTransformRecord and written back in the same X, Y order.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.WorldTransformRecord;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPointRecordHandler extends HeaderHandler {
	@Override
	public boolean read(EmfRecord[] outRecord, BinaryReader reader, ObjectTable objectTable) {
		WorldTransformRecord r = new WorldTransformRecord(outRecord[0]);
		// Java evaluates arguments left to right, so the first integer becomes X and the second Y.
		r.copyTransformTo(new Point2(reader.readInt32(), reader.readInt32()));
		outRecord[0] = r;

		return true;
	}

	@Override
	public void write(EmfRecord record, BinaryWriter writer, Mode targetMode) {
		WorldTransformRecord r = TypeHelper.castTo(record,
				WorldTransformRecord.class);

		// The order must match read, X before Y, for a read followed by a write to round-trip.
		writer.writeInt32(r.getTransform().getX());
		writer.writeInt32(r.getTransform().getY());
	}
}
