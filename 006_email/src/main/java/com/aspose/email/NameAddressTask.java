/*
 * Client task that stores a display name and a mail address. When performed, it builds a
 * NameAddressRequest from them, with itself as the completable command, and executes it.
 */
package com.aspose.email;

class NameAddressTask extends ClientTask {
    private final String displayName;
    private final String mailAddress;


    /**
     * The two constructors differ only in the connection type they pass to the base task.
     */
    public NameAddressTask(IConnection connection, String displayName, String mailAddress) {
        super(XorStringDecoder.decode(new byte[]{}), connection);
        this.displayName = displayName;
        this.mailAddress = mailAddress;
    }

    public NameAddressTask(EmailClient connection, String displayName, String mailAddress) {
        super(XorStringDecoder.decode(new byte[]{}), connection);
        this.displayName = displayName;
        this.mailAddress = mailAddress;
    }

    @Override
    void perform() {
        (new NameAddressRequest(this, displayName, mailAddress)).execute();
    }
}
