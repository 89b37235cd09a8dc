/*
 * Node that holds a single string value and has four shared predefined instances. The constructor
 * stores the value after passing it through StringEncoder.encode, so getNodeValue returns the
 * encoded form, not the argument as it was passed.
 */
package com.aspose.email;

class NamedStringValue extends BaseNode
{
    public static final NamedStringValue FIRST = new NamedStringValue(StringDecoder.decode(new byte[] {}));
    public static final NamedStringValue SECOND = new NamedStringValue(StringDecoder.decode(new byte[] {}));
    public static final NamedStringValue THIRD = new NamedStringValue(StringDecoder.decode(new byte[] {}));
    public static final NamedStringValue FOURTH = new NamedStringValue(StringDecoder.decode(new byte[] {}));
    
    private final String value;
    
    public NamedStringValue(String value)
    {
        super(NAMED_VALUE_TYPE);
        this.value = com.aspose.email.StringEncoder.encode(value);
    }

    @Override
    protected String getNodeValue()
    {
        return value;
    }
}
