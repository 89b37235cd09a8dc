/*
 * Holds an option value under the header name NAME_SEVEN, stored unquoted, and offers two shared
 * predefined instances.
 */
package com.aspose.email;

class OptionValue extends NamedValue2 {
    public static final OptionValue FIRST_OPTION = new OptionValue(StringDecoder.decode(new byte[]{}));
    public static final OptionValue SECOND_OPTION = new OptionValue(StringDecoder.decode(new byte[]{}));

    public OptionValue(String value) {
        super(NAME_SEVEN);
        // Quotes are removed once, here, so getValue returns the bare text.
        this.value = TextEncoder.unquote(value);
    }

    private final String value;

    @Override
    protected String getValue() {
        return value;
    }
}
