/*
 * Reads and writes the record stored in a compound file's "Current User" stream. load copies that
 * stream's bytes into memory, parses them through the inherited load path, which ends in readData,
 * and wraps any RuntimeException as a ReaderIOException. readData takes the fields in a fixed
 * order and then skips whatever is left of the header's record length. writeData and getRecordSize
 * describe a layout of 24 fixed bytes plus one byte per name character.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.chart.render.ReaderIOException;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.core.api.powerpoint.internal.storage.CompoundStorage;
import com.belvovio.parser.internal.core.api.powerpoint.internal.storage.StorageStream;
import com.belvovio.parser.internal.core.api.powerpoint.internal.text.TextDecoder;
import com.belvovio.parser.internal.core.api.powerpoint.ms.System.StringHelper;

public class CurrentUserAtom extends RecordBase
{

	private long offsetToCurrentEdit;
	private String lastUserName;
	private long magicNumber;

	// Methods
	public CurrentUserAtom()
	{
		this.lastUserName = "";
		// Default kept for an instance that is written without first being read; readData replaces
		// it.
		this.magicNumber = 3817979999L;
		getRecordInfo().setRecordType(4086);
	}

	public static CurrentUserAtom load(CompoundStorage storage)
	{
		try
		{
			MemoryStream currentUserStream = new MemoryStream(
				((StorageStream)storage.getRoot().getEntry("Current User")).getBytes());
			CurrentUserAtom res = new CurrentUserAtom();
			res.load(new BinaryRecordReader(currentUserStream));
			currentUserStream.close();
			return res;
		}
		catch (RuntimeException ex)
		{
			throw new ReaderIOException("Unknown file format.", ex);
		}
	}

	@Override
	protected void readData(BinaryRecordReader reader)
	{
		// Recording the start position lets readCount measure what was consumed, so the rest of
		// the record can be skipped.
		int startPos = (int)reader.getStream().getPosition();

		// Size
		reader.readUInt32();

		// Magic
		magicNumber = reader.readUInt32() & 0xFFFFFFFFL;

		offsetToCurrentEdit = reader.readUInt32() & 0xFFFFFFFFL;

		short nameLength = reader.readInt16();

		reader.readInt16();

		reader.readByte();

		reader.readByte();

		reader.readInt16();

		// nameLength is a signed 16-bit value, so a stored length above 32767 reads as negative
		// and takes the else branch with a fixed default name.
		if (nameLength > 0)
		{
			char[] userName = new TextDecoder().decode(reader.readBytes(nameLength));
			// When the decoder returns null, lastUserName keeps its earlier value.
			if (userName != null)
			{
				lastUserName = StringHelper.fromCharArray(userName);
			}

			// The four bytes that follow the name are read and discarded.
			reader.readInt32();
		}
		else
		{
			lastUserName = "Aspose.Slides";
		}

		// skip whatever remains of the record
		int readCount = (int)reader.getStream().getPosition() - startPos;
		// For example, with a record length of 40 and 30 bytes read, the remaining 10 are skipped.
		if (readCount < getRecordInfo().getRecordLength())
		{
			skipBytes(reader, getRecordInfo().getRecordLength() - readCount);
		}
	}

	/**
	 * Skips in chunks of at most 4096 bytes. It stops early when the reader returns fewer bytes
	 * than asked, so a short stream ends the skip instead of looping.
	 */
	private static void skipBytes(BinaryRecordReader reader, int count)
	{
		int remaining = count;
		while (remaining > 0)
		{
			int chunk = Math.min(remaining, 4096);
			byte[] skipped = reader.readBytes(chunk);
			if (skipped == null || skipped.length < chunk)
			{
				break;
			}
			remaining -= chunk;
		}
	}

	@Override
	public void writeData(BinaryWriter writer)
	{
		// Always writes 20 here, whatever size was read.
		writer.writeUInt32(20L); // Size
		writer.writeUInt32(magicNumber & 0xFFFFFFFFL); // Magic
		writer.writeUInt32(offsetToCurrentEdit & 0xFFFFFFFFL);
		writer.writeInt16((short)lastUserName.length());
		writer.writeInt16((short)1012);
		writer.writeByte((byte)0x03);
		writer.writeByte((byte)0x00);
		writer.writeInt16((short)0);
		for (int i = 0; i < lastUserName.length(); ++i)
		{
			// Each char is narrowed to a single byte, so only its low 8 bits are written.
			writer.writeByte((byte)lastUserName.charAt(i));
		}
		writer.writeInt32(8);
	}

	@Override
	public int getRecordSize()
	{
		// 4+4+4+2+2+1+1+2 = 20 header bytes plus the trailing 4-byte int make 24; a
		// three-character name gives 27.
		return 24 + lastUserName.length();
	}

	public final long getOffsetToCurrentEdit()
	{
		return this.offsetToCurrentEdit;
	}
}
