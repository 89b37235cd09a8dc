/*
 * Serializes a fixed-layout record header into a byte array. The constructor fixes the slot count
 * and id, and sizes the entries array from the slot count. Callers fill every entry slot before
 * calling serialize. The timestamp is held as PackedBits and can be replaced later through
 * setTimestamp.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Describes a record
/// 
/// </summary>
class RecordHeader
{
	private final byte slotCount;
	private final int[] reserved = new int[4];
	private final long id;
	private final PropertyEntry[] entries;
	private PackedBits timestamp;

	public final PropertyEntry[] getEntries()
	{
		return entries;
	}

	public final PackedBits getTimestamp()
	{
		return timestamp;
	}

	public final long getId()
	{
		return id;
	}

	public final int[] getReserved()
	{
		return reserved;
	}

	public final byte getSlotCount()
	{
		return slotCount;
	}

	public RecordHeader(final byte slotCount, final long id, final long timestamp)
	{
		this.slotCount = slotCount;
		this.id = id;
		this.timestamp = new PackedBits(timestamp);
		// The slot count is read as unsigned, so a byte value of -1 gives 255 slots rather than a
		// negative array size.
		entries = new PropertyEntry[this.slotCount & 0xff];
	}

	/// <summary>
	/// Serializes this instance.
	/// 
	/// </summary>
	/// <returns>The data.</returns>
	public final byte[] serialize()
	{
		MemoryStream stream = new MemoryStream();

		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			// The output order is a marker byte 0x7c, the slot count, the four reserved ints, the
			// id, the packed timestamp, a zero long, and then one group per entry.
			writer.write((byte)0x7c);
			writer.write(getSlotCount());

			for (int i : getReserved())
			{
				writer.write(i);
			}

			writer.write(id);
			// store encoded time
			writer.write(timestamp.getValue());
			// This zero long is always written after the timestamp and has no matching field.
			writer.write(0L);

			// Each element is dereferenced here, so an unfilled (null) slot would throw
			// NullPointerException.
			for (PropertyEntry pe : getEntries())
			{
				writer.write(pe.getValue());
                writer.write(pe.getIndex());
                writer.write(pe.getFlagA());
                writer.write(pe.getFlagB());
			}

			writer.flush();

			return stream.toArray();
		}
		finally
		{
			if (stream != null)
			{
				// The stream is disposed in finally, so its bytes must be copied out by toArray
				// before the method returns.
				stream.dispose();
			}
		}
	}

	public final void setTimestamp(long value)
	{
		timestamp = new PackedBits(value);
	}
}
