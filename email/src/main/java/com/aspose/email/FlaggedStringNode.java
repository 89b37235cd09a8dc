/*
 * Content line under the stringConstCapU name that holds a string value plus an enabled flag
 * exposed through Toggleable. The flag starts false and is independent of the value.
 */
package com.aspose.email;

class FlaggedStringNode extends ContentLine implements Toggleable {

    private String value;

    private boolean flag;

    public FlaggedStringNode() {
        super(ContentLine.stringConstCapU);
    }

    public FlaggedStringNode(HeaderCollection2 headers, String value) {
        super(ContentLine.stringConstCapU, headers);
        // Goes through the overridden setValue, which stores the value only in this class's field.
        setValue(value);
    }

    public FlaggedStringNode(String value) {
        super(ContentLine.stringConstCapU);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    @Override
    public boolean isEnabled() {
        return this.flag;
    }

    @Override
    public void setEnabled(boolean value) {
        this.flag = value;
    }
}
