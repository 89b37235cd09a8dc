/*
 * Token property holding a string fixed at construction with its quotes removed. Two shared
 * instances are provided as constants.
 */
package com.aspose.email;

class TokenProperty extends VProperty
{
    public static final TokenProperty CONTENT_TOKEN = new TokenProperty(EncodedStrings.decode(new byte[]{}));
    public static final TokenProperty ALT_TOKEN = new TokenProperty(EncodedStrings.decode(new byte[]{}));

    private final String value;

    public TokenProperty(String value)
    {
        super(TOKEN);
        // Quotes are stripped once here, not on each getValue call.
        this.value = TextUtil.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }
}
