/*
 * A header field of a fixed kind that stores its text as given, plus an enabled flag. The flag's
 * initializer sets it to true before either constructor body runs, so every new instance starts
 * enabled.
 */
package com.aspose.email;

class ToggleTextField extends HeaderField implements Toggleable {
    private static final String DEFAULT_KIND = StringDecoder.decode(new byte[]{});

    public ToggleTextField() {
        super(DEFAULT_KIND);
    }

    /**
     * The owner list goes to the base constructor; the text is then stored through the overridden
     * setter into this class's field.
     */
    public ToggleTextField(NamedValueList owner, String value) {
        super(DEFAULT_KIND, owner);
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

    private String value;

    /**
     * Enabled flag
     */
    private boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
