/*
 * A header field whose value is kept as a StringList. setValue parses string input into a new
 * list, and getValue builds the text from the list's toString each time it is called. Every
 * constructor passes the same type constant to HeaderField2.
 */
package com.aspose.email;

class StringListProperty extends HeaderField2 {
    static final String STRING_LIST_TYPE = StringDecoder.decode(new byte[]{});
    private StringList value;

    public StringListProperty() {
        super(STRING_LIST_TYPE);
        this.value = new StringList();
    }

    public StringListProperty(String value) {
        super(STRING_LIST_TYPE);
        setValue(value);
    }

    public StringListProperty(HeaderCollection values, String value) {
        super(STRING_LIST_TYPE, values);
        setValue(value);
    }

    public StringListProperty(StringList value) {
        super(STRING_LIST_TYPE);
        // Keeps the caller's list itself, so later changes to that list show up in getValue.
        this.value = value;
    }

    @Override
    protected void setValue(String value) {
        this.value = new StringList(value);
    }

    public final StringList getList() {
        return value;
    }

    @Override
    protected String getValue() {
        return getList().toString();
    }
}
