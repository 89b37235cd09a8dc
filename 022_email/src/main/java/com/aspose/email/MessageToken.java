package com.aspose.email;

class MessageToken extends HeaderField
{
    public static final MessageToken tokenOne = new MessageToken(StringDecoder.a(new byte[] {}));
    public static final MessageToken tokenTwo = new MessageToken(StringDecoder.a(new byte[] {}));
    public static final MessageToken tokenThree = new MessageToken(StringDecoder.a(new byte[] {}));
    public static final MessageToken tokenFour = new MessageToken(StringDecoder.a(new byte[] {}));
    public static final MessageToken tokenFive = new MessageToken(StringDecoder.a(new byte[] {}));

    private final String value;

    public MessageToken(String token)
    {
        super(DEFAULT_KIND);
        value = CsvUtils.unquote(token);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
