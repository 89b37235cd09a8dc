/*
 * Header field of type TYPE_KEY_VALUE whose value is the constructor text after CsvText.unquote.
 */
package com.aspose.email;

class VCardKeyValue extends HeaderField
{
    private final String text;

    public VCardKeyValue(String value)
    {
        super(TYPE_KEY_VALUE);
        text = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return text;
    }
}
