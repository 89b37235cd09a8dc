package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

/// <summary>
///     Authenticator that strips the leading plus character from the server data.
/// </summary>
class ImapContinuationAuthenticator extends AbstractAuthenticator {
    /// <summary>
    ///     Performs an authentication handshake.
    /// </summary>
    /// <param name="data">Challenge-response value.</param>
    /// <param name="credentials">Credentials holder.</param>
    /// <param name="prompt">Command prompt</param>
    /// <returns></returns>
    @Override
    public AuthCredentials authenticate(String data, NetworkCredential credentials, Object prompt) {
        // Remove plus character at the beginning of the data
        if (data != null && StringHelper.startsWith(data, "+"))
            data = StringHelper.trim(StringHelper.remove(data, 0, 1));
        return super.authenticate(data, credentials, prompt);
    }
}
