package com.aspose.email.services.ews.client.model;

/**
 * Email address with an optional display name.
 *
 * <p>{@link #toString()} renders {@code Name <addr>} when a name is available,
 * falling back to the bare address.
 */
public final class EwsEmailAddress {

    private final String name;
    private final String address;

    /**
     * Takes the display name first and the address second; neither is checked.
     */
    public EwsEmailAddress(String name, String address) {
        this.name    = name;
        this.address = address;
    }

    /** Optional display name, or {@code null}. */
    public String getName()    { return name; }
    /** SMTP address. */
    public String getAddress() { return address; }

    @Override
    public String toString() {
        return name != null && !name.isEmpty() ? name + " <" + address + ">" : (address != null ? address : "");
    }
}
