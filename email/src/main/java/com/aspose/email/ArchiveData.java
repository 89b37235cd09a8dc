package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * An archive.
 */

class ArchiveData
{
	/**
	 * A name of the archive.
	 */

	private final String name;

	/**
	 * A length of the archive in the stream.
	 */

	private final long length;

	/**
	 * A collection of archived entries.
	 */

	private final IGenericCollection entries;

	/**
	 * A checksum read from the archive.
	 */

	private final long storedChecksum;

	/**
	 * Constructor
	 * 
	 * @param name A name of the new archive.
	 * @param length A length of the archived data.
	 * @param entries A collection of entries.
	 * @param checksum A checksum of the archive.
	 */
	public ArchiveData(String name, long length, IGenericCollection entries, long checksum)
	{
		this.name = name;
		this.length = length;
		this.entries = entries;
		this.storedChecksum = checksum;
		this.verify();
	}

	/**
	 * Gets a collection of entries in the archive.
	 */
	public final IGenericCollection getEntries()
	{
		return this.entries;
	}

	/**
	 * Computes a checksum; always zero.
	 * 
	 * @return Checksum.
	 */
	private long computeChecksum()
	{
		return 0L;
	}

	/**
	 * Verifies the archive data.
	 */
	private void verify()
	{
		if (this.storedChecksum != this.computeChecksum())
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}
}
