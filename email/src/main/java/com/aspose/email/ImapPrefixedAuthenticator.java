package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

/**
 * Authenticator that strips a leading '+' from the command line before delegating.
 */
class ImapPrefixedAuthenticator extends NtlmAuthenticator2 {

    /**
     * Removes a leading '+' from the command line and passes the rest to the base authenticator.
     *
     * @param commandLine Authentication command line.
     * @param credentials User credentials.
     * @param state Authentication state associated with the given authentication data.
     *
     * @return Authentication parameters produced by the base authenticator.
     */
    @Override
    public AuthResult create(String commandLine, NetworkCredential credentials, Object state) {
        if (commandLine != null && StringHelper.startsWith(commandLine, "+")) {
            commandLine = StringHelper.trim(StringHelper.remove(commandLine, 0, 1));
        }
        return super.create(commandLine, credentials, state);
    }
}
