package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

/**
 * Strips a leading '+' symbol from the server response before it is processed.
 */
class PlusStrippingAuthenticator extends NtlmAuthenticator2 implements IStreamProvider {
    @Override
	public AuthResult create(String responseText, NetworkCredential cred, Object token) {
        // Strip '+' symbol from front of the message blob
        if (responseText != null && StringHelper.startsWith(responseText, "+")) {
            // For example, "+ abc" becomes "abc". The trim also drops the space after the marker.
            responseText = StringHelper.trim(StringHelper.remove(responseText, 0, 1));
        }
        // Null or unprefixed responses pass through unchanged.
        return super.create(responseText, cred, token);
    }
}
