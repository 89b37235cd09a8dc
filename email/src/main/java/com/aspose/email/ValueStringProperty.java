/*
 * Keeps a content line's text under a fixed default name and runs each non-null value through one
 * string replacement before storing it. It also carries a done flag for the Completable contract.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * The class represents a property with string value.
 */
class ValueStringProperty extends ContentLine implements Completable {
    static final String defaultName = StringDecoder.decode(new byte[]{});
    private String text;
    /**
     * Returned by isDone. It starts true and changes only through setDone.
     */
    private boolean enabled = true;

    public ValueStringProperty() {
        super(defaultName);

    }

    public ValueStringProperty(String value) {
        super(defaultName);
        setValue(value);

    }

    public ValueStringProperty(HeaderCollection2 attributes, String value) {
        super(defaultName, attributes);
        setValue(value);

    }

    @Override
    protected void setValue(String value) {
        // Null is stored as null without replacement, and getValue returns the stored, already
        // rewritten text.
        text = value != null ? StringUtils.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{26, 121})) : null;

    }


    @Override
    protected String getValue() {
        return text;
    }

    @Override
    public boolean isDone() {
        return enabled;
    }

    @Override
    public void setDone(boolean value) {
        enabled = value;
    }

}
