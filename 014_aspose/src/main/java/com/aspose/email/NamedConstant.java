/*
 * A PropertyBase under PROPERTY_NAME whose value is one string kept in a field and read and
 * written through the getValue and setValue overrides. Eight static instances each hold a fixed
 * decoded string and are shared by every user of the class.
 */
package com.aspose.email;

class NamedConstant extends PropertyBase
{
    public final static NamedConstant firstKind = new NamedConstant(StringDecoder.decodeString(new byte[] {}));

    public final static NamedConstant secondKind = new NamedConstant(StringDecoder.decodeString(new byte[] {}));

    public final static NamedConstant thirdKind = new NamedConstant(StringDecoder.decodeString(new byte[] {}));

    public final static NamedConstant fourthKind = new NamedConstant(StringDecoder.decodeString(new byte[] {}));

    public final static NamedConstant fifthKind = new NamedConstant(StringDecoder.decodeString(new byte[] {}));

    public final static NamedConstant sixthKind = new NamedConstant(StringDecoder.decodeString(new byte[] {}));

    public final static NamedConstant seventhKind = new NamedConstant(StringDecoder.decodeString(new byte[] {}));

    public final static NamedConstant eighthKind = new NamedConstant(StringDecoder.decodeString(new byte[] {}));

    private String value;

    /**
     * Leaves value null until setValue is called.
     */
    public NamedConstant()
    {
        super(PROPERTY_NAME);
    }

    public NamedConstant(String value)
    {
        super(PROPERTY_NAME);
        this.value = value;
    }

    /**
     * Also passes a HeaderCollection2 to the base constructor.
     */
    public NamedConstant(HeaderCollection2 headers, String value)
    {
        super(PROPERTY_NAME, headers);
        this.value = value;
    }

    @Override
    protected void setValue(String value)
    {
        // On one of the shared static instances, this changes the value seen by every holder of
        // that reference.
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
