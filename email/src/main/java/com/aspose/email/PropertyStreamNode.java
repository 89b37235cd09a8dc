package com.aspose.email;

/**
 * The property stream implementation. 
 */
class PropertyStreamNode extends MsgEntryNode
{

    private String propertyTag;
    private String propertySuffix;

    /**
     * Creates a new instance of PropertyStreamNode class. 
     */
    PropertyStreamNode()
    {
    }

    /**
     * Creates a new instance with the specified base node info
     * @param entry The base node instance.
     */
    PropertyStreamNode(StreamInfo entry)
    {
        super(entry.copy());
        this.propertyTag = getPropertyTag(super.getName());
        this.propertySuffix = getPropertySuffix(super.getName());
    }

    /**
     * Gets the property tag.
     * @param name The entry name.
     * @return The property tag.
     */
     static String getPropertyTag(String name)
    {
        String result = "";

        // The tag is the four characters after the prefix: "__substg1.0_0037001F" gives "0037".
        // Other names give "".
        if (name.startsWith("__substg1.0_"))
        {
            result = name.substring("__substg1.0_".length(), "__substg1.0_".length() + 4);
        }
        return result;
    }

    /**
     * Gets the property suffix.
     * @param name The entry name.
     * @return The property suffix.
     */
     static String getPropertySuffix(String name)
    {
        String result = "";
        
        if (name.startsWith("__substg1.0_"))
        {
            // Everything after the four tag characters, "001F" in the same example.
            result = name.substring("__substg1.0_".length() + 4);
        }
        return result;
    }
}
