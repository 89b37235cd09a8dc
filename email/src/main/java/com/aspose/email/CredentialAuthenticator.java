/*
 * Runs a two-step exchange that sends the user name and then the password, each base64 encoded,
 * and keeps the credential for each session in credentialCache between calls. The first call for a
 * session caches the credential and returns the name, with a domain and backslash in front when a
 * domain is set. Each later call decodes and normalises the server prompt. When authMethodMap puts
 * the prompt at index 0 it sends the name again; otherwise it sends the password and drops the
 * cache entry. OAuth credentials are not accepted.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.ValueConverter;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.FormatException;

class CredentialAuthenticator extends AbstractNotNullFilter
{

    private final Hashtable credentialCache = new Hashtable();

    @Override
    public AuthResult create(String client, NetworkCredential credential, Object sessionId)
    {
        // The lock keeps the lookup, insert and removal for a session together when calls run on
        // several threads.
        synchronized (credentialCache)
        {
            NetworkCredential cache = TypeCast.as(credentialCache.get_Item(sessionId), NetworkCredential.class);
            if (cache == null)
            {
                if (credential == null)
                {
                    // Nothing cached and no credential: the caller gets null rather than a result.
                    return null;
                }

                credentialCache.set_Item(sessionId, credential);
                String buffer = credential.getUserName();
                String domain = credential.getDomain();
                if (!StringHelper.isNullOrEmpty(domain))
                {
                    buffer = StringHelper.concat(new String[] {domain, "\\", buffer});
                }

                return new AuthResult(ValueConverter.toBase64String(AsciiEncoder.getUtf8().getBytes(buffer)), false);
            }

            // The server challenge is base64 encoded; keep it as is when it cannot be decoded
            String mechanism = client;
            try
            {
                mechanism = StringHelper.isNullOrEmpty(client) ? client : AsciiEncoder.getAscii().getString(ValueConverter.fromBase64String(client));
            }
            catch (FormatException read)
            {
            }

            // Colons, quotes, outer blanks and case are dropped, so prompts that differ only in
            // these map to the same index.
            mechanism = StringHelper.replace(mechanism, ":", "");
            mechanism = StringHelper.replace(mechanism, "\"", "");
            mechanism = StringHelper.trim(mechanism);
            mechanism = StringHelper.toLowerInvariant(mechanism);
            switch (authMethodMap.indexOf(mechanism))
            {

                case 0:
                    return new AuthResult(ValueConverter.toBase64String(AsciiEncoder.getUtf8().getBytes(cache.getUserName())), true);
                default:
                    // The entry is removed only here, after the password is sent. The third
                    // argument is Formatter.emptyText, in the slot where CRAM-MD5 puts its log
                    // text.
                    credentialCache.removeItem(sessionId);
                    return new AuthResult(ValueConverter.toBase64String(AsciiEncoder.getUtf8().getBytes(cache.getPassword())), true, Formatter.emptyText);
            }
        }
    }

    private static final CategoryMapper authMethodMap = new CategoryMapper(ResourceStringDecoder.decode(new byte[] {}));

    @Override
    public boolean accepts(NetworkCredential credential)
    {
        if (!super.accepts(credential))
        {
            return false;
        }

        return !TypeCast.is(credential, OAuthNetworkCredential.class);
    }

    @Override
    public String getName()
    {
        return ProtocolKeywords.keyF;
    }
}
