package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Encapsulates the page trailer data, which is a part of the every page.
*/
class PageTrailer implements Cloneable
{
	/** 
	 Gets size of the page data. This must be non-zero, otherwise error is thrown.
	*/
	public final int getDataSize()
	{
		return dataSize;
	}
	private int dataSize;

	/** 
	 Gets (actual) data of the page.
	*/
	private byte[] data;

	/** 
	 Gets the marker.
	*/
	private int marker;

	/** 
	 Gets offset of the free space in the page.
	*/
	private int sizeOnDisk;

	/** 
	 Gets number of references to the page.
	*/
	private int refCount;

	/** 
	 Gets flags of the page.
	*/
	private int flags;

	/** 
	 Gets offset to the page index.
	*/
	private long indexOffset;

	/** 
	 Gets next page offset.
	*/
	private long nextOffset;

	/** 
	 Gets the CRC value, calculated over this trailer.
	*/
	private int crc;

	/** 
	 Initializes new instance of the page trailer.
	*/
	public PageTrailer()
	{
	}

	/** 
	 Initializes new instance of the trailer by decoding given data.

	 @param data The data (encoded).
	*/
	public PageTrailer(byte[] data)
	{
		ArgumentGuard.requireNonNull(data, StringDecoder.decode(new byte[] { }));
		if (data.length < 23)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] { }));
		}
		int sz = data[0] & 255;
		if (data.length - 22 < sz)
		{
			throw new DecodingException(StringDecoder.decode(new byte[] { }));
		}
		if (63 < sz || sz < 1)
		{
			throw new DecodingException(StringDecoder.decode(new byte[] { }));
		}

		int ofs = 1 + sz + 1;
		int crc = Crc16.computeCrc(data, ofs + 4 * 4 + 2);
		int crc2 = Crc16.readUint16(data, ofs + 4 * 4 + 2);
		if (crc != crc2)
		{
			throw new DecodingException(StringDecoder.decode(new byte[] { }));
		}

		if (data[1 + sz] != (byte)0)
		{
			throw new DecodingException(StringDecoder.decode(new byte[] { }));
		}

		dataSize = sz;
		this.data = new byte[dataSize];
		ArrayCopier.copy(Array.boxing(data), 1, Array.boxing(this.data), 0, dataSize);

		this.marker = data[1 + dataSize] & 0xFF;
		this.sizeOnDisk = Crc16.readUint32(data, ofs);
		ofs += 4;
		this.refCount = Crc16.readUint32(data, ofs);
		ofs += 4;
		this.flags = Crc16.readUint16(data, ofs) & 0xFFFF;
		ofs += 2;
		this.indexOffset = Crc16.readUint32(data, ofs);
		ofs += 4;
		this.nextOffset = Crc16.readUint32(data, ofs);
		ofs += 4;
		this.crc = crc2;
	}

	/** 
	 Clones this object (returns a new one with the same values).

	 @return Returns the deeply copied object (with cloned data).
	*/
	public final PageTrailer copy()
	{
		PageTrailer copy = (PageTrailer) cloneInstance();
		copy.data = data == null ? null : com.aspose.email.internal.ky.TypeCaster.asType(Array.boxing(data).deepClone(), byte[].class);
		return copy;
	}

	/** 
	 Serializes this trailer to the data (encoded).

	 @return Returns trailer data (encoded).
	*/
	public final byte[] serialize()
	{
		int dst = 0;
		byte[] ret = new byte[1 + getDataSize() + 1 + 4 + 4 + 2 + 4 + 4 + 2];
		ret[dst++] = (byte)dataSize;
		ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(ret), dst, dataSize);
		dst += getDataSize();
		ret[dst++] = (byte)marker;
		dst += Crc16.writeUint32(ret, dst, sizeOnDisk);
		dst += Crc16.writeUint32(ret, dst, refCount);
		dst += Crc16.writeUint16(ret, dst, flags);
		dst += Crc16.writeUint32(ret, dst, indexOffset);
		dst += Crc16.writeUint32(ret, dst, nextOffset);
		crc = Crc16.computeCrc(ret, dst);
		Crc16.writeUint16(ret, dst, crc);
		return ret;
	}

	/** 
	 Gets offset to the page index.
	*/
	public final long getIndexOffset()
	{
		return indexOffset;
	}

	/** 
	 Gets next page offset.
	*/
	public final long getNextOffset()
	{
		return nextOffset;
	}

	protected Object cloneInstance()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
