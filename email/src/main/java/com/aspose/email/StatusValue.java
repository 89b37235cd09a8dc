/*
 * A named value whose text is stored unquoted. Two shared instances are made from decoded byte
 * arrays.
 */
package com.aspose.email;

class StatusValue extends NamedValue2 {
    public static final StatusValue FIRST = new StatusValue(StringDecoder.decode(new byte[]{}));
    public static final StatusValue SECOND = new StatusValue(StringDecoder.decode(new byte[]{}));

    public StatusValue(String value) {
        super(NAME_FOURTEEN);
        // The text is unquoted once here, so getValue returns the stored text without further
        // work.
        this.value = TextEncoder.unquote(value);
    }

    private final String value;

    @Override
    protected String getValue() {
        return value;
    }
}
