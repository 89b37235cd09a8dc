package com.aspose.email;

class VCardTextConstant extends NamedValue2 {
    public VCardTextConstant(String value) {
        super(constV);
        this.value = TextEncoder.encode(value);
    }

    private final String value;

    @Override
    protected String getValue() {
        return value;
    }
}
