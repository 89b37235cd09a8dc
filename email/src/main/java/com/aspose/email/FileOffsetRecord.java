package com.aspose.email;

import com.aspose.email.private_.regex.RegexMatch;

/// <summary>
/// Describes data block - its length
/// and location in file.
/// </summary>
final class FileOffsetRecord implements SeekableStream
{
	private long value;
	private BlockRef info;

	/// <summary>
	/// Creates new instance of directory entry from raw bytes.
	/// </summary>
	/// <param name="data">Raw bytes, containing packed directory entry.</param>
	/// <param name="version">Version of the file, 0 for 64-bit entries.</param>
	public FileOffsetRecord(byte[] data, int version)
	{
		// Version 0 reads three 64-bit fields at 0, 8 and 16, which is 24 bytes. Other versions
		// read three 32-bit fields at 0, 4 and 8, which is 12 bytes.
		if (version == 0)
		{
			this.value = RegexMatch.readInt64(data, 0);

			BlockRef u = new BlockRef(RegexMatch.readInt64(data, 0x8), RegexMatch.readInt64(data, 0x10), version);
			this.info = u;
		}
		else
		{
			long value = 0xFFFFFFFFL & RegexMatch.readUInt32(data, 0x0);
			this.value = value;

			BlockRef u = new BlockRef(RegexMatch.readUInt32(data, 0x4), RegexMatch.readUInt32(data, 0x8), version);
			this.info = u;
		}
	}

	/// <summary>
	/// Creates new instance of directory entry from its 
	/// components.
	/// </summary>
	/// <param name="value">Length and format of data block.</param>
	/// <param name="info">Offset of data in the file.</param>
	public FileOffsetRecord(long value, BlockRef info)
	{
		this.value = value;
		this.info = info;
	}

	/// <summary>
	/// Location of a data block in a file, identified by the second part of descriptor.
	/// </summary>
	public final BlockRef getHeader()
	{
		return this.info;
	}
	public final void setHeader(BlockRef value)
	{
		this.info = value;
	}
	/// <summary>
	/// Length and format of data block, 
	/// identified by first part of descriptor.
	/// </summary>
	public final long getValue()
	{
		return this.value;
	}

	// Seekable implementation

	public final int available()
	{
		return 0;
	}
	
	/**
	 * getLength, getValue and seek share one field, so seeking changes the reported length and
	 * value.
	 */
	public final long getLength()
	{
		return value;
	}

	public final void seek(long offset)
	{
		this.value = offset;
	}
}
