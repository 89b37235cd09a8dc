/*
 * Record item for a stream entry; its length is the stream size.
 */
package com.aspose.email;

class StreamItem extends RecordItem
{
    StreamItem(FolderInfo2 record)
    {
        super(record.copy());
    }
}
