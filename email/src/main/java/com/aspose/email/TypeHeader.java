/*
 * Name-value pair named TYPE whose value is unquoted once by PackedTypeValue.unquote at
 * construction.
 */
package com.aspose.email;

final class TypeHeader extends NameValuePair
{
    private String value;

    public TypeHeader(String valueString)
    {
        super("TYPE");
        this.value = PackedTypeValue.unquote(valueString);
    }

    final String getValue()
    {
        return this.value;
    }
}
