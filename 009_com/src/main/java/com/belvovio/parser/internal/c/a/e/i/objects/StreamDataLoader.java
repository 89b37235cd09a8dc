/*
 * Reads four ints from the stream into a GradientRecord made from the record in slot zero: one
 * into its palette, then mode, start and end in that order.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.vendor.graphics.metafile.impl.model.NumberObject;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.GradientRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public final class StreamDataLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		GradientRecord value = new GradientRecord(images[0]);

		BinaryReader reader = new BinaryReader(stream);
		// A new NumberObject is set as the palette before the first int is added, so the add goes
		// to an object this call created.
		value.setPalette(new NumberObject());
		value.getPalette().add(reader.readInt());
		value.setMode(reader.readInt());
		value.setStart(reader.readInt());
		value.setEnd(reader.readInt());
		images[0] = value;
		return true;
	}
}
