/*
 * A VProperty value stored under the keyNameO key, whose text is the given string after
 * StringUtils.unquote; FIRST and SECOND are shared instances.
 */
package com.aspose.email;

class LevelValue extends VProperty {
    public final static LevelValue FIRST = new LevelValue(StringDecoder.decode(new byte[] {}));
    public final static LevelValue SECOND = new LevelValue(StringDecoder.decode(new byte[] {}));

    private final String text;

    public LevelValue(String value) {
        super(keyNameO);
        this.text = StringUtils.unquote(value);
    }

    @Override
    protected String getValue() {
        return text;
    }
}
