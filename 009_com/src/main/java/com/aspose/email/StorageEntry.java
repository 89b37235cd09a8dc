/*
 * Base entry that keeps its own descriptor copy and exposes its name and size.
 */
package com.aspose.email;

abstract class StorageEntry
{
	private EntryDescriptor info = new EntryDescriptor();

	protected StorageEntry(EntryDescriptor info)
	{
		info.copyTo(this.info);
	}

	public String getName()
	{
		return info.name;
	}

	public long getSize()
	{
		return info.size;
	}
}
