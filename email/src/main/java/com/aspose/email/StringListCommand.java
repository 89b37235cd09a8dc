/*
 * HeaderField whose value is kept as a StringList. setValue parses comma-separated text into a new
 * list, and getValue writes it back through StringList.toString.
 */
package com.aspose.email;

class StringListCommand extends HeaderField {
    private static final String STRING_LIST_KIND = StringDecoder.decode(new byte[]{});

    private StringList list;

    public StringListCommand() {
        super(STRING_LIST_KIND);
        list = new StringList();
    }

    public StringListCommand(String token) {
        super(STRING_LIST_KIND);
        setValue(token);
    }

    public StringListCommand(NamedValueList parameters, String value) {
        super(STRING_LIST_KIND, parameters);
        setValue(value);
    }

    /**
     * Keeps the given list itself, so later changes to it show up in getValue.
     */
    public StringListCommand(StringList params) {
        super(STRING_LIST_KIND);
        list = params;
    }

    @Override
    protected void setValue(String value) {
        list = new StringList(value);
    }

    public final StringList getList() {
        return list;
    }

    @Override
    protected String getValue() {
        return (getList().toString());
    }
}
