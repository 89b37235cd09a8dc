package com.aspose.email;

class ContactField
    extends HeaderField
{
    private static final String CONTACT_TYPE = StringDecoder.decode(new byte[]{});

    /**
     * Initializes a new instance of the <see cref="ContactField"/> class.
    */
    public ContactField()
    {
        super(CONTACT_TYPE);
    }

    /**
     * Initializes a new instance of the <see cref="ContactField"/> class.
     * 
     * @param collection Parent collection of the field, where it stored.
    */
    public ContactField(HeaderCollection2 collection)
    {
        super(CONTACT_TYPE, collection);
    }

    /**
     * Returns string that represents current field.
    */
    @Override
    public String toString()
    {
        com.aspose.email.internal.text.ItemTarget writer = new com.aspose.email.internal.text.ItemTarget();
        writer.append(super.prefix);
        writer.append(':');
        writer.append(getName());
        writer.append(CsvUtil.DEFAULT_TEXT);
        writer.append(this.getSettings());
        writer.append(this.infix);
        writer.append(':');
        writer.append(getName());
        writer.append(CsvUtil.DEFAULT_TEXT);

        return writer.toString();

    }
}
