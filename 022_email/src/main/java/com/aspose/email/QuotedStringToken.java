package com.aspose.email;

// internal
class QuotedStringToken extends HeaderField {
    private final DelimitedItemList value;

    public DelimitedItemList getValue7() {
        return this.value;
    }

    public QuotedStringToken(String text) {
        this(new DelimitedItemList(text));
    }

    public QuotedStringToken(DelimitedItemList value) {
        super(QUOTED_STRING_KIND);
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
