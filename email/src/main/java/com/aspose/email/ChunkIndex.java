/*
 * Reads a FileHeader2 and a DatabaseHeader from the same byte array and turns pairs of header
 * fields into two lookup maps.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class ChunkIndex
{
	private final FileHeader2 header;

	private final Dictionary<Long, Long> primaryMap;

	private final Dictionary<Long, Long> secondaryMap;

	public ChunkIndex(byte[] data)
	{
		this.header = new FileHeader2(data);

		DatabaseHeader dbHeader = new DatabaseHeader(data);

		// Each pair is keyed by one field, with the following field as its value, for example
		// field40 to field44.
		this.primaryMap = new Dictionary<Long, Long>();
		this.primaryMap.addItem(dbHeader.getField40(), dbHeader.getField44());
		this.primaryMap.addItem(dbHeader.getField48(), dbHeader.getField52());
		this.primaryMap.addItem(dbHeader.getField56(), dbHeader.getField60());
		this.primaryMap.addItem(dbHeader.getField64(), dbHeader.getField68());
		this.secondaryMap = new Dictionary<Long, Long>();
		// Here the pairing runs the other way: field108 is the key for field104, and field116 for
		// field112.
		this.secondaryMap.addItem(dbHeader.getField108(), dbHeader.getField104());
		this.secondaryMap.addItem(dbHeader.getField116(), dbHeader.getField112());
	}

	final FileHeader2 getHeader()
	{
		return header;
	}

	public final Dictionary<Long, Long> getPrimaryMap()
	{
		return primaryMap;
	}

	public final Dictionary<Long, Long> getSecondaryMap()
	{
		return secondaryMap;
	}
}
