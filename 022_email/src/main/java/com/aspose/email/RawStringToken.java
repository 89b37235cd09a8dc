package com.aspose.email;

// internal
class RawStringToken extends HeaderField {
    private final DelimitedItemList value;

    public DelimitedItemList getValue7() {
        return this.value;
    }

    public RawStringToken(String text) {
        this(new DelimitedItemList(text));
    }

    public RawStringToken(DelimitedItemList value) {
        super(RAW_STRING_KIND);
        this.value = value;
    }

    @Override
    protected boolean needsQuoting() {
        return false;
    }

    @Override
    protected String getValue() {
        return (getValue7()).toString();
    }
}
