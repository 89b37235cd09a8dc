/*
 * Parameter whose value is the given text passed once through CsvUtils.unquote at construction;
 * getValue returns that stored result.
 */
package com.aspose.email;

class EncodedStringItem
        extends
        Parameter
{
    private final String encodedValue;

    public EncodedStringItem(String name, String value)
    {
        super(name);
        this.encodedValue = CsvUtils.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return this.encodedValue;
    }
}
