/*
 * Decodes a variable-width LZW code stream into bytes, taking codes from readCode, and can stop
 * partway through a string when the caller's buffer fills. The dictionary is a preallocated
 * LzwTableEntry array in which each entry stores its last byte and a relative distance back to its
 * prefix, so strings are rebuilt backwards along that chain. A string that does not fit is kept in
 * pendingCode and pendingCount and is finished by emitPending at the start of the next decode
 * call. The first call must read a clear code before any data.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.internal.common.dotnet.ms.core.System.Drawing.imagecodecs.core.DecodedValue;

public abstract class LzwDecoderBase extends LzwCodec
{
	private boolean first = true;
	private LzwTableEntry[] table;
	private int entryCount;
	/**
	 * Holds -1 after a clear code; a value below byteLimit is a literal byte, otherwise it is
	 * byteLimit plus a table index.
	 */
	private int prevCode;
	private int byteLimit;
	/**
	 * pendingCode indexes a string cut off at the buffer end; pendingCount is how many of its
	 * trailing bytes are still unwritten.
	 */
	private int pendingCode, pendingCount;

	protected LzwDecoderBase(int initialCodeSize, int lowestCodeSize)
	{
		super(initialCodeSize, lowestCodeSize);
	}

	public void reset()
	{
	}

	private static LzwTableEntry[] createTable(int capacity)
	{
		// Every slot is filled now because addEntry copies into existing slots.
		LzwTableEntry[] entries = new LzwTableEntry[capacity];
		for (int i = 0; i < capacity; i++)
		{
			entries[i] = new LzwTableEntry();
		}
		return entries;
	}

	/**
	 * Value is the number of bytes written to buffer, at most length; enabled reports success and
	 * name holds the error text.
	 */
	public DecodedValue decode(byte[] buffer, int length)
	{
		String LzwCompressorException = null;
		boolean IsSuccess = true;
		int decodedLength = 0;
		int code;
		if (first)
		{
			DecodedValue decodedValue = this.peekCode().clone();
			IsSuccess = decodedValue.enabled;
			if (!IsSuccess)
			{
				LzwCompressorException = decodedValue.name;
			}
			else
			{
				code = decodedValue.Value;
				if (code == getClearCode())
				{
					resetCodeSize();
					table = createTable(4096 - getFirstCode());
					entryCount = 0;
					prevCode = -1;
					byteLimit = 1 << getInitialCodeSize();
				}
				else if (code == this.getEndCode())
				{
					// With length zero the loop below does not run, so a leading end code yields
					// zero bytes and success.
					length = 0;
				}
				else
				{
					IsSuccess = false;
					LzwCompressorException = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
				}
			}
			first = false;
		}
		else
		{
			// emit the rest of the string left pending by the previous call
			int[] pos = { decodedLength };
			emitPending(buffer, pos, length);
			decodedLength = pos[0];
		}
		if (IsSuccess)
		{
			for (; decodedLength < length; )
			{
				// read next compression code
				if (entryCount >= getMaxCode())
					increaseCodeSize();

				DecodedValue decodedValue = this.readCode().clone();
				if (!(IsSuccess = decodedValue.enabled))
				{
					LzwCompressorException = decodedValue.name;
					break;
				}

				code = decodedValue.Value;

				// check for clear code
				if (code == getClearCode())
				{
					resetCodeSize();
					// Only the first clear code allocates the table; later ones empty it by
					// resetting entryCount.
					if (table == null)
					{
						table = createTable(4096 - getFirstCode());
						byteLimit = 1 << getInitialCodeSize();
					}
					entryCount = 0;
					prevCode = -1;
					continue;
				}
				// check for end code
				else if (code == getEndCode())
				{
					break;
				}
				if (table == null)
				{
					LzwCompressorException = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
					IsSuccess = false;
					break;
				}
				if (code < this.getClearCode())
				{
					byte first = (byte)code;
					buffer[decodedLength++] = first;
					// create a new entry in the decoding table
					int[] count = { entryCount };
					// addEntry ignores a prevCode of -1, so a literal right after a clear code
					// adds no entry.
					addEntry(first, table, count, prevCode, byteLimit);
					entryCount = count[0];
					prevCode = code;
					continue;
				}
				else
				{
					code -= this.getFirstCode();
					// string contains a dictionary entry
					if (code < entryCount)
					{
						int[] pos = { decodedLength };
						byte first = emitString(code, buffer, pos, length);
						decodedLength = pos[0];
						// create a new string from the previous string and the first byte of this string
						int[] count = { entryCount };
						addEntry(first, table, count, prevCode, byteLimit);
						entryCount = count[0];
					}
					else
					{
						// Fails when no slot is left or prevCode names an entry not yet made.
						if (entryCount >= table.length || prevCode - byteLimit >= entryCount)
						{
							LzwCompressorException = "The compressed code is incorrect. String table is full.";
							IsSuccess = false;
							break;
						}
						// After addEntry runs, this index equals entryCount - 1, the entry emitted
						// below.
						code = entryCount;

						// string is a new entry: previous string plus its own first byte
						if (prevCode >= byteLimit)
						{
							LzwTableEntry lzwTableEntry = table[prevCode - byteLimit].copy();
							int[] count = { entryCount };
							addEntry(lzwTableEntry.firstByte, table, count, prevCode, byteLimit);
							entryCount = count[0];
						}
						else
						{
							if (prevCode < 0)
							{
								LzwCompressorException = "The first compressed code is incorrect. String table is not created yet.";
								IsSuccess = false;
								break;
							}
							int[] count = { entryCount };
							addEntry((byte)prevCode, table, count, prevCode, byteLimit);
							entryCount = count[0];
						}
						// emit the string of the newly created entry
						int[] pos = { decodedLength };
						emitString(entryCount - 1, buffer, pos, length);
						decodedLength = pos[0];
					}
				}
				// Stored as byteLimit plus the index so dictionary codes stay apart from literals.
				prevCode = byteLimit + code;
			}
		}
		DecodedValue decodedValue1 = new DecodedValue();
		decodedValue1.enabled = IsSuccess;
		decodedValue1.Value = decodedLength;
		decodedValue1.name = LzwCompressorException;
		return decodedValue1;
	}

	protected DecodedValue peekCode()
	{
		DecodedValue decodedValue = this.readCode();
		return decodedValue.clone();
	}

	protected abstract DecodedValue readCode();

	/**
	 * length is one less than the string's byte count. For a literal prefix, prefixDistance is
	 * count + code + 1, so stepping back reaches -code - 1 and the chain ends; for example, slot 5
	 * after literal 65 gets 71, and 5 - 71 = -66.
	 */
	private static void addEntry(byte symbol, LzwTableEntry[] table, int[] count, int code, int byteLimit)
	{
		// a full table is left unchanged
		if (count[0] < table.length)
		{
			if (code >= byteLimit)
			{
				// previous code is a dictionary entry: extend its string by one byte
				int str = code - byteLimit;
				LzwTableEntry str3 = table[str].copy();
				LzwTableEntry info = new LzwTableEntry();
				info.lastByte = symbol;
				info.length = str3.length + 1;
				info.prefixDistance = count[0] - str;
				info.firstByte = str3.firstByte;
				info.copyTo(table[count[0]]);
				count[0] = count[0] + 1;
			}
			else if (code >= 0)
			{
				// previous code is a single byte
				LzwTableEntry info = new LzwTableEntry();
				info.lastByte = symbol;
				info.prefixDistance = count[0] + code + 1;
				info.length = 1;
				info.firstByte = (byte)code;
				info.copyTo(table[count[0]]);
				count[0] = count[0] + 1;
			}
		}
	}

	/**
	 * Writes the pending tail backwards into buffer from index pendingCount - 1 down to 0 and sets
	 * offset to the number written; bytes beyond count are skipped and stay pending. For example,
	 * 'abcde' with 2 pending puts d at 0 and e at 1.
	 */
	private void emitPending(byte[] buffer, int[] offset, int count)
	{
		if (pendingCount > 0)
		{
			LzwTableEntry str = table[pendingCode].copy();
			int code = pendingCode;
			int cnt = 0;
			// skip the bytes that still do not fit into the buffer
			while (pendingCount > count)
			{
				pendingCount--;
				code -= str.prefixDistance;
				cnt++;
				if (code < 0)
					break;
				table[code].copyTo(str);
			}
			offset[0] = pendingCount - 1;
			while (offset[0] >= 0)
			{
				buffer[offset[0]--] = str.lastByte;
				code -= str.prefixDistance;
				if (code < 0)
					break;
				table[code].copyTo(str);
			}
			offset[0] = pendingCount;
			pendingCount = cnt;
		}
	}

	/**
	 * Fills backwards from the last byte starting at offset[0], returns the first byte, and
	 * advances offset[0] by the bytes written. For example, a 3-byte string at offset 9 with count
	 * 10 gives pendingCount 2 and advance 1, so only its first byte lands at 9.
	 */
	private byte emitString(int code, byte[] buffer, int[] offset, int count)
	{
		LzwTableEntry str = this.table[code].copy();
		int pos = offset[0] + str.length;
		int advance = str.length + 1;

		// the string does not fit into the buffer - keep the rest as pending
		if (pos >= count)
		{
			pendingCount = pos - count + 1;
			advance -= pendingCount;
			pendingCode = code;
			while (pos >= count)
			{
				pos--;
				code -= str.prefixDistance;
				if (code < 0)
				{
					break;
				}
				this.table[code].copyTo(str);
			}
		}
		else
		{
			pendingCount = 0;

			// current buffer can store complete code string
			buffer[pos--] = str.lastByte;
			code -= str.prefixDistance;
		}

		// strings are written backwards, from the last byte to the first
		while (code >= 0)
		{
			table[code].copyTo(str);
			buffer[pos--] = str.lastByte;
			code -= str.prefixDistance;
		}

		// Every entry in a chain shares firstByte, and the walk stops before writing it.
		buffer[offset[0]] = str.firstByte;
		offset[0] += advance;

		return str.firstByte;
	}

}
