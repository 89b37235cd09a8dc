/*
 * Holds one package entry: its name, the zip entry or in-memory bytes it came from, its content
 * type, its parsed XML document and its CRC.
 */
package com.aspose.slides;

import com.aspose.slides.binaryio.zip.EntryItem;
import com.aspose.slides.binaryio.checksum.CodecConstants;

class PackagePart
{
	/**
	 * Long.MIN_VALUE stays when no CRC is known, as with the name-only constructor.
	 */
	private long crc = Long.MIN_VALUE;
		
	String name = null;

	EntryItem zipEntry = null;

	byte[] data = null;

	String contentType = null;

	Object tag = null;

	CustomXmlDocument xmlPart = null;

	public PackagePart(EntryItem zipEntry)
	{
		name = zipEntry.getName();
		this.zipEntry = zipEntry;
		crc = zipEntry.getCrc();
	}

	public PackagePart(String name)
	{
		this.name = name;
	}

	public PackagePart(String name, byte[] data)
	{
		this.name = name;
		this.data = data;
		// The mask keeps the 32-bit CRC unsigned, e.g. -1 becomes 4294967295.
		crc = CodecConstants.computeCrc(data) & 0xFFFFFFFFL;
	}
	
	public long getCrc()
	{
		return crc;
	}	
}
