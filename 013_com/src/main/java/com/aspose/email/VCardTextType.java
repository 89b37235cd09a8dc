package com.aspose.email;

class VCardTextType extends HeaderValue
{
    private final String value;

    public VCardTextType(String valueString)
    {
        super(VCARD_TEXT_TYPE);
        value = ContentLineText.unquote(valueString);
    }

    @Override
    protected String getValue()
    {
        return value;
    }

}
