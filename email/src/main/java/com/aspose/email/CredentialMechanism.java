/*
 * Runs a credential exchange in steps, keyed by connection. The first call for a connection caches
 * the credential and returns the user name in Base64, prefixed by the domain and a backslash when
 * a domain is set. Later calls decode the server challenge and normalise it. If it matches the
 * single state name, the user name is sent again; otherwise the password is sent and the cache
 * entry is removed. All of this runs under a lock on the shared cache, and validateCredential
 * rejects OAuth credentials.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.FormatException;

class CredentialMechanism extends AbstractAuthMethod {
    /**
     * Maps each connection object to its credential between calls; an entry lives from the first
     * step until the password is sent.
     */
    private final Hashtable credentialCache;


    private static final CategoryMapping stateMap =
            new CategoryMapping(
                    zbfb.a(new byte[]{}));


    public CredentialMechanism() {
        credentialCache = new Hashtable();
    }


    @Override
    public AuthResult buildCredential(String authCode, NetworkCredential credential, Object connection) {
        synchronized (credentialCache) {
            NetworkCredential cached = ResponseCodeFormatter.as(credentialCache.get_Item(connection), NetworkCredential.class);

            // First step: remember the credential and send the user name
            if (cached == null) {
                // With nothing cached and no credential given, null is returned and nothing is
                // cached.
                if (credential == null)
                    return null;
                credentialCache.set_Item(connection, credential);

                String username = credential.getUserName();
                String domain = credential.getDomain();
                // For example, domain D and user U give D\U before the text is encoded.
                if (!StringHelper.isNullOrEmpty(domain)) {
                    username = StringHelper.concat(new String[]{domain, "\\", username});
                }

                return new AuthResult(ConvertHelper.toBase64String(EncodingProvider.getCredentialEncoding().getBytes(username)), false);
            }

            try {
                // Non-empty challenges are Base64-decoded; if decoding throws FormatException, the
                // raw text is kept, so a plain-text challenge is still matched below.
                authCode = StringHelper.isNullOrEmpty(authCode) ? authCode : EncodingProvider.getChallengeEncoding().getString(ConvertHelper.fromBase64String(authCode));
            } catch (FormatException ignored) {
            }

            // Colons and double quotes are removed, then the text is trimmed and lowercased, so "
            // Abc:" becomes "abc" before lookup.
            String authState = StringHelper.toLowerInvariant(StringHelper.trim(StringHelper.replace(StringHelper.replace(authCode, ":", ""), "\"", "")));

            // Index 0 means the challenge matched the map's only entry, and the user name is sent
            // with the second flag true; any other text falls to the password branch.
            switch (stateMap.indexOf(authState)) {
                case 0:
                    return new AuthResult(ConvertHelper.toBase64String(EncodingProvider.getCredentialEncoding().getBytes(cached.getUserName())), true);

                default:
                    // The entry is removed before the password is returned, so the next exchange
                    // on this connection starts again at the first step.
                    credentialCache.removeItem(connection);
                    return new AuthResult(ConvertHelper.toBase64String(EncodingProvider.getCredentialEncoding().getBytes(cached.getPassword())), true, Formatter.emptyText);
            }
        }
    }

    @Override
    public boolean validateCredential(NetworkCredential credential) {
        if (!super.validateCredential(credential))
            return false;

        // Beyond the base checks, an OAuthNetworkCredential is refused.
        return !ResponseCodeFormatter.is(credential, OAuthNetworkCredential.class);
    }

    @Override
    public FileAttributeFlag getAuthFlag() {
        return FileAttributeFlag.readOnly;
    }
}
