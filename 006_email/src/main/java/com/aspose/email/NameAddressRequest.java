/*
 * IMAP command request that holds a display name and a mail address. It places both, each passed
 * through ArgumentQuoter.quote, into its command text pattern.
 */
package com.aspose.email;

class NameAddressRequest extends ImapCommandRequest {
    private final String displayName;
    private final String mailAddress;

    public NameAddressRequest(CompletableCommand command, String displayName, String mailAddress) {
        super(XorStringDecoder.decode(new byte[]{}), command);
        this.displayName = displayName;
        this.mailAddress = mailAddress;
    }

    @Override
    public String getCommandText() {
        // The values are quoted at format time, not when stored, so the fields keep the caller's
        // raw text.
        return com.aspose.email.internal.util.StringUtils.format(
                XorStringDecoder.decode(new byte[]{}),
                        new Object[]{ArgumentQuoter.quote(displayName), ArgumentQuoter.quote(mailAddress)});
    }
}
