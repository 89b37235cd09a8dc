/*
 * IMAP argument command with a caller-chosen name that holds an address string and an enabled
 * flag. Both constructors start enabled; the second also passes the target to the base and stores
 * the address through the overridden setter.
 */
package com.aspose.email;

class ExtendedMailboxAddress extends ImapArgumentCommand implements IEnabled {
    private String address;
    private boolean enabled;

    public ExtendedMailboxAddress(String name) {
        super(name);
        this.enabled = true;
    }

    public ExtendedMailboxAddress(String name, AddressAttributes imapCommandTarget, String address) {
        super(name, imapCommandTarget);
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
