/*
 * Storage entry for a nested property bag, built from a copied descriptor.
 */
package com.aspose.email;

class SubStorageEntry extends StorageEntry
{
	SubStorageEntry(EntryDescriptor info)
	{
		super(info.copy());
	}
}
