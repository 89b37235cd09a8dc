/*
 * Builds the command text for this ImapCommand by quoting the username and password with
 * ArgumentQuoter and formatting both into a template. Both are stored exactly as given until that
 * point.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class LoginCommand extends ImapCommand {

    private final String username;
    private final String password;

    public LoginCommand(CompletableImapOperation parent, String username, String password)
    {
        super(EncodedStrings.decode(new byte[]{}), parent);

        this.username = username;
        this.password = password;
    }

    @Override
    public String buildCommand() {
        return StringHelper.format(EncodedStrings.decode(new byte[]{}),
                new Object[]{ArgumentQuoter.quote(username),
                ArgumentQuoter.quote(password)});
    }
}
