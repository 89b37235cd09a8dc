package com.aspose.email;

class ImapTreeNode extends BufferedBase
{
    private final BufferedBase parentNode;

    private final String nodeName;

    // Initializes a new instance.
    //
    // @param parentNode The parent segment of the node.
    // @param nodeName The name of the node.
    public ImapTreeNode(int length, int offset, BufferedBase parentNode, String nodeName)
    {
        super(length, offset);
        this.parentNode = parentNode;
        this.nodeName = nodeName;
    }

    // Gets the parent segment of the node.
    //
    // @return The parent segment.
    public final BufferedBase getParentNode()
    {
        return this.parentNode;
    }

    // Gets the name of the node.
    //
    // @return The node name.
    public final String getNodeName()
    {
        return this.nodeName;
    }
}
