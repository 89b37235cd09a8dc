package com.aspose.email;

/**
* <p>A stream node model.</p>
*/
class StreamNode extends FileNode
{
    /**
    * <p>Creates a node from a copy of the given metadata.</p>
    */
    StreamNode(final FileMetadata source)
    {
        super(source.copy());
    }
}
