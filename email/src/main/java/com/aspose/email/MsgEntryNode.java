package com.aspose.email;

/**
 * Base class for the entries of an MSG storage.
 */
abstract class MsgEntryNode
{
    private StreamInfo entry = new StreamInfo();

    /**
     * Initializes a new instance copying the specified entry info.
     * @param entry The source node instance.
     */
    MsgEntryNode(StreamInfo entry)
    {
        entry.copyTo(this.entry);
    }

    /**
     * The no-argument form keeps the field's fresh NodeInfo, so getName and getSize return its
     * defaults.
     */
    MsgEntryNode()
    {
    }

    /**
     * Gets the entry name.
     */
    public String getName()
    {
        return entry.name;
    }

    /**
     * Gets the entry size.
     */
    public long getSize()
    {
        return entry.size;
    }
}
