/*
 * Four shared ModeType constants, each a VProperty created under the key keyNameJ. The constructor
 * keeps its argument after StringUtils.unquote, and getValue returns that stored text unchanged.
 */
package com.aspose.email;

class ModeType extends VProperty {
    public final static ModeType MODE_ONE = new ModeType(StringDecoder.decode(new byte[] {}));
    public final static ModeType MODE_TWO = new ModeType(StringDecoder.decode(new byte[] {}));
    public final static ModeType MODE_THREE = new ModeType(StringDecoder.decode(new byte[] {}));
    public final static ModeType MODE_FOUR = new ModeType(StringDecoder.decode(new byte[] {}));

    private final String text;

    public ModeType(String value) {
        super(keyNameJ);
        this.text = StringUtils.unquote(value);
    }

    @Override
    protected String getValue() {
        return text;
    }
}
