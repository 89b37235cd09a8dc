/*
 * Holds a parsed package: its name, a size value, its entries and a stored checksum. The
 * constructor compares the stored checksum with computeChecksum and throws ArgumentException when
 * they differ, so an instance exists only after that check passes.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;

class PackageData
{
    private final String name;
    private final long checksum;
    private final long size;
	private final IGenericCollection entries; // IGenericCollection<PackageEntry>

	public PackageData(String name, long size, IGenericCollection entries, long checksum)
	{
		this.name = name;
		this.size = size;
		this.entries = entries;
		this.checksum = checksum;

		validateChecksum();
	}

	private long computeChecksum()
	{
		return 0;
	}

	private void validateChecksum()
	{
		if (this.checksum != this.computeChecksum())
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Returns the collection passed in; PackageReader fills it with PackageEntry objects.
	 */
	public final IGenericCollection getEntries() { return entries; }
}
