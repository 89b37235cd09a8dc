/*
 * A header field that holds a string value, adjusted on every set, and an activity flag exposed
 * through FlagHolder.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class NamedItem extends HeaderField implements FlagHolder {
    private String value;

    public NamedItem() {
        // Every constructor passes the same literalUpperS name to the base, and a string argument
        // becomes the value.
        super(literalUpperS);
    }

    public NamedItem(String name) {
        super(literalUpperS);
        setValue(name);
    }

    public NamedItem(NamedValueList owner, String value) {
        super(literalUpperS, owner);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        // Each occurrence of one decoded string is replaced with another. A null value stays null
        // and is never passed to replace.
        this.value = value != null
                ? StringHelper.replace(value,
                        StringDecoder.decode(new byte[]{46, 85}),
                        StringDecoder.decode(new byte[]{}))
                : null;
    }

    @Override
    protected String getValue() {
        return value;
    }

    private boolean readOnly = false;

    /**
     * isActive and setActive read and write the readOnly field, which starts false.
     */
    @Override
    public boolean isActive() {
        return readOnly;
    }

    @Override
    public void setActive(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
