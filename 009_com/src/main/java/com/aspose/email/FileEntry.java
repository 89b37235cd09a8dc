/*
 * Non-container storage entry, built from a copy of the descriptor.
 */
package com.aspose.email;

class FileEntry extends StorageEntry
{
	FileEntry(EntryDescriptor info)
	{
		super(info.copy());
	}
}
