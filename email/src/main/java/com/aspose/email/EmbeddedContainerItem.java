/*
 * Record item marking a child entry that is itself a storage.
 */
package com.aspose.email;

class EmbeddedContainerItem extends RecordItem
{
    EmbeddedContainerItem(FolderInfo2 record)
    {
        super(record.copy());
    }
}
