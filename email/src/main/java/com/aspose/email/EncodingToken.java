/*
 * Encoding token property whose value is its constructor argument with quotes removed. Three
 * shared instances are provided as constants.
 */
package com.aspose.email;

class EncodingToken extends VProperty
{
    public static final EncodingToken PLAIN_TOKEN = new EncodingToken(EncodedStrings.decode(new byte[]{}));
    public static final EncodingToken QUOTED_TOKEN = new EncodingToken(EncodedStrings.decode(new byte[]{}));
    public static final EncodingToken BASE64_TOKEN = new EncodingToken(EncodedStrings.decode(new byte[]{}));

    private final String value;

    public EncodingToken(String value)
    {
        super(ENCODING_TOKEN);
        // Unquoted once here, so getValue returns the stored result unchanged.
        this.value = TextUtil.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
