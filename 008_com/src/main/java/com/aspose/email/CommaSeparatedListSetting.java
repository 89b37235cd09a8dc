package com.aspose.email;

class CommaSeparatedListSetting extends HeaderField {
    private static final String LIST_SETTING_TYPE = StringDecoder.decode(new byte[]{});

    private CommaSeparatedList list;

    public CommaSeparatedList getList() {
        return list;
    }

    public CommaSeparatedListSetting() {
        super(LIST_SETTING_TYPE);
        this.list = new CommaSeparatedList();
    }

    public CommaSeparatedListSetting(NamedValueList stringFormatter, String initValue) {
        super(LIST_SETTING_TYPE, stringFormatter);
        setValue(initValue);
    }

    @Override
    protected void setValue(String value) {
        this.list = new CommaSeparatedList(value);
    }

    @Override
    protected String getValue() {
        return this.getList().toString();
    }
}
