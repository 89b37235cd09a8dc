package com.aspose.email;

/**
 * An item of an OLE object's storage as the OLE format providers see it: its name and its size in bytes.
 */
class StorageEntry
{
	private final String name;
	private final long size;

	StorageEntry(String name, long size)
	{
		this.name = name;
		this.size = size;
	}

	public String getName()
	{
		return name;
	}

	public long getSize()
	{
		return size;
	}
}
