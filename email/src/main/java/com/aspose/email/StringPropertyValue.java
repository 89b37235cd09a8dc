/*
 * Represents a header field of one fixed type whose string value is normalized on every set; it
 * can be switched on or off through Toggleable and starts enabled.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StringPropertyValue extends HeaderField implements Toggleable {
    private static final String DEFAULT_TYPE = StringDecoder.decode(new byte[]{});
    public StringPropertyValue() {
        super(DEFAULT_TYPE);
    }

    public StringPropertyValue(String name) {
        super(DEFAULT_TYPE);
        setValue(name);
    }

    public StringPropertyValue(NamedValueList collection, String name) {
        super(DEFAULT_TYPE, collection);
        setValue(name);
    }

    /**
     * Replaces each occurrence of one substring with another before storing the value, and keeps
     * null as null. The constructors that take a name also pass it through here.
     */
    @Override
    protected void setValue(String value) {
        this.value = value == null ? null : StringHelper.replace(value, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    private String value;
    private boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
