/*
 * Content line under the stringConstAm name that stores a plain string value, read and written
 * through the overridden getValue and setValue.
 */
package com.aspose.email;

class StringValueNode extends ContentLine {

    private String value;

    public StringValueNode() {
        super(ContentLine.stringConstAm);
    }

    public StringValueNode(String value) {
        super(ContentLine.stringConstAm);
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
