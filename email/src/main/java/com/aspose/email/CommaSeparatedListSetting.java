/*
 * A header field whose value is kept as a CommaList. Setting the value parses the text into a new
 * list, and reading the value formats the list back into text.
 */
package com.aspose.email;

class CommaSeparatedListSetting extends HeaderField {
    private static final String LIST_SETTING_TYPE = StringDecoder.decode(new byte[]{});

    /**
     * Replaced on every setValue, so a list obtained earlier from getList does not reflect later
     * values.
     */
    private CommaList list;

    public CommaList getList() {
        return list;
    }

    public CommaSeparatedListSetting() {
        super(LIST_SETTING_TYPE);
        // Only this constructor starts from an empty list; the other builds the list from
        // initValue through setValue.
        this.list = new CommaList();
    }

    public CommaSeparatedListSetting(NamedValueList stringFormatter, String initValue) {
        super(LIST_SETTING_TYPE, stringFormatter);
        setValue(initValue);
    }

    @Override
    protected void setValue(String value) {
        this.list = new CommaList(value);
    }

    @Override
    protected String getValue() {
        return this.getList().toString();
    }
}
