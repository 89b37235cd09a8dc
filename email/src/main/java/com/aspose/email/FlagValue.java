/*
 * A FLAG_OPTION option holding a text value and an on/off switch that starts enabled.
 */
package com.aspose.email;

class FlagValue extends OptionBase implements Switchable {
    private String text;

    public FlagValue() {
        super(FLAG_OPTION);
    }

    /**
     * The headers go to the base constructor, and the value is stored through setValue.
     */
    public FlagValue(VPropertyList headers, String value) {
        super(FLAG_OPTION, headers);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.text = value;
    }

    @Override
    protected String getValue() {
        return text;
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
