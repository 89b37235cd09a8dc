package com.aspose.email;

class PlainToken extends VCardProperty {
    @Override
    protected String getText() {
        return value;
    }

    public static final PlainToken firstToken = new PlainToken(StringDecoder.decodeString(new byte[]{}));

    public static final PlainToken secondToken = new PlainToken(StringDecoder.decodeString(new byte[]{}));

    public static final PlainToken thirdToken = new PlainToken(StringDecoder.decodeString(new byte[]{}));

    private final String value;

    public PlainToken(String value) {
        super(PLAIN_TOKEN_KIND);
        this.value = com.aspose.email.ContentLine.unquote(value);
    }
}
