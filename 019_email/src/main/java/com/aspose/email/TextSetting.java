/*
 * A header field whose text value lives in a local field rather than the inherited storage, plus
 * an on/off flag that starts disabled; both can be changed after construction.
 */
package com.aspose.email;

class TextSetting extends HeaderField implements FlagHolder {
    private String localValue;

    public TextSetting() {
        super(headerKind);
    }

    /**
     * Goes through the overridden setValue, so the value ends up in localValue.
     */
    public TextSetting(HeaderFolding fold, String value) {
        super(headerKind, fold);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        localValue = value;
    }

    @Override
    protected String getValue() {
        return localValue;
    }

    private boolean localEnabled = false;

    @Override
    public boolean isEnabled() {
        return localEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        localEnabled = enabled;
    }
}
