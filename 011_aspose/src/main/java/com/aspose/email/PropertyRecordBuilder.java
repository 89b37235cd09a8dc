/*
 * Serializes a list of content items into a byte block, followed by zero padding, four header
 * bytes and a zero long. serialize chooses field widths from its type argument (0 or anything
 * else) and from each item's available() kind, writing file-offset, pair or directory records. The
 * padding length depends only on the type, the item count and the kind of the first item. The
 * record and format properties are kept for callers and are not read by serialize.
 */
package com.aspose.email;

import com.aspose.email.private_.collections.ListUtil;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.system.io.MemoryStream;

import java.util.ArrayList;
import java.util.List;

final class PropertyRecordBuilder
{
	private List items = new ArrayList();

	public final List getItems()
	{
		return items;
	}

	private BlockRef record;

	public final BlockRef getRecord()
	{
		return record;
	}

	public final void setRecord(BlockRef value)
	{
		record = value;
	}

	private byte headerByteA;

	public final byte getHeaderByteA()
	{
		return headerByteA;
	}

	public final void setHeaderByteA(byte value)
	{
		headerByteA = value;
	}

	private byte headerByteB;

	public final byte getHeaderByteB()
	{
		return headerByteB;
	}

	public final void setHeaderByteB(byte value)
	{
		headerByteB = value;
	}

	private byte headerByteC;

	public final byte getHeaderByteC()
	{
		return headerByteC;
	}

	public final void setHeaderByteC(byte value)
	{
		headerByteC = value;
	}

	private byte headerByteD;

	public final byte getHeaderByteD()
	{
		return headerByteD;
	}

	public final void setHeaderByteD(byte value)
	{
		headerByteD = value;
	}

	private FieldState format;

	public final FieldState getFormat()
	{
		return format;
	}

	public final void setFormat(FieldState value)
	{
		format = value;
	}

	final byte[] serialize(int type)
	{
		MemoryStream ms = new MemoryStream();
		try
		{
			ListUtil writer = new ListUtil(ms);

			int count = items.size();
			// Only the first item's kind sets the per-item size used for padding, so that size is
			// right only if every item has the same kind; an empty list counts as kind 0.
			int subType = (this.items.size() == 0) ? 0 : ((ContentItem)this.items.get(0)).available();
			for (Object tempItem : this.items)
			{
				ContentItem item = (ContentItem)tempItem;
				switch (item.available())
				{
					// Kind 0 writes value, address and size as ints when type is 0 and as shorts
					// otherwise.
					case 0:
						FileOffsetRecord val = (FileOffsetRecord)item;
						if (type == 0)
						{
							writer.writeInt(val.getValue());
							writer.writeInt(val.getHeader().getAddress().getRawValue());
							writer.writeInt(val.getHeader().getSize());
						}
						else
						{
							writer.writeShort((int)val.getValue());
							writer.writeShort((int)val.getHeader().getAddress().getRawValue());
							writer.writeShort((int)val.getHeader().getSize());
						}

						break;
					case 1:
						PairRecord pair = (PairRecord)ObjectCaster.cast(item, PairRecord.class);
						if (type == 0)
						{
							// The mask keeps the low 32 bits before the value is written as an
							// int.
							writer.writeInt((pair.getFirst().getLowBits()) & 4294967295L);
							writer.writeInt(pair.getFirstRef().getLowBits());
							writer.writeInt(pair.getSecondRef().getLowBits());
						}
						else
						{
							writer.writeLong(pair.getFirst().getLowBits());
							writer.writeLong(pair.getFirstRef().getLowBits());
							writer.writeLong(pair.getSecondRef().getLowBits());
						}

						// The second value is written as a long for both types; type 0 adds one
						// more zero long.
						writer.writeLong(pair.getSecond().getLowBits());
						if (type == 0)
						{
							writer.writeLong(0);
						}
						break;
					case 2:
						DirectoryEntry2 dir = (DirectoryEntry2)item;
						if (type == 0)
						{
							writer.writeInt(dir.getStream().getAddress().getLowBits());
							writer.writeInt(dir.getStream().getSize());
						}
						else
						{
							writer.writeShort((int)(dir.getStream().getAddress().getLowBits()));
							writer.writeShort((int)dir.getStream().getSize());
						}

						writer.writeLong(dir.getCount());
						writer.writeLong(dir.getIndex());
						writer.writeLong(0);
						break;
				}
			}

			int padding;

			// Padding is 488 or 492 minus a per-item size: 32 or 16 for kind 1, 24 or 12
			// otherwise. Example: type 0 with 10 kind-1 items gives 488 - 320 = 168 zero bytes;
			// more than 15 such items gives a negative length, which new byte[] rejects with
			// NegativeArraySizeException.
			if (type == 0)
			{
				if (subType == 1)
					padding = 488 - (count << 5);
				else
					padding = 488 - 24 * count;
			}
			else if (subType == 1)
				padding = 492 - (count << 4);
			else
				padding = 492 - 12 * count;

			byte[] padder = new byte[padding];
			writer.writeBytes(padder);

			// header bytes and a zero value, in an order that depends on the type
			if (type == 0)
			{
				writer.writeByte(this.headerByteA);
				writer.writeByte(headerByteB);
				writer.writeByte(headerByteC);
				writer.writeByte(headerByteD);
				writer.writeLong(0);
			}
			else
			{
				writer.writeLong(0);
				writer.writeByte(this.headerByteA);
				writer.writeByte(headerByteB);
				writer.writeByte(headerByteC);
				writer.writeByte(headerByteD);
			}
			writer.flush();
			return ms.toArray();
		}
		finally
		{
			// Runs in finally so the stream is released even when a cast or a write throws; the
			// result was already taken by toArray.
			ms.close();
		}
	}
}
