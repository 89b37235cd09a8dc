package com.aspose.email;

// Node whose value is a fixed string.
class StringProperty2 extends BaseNode {
    private final String text;

    public StringProperty2(String value) {
        super(STRING_PROPERTY_KIND);
        text = StringEncoder.encode(value);
    }

    @Override
    protected String formatValue() {
        return text;
    }
}
