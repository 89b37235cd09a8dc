/*
 * Three shared named values under NAME_FIFTEEN. The constructor unquotes the text it is given, and
 * getValue returns that unquoted text unchanged.
 */
package com.aspose.email;

class PresetValue extends NamedValue2 {
    public static final PresetValue FIRST = new PresetValue(StringDecoder.decode(new byte[]{}));
    public static final PresetValue SECOND = new PresetValue(StringDecoder.decode(new byte[]{}));
    public static final PresetValue THIRD = new PresetValue(StringDecoder.decode(new byte[]{}));

    public PresetValue(String value) {
        super(NAME_FIFTEEN);
        this.value = TextEncoder.unquote(value);
    }

    private final String value;

    @Override
    protected String getValue() {
        return value;
    }
}
