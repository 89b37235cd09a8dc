/*
 * A Parameter of the fixed kind constant7 whose value is the given token with quotes removed. The
 * five shared instances are built the same way from fixed tokens.
 */
package com.aspose.email;

class MessageToken extends Parameter
{
    public static final MessageToken tokenOne = new MessageToken(StringDecoder.a(new byte[] {}));
    public static final MessageToken tokenTwo = new MessageToken(StringDecoder.a(new byte[] {}));
    public static final MessageToken tokenThree = new MessageToken(StringDecoder.a(new byte[] {}));
    public static final MessageToken tokenFour = new MessageToken(StringDecoder.a(new byte[] {}));
    public static final MessageToken tokenFive = new MessageToken(StringDecoder.a(new byte[] {}));

    private final String value;

    public MessageToken(String token)
    {
        super(Parameter.constant7);
        // The value is stored already unquoted, so getValue returns it without the surrounding
        // quotes.
        value = CsvUtils.unquote(token);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
