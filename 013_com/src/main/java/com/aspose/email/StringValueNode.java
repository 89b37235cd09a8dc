package com.aspose.email;

class StringValueNode extends ContentLine {

    private String value;

    public StringValueNode() {
        super(ContentLine.stringValueName);
    }

    public StringValueNode(String value) {
        super(ContentLine.stringValueName);
        this.value = value;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

}
