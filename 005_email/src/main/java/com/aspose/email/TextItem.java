/*
 * A switchable VProperty with an empty name whose value is unquoted once at construction and then
 * never changes; it starts enabled.
 */
package com.aspose.email;

class TextItem extends VProperty implements Switchable {

    private final String value;

    public TextItem(String value) {
        super("");
        this.value = TextUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }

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
