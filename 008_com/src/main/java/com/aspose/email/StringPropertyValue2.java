/*
 * Header field with a fixed value: the constructor stores the value after CsvText.unquote, and
 * getValue returns it unchanged.
 */
package com.aspose.email;

class StringPropertyValue2 extends HeaderField
{
    public StringPropertyValue2(String name, String value)
    {
        super(name);
        this.value = CsvText.unquote(value);
    }

    private final String value;

    @Override
    protected String getValue()
    {
        return value;
    }
}
