/*
 * Header field named by literalAe that also keeps its own string value and an enabled flag exposed
 * through FlagHolder.
 */
package com.aspose.email;

class NamedFlagItem
        extends HeaderField
        implements FlagHolder {

    private String value;

    public NamedFlagItem() {
        super(literalAe);
    }

    public NamedFlagItem(NamedValueList curve, String openssl_key_curve) {
        super(literalAe, curve);
        // Runs after the base constructor has finished, so this value replaces anything set during
        // it.
        setValue(openssl_key_curve);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

    /**
     * The flag starts false until setEnabled is called.
     */
    private boolean enabled = false;

    @Override
    public boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

}
