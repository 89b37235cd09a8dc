/*
 * Reads one table directory entry: a four-character tag, then offset, length and checksum as
 * signed 32-bit integers. The read order differs from the field order.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.shared.runtime.internal.io.FontReader;
import com.belvovio.parser.internal.core.shared.runtime.ms.System.StringHelper;

public class TableRecord {

	public String tag;

	public int length;

	public int checksum;

	public int offset;

	public TableRecord(FontReader reader) {
		super();
		this.tag = StringHelper.fromCharArray(reader.readChars(4));
		this.offset = reader.readInt32();
		this.length = reader.readInt32();
		this.checksum = reader.readInt32();
	}
}
