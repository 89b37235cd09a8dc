/*
 * Header field of string type that holds a plain string value and a modification flag managed by
 * callers.
 */
package com.aspose.email;

class StringProperty extends HeaderField implements FlagHolder {
    private String value;
    private boolean modified;

    public StringProperty() {
        super(STRING_TYPE);
    }

    public StringProperty(String value) {
        super(STRING_TYPE);
        setValue(value);
    }

    public StringProperty(EntityInfo entityInfo, String value) {
        super(STRING_TYPE, entityInfo);
        setValue(value);
    }

    /**
     * Setting the value, including through the constructors, does not touch modified; the flag
     * stays false until setModified is called.
     */
    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

    @Override
    public boolean isModified() {
        return modified;
    }

    @Override
    public void setModified(boolean value) {
        modified = value;
    }
}
