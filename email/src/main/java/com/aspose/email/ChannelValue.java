package com.aspose.email;

class ChannelValue extends VProperty {
    public final static ChannelValue FIRST = new ChannelValue(StringDecoder.decode(new byte[] {}));
    public final static ChannelValue SECOND = new ChannelValue(StringDecoder.decode(new byte[] {}));
    public final static ChannelValue THIRD = new ChannelValue(StringDecoder.decode(new byte[] {}));

    private final String text;

    public ChannelValue(String value) {
        super(keyNameP);
        this.text = StringUtils.unquote(value);
    }

    @Override
    protected String getValue() {
        return text;
    }
}
