/*
 * Holds a single string as a ResolvedNode of type NODE_TYPE, optionally tied to a NodePath;
 * setValue and getValue override the base accessors to write and read that field.
 */
package com.aspose.email;

class HeaderValue extends ResolvedNode
{
    /**
     * Shared instances whose values come from decoded constants and are built once when the class
     * loads.
     */
    public static final HeaderValue FIRST = new HeaderValue(StringDecoder.decodeString(new byte[]{}));
    
    public static final HeaderValue SECOND = new HeaderValue(StringDecoder.decodeString(new byte[]{}));
    
    private String value;
    
    /**
     * Leaves the value null until setValue is called.
     */
    public HeaderValue()
    {
        super(NODE_TYPE);
    }
    
    /**
     * Constructor of the class.
     * @param value Value.
     */
    public HeaderValue(String value)
    {
        super(NODE_TYPE);
        this.value = value;
    }
    
    public HeaderValue(NodePath path, String value)
    {
        super(NODE_TYPE, path);
        this.value = value;
    }
    
    /**
     * Sets the value.
     */
    
    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }
    
    /**
     * Gets the value.
     */
    
    @Override
    protected String getValue()
    {
        return value;
    }
}
