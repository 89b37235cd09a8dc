/*
 * A name-value pair of the token kind whose value is unquoted by CsvUtil at construction and then
 * returned as stored; two shared constants hold predefined tokens.
 */
package com.aspose.email;

class SimpleToken extends NameValuePair
{
    public static final SimpleToken EMPTY_TOKEN = new SimpleToken(StringDecoder.decode(new byte[] {}));
    public static final SimpleToken DEFAULT_TOKEN = new SimpleToken(StringDecoder.decode(new byte[] {}));
    private final String value;

    public SimpleToken(String value)
    {
        super(TOKEN_KIND);

        this.value = CsvUtil.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
