/*
 * Parses an escape record made of a fixed header and a payload chunk into an EscapeDataRecord, and
 * serialises one back. Reading fills the header fields in stream order, then isValid and a size
 * limit decide the checked flag, and that flag also decides whether the payload is read. Writing
 * emits the header again with a length prefix recomputed from the bytes actually held.
 * MetafileRenderer later relies on the checked flag and the capacity field when it gathers chunks.
 */
package com.belvovio.parser.internal.core.api.imaging.toolkit.escapehandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.graphics.fileformats.wmf.objects.escaperecords.EscapeDataRecord;
import com.belvovio.parser.internal.graphics.fileformats.wmf.objects.escaperecords.EscapeRecord;
import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class EnhancedMetafileEscapeHandler extends DefaultRecordHandler
{
	@Override
	public EscapeRecord read(InputReader reader, WmfSizedRecord sizedRecord)
	{
		EscapeDataRecord wmfEscapeEnhancedMetafile = new EscapeDataRecord();
		wmfEscapeEnhancedMetafile.setId(reader.readInt());
		wmfEscapeEnhancedMetafile.setWidth(reader.readUnsigned());
		wmfEscapeEnhancedMetafile.setHeight(reader.readUnsigned());
		wmfEscapeEnhancedMetafile.setVersion(reader.readUnsigned());
		wmfEscapeEnhancedMetafile.setType(reader.readInt());
		wmfEscapeEnhancedMetafile.setFlags(reader.readUnsigned());
		wmfEscapeEnhancedMetafile.setOffset(reader.readUnsigned());
		wmfEscapeEnhancedMetafile.setDataSize(reader.readUnsigned());
		wmfEscapeEnhancedMetafile.setUnitSize(reader.readUnsigned());
		wmfEscapeEnhancedMetafile.setCapacity(reader.readUnsigned());
		// Checked needs every isValid test to pass and a data size of at most 8192; a size of 8193
		// leaves it false even when the header is valid.
		wmfEscapeEnhancedMetafile.setChecked(isValid(wmfEscapeEnhancedMetafile));
		wmfEscapeEnhancedMetafile.setChecked(wmfEscapeEnhancedMetafile.getChecked() && wmfEscapeEnhancedMetafile.getDataSize() <= 8192);
		// Payload bytes are read only for checked records, so an unchecked record holds no bytes.
		if (wmfEscapeEnhancedMetafile.getChecked())
		{
			wmfEscapeEnhancedMetafile.setBytes(reader.readBytes(wmfEscapeEnhancedMetafile.getDataSize()));
		}
		return wmfEscapeEnhancedMetafile;
	}

	@Override
	public void write(EscapeRecord record, WmfRecordWriter writer)
	{
		// CastTo yields null when record is not an EscapeDataRecord, and that case is rejected
		// just below.
		EscapeDataRecord wmfEscapeEnhancedMetafile = TypeHelper.CastTo(record, EscapeDataRecord.class);
		if (wmfEscapeEnhancedMetafile == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(record).getFullName()}));
		}
		// The size comes from the bytes held, not from getDataSize, so the prefix and the data
		// size field match the bytes that follow; null bytes count as 0.
		int size = (wmfEscapeEnhancedMetafile.getBytes() == null) ? 0 : wmfEscapeEnhancedMetafile.getBytes().length;
		// The prefix adds 34 to the payload length, so 100 payload bytes give 134.
		writer.writeShort(size + 34);
		writer.writeInt(wmfEscapeEnhancedMetafile.getWidth());
		writer.writeInt(wmfEscapeEnhancedMetafile.getHeight());
		writer.writeInt(wmfEscapeEnhancedMetafile.getVersion());
		// The type is written as a short although it was read with readInt.
		writer.writeShort(wmfEscapeEnhancedMetafile.getType());
		writer.writeInt(wmfEscapeEnhancedMetafile.getFlags());
		writer.writeInt(wmfEscapeEnhancedMetafile.getOffset());
		writer.writeInt(size);
		writer.writeInt(wmfEscapeEnhancedMetafile.getUnitSize());
		writer.writeInt(wmfEscapeEnhancedMetafile.getCapacity());
		if (size > 0)
		{
			writer.writeBytes(wmfEscapeEnhancedMetafile.getBytes());
		}
	}

	/**
	 * Tests width, height, version and flags against fixed values in that order. It stops at the
	 * first mismatch, logs the found and expected values in hex, and returns false.
	 */
	private boolean isValid(EscapeDataRecord wmfEscapeEnhancedMetafile)
	{
		if (wmfEscapeEnhancedMetafile.getWidth() != 1128680791)
		{
			DebugLog.logText(StringHelper.concatAll(new String[]{"WmfEscapeEnhancedMetafile.CommentIdentifier = 0x", IntConverter.format(wmfEscapeEnhancedMetafile.getWidth(), "X4"), ", must be 0x", IntConverter.format(1128680791, "X4")}));
			return false;
		}
		if (wmfEscapeEnhancedMetafile.getHeight() != 1)
		{
			DebugLog.logText(StringHelper.concatAll(new String[]{"WmfEscapeEnhancedMetafile.CommentType = 0x", IntConverter.format(wmfEscapeEnhancedMetafile.getHeight(), "X4"), ", must be 0x", IntConverter.format(1, "X4")}));
			return false;
		}
		if (wmfEscapeEnhancedMetafile.getVersion() != 65536)
		{
			DebugLog.logText(StringHelper.concatAll(new String[]{"WmfEscapeEnhancedMetafile.Version = 0x", IntConverter.format(wmfEscapeEnhancedMetafile.getVersion(), "X4"), ",  must be 0x", IntConverter.format(65536, "X4")}));
			return false;
		}
		if (wmfEscapeEnhancedMetafile.getFlags() != 0)
		{
			DebugLog.logText(StringHelper.concatAll(new String[]{"WmfEscapeEnhancedMetafile.Flags = 0x", IntConverter.format(wmfEscapeEnhancedMetafile.getFlags(), "X4"), ",  must be 0x", IntConverter.format(0, "X4")}));
			return false;
		}
		return true;
	}
}
