/*
 * A parameter whose value is stored as an EncodingInfo. The string constructor unquotes the text
 * and uses 0 as the second argument. getValue returns the info's string form.
 */
package com.aspose.email;

class FormattedStringValue extends Parameter
{
    static final String STRING_TYPE = StringDecoder.decode(new byte[]{});
    private final com.aspose.email.internal.core.EncodingInfo info;

    public FormattedStringValue(String value)
    {
        this(new com.aspose.email.internal.core.EncodingInfo(TextEscaper.unquote(value), 0));
    }

    public FormattedStringValue(com.aspose.email.internal.core.EncodingInfo encodingInfo)
    {
    	// Every instance passes the same STRING_TYPE to the base class.
    	super(STRING_TYPE);
        this.info = encodingInfo;
    }

    @Override
    protected String getValue()
    {
        return this.info.toString();
    }
}
