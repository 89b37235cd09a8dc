/*
 * A ContentLine whose value is one string held in _value. Every instance passes the same
 * VALUE_TYPE to the base constructor, and FIRST and SECOND are shared preset instances.
 */
package com.aspose.email;

/**
 * Header item that holds a plain string value.
 */
class TextHeaderItem extends ContentLine {
    static final String VALUE_TYPE = ByteStringHelper.decode(new byte[]{});
    /**
     * Shared across all users, so a setValue call on either one is seen everywhere.
     */
    public static final TextHeaderItem FIRST = new TextHeaderItem(ByteStringHelper.decode(new byte[]{}));
    public static final TextHeaderItem SECOND = new TextHeaderItem(ByteStringHelper.decode(new byte[]{}));
    private String _value;

    public TextHeaderItem() {
        super(VALUE_TYPE);
    }

    public TextHeaderItem(String value) {
        super(VALUE_TYPE);
        _value = value;
    }

    public TextHeaderItem(HeaderCollection2 headerList, String value) {
        super(VALUE_TYPE, headerList);
        _value = value;
    }

    @Override
    protected void setValue(String value) {
        _value = value;
    }

    @Override
    protected String getValue() {
        return _value;
    }
}
