package com.aspose.email;

class TextEnum extends EnumBase {
    private final String value;

    
    public TextEnum(String value) {
        super(TEXT_ENUM_TYPE);
        this.value = ContentLine.unquote(value);
    }

    
    @Override
    protected String getValue() {
        return this.value;
    }
}
