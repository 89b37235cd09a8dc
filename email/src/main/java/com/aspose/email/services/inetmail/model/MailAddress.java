package com.aspose.email.services.inetmail.model;

/**
 * An email address, optionally with a display name.
 */
public final class MailAddress {

    private final String name;
    private final String address;

    /**
     * A single-argument address has a null name, which toString() renders as the bare address.
     */
    public MailAddress(String address)              { this.name = null;  this.address = address; }
    public MailAddress(String name, String address) { this.name = name;  this.address = address; }

    /** Display name, or {@code null} if none was given. */
    public String getName()    { return name; }
    /** Bare email address, e.g. {@code "user@example.com"} */
    public String getAddress() { return address; }

    /** Formatted as {@code "Name <address>"} or just {@code "address"}. */
    @Override
    public String toString() {
        return (name != null && !name.isEmpty()) ? name + " <" + address + ">" : address;
    }
}
