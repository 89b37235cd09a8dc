package com.aspose.email;

class EncodedStringItem
        extends
        HeaderField
{
    private final String encodedValue;

    public EncodedStringItem(String name, String value)
    {
        super(name);
        this.encodedValue = CsvUtils.escape(value);
    }

    @Override
    protected String getValue()
    {
        return this.encodedValue;
    }
}
