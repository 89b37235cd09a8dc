package com.aspose.email;

/**
* <p>A base class for information model.</p>
*/
abstract class FileNode
{
    private FileMetadata info;

    /**
    * <p>Copies the given metadata into this node.</p>
    */
    protected FileNode(final FileMetadata source)
    {
        info = new FileMetadata();
        source.copyInto(info);
    }

    /**
    * <p>Gets file name.</p>
    */
    public String getName()
    {
        return info.name;
    }

    /**
    * <p>Gets file size.</p>
    */
    public long getLength()
    {
        return info.fileSize;
    }
}
