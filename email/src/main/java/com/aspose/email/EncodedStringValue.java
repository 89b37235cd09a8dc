/*
 * A value named NAME_SIX that holds a StringWrapper and reports its toString; the String
 * constructor first unquotes the text with TextEncoder and then wraps it.
 */
package com.aspose.email;

class EncodedStringValue extends NamedValue2 {
    private final com.aspose.email.internal.b.StringWrapper buffer;

    public EncodedStringValue(String value) {
        this(new com.aspose.email.internal.b.StringWrapper(TextEncoder.unquote(value), 0));
    }

    public EncodedStringValue(com.aspose.email.internal.b.StringWrapper buffer) {
        super(NAME_SIX);
        this.buffer = buffer;
    }

    @Override
    protected String getValue() {
        return this.buffer.toString();
    }
}
