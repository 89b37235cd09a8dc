/*
 * Stores a PRODID string as the value of an IMAP argument command, set through any of its three
 * constructors, and keeps an enabled flag.
 */
package com.aspose.email;

class ProdIdProperty extends ImapArgumentCommand implements IEnabled {
    private String prodId;
    private boolean enabled = true;

    public ProdIdProperty() {
        super("PRODID");
    }

    public ProdIdProperty(String prodId) {
        super("PRODID");
        // Passes the id through setValue so that the one override stores it.
        setValue(prodId);
    }

    public ProdIdProperty(ImapCommandTarget target, String value) {
        super("PRODID", target);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.prodId = value;
    }

    @Override
    protected String getValue() {
        return this.prodId;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
