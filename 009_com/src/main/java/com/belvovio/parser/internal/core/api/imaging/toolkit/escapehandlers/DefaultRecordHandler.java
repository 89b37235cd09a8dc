/*
 * Reads and writes an escape record's payload as raw bytes with no interpretation;
 * RecordHandlerFactory falls back to it for unregistered escape functions, and specialised
 * handlers override both methods.
 */
package com.belvovio.parser.internal.core.api.imaging.toolkit.escapehandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.graphics.fileformats.wmf.objects.escaperecords.EscapeRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class DefaultRecordHandler
{
	public EscapeRecord read(InputReader reader, WmfSizedRecord sizedWmfRecord)
	{
		EscapeRecord escapeRecord = new EscapeRecord();
		escapeRecord.setId(reader.readInt());
		// The id value just read also serves as the number of payload bytes to read.
		escapeRecord.setData(reader.readBytes(escapeRecord.getId()));
		return escapeRecord;
	}

	public void write(EscapeRecord record, WmfRecordWriter writer)
	{
		byte[] data = record.getData();
		// The length prefix is the payload length, not the id.
		writer.writeShort(data.length);
		writer.writeBytes(data);
	}
}
