/*
 * Stores a string in a field for a NamedHeader of kind VALUE_KIND, optionally built with a
 * sequence list. It also carries an enable switch that starts off.
 */
package com.aspose.email;

class StringValue extends NamedHeader implements Toggleable {
    private String _value;

    public StringValue() {
        super(VALUE_KIND);
    }

    public StringValue(String value) {
        super(VALUE_KIND);
        setValue(value);
    }

    public StringValue(ImapSequenceList sequenceList, String value) {
        super(VALUE_KIND, sequenceList);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this._value = value;
    }

    @Override
    protected String getValue() {
        return this._value;
    }

    private boolean _enabled = false;

    @Override
    public boolean isEnabled() {
        return _enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        _enabled = value;
    }
}
