/*
 * Holds a vCard text value as a HeaderValue built on the inherited stringConstS, storing the input
 * after StringUtils.unquote.
 */
package com.aspose.email;

class VCardTextType extends HeaderValue
{
    private final String value;

    public VCardTextType(String valueString)
    {
        super(stringConstS);
        value = StringUtils.unquote(valueString);
    }

    @Override
    protected String getValue()
    {
        return value;
    }

}
