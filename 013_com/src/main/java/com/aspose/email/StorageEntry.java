/*
 * Holds its own copy of a compound storage entry's record, exposing the record's title as the name
 * along with its size.
 */
package com.aspose.email;

/**
 * Represents compound file entry record.
 */
abstract class StorageEntry
{
    private RecordInfo info = new RecordInfo();

    protected StorageEntry(RecordInfo info)
    {
        info.copyInto(this.info);
    }

    public String getName()
    {
        return info.title;
    }

    public long getSize()
    {
        return info.size;
    }
}
