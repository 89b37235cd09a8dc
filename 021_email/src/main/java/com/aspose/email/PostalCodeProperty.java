/*
 * Holds a POSTAL-CODE value for an IMAP argument command, plus an enabled flag that callers can
 * switch on or off.
 */
package com.aspose.email;

class PostalCodeProperty extends ImapArgumentCommand implements IEnabled {
    private String value;
    private boolean enabled = true;

    /**
     * Leaves the value null until setValue is called.
     */
    public PostalCodeProperty() {
        super("POSTAL-CODE");
    }

    public PostalCodeProperty(ImapCommandTarget target, String value) {
        super("POSTAL-CODE", target);
        // Routes the value through the overridden setValue, which stores it.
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

    /**
     * Makes current command enabled or disabled
     */
    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
