/*
 * IMAP argument command fixed to the name EXTENDED-ADDRESS that holds an address string and an
 * enabled flag. Both constructors start enabled; the second also passes the target to the base and
 * stores the address through the overridden setter.
 */
package com.aspose.email;

class ExtendedAddressOption extends ImapArgumentCommand implements IEnabled {
    private String address;
    private boolean enabled;

    public ExtendedAddressOption() {
        super("EXTENDED-ADDRESS");
        this.enabled = true;
    }

    public ExtendedAddressOption(AddressAttributes imapCommandTarget, String address) {
        super("EXTENDED-ADDRESS", imapCommandTarget);
        this.enabled = true;
        setAddress(address);
    }

    @Override
    protected void setAddress(String address) {
        this.address = address;
    }

    @Override
    protected String getAddress() {
        return this.address;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
