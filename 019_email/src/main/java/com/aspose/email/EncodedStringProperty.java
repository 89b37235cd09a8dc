package com.aspose.email;

class EncodedStringProperty extends NamedValue2 {
    private final com.aspose.email.internal.b.StringWrapper buffer;

    public EncodedStringProperty(String value) {
        this(new com.aspose.email.internal.b.StringWrapper(TextEncoder.encode(value), 0));
    }

    public EncodedStringProperty(com.aspose.email.internal.b.StringWrapper buffer) {
        super(ENCODED_FIELD_TYPE);
        this.buffer = buffer;
    }

    @Override
    protected String getValue() {
        return this.buffer.toString();
    }
}
