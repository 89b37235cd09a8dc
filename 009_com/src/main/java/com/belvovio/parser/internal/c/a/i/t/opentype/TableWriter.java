/*
 * Base for table serialisers: toStream runs the subclass's writeTo against an EndianWriter over a
 * fresh MemoryStream.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.io.EndianWriter;
import com.belvovio.parser.internal.io2.MemoryStream;

public abstract class TableWriter {
	
	abstract void writeTo(EndianWriter writer);
	
	MemoryStream toStream() {
		MemoryStream stream = new MemoryStream();
		EndianWriter writer = new EndianWriter(stream);
		this.writeTo(writer);
		return stream;
	}
}
