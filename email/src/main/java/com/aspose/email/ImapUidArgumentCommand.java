/*
 * Builds an IMAP command named UID whose argument text is stored and returned exactly as given,
 * optionally with an AddressAttributes state, and which carries an enabled flag.
 */
package com.aspose.email;

/**
 * The argument is stored and returned unchanged. enabled starts true.
 */
class ImapUidArgumentCommand extends ImapArgumentCommand implements IEnabled {
    public ImapUidArgumentCommand() {
        super("UID");
    }

    public ImapUidArgumentCommand(String arguments) {
        super("UID");
        setArgument(arguments);
    }

    public ImapUidArgumentCommand(AddressAttributes state, String arguments) {
        super("UID", state);
        setArgument(arguments);
    }

    @Override
    protected void setArgument(String value) {
        // No check or conversion is made, so null or empty text is kept as is.
        arguments = value;
    }

    @Override
    protected String getArgument() {
        return arguments;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

	private String arguments;
	private boolean enabled = true;
}
