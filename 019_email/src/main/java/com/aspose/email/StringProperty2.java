/*
 * A string-typed header field that stores its text after one substring replacement and carries a
 * separate enabled flag, which is false until set. Constructors that take a value route it through
 * setValue, so the replacement also applies at construction.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StringProperty2 extends HeaderField implements FlagHolder {

    private String value;

    public StringProperty2() {
        super(STRING_FIELD_TYPE);
    }

    public StringProperty2(String value) {
        super(STRING_FIELD_TYPE);
        setValue(value);
    }

    public StringProperty2(FieldOwner holder, String value) {
        super(STRING_FIELD_TYPE, holder);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        // A null value stays null and is never passed to the replacement.
        this.value = value != null
                ? StringHelper.replace(value, zblm.a(new byte[]{46, 85}), zblm.a(new byte[]{}))
                : null;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    private boolean enabled = false;

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
