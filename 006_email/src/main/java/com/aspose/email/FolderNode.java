package com.aspose.email;

/**
* <p>A folder node model.</p>
*/
class FolderNode extends FileNode
{
    /**
    * <p>Creates a node from a copy of the given metadata.</p>
    */
    FolderNode(final FileMetadata source)
    {
        super(source.copy());
    }
}
