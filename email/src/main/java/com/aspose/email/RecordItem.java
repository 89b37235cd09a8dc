/*
 * Base for record entries: holds its own copy of a record and exposes that record's name and size.
 */
package com.aspose.email;

abstract class RecordItem
{
    protected RecordItem(FolderInfo2 record)
    {
        record.copyTo(info);
    }

    private FolderInfo2 info = new FolderInfo2();

    public String getName()
    {
        return info.name;
    }

    public long getLength()
    {
        return info.size;
    }
}
